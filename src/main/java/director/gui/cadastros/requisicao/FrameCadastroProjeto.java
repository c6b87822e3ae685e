/*
 * Implements a modal form for editing a project record: annotated fields are bound to properties
 * of the Projeto bean, laid out in a grid above a tabbed area holding the project's builds, linked
 * users, stages and explanatory notes. setObjeto stores the current project and calls
 * refreshCampos, which reloads the builds table and the three child lists. Each child list and
 * build action checks the stored project first and does nothing without it. Build add and edit
 * open a child form and reload the table once it returns, removal asks for confirmation first, and
 * populaObjeto gives a new project the status CORRENTE.
 */
package director.gui.cadastros.requisicao;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;
import base.gui.cadastros.IWebAvailable;
import base.gui.components.combo.ComboBoxSetor;
import base.gui.components.panel.PanelEdit;
import base.gui.security.GuiSecurity;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;

import director.gui.components.lov.BuildProjetoLov;
import director.gui.components.lov.ProdutoLov;
import director.gui.components.lov.UsuarioResponsavelProjetoLov;
import director.gui.consultas.basicos.FrameConsultaUsuarioResponsavelProjeto;
import director.gui.consultas.requisicao.FrameConsultaBuildProjetoRequisicoes;
import director.gui.table.renderer.BuildStatusCellRenderer;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.NotaExplicativa;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.ProjetoEtapa;
import director.persistencia.tables.basicos.ProjetoUsuario;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.annotations.Component;
import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.cadastro.FrameCadastro;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.html.HtmlEditor;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.table.BooleanCellRenderer;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.components.text.TimerTextField;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.beans.Base;
import swa.persistency.exceptions.GenericException;

/**
 * Registers the form under the permission key "cadastro.projeto"; the build buttons below carry
 * their own separate keys.
 */
@Permissao(type = "FORM", value = "cadastro.projeto")
public class FrameCadastroProjeto extends AbstractFrameCadastro implements IWebAvailable
{

    /**
     * Current record; only setObjeto assigns it, and it stays null until an object is set, which
     * is why every child list and build action tests it before touching the database.
     */
    private Projeto projeto;
    @Component(value = "idProjeto", invertState = true, searchable = true)
    private IntTextField tfCodigo;
    @Component(value = "idProduto", messageValidate = "Informe o produto")
    private ProdutoLov tfProduto;
    @Component("dataAtualizacao")
    private SQLData tfDataAtualizacao;
    @Component(value = "titulo", messageValidate = "Informe o título")
    private TextField tfTitulo;
    @Component(value = "descricao", messageValidate = "Informe a descrição")
    private HtmlEditor tfDescricao;
    @Component("status")
    private Combo tfStatus;
    @Component(value = "dataInicio", messageValidate = "Informe a data de início")
    private SQLData tfDataInicio;
    @Component("dataTermino")
    private SQLData tfDataTermino;
    @Component(value = "dataPrevistaTermino", messageValidate = "Informe da data prevista de termino")
    private SQLData tfDataPrevistaTermino;
    @Component("mostrarCalendarioProjetos")
    private Check tfMostrarCalendarioProjetos;
    @Component("filtrarUsuariosVincularProjeto")
    private Check tfFiltrarUsuariosVincularProjeto;
    @Component("cor")
    private ColorComponent tfCor;
    @Component("horasProjeto")
    private TimerTextField tfHorasProjeto;
    @Component(value = "idUsuarioResponsavel", messageValidate = "Informe o Usuário que será responsável por este projeto")
    private UsuarioResponsavelProjetoLov tfidUsuarioResponsavel;
    @Component(value = "idSetor", messageValidate = "Informe o Setor do Projeto")
    private ComboBoxSetor tfSetor;
    @Component("permiteAtualizarRelease")
    private Check tfpermiteAtualizarRelease;
    @Component("nomeReduzido")
    private TextField tfNomeReduzido;
    @Component("dependencias")
    private TextField tfDependencias;
    @Component("idBuildProjetoRequerido")
    private BuildProjetoLov tfidBuildProjetoRequerido;
    /**
     * Child lists for ProjetoUsuario, ProjetoEtapa and NotaExplicativa rows; they are built as
     * anonymous PanelEdit subclasses in initComponents and reloaded by refreshCampos.
     */
    private PanelEdit panelUsuarios, panelEtapas, panelNotasExplicativas;
    private Tabbed tab;
    /**
     * Holds the BuildProjeto rows of the current project; only listarBuilds fills it.
     */
    private TableBase tableBuilds;

    /**
     * btEditarBuild is also fired by a double click on the builds table, so its listener is the
     * single edit path.
     */
    private Botao btAdicionarBuild, btEditarBuild, btRemoverBuild;

    public FrameCadastroProjeto(Window parent, boolean modal)
    {
        super(parent, modal);
    }

    @Override
    public void initComponents()
    {
        initTelaInfo("Cadastro de Projeto", "Informe os dados do projeto...", "projeto_40.png");
        Panel panel = new Panel();
        tfCodigo.setPreferredSize(100, 23);
        tfProduto.setPreferredSize(150, 23);
        tfTitulo.setPreferredSize(330, 23);
        tfProduto.setStatus("ATIVO");
        tfSetor.setPreferredSize(150);
        // Each ';'-separated entry is a comma pair whose two halves are identical here, e.g.
        // "CORRENTE,CORRENTE", so the stored status and the visible text are the same word.
        tfStatus.setItens("CORRENTE,CORRENTE;FINALIZADA,FINALIZADA;AGUARDANDO,AGUARDANDO;CANCELADO,CANCELADO;PARADO,PARADO");
        tfDescricao.setPreferredSize(new Dimension(100, 150));
        tfDataInicio.setPreferredSize(120);
        tfDataPrevistaTermino.setPreferredSize(120);
        tfDataTermino.setPreferredSize(120);
        // Labels sit in columns 0, 2 and 4 with their fields in the next column, so a row holds up
        // to three label/field pairs; wide fields such as Responsável and Título span width 5 to
        // reach column 5.
        panel.add(Label.with("Código:"), label().line(0).col(0));
        panel.add(tfCodigo, grid().line(0).col(1).west());
        panel.add(Label.with("Produto:"), label().line(1).col(0));
        panel.add(tfProduto, grid().line(1).col(1).width(3).fill());
        tfNomeReduzido.setPreferredSize(100);
        panel.add(Label.with("Nome Reduz.:"), label().line(1).col(4));
        panel.add(tfNomeReduzido, grid().line(1).col(5).west().fill());
        panel.add(Label.with("Setor:"), label().line(2).col(4));
        panel.add(tfSetor, grid().line(2).col(5).west());
        panel.add(Label.with("Status:"), label().line(2).col(0));
        panel.add(tfStatus, grid().line(2).col(1).west());
        panel.add(Label.with("Cor:"), label().line(2).col(2));
        panel.add(tfCor, grid().line(2).col(3).west().fill());
        panel.add(Label.with("Responsável:"), label().line(4).col(0));
        panel.add(tfidUsuarioResponsavel, grid().line(4).col(1).width(5).fill());
        panel.add(Label.with("Título:"), label().line(5).col(0));
        panel.add(tfTitulo, grid().line(5).col(1).width(5).fill());
        panel.add(Label.with("Data Início:"), label().line(6).col(0));
        panel.add(tfDataInicio, grid().line(6).col(1).west());
        panel.add(Label.with("Data Prev. Término:"), label().line(6).col(2));
        panel.add(tfDataPrevistaTermino, grid().line(6).col(3).west().fill());
        panel.add(Label.with("Data Término:"), label().line(6).col(4));
        panel.add(tfDataTermino, grid().line(6).col(5).west().fill());
        panel.add(Label.with("Dependencias:"), label().line(7).col(0));
        panel.add(tfDependencias, grid().line(7).col(1).west().fill());
        panel.add(Label.with("Horas Projeto:"), label().line(7).col(2));
        panel.add(tfHorasProjeto, grid().line(7).col(3).west().fill());
        panel.add(Label.with("Build Requerido:"), label().line(7).col(4));
        panel.add(tfidBuildProjetoRequerido, grid().line(7).col(5).west().fill());
        tfMostrarCalendarioProjetos.setText("Mostar no Calendário de Projetos.");
        panel.add(tfMostrarCalendarioProjetos, grid().line(9).col(1).west().width(3));
        tfFiltrarUsuariosVincularProjeto.setText("Filtrar Usuários para Vincular Chamados ao Projeto.");
        panel.add(tfFiltrarUsuariosVincularProjeto, grid().line(10).col(1).west().width(3));
        tfpermiteAtualizarRelease.setText("Permite atualizar releases nos servidores dos clientes.");
        panel.add(tfpermiteAtualizarRelease, grid().line(11).col(1).west().width(3));
        panel.add(tfDescricao, grid().line(12).col(0).width(4).expandAll());
        panelCenter.setLayout(new GridBagLayout());
        // The field panel takes row 0 of panelCenter with a 10-pixel margin; the tabbed area is
        // added to row 1 at the end of this method.
        panelCenter.add(panel, grid().margin(10).expandAll());
        //builds
        Panel panel1 = new Panel();
        panel1.setLineBorderTitle("Builds");
        // Each CellConfig gives header, bean property and width; the headers "Status",
        // "Disponível" and "Permite Regredir" are looked up by name just below to attach
        // renderers, so renaming a header means changing both places.
        ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
        columns.add(new CellConfig("Nr", "$nr", 40));
        columns.add(new CellConfig("Descrição", "descricao", 110));
        columns.add(new CellConfig("Arquivo", "arquivoBuild", 90));
        columns.add(new CellConfig("Data", "dataGeracaoBuild", 80));
        columns.add(new CellConfig("Disponível", "disponivelCliente", 70));
        columns.add(new CellConfig("Identificação", "identificacao", 90));
        columns.add(new CellConfig("Status", "status", 60));
        columns.add(new CellConfig("Permite Regredir", "permitirRegredirAtualizacao", 90));
        columns.add(new CellConfig("Cód.", "idBuildProjeto", 50));
        tableBuilds = new TableBase(columns, true);
        tableBuilds.addCellRenderer("Status", new BuildStatusCellRenderer());
        tableBuilds.getColumn("Disponível").setCellRenderer(new BooleanCellRenderer());
        tableBuilds.getColumn("Permite Regredir").setCellRenderer(new BooleanCellRenderer());
        // Turning autoresize off keeps the fixed widths given above instead of squeezing the nine
        // columns into the scroll width.
        tableBuilds.setAutoresizeOff();
        // A double click reuses btEditarBuild through doClick; the field is still null at this
        // point but is assigned a few lines later, before any click can happen.
        tableBuilds.addMouse2Click(new IChangeSelection()
        {
            @Override
            public void onChangeSelection()
            {
                btEditarBuild.doClick();
            }
        });
        Scroll scroll1 = new Scroll(tableBuilds);
        scroll1.setPreferredSize(100, 140);
        // Each build button is created with its own key string ("build.projeto.cadastro",
        // "build.projeto.editar", "build.projeto.remover"), while the Requisições button below is
        // created without one.
        btAdicionarBuild = new Botao(this, "Adicionar", null, 'A', "build.projeto.cadastro");
        btAdicionarBuild.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                adicionarBuild();
            }
        });
        btEditarBuild = new Botao(this, "Editar", null, 'E', "build.projeto.editar");
        btEditarBuild.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                editarBuild();
            }
        });
        btRemoverBuild = new Botao(this, "Remover", null, 'R', "build.projeto.remover");
        btRemoverBuild.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                removerBuild();
            }
        });
        // Opens the requests linked to the build selected in the table, through
        // actionVerChamadosBuild.
        Botao btChamados = new Botao(this, "Requisições");
        btChamados.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                actionVerChamadosBuild();
            }
        });
        panel1.add(scroll1, grid().line(0).col(0).width(5).expandAll());
        panel1.add(btAdicionarBuild, grid().line(1).col(0));
        panel1.add(btEditarBuild, grid().line(1).col(1));
        panel1.add(btRemoverBuild, grid().line(1).col(2));
        panel1.add(btChamados, grid().line(1).col(3).west());
        //divisao
        tab = new Tabbed();
        tab.addTab("Builds", panel1);
        tab.addTab("Descrição", tfDescricao);
        //usuarios
        panelUsuarios = new PanelEdit(this)
        {
            @Override
            public FrameCadastro newFrameCadastro()
            {
                return null;
            }

            @Override
            public void adicionar()
            {
                // Without a loaded project there is no id to link the users to, so nothing is
                // done.
                if (projeto == null)
                {
                    return;
                }
                FrameConsultaUsuarioResponsavelProjeto fc = new FrameConsultaUsuarioResponsavelProjeto(FrameCadastroProjeto.this, true);
                // The selection is read right after this call, which relies on the dialog, created
                // modal, having been closed by then.
                new FrameConfig(FrameCadastroProjeto.this, fc);
                ArrayList<Usuario> usuarios = fc.getSelectedArray();
                // A null array means the dialog returned no selection, and nothing is inserted or
                // reloaded.
                if (usuarios == null)
                {
                    return;
                }
                // One ProjetoUsuario is written per selected user; a failing insert is only
                // printed and the loop goes on, so some users can be linked while others are not,
                // and the list is reloaded once after the loop.
                for (Usuario usuario : usuarios)
                {
                    ProjetoUsuario pu = new ProjetoUsuario();
                    pu.setIdProjeto(projeto.getIdProjeto());
                    pu.setIdUsuario(usuario.getIdUsuario());
                    pu.setDadosBasicos(Session.getUsuario(), true);
                    try
                    {
                        TelaController.getInstance().getManager().insertOrUpdate(pu);
                    }
                    catch (GuiException e)
                    {
                        e.printStackTrace();
                    }
                }
                listar();
            }

            @Override
            public Base getObjectToList()
            {
                if (projeto == null)
                {
                    return null;
                }
                ProjetoUsuario pu = new ProjetoUsuario();
                pu.setIdProjeto(projeto.getIdProjeto());
                return pu;
            }

            @Override
            public String getOrderToList()
            {
                // SQL ordering fragment appended to the listing query; the alias pf must match the
                // alias used by that query.
                return " pf.nome ";
            }

            @Override
            public ArrayList<CellConfig> getColumns()
            {
                ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
                columns.add(new CellConfig("Usuario", "_usuario", 400));
                return columns;
            }
        };
        // A user link has nothing to edit besides the user itself, so only adding and removing are
        // offered.
        panelUsuarios.hideButtonEditar();
        tab.addTab("Usuários", panelUsuarios);
        //etapas
        panelEtapas = new PanelEdit(this)
        {
            @Override
            public FrameCadastro newFrameCadastro()
            {
                if (projeto == null)
                {
                    return null;
                }
                // The child form receives the current project so the new stage is tied to it.
                return new FrameCadastroProjetoEtapa(FrameCadastroProjeto.this, true, projeto);
            }

            @Override
            public void adicionar()
            {
                super.adicionar();
            }

            @Override
            public Base getObjectToList()
            {
                if (projeto == null)
                {
                    return null;
                }
                ProjetoEtapa pe = new ProjetoEtapa();
                pe.setIdProjeto(projeto.getIdProjeto());
                return pe;
            }

            @Override
            public String getOrderToList()
            {
                // Stages are listed by delivery date.
                return " pe.data_entrega ";
            }

            @Override
            public ArrayList<CellConfig> getColumns()
            {
                ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
                columns.add(new CellConfig("Nr.", "$nr", 50));
                columns.add(new CellConfig("Etapa", "descricao", 200));
                columns.add(new CellConfig("Data Entrega", "dataEntrega", 110));
                return columns;
            }
        };
        tab.addTab("Etapas", panelEtapas);
        //notas explicativas
        panelNotasExplicativas = new PanelEdit(this)
        {
            @Override
            public FrameCadastro newFrameCadastro()
            {
                if (projeto == null)
                {
                    return null;
                }
                // The identifier is one past the number of rows currently shown, e.g. 3 notes
                // listed gives "#4"; it depends on the table having been loaded by listar, not on
                // what is stored.
                String ident = "#" + (panelNotasExplicativas.getTable().getDados().size() + 1);
                FrameCadastroProjetoNotaExplicativa frame = new FrameCadastroProjetoNotaExplicativa(FrameCadastroProjeto.this, true, projeto);
                frame.setIdent(ident);
                return frame;
            }

            @Override
            public void adicionar()
            {
                super.adicionar();
            }

            @Override
            public Base getObjectToList()
            {
                if (projeto == null)
                {
                    return null;
                }
                NotaExplicativa ne = new NotaExplicativa();
                ne.setIdProjeto(projeto.getIdProjeto());
                return ne;
            }

            @Override
            public String getOrderToList()
            {
                // Notes are listed by note date.
                return " ne.data_nota ";
            }

            @Override
            public ArrayList<CellConfig> getColumns()
            {
                ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
                columns.add(new CellConfig("Nr.", "$nr", 50));
                columns.add(new CellConfig("Ident", "identificacao", 60));
                columns.add(new CellConfig("Nota", "descricao", 250));
                columns.add(new CellConfig("Data Nota", "dataNota", 110));
                columns.add(new CellConfig("Usuário", "_usuario", 150));
                return columns;
            }
        };
        tab.addTab("Notas Explicativas", panelNotasExplicativas);

        // The tabbed area fills row 1 of panelCenter, under the field panel from row 0.
        panelCenter.add(tab, grid().expandAll().line(1).col(0));
    }

    @Override
    protected boolean validaCampos()
    {
        // Only the base checks apply; any project-specific rule would go after this call and
        // return false on failure.
        if (!super.validaCampos())
        {
            return false;
        }
        return true;
    }

    private void actionVerChamadosBuild()
    {
        // getOnlySelectedItem yields null when no row is selected, which triggers the message
        // below.
        BuildProjeto build = (BuildProjeto) tableBuilds.getOnlySelectedItem();
        if (build == null)
        {
            MessagesDialog.informMessage(this, "Selecione um build");
            return;
        }
        FrameConsultaBuildProjetoRequisicoes frame = new FrameConsultaBuildProjetoRequisicoes(this, true, build);
        new FrameConfig(this, frame);
    }

    protected void removerBuild()
    {
        // Declining the confirmation leaves the table and the database untouched.
        if (!MessagesDialog.confirmMessageSimNao(this, "Remover", "Deseja remover os builds selecionados?"))
        {
            return;
        }
        try
        {
            // All selected builds are deleted in one call; the table is reloaded only when that
            // call succeeds, otherwise the error is shown and the old rows stay.
            with().deleteAll(tableBuilds.getSelectedItens(), Session.getUsuario());
            listarBuilds();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            MessagesDialog.showException(this, e);
        }
        catch (GenericException e)
        {
            e.printStackTrace();
            MessagesDialog.showException(this, e);
        }
    }

    private void listarBuilds()
    {
        // Clearing first keeps a previous project's builds from staying on screen when the current
        // project is missing or not yet saved.
        tableBuilds.clear();
        if (projeto == null || projeto.getIdProjeto() == null)
        {
            return;
        }
        BuildProjeto b = new BuildProjeto();
        b.setIdProjeto(projeto.getIdProjeto());
        try
        {
            // Query by example on idProjeto, newest build first by generation date.
            ArrayList<BuildProjeto> al = with().findByOthersFields(b, Session.getUsuario(), "",
                    " b.data_geracao_build desc ", null);
            tableBuilds.setDados(al);
        }
        catch (RemoteException e)
        {
            // Load errors are only printed, so the user sees an empty table.
            e.printStackTrace();
        }
        catch (GenericException e)
        {
            e.printStackTrace();
        }
    }

    protected void editarBuild()
    {
        if (projeto == null || projeto.getIdProjeto() == null)
        {
            return;
        }
        BuildProjeto b = (BuildProjeto) tableBuilds.getOnlySelectedItem();
        // With no row selected the edit is silently skipped.
        if (b == null)
        {
            return;
        }
        FrameCadastroBuildProjeto fc = new FrameCadastroBuildProjeto(this, true, projeto);
        fc.setObjeto(b);
        // The table is reloaded after the child form is shown so the edited build's changes
        // appear.
        GuiSecurity.show(this, fc);
        listarBuilds();
    }

    protected void adicionarBuild()
    {
        if (projeto == null || projeto.getIdProjeto() == null)
        {
            return;
        }
        FrameCadastroBuildProjeto fc = new FrameCadastroBuildProjeto(this, true, projeto);
        GuiSecurity.show(this, fc);
        // Reloads so a build saved in the child form shows up in the table.
        listarBuilds();
    }

    @Override
    public Object newInstanceObject()
    {
        // Blank Projeto used by the base class when starting a new record.
        return new Projeto();
    }

    @Override
    public void refreshCampos()
    {
        // Base fields are refreshed first, then the builds table and the three child lists, each
        // of which filters by the stored project.
        super.refreshCampos();
        listarBuilds();
        panelUsuarios.listar();
        panelEtapas.listar();
        panelNotasExplicativas.listar();
    }

    @Override
    public Object populaObjeto(Object obj)
    {
        // The base fills the bean from the bound fields; a bean without an id is new, and its
        // status is forced to CORRENTE regardless of the combo.
        Projeto projeto = (Projeto) super.populaObjeto(obj);
        if (projeto.getIdProjeto() == null)
        {
            projeto.setStatus("CORRENTE");
        }
        return projeto;
    }

    @Override
    public Projeto getObjeto()
    {
        // Returns the stored record as last set, not a copy filled from the fields; populaObjeto
        // does that.
        return projeto;
    }

    @Override
    public void setObjeto(Object objeto)
    {
        // Anything that is not a Projeto, null included, is ignored and leaves the current record
        // and fields unchanged.
        if (!(objeto instanceof Projeto))
        {
            return;
        }
        projeto = (Projeto) objeto;
        refreshCampos();
    }

    @Override
    public java.awt.Component getComponentFocusNormalState()
    {
        // Focus goes to the code field in normal state, where it is the searchable field.
        return tfCodigo;
    }

    @Override
    public java.awt.Component getComponentFocusInsertState()
    {
        // In insert state focus goes to the text part of the product lookup, the first field
        // needed for a new project.
        return tfProduto.getTfDescricao();
    }

    @Override
    public void changeState(boolean state)
    {
        // No extra state handling; the base class enables or disables the bound fields.
        super.changeState(state);
    }

    @Override
    public boolean isAvailable()
    {
        // Always reports the form as available to the web side.
        return true;
    }

    @Override
    public String getRelativePath()
    {
        // Relative path under which IWebAvailable exposes this form.
        return "/projetos/projetos";
    }

    public String identificadorModulo()
    {
        // Module identifier string for project management; it is not marked @Override.
        return "GESTAO_PROJETOS";
    }
}
