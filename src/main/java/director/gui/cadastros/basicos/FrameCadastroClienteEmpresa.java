/*
 * Swing form for registering a client company. It lays out tabbed panels for the company's own
 * fields, contracted quantities, access restrictions, support settings and update history. It also
 * manages child records through the object manager returned by with(): contracted products,
 * contracted modules, employees linked to profiles, servers and restriction entries. The loaded
 * ClienteEmpresa is kept in the cliente field, which is set by setObjeto or the id constructor,
 * and most child actions first check that it has an id and stop when it does not. Changing the
 * object reloads only the products table; the other tables reload when their tab is selected or
 * after an add, edit or remove. Saving a new or changed client also queues a background processing
 * job for it.
 */
package director.gui.cadastros.basicos;

import base.gui.Botao;
import base.gui.GuiUtil;
import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;
import base.gui.cadastros.perfil.FrameCadastroPerfil;
import base.gui.cadastros.suporte.FrameSuporteDadosSuporteUsuario;
import base.gui.components.lov.PerfilLov;
import base.gui.components.panel.PanelEdit;
import base.gui.consultas.perfil.FrameConsultaPerfil;
import base.gui.security.GuiSecurity;
import base.gui.security.PermissoesController;
import base.gui.tables.renderers.StatusCellRenderer;
import base.manager.job.FilaProcessamentoManager;
import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.job.FilaProcessamentoPriority;
import base.persistencia.tables.perfil.Perfil;
import base.persistencia.tables.permissoes.GrupoUsuario;
import base.persistencia.tables.suporte.SuporteSolicitacaoUsuario;
import base.persistencia.tables.suporte.SuporteUsuario;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.components.lov.ProdutoConcorrenteLov;
import director.gui.components.lov.ProdutoLov;
import director.gui.components.lov.UsuarioDirectorLov;
import director.gui.consultas.basicos.FrameConsultaClienteEmpresa;
import director.gui.consultas.basicos.FrameConsultaProduto;
import director.gui.consultas.basicos.FrameConsultaProdutoModulo;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteEmpresaRestricao;
import director.persistencia.tables.basicos.ClienteFuncionario;
import director.persistencia.tables.basicos.ClienteProduto;
import director.persistencia.tables.basicos.ClienteProdutoModulo;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.basicos.ModuloProduto;
import director.persistencia.tables.basicos.Produto;
import director.persistencia.tables.basicos.servidor.ClienteServidorAtualizacao;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jdaap.annotations.Component;
import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.cadastro.FrameCadastro;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.data.TimeField;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.sat.SatisfactionComponent;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.DoubleTextField;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.PasswordField;
import jdaap.gui.components.text.PhoneTextField;
import jdaap.gui.components.text.TextArea;
import jdaap.gui.components.text.TextField;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.beans.Base;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

/**
 * Access to the whole form is gated by the FORM permission key given here; individual buttons and
 * panels below carry their own permission keys on top of it.
 */
@Permissao(type = "FORM", value = "cadastro.cliente.empresa")
public class FrameCadastroClienteEmpresa extends AbstractFrameCadastro {
    /**
     * Current record shown by the form, shared by every handler below; null or an instance without
     * idClienteEmpresa means no saved client is selected, which the add, remove and list methods
     * check before touching the database.
     */
    private ClienteEmpresa cliente;
    /**
     * invertState asks the framework to give the code field the opposite enabled state of the
     * other annotated fields, and searchable marks it as the field used to look a record up.
     */
    @Component(value = "idClienteEmpresa", invertState = true, searchable = true)
    private IntTextField tfCodigo;
    @Component(value = "idPerfil", messageValidate = "Informe o perfil deste cliente")
    private PerfilLov tfPerfil;
    @Component(value = "razaoSocial", messageValidate = "Informe a razão social")
    private TextField tfRazaoSocial;
    @Component(value = "site")
    private TextField tfSite;
    @Component(value = "status")
    private Combo tfStatus;
    @Component(value = "nivelSatisfacao")
    private SatisfactionComponent tfNivelSatisfacao;
    @Component(value = "permiteReceberAtualizacoes")
    private Check tfPermiteReceberAtualizacoes;
    @Component(value = "permiteReceberSuporte")
    private Check tfPermiteReceberSuporte;
    @Component(value = "servicoSuspenso")
    private Check tfServicoSuspenso;
    @Component(value = "dataInicioProjeto")
    private SQLData tfDataInicioProjeto;
    @Component(value = "dataTerminoProjeto")
    private SQLData tfDataTerminoProjeto;
    @Component(value = "dataVirada")
    private SQLData tfDataVirada;
    @Component(value = "qtdeOrganizacaoContratada")
    private IntTextField qtdeOrganizacaoContratada;
    @Component(value = "qtdeSuporteContratado")
    private IntTextField qtdeSuporteContratado;
    
    @Component(value = "qtdeAlunoContratado")
    private IntTextField qtdeAlunoContratado;
    @Component(value = "qtdeDiscoContratado")
    private DoubleTextField qtdeDiscoContratado;

    /**
     * Child tables and their buttons are plain fields, not annotated, so they are filled only by
     * the listar methods and never by the annotation binding.
     */
    private TableBase tableProdutos;
    private Botao btAdicionarProduto;
    private Botao btRemoverProduto;

    private TableBase tableModulos;
    private Botao btAdicionarModulo;
    private Botao btRemoverModulo;

    private TableBase tableFuncionarios;
    /**
     * Rows are ClienteServidor objects loaded by actionListarServidores; a double click on a row
     * forwards to btEditServidor.
     */
    private TableBase tbServidores;
    private Botao btAddServidor;
    private Botao btEditServidor;
    private Botao btRemoverServidor;
    private Botao btAdicionarFuncionario;
    private Botao btEditarFuncionario;
    private Botao btRemoverFuncionario;
    private Botao btAtivarInativar;
    private Botao btSuporteUsuario;
    private Botao btRemoverSuporteUsuario;

    /**
     * Read-only history of ClienteServidorAtualizacao rows, newest first, loaded when the
     * Atualizações tab is selected.
     */
    private TableBase tbAtualizacoes;

    // Atributo utilizado para pegar os Produtos Concorrentes dos Clientes
    @Component("idProdutoConcorrente")
    private ProdutoConcorrenteLov tfProdutoConcorrente;

    @Component("motivoRestricao")
    private TextArea tfMotivoRestricao;

    /**
     * Top-level tab container; its change listener chooses what to reload by comparing tab titles,
     * so renaming a tab in addTab also requires changing the string compared in that listener.
     */
    private Tabbed tabs;

    /**
     * alwaysDisable keeps the phone fields read-only whatever state changeState passes.
     */
    @Component( alwaysDisable = true, value="_telefone")
    private PhoneTextField tfFone;
    @Component( alwaysDisable = true, value="_foneComercial")
    private PhoneTextField tfFoneComercial;
    @Component(value = "horarioAtendimentoInicio")
    private TimeField tfHorarioAtendimentoInicio;
    @Component(value = "horarioAtendimentoFim")
    private TimeField tfHorarioAtendimentoFim;
    @Component(value = "idProdutoAtualizacao")
    private ProdutoLov tfIdProdutoAtualizacao;
    @Component(value="permiteAddChamadoSprint")
    private Check tfPermiteAddChamadoSprint;
    @Component(value="idProduto")
    private ProdutoLov tfIdProdutoSuporte;
    @Component(value="idUsuarioResponsavel")
    private UsuarioDirectorLov idUsuarioResponsavel;
    
    @Component(value="moodleLogin")
    private TextField moodleLogin;
    @Component(value="moodleSenha")
    private PasswordField moodleSenha;
    
    @Component(value="valorMensalidade")
    private DoubleTextField tfMensalidade;

    @Component(value="situacaoAmarela")
    private Check tfSituacaoAmarela;
    
    @Component(value="situacaoVermelha")
    private Check tfSituacaoVermelha;
    
    @Component(value="filtrarModuloContratado")
    private Check tfFiltrarModuloContratado;
    
    /**
     * Opens an empty form; cliente stays null until a record is chosen through consultar or passed
     * to setObjeto.
     */
    public FrameCadastroClienteEmpresa(Window window, boolean modal) {
        super(window, modal);
    }
    /**
     * Opens the form already showing the client with the given id; a null id behaves like the
     * two-argument constructor.
     */
    public FrameCadastroClienteEmpresa(Integer idClienteEmpresa, Window window, boolean modal) {
        super(window, modal);
        if (idClienteEmpresa != null) {
            // Relies on the superclass constructor having created the annotated components; if it
            // had not, tfCodigo would be null here and this line would throw.
            this.tfCodigo.setValue(idClienteEmpresa);
            this.cliente = new ClienteEmpresa();
            this.cliente.setIdClienteEmpresa(idClienteEmpresa);
            try {
                // Replaces the key-only instance with the full record; if the lookup throws,
                // cliente keeps the key-only instance and setObjeto is never called, so the form
                // shows only the code.
                this.cliente = (ClienteEmpresa)with().findByOnlyPrimaryKey(this.cliente, Session.getUsuario());
                // Going through setObjeto instead of assigning the field also triggers
                // refreshCampos, which fills the fields and loads the products table.
                this.setObjeto(cliente);
            } catch (RemoteException e) {
                // Lookup failures are only printed to the console; the user sees no message.
                e.printStackTrace();
            } catch (GenericException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Muda o estado de todos os componentes do painel de acordo com o status para a (inserção, edição...)
     *
     * @param state
     */
    @Override
    public void changeState(boolean state) {
        // The superclass applies state to every annotated component first, so the four restriction
        // controls below override whatever it set for them.
        super.changeState(state);
        // changeState can run before the fields are assigned, for example during construction; the
        // early return avoids a NullPointerException on the restriction controls.
        if (tfServicoSuspenso == null) {
            return;
        }
        if (tfServicoSuspenso != null) {
            // Without the restriction permission the four controls are set to false regardless of
            // state, so the user can never change them; with it they get the inverse of state, the
            // same inversion tfCodigo gets through invertState.
            if (!PermissoesController.getInstance().validaPermissao(this, "cliente.empresa.controlar.restricao.cliente.empresa")) {
                this.tfServicoSuspenso.setState(false);
                this.tfMotivoRestricao.setState(false);
                this.tfPermiteReceberAtualizacoes.setState(false);
                this.tfPermiteReceberSuporte.setState(false);
            } else {
                tfServicoSuspenso.setState(!state);
                tfMotivoRestricao.setState(!state);
                tfPermiteReceberAtualizacoes.setState(!state);
                tfPermiteReceberSuporte.setState(!state);
            }
        }
    }
    /**
     * Builds the whole layout once: five top-level tabs, with a nested tab pane for products,
     * modules and employees inside the first one. Each component is placed with grid() or label()
     * constraints at a line and column.
     */
    public void initComponents() {
        this.initTelaInfo("Cadastro de Cliente", "Informe os dados do cliente...", null);
        this.panelCenter.setLayout(new GridBagLayout());
        this.tfCodigo.setPreferredSize(80);
        this.tfPerfil.setPreferredSize(600);
        this.tfSite.setPreferredSize(100);
        // Items are given as value,label pairs separated by semicolons, giving two entries, ATIVO
        // and INATIVO, each with the same value and label.
        this.tfStatus.setItens("ATIVO,ATIVO;INATIVO,INATIVO");
        this.tfStatus.setPreferredSize(70);

        this.tfDataInicioProjeto.setPreferredSize(110);
        this.tfDataTerminoProjeto.setPreferredSize(110);
        this.tfDataVirada.setPreferredSize(110);

        tfIdProdutoAtualizacao.setPreferredSize(150);

        
        this.tfMensalidade.setPreferredSize(110);
        
        this.tfPermiteReceberAtualizacoes.setText("Permitir receber atualizações do sistema.");
        this.tfPermiteReceberSuporte.setText("Permite receber atendimento do suporte.");
        this.tfPermiteAddChamadoSprint.setText("Pode adicionar chamados nas sprints.");
        this.tfServicoSuspenso.setText("Serviço suspenso.");
        this.tfSituacaoAmarela.setText("Situação amarela.");
        this.tfSituacaoVermelha.setText("Situação vermelha.");

        // panel3 becomes the Dados Cliente tab; line counts its grid rows and is incremented
        // before each new row.
        Panel panel3 = new Panel();

        int line = 0;
        panel3.add(Label.with("Código:"), label().line(line).col(0));
        panel3.add(this.tfCodigo, grid().line(line).col(1).west().fill());
        panel3.add(this.btConsultar, grid().line(line).col(2).west());

        line++;
        panel3.add(Label.with("Perfil:"), label().line(line).col(0));
        panel3.add(this.tfPerfil, grid().line(line).col(1).width(7).fill());

        line++;
        panel3.add(Label.with("Nome Reduzido:"), label().line(line).col(0));
        panel3.add(this.tfRazaoSocial, grid().line(line).col(1).width(3).fill().expandHorizontal());
        panel3.add(Label.with("Site:"), label().line(line).col(4));
        panel3.add(this.tfSite, grid().line(line).col(5).width(3).west().fill());

        line++;
        tfFone.setPreferredSize(110);
        tfFoneComercial.setPreferredSize(110);
        panel3.add(Label.with("Fone:"), label().line(line).col(0));
        panel3.add(this.tfFone, grid().line(line).col(1).width(1).west().fill());
        panel3.add(Label.with("Fone Comercial:"), label().line(line).col(2));
        panel3.add(this.tfFoneComercial, grid().line(line).col(3).width(1).west().fill());

        line++;
        panel3.add(Label.with("Sistema Concorrente:"), label().pos(line, 0));
        panel3.add(this.tfProdutoConcorrente, grid().pos(line, 1).west().width(7).fill());

        line++;
        panel3.add(Label.with("Início do Projeto:"), label().pos(line, 0));
        panel3.add(this.tfDataInicioProjeto, grid().pos(line, 1).west());
        panel3.add(Label.with("Término do Projeto:"), label().pos(line, 2).west());
        panel3.add(this.tfDataTerminoProjeto, grid().pos(line, 3).west().fill());
        panel3.add(Label.with("Data Virada:"), label().pos(line, 4).west());
        panel3.add(this.tfDataVirada, grid().pos(line, 5).west());

        line++;
        panel3.add(Label.with("Nível de Satisfação:"), label().line(line).col(0).west());
        panel3.add(this.tfNivelSatisfacao, grid().line(line).col(1).west());
        panel3.add(Label.with("Status:"), label().line(line).col(2));
        panel3.add(this.tfStatus, grid().line(line).col(3).west().fill());
        
        
        // The monthly fee field is added only for users with the financial permission; otherwise
        // it is never placed on any panel, so the value is not visible in this form.
        if ( PermissoesController.getInstance().validaPermissao(this, "cliente.empresa.dados.financeiros" ) ) {
            panel3.add(Label.with("Mensalidade:"), label().pos(line, 4).west() );
            panel3.add(tfMensalidade, grid().pos(line, 5).west() );
        }
        
        line++;
        panel3.add(Label.with("   Atendimento das:"), label().pos(line, 0).east() );
        // Nested panel so the start time, the separator label and the end time sit together in one
        // cell of panel3 spanning two columns.
        Panel panelHorario = new Panel();
        panelHorario.add(tfHorarioAtendimentoInicio, grid().pos(0, 1).west() );
        panelHorario.add(Label.with("as :"), label().pos(0, 2).east() );
        panelHorario.add(tfHorarioAtendimentoFim, grid().pos(0, 3).west() );
        panel3.add(panelHorario, grid().pos(line, 1).width(2).west() );        

        // Inner tab pane for the three child lists; each list loads only when its tab is selected,
        // through the listener added further down.
        Tabbed tabItens = new Tabbed();

        // Produtos Contratados
        Panel panel1 = new Panel();
        // Each CellConfig gives the column header, the property of the row object to read, and the
        // column width in pixels.
        ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
        columns.add(new CellConfig("ID", "idClienteProduto", 80));
        columns.add(new CellConfig("Produto", "_produto", 280));
        columns.add(new CellConfig("Versão", "_versaoAtual", 130));
        // The second TableBase argument is true for every table in this form, including those
        // whose delete actions read getSelectedItens.
        tableProdutos = new TableBase(columns, true);
        tableProdutos.setAutoresizeOff();
        // Botao arguments are the owner, caption, an empty icon, the mnemonic key and the
        // permission key that controls the button.
        this.btAdicionarProduto = new Botao(this, "Adicionar", "", 'A', "cadastro.cliente.empresa.produto.adicionar");
        this.btRemoverProduto = new Botao(this, "Remover", "", 'R', "cadastro.cliente.empresa.produto.remover");

        Scroll scroll1 = new Scroll(this.tableProdutos);
        scroll1.setPreferredSize(new Dimension(250, 150));
        panel1.add(scroll1, grid().line(0).col(0).width(3).expandAll());
        panel1.add(this.btAdicionarProduto, grid().line(1).col(0));
        panel1.add(this.btRemoverProduto, grid().line(1).col(1));
        // Handlers only delegate to private methods, which do their own check for a selected
        // client.
        this.btAdicionarProduto.addActionListener(new ActionListener() {@Override
                                                                        public void actionPerformed(ActionEvent e) {
                                                                            FrameCadastroClienteEmpresa.this.adicionarProduto();
                                                                        }
        });
        this.btRemoverProduto.addActionListener(new ActionListener() {@Override
                                                                       public void actionPerformed(ActionEvent e) {
                                                                           FrameCadastroClienteEmpresa.this.removerProduto();
                                                                       }
        });
        tabItens.addTab("Produtos Contratados", panel1);

        // Módulos Contratados
        columns = new ArrayList<CellConfig>();
        columns.add(new CellConfig("Código", "idClienteProdutoModulo", 80));
        columns.add(new CellConfig("Produto", "_produto", 160));
        columns.add(new CellConfig("Módulo", "_modulo", 250));
        columns.add(new CellConfig("Dt. Cadastro", "data_criacao", 120));
        columns.add(new CellConfig("Us. Cadastro", "id_usuario_criacao", 120));
        // Modules table; rows are ClienteProdutoModulo objects loaded by listarModulos ordered by
        // product name then module description.
        tableModulos = new TableBase(columns, true);
        tableModulos.setAutoresizeOff();

        // Module buttons use their own permission keys, separate from those of the product
        // buttons.
        this.btAdicionarModulo = new Botao(this, "Adicionar", "", 'A', "cadastro.cliente.empresa.produto.modulo.adicionar");
        this.btAdicionarModulo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                FrameCadastroClienteEmpresa.this.adicionarModulo();
            }});
        this.btRemoverModulo = new Botao(this, "Remover", "", 'R', "cadastro.cliente.empresa.produto.modulo.remover");
        this.btRemoverModulo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                removerModulo();
            }});

        Scroll sModulos = new Scroll(this.tableModulos);
        sModulos.setPreferredSize(250, 150);
        Panel pModulosContratados = new Panel();
        pModulosContratados.add(sModulos, grid().line(0).col(0).width(3).expandAll());
        pModulosContratados.add(this.btAdicionarModulo, grid().line(1).col(0));
        pModulosContratados.add(this.btRemoverModulo, grid().line(1).col(1));
        tabItens.addTab("Módulos Contratados", pModulosContratados);

        // Funcionários/Suporte
        Panel panel2 = new Panel();
        columns = new ArrayList<CellConfig>();
        columns.add(new CellConfig("ID", "idClienteFuncionario", 40));
        columns.add(new CellConfig("Nome", "_nome", 190));
        columns.add(new CellConfig("Cargo", "_cargo", 100));
        columns.add(new CellConfig("E-mail", "_email", 150));
        columns.add(new CellConfig("Fone", "_fone", 100));
        columns.add(new CellConfig("Celular", "_celular", 100));
        columns.add(new CellConfig("Status", "status", 80));
        columns.add(new CellConfig("Usuário Suporte", "_idSuporteUsuario", 80));
        columns.add(new CellConfig("Tipo", "_tipoSuporteUsuario", 80));

        // Employee table; rows are ClienteFuncionario objects, each tied to a Perfil that holds
        // the person's data.
        this.tableFuncionarios = new TableBase(columns,true);
        this.tableFuncionarios.setAutoresizeOff();
        // Status cells are drawn by StatusCellRenderer, as in the servers and restrictions tables.
        this.tableFuncionarios.addCellRenderer("Status", new StatusCellRenderer());

        // Renderer for the support-user column: it hides the raw id and shows whether the employee
        // has a support login.
        this.tableFuncionarios.getColumn("Usuário Suporte").setCellRenderer( new ColumnRenderer() {
            public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                java.awt.Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // A null value or one whose text Validate.isNullOrEmpty accepts counts as having
                // no support user; for example an id of 15 shows Possui on a light green
                // background and null shows Não Possui on light red.
                if (value != null && !Validate.isNullOrEmpty(value.toString())) {
                    value = "Possui";
                    comp.setBackground(GuiUtil.getVerdeClaro());
                    super.setValue(value);
                } else {
                    value = "Não Possui";
                    comp.setBackground(GuiUtil.getVermelhoClaro());
                    super.setValue(value);
                }
                return comp;
            }
        } );

        // The employee buttons get an empty permission key, unlike the product and module buttons;
        // the last two use the shorter Botao constructor with only owner and caption.
        this.btAdicionarFuncionario = new Botao(this, "Adicionar", "", 'A', "");
        this.btRemoverFuncionario = new Botao(this, "Remover", "", 'R', "");
        this.btEditarFuncionario = new Botao(this, "Editar", "", 'E', "");
        this.btAtivarInativar = new Botao(this, "Ativar/Inativar", "", 'I', "");
        this.btSuporteUsuario = new Botao(this, "Suporte");
        this.btRemoverSuporteUsuario = new Botao(this, "Remover Suporte");
        // The employee handlers that can throw GuiException (no client selected, or table not
        // created) print it and show it in a dialog instead of letting it escape the event thread.
        this.btAdicionarFuncionario.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    FrameCadastroClienteEmpresa.this.adicionarFuncionario();
                } catch (GuiException e1) {
                    e1.printStackTrace();
                    MessagesDialog.showException(FrameCadastroClienteEmpresa.this, e1);
                }
            }
        });
        this.btEditarFuncionario.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    FrameCadastroClienteEmpresa.this.editarFuncionario();
                } catch (GuiException e1) {
                    e1.printStackTrace();
                    MessagesDialog.showException(FrameCadastroClienteEmpresa.this, e1);
                }
            }
        });
        this.btRemoverFuncionario.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    FrameCadastroClienteEmpresa.this.removerFuncionario();
                } catch (GuiException e1) {
                    e1.printStackTrace();
                    MessagesDialog.showException(FrameCadastroClienteEmpresa.this, e1);
                }
            }
        });
        this.btSuporteUsuario.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dadosSuporteUsuario();
            }
        });
        this.btRemoverSuporteUsuario.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                removerSuporteUsuario();
            }
        });
        this.btAtivarInativar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    ativarInativarFuncionarios();
                } catch (GuiException e1) {
                    e1.printStackTrace();
                    MessagesDialog.showException(FrameCadastroClienteEmpresa.this, e1);
                }
            }
        });
        Scroll scroll2 = new Scroll(this.tableFuncionarios);
        scroll2.setPreferredSize(480, 200);
        panel2.add(scroll2, grid().line(0).col(0).width(10).expandAll());
        panel2.add(this.btAdicionarFuncionario, grid().line(1).col(0));
        panel2.add(this.btEditarFuncionario, grid().line(1).col(1));
        panel2.add(this.btRemoverFuncionario, grid().line(1).col(2));
        panel2.add(this.btAtivarInativar, grid().line(1).col(3));
        panel2.add(this.btSuporteUsuario, grid().line(1).col(4));
        panel2.add(this.btRemoverSuporteUsuario, grid().line(1).col(5));
        tabItens.addTab("Funcionários/Suporte", panel2);

        // Reloads the child list whose tab was just selected; the compared strings must match the
        // titles passed to addTab above.
        tabItens.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if ("Funcionários/Suporte".equals(tabItens.getTitleAt(tabItens.getSelectedIndex()))) {
                    listarFuncionarios();
                } else if ("Módulos Contratados".equals(tabItens.getTitleAt(tabItens.getSelectedIndex()))) {
                    listarModulos();
                } else if ("Produtos Contratados".equals(tabItens.getTitleAt(tabItens.getSelectedIndex()))) {
                    listarProdutos();
                }

            }
        });

        line++;
        // The nested tab pane fills the last row of panel3 across ten columns.
        panel3.add(tabItens, grid().pos(line, 0).width(10).west().fill().expandHorizontal());

        // Server table definition; $nr appears to be a row-number column rather than a property of
        // ClienteServidor.
        columns = new ArrayList<CellConfig>(0);

        columns.add(new CellConfig("Cód.","idClienteServidor", 70));
        columns.add(new CellConfig("Nome", "nome", 100));
        columns.add(new CellConfig("Sistema", "os", 80));
        columns.add(new CellConfig("URL", "url", 200));
        columns.add(new CellConfig("Datacenter", "datacenter", 100));
        columns.add(new CellConfig("Status", "status", 60));
        columns.add(new CellConfig("Nr.","$nr", 40));

        // Status column of the server table shares StatusCellRenderer with the other tables.
        this.tbServidores = new TableBase(columns, true);
        this.tbServidores.setAutoresizeOff();
        this.tbServidores.addCellRenderer("Status", new StatusCellRenderer());
        // A double click reuses the edit button's handler through doClick, so it goes through the
        // same client and selection checks.
        this.tbServidores.addMouse2Click(new IChangeSelection() {
            @Override
            public void onChangeSelection() {
                FrameCadastroClienteEmpresa.this.btEditServidor.doClick();
            }
        });

        // Opens the server form for the current client, then reloads the server list so a new row
        // shows up.
        this.btAddServidor = new Botao(this, "Adicionar", null, 'A', "cliente.empresa.servidor.cadastro");
        this.btAddServidor.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The same two-condition check appears in every server handler: an unsaved client
                // has no id for a server to belong to.
                if (cliente == null || cliente.getIdClienteEmpresa() == null) {
                    MessagesDialog.informMessage(FrameCadastroClienteEmpresa.this, "Selecione um Cliente");
                } else {
                    // FrameCadastroClienteServidor receives the current client so a new server is
                    // attached to it.
                    FrameCadastroClienteServidor frame = new FrameCadastroClienteServidor(FrameCadastroClienteEmpresa.this, true, cliente);
                    GuiSecurity.show(FrameCadastroClienteEmpresa.this, frame);
                    actionListarServidores();
                }
            }
        });

        this.btEditServidor = new Botao(this, "Editar", null, 'E', "cliente.empresa.servidor.editar");
        this.btEditServidor.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (cliente == null || cliente.getIdClienteEmpresa() == null) {
                    MessagesDialog.informMessage(FrameCadastroClienteEmpresa.this, "Selecione um Cliente");
                } else {
                    // Editing needs exactly one selected row; getOnlySelectedItem returns null
                    // otherwise and the user is told to select one.
                    if (tbServidores.getOnlySelectedItem() == null) {
                        MessagesDialog.informMessage(FrameCadastroClienteEmpresa.this, "Selecione um Servidor");
                    } else {
                        FrameCadastroClienteServidor frame = new FrameCadastroClienteServidor(FrameCadastroClienteEmpresa.this, true, cliente);
                        // The selected ClienteServidor is passed as the object to edit before the
                        // dialog is shown.
                        frame.setObjeto(tbServidores.getOnlySelectedItem());
                        GuiSecurity.show(FrameCadastroClienteEmpresa.this, frame);
                        actionListarServidores();
                    }

                }
            }
        });

        this.btRemoverServidor = new Botao(this, "Remover", null, 'R', "cliente.empresa.servidor.remover");
        this.btRemoverServidor.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (cliente == null || cliente.getIdClienteEmpresa() == null) {
                    MessagesDialog.informMessage(FrameCadastroClienteEmpresa.this, "Selecione um Cliente");
                } else {
                    // Removal works on all selected rows, so an empty selection is rejected before
                    // asking for confirmation.
                    if (Validate.isEmpty(tbServidores.getSelectedItens())) {
                        MessagesDialog.informMessage(FrameCadastroClienteEmpresa.this, "Selecione os servidores que deseja remover");
                    } else {
                        // Declining the confirmation leaves the selection and the database
                        // untouched.
                        if (!MessagesDialog.confirmMessageSimNao(FrameCadastroClienteEmpresa.this, "Confirmação", "Deseja remover os servidores selecionados ?")) {
                            return;
                        }

                        // Loader runs the deletion as a background task showing the getStringItem
                        // text, then calls finish, which reloads the table.
                        Loader loader = new Loader(FrameCadastroClienteEmpresa.this) {
                            @Override
                            public void executaAtividade(Object obj) throws GuiException {
                                try {
                                    // deleteAll receives every selected server in one call; an
                                    // exception is printed and shown in a dialog, and finish still
                                    // reloads the list.
                                    with().deleteAll(tbServidores.getSelectedItens(), Session.getUsuario());
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    MessagesDialog.showException(FrameCadastroClienteEmpresa.this, e2);
                                }
                            }

                            public String getStringItem(Object obj, int index) {
                                return "Removendo servidores...";
                            }

                            @Override
                            public void finish() {
                                actionListarServidores();
                            }
                        };
                        loader.execute();
                    }

                }
            }
        });

        // Scroll wrapping the server table with its preferred size.
        Scroll scroll3 = new Scroll(tbServidores);
        scroll3.setPreferredSize(400, 150);

        this.qtdeOrganizacaoContratada.setPreferredSize(100);
        this.qtdeSuporteContratado.setPreferredSize(100);

        this.qtdeAlunoContratado.setPreferredSize(100);
        this.qtdeDiscoContratado.setPreferredSize(100);

        this.tfMotivoRestricao.setPreferredSize(120, 100);

        Panel pContratado = new Panel();
        pContratado.add(Label.with("Orgs:"), label().pos(0, 0));
        pContratado.add(this.qtdeOrganizacaoContratada, grid().pos(0, 1).west() );

        pContratado.add(Label.with("Suporte:"), label().pos(1, 0));
        pContratado.add(this.qtdeSuporteContratado, grid().pos(1, 1).west());
        
        pContratado.add(Label.with("Alunos:"), label().pos(2, 0) );
        pContratado.add(this.qtdeAlunoContratado, grid().pos(2, 1).west() );
        
        pContratado.add(Label.with("Disco:"), label().pos(3, 0));
        pContratado.add(this.qtdeDiscoContratado, grid().pos(3, 1).west() );
        pContratado.add(Label.with("GB."), label().pos(3, 2).west() );
        
        
        
        // An empty panel on row 10 with expandAll takes up the spare space, keeping the quantity
        // rows packed at the top of the tab.
        pContratado.add(new Panel(), grid().pos(10, 0).width(10).west().fill().expandAll() );
        
        
        // Restrictions tab: the four flag checkboxes in column 1, the two situation flags in
        // column 2, the reason text below them and, where permitted, the list of blocking
        // restrictions.
        Panel prestricoes = new Panel();
        prestricoes.add(this.tfPermiteReceberAtualizacoes, grid().pos(0, 1).west());
        prestricoes.add(this.tfPermiteReceberSuporte, grid().pos(1, 1).west());
        prestricoes.add(this.tfServicoSuspenso, grid().pos(2, 1).west());
        prestricoes.add(this.tfPermiteAddChamadoSprint, grid().pos(3, 1).west());

        // Situation flags share rows 0 and 1 with the first two checkboxes and get a 15 pixel left
        // margin to separate the columns.
        prestricoes.add(tfSituacaoAmarela, grid().pos(0, 2).west().margin(0,15,0,0));
        prestricoes.add(tfSituacaoVermelha, grid().pos(1, 2).west().margin(0,15,0,0));

        prestricoes.add(Label.with("Motivo da Restrição:"), label().pos(4, 0).northEast());
        prestricoes.add(this.tfMotivoRestricao, grid().pos(4, 1).west().fill().expandHorizontal().width(2));

        // Restrições administrativas de bloqueio de acesso
        PanelEdit panelEditRestricoes = new PanelEdit(this) {
            // Add and edit open FrameCadastroClienteRestricao bound to the current cliente, so new
            // entries belong to it.
            public FrameCadastro newFrameCadastro() {
                FrameCadastroClienteRestricao fr = new FrameCadastroClienteRestricao(FrameCadastroClienteEmpresa.this, cliente);
                return fr;
            }

            // Search template for the list: a ClienteEmpresaRestricao carrying only the client id,
            // so the list holds that client's restrictions; null when no saved client is selected.
            public Base getObjectToList() {
                if ( cliente != null && cliente.getIdClienteEmpresa() != null ) {
                    ClienteEmpresaRestricao cer = new ClienteEmpresaRestricao();
                    cer.setIdClienteEmpresa(cliente.getIdClienteEmpresa());
                    return cer;
                }
                return null;
            }

            // Newest restriction entries come first; cer is the table alias expected in the list
            // query.
            public String getOrderToList() {
                return " cer.data_criacao desc ";
            }
            
            public ArrayList<CellConfig> getColumns() {
                ArrayList<CellConfig> columns = new ArrayList<CellConfig>(0);
                columns.add(new CellConfig("Nr",  "$nr", 70));
                columns.add(new CellConfig("Data",  "data_criacao", 150));
                columns.add(new CellConfig("Status",  "status", 110));
                columns.add(new CellConfig("Usuário",  "_usuarioCadastro", 150));
                columns.add(new CellConfig("Motivo/Observação",  "motivo", 250));
                return columns;
            }
        };
        // Restriction dates are shown with day, month, year, hours and minutes.
        panelEditRestricoes.getTable().getColumn("Data").setCellRenderer(new ColumnRenderer("dd/MM/yyyy HH:mm"));
        panelEditRestricoes.getTable().getColumn("Status").setCellRenderer(new StatusCellRenderer());

        // Add, edit and remove in the restriction panel each get their own permission key.
        panelEditRestricoes.getPanelButtons().getBtAdicionar().setPermissao("cliente.empresa.restricao.cadastrar");
        panelEditRestricoes.getPanelButtons().getBtEditar().setPermissao("cliente.empresa.restricao.editar");
        panelEditRestricoes.getPanelButtons().getBtRemover().setPermissao("cliente.empresa.restricao.remover");

        Panel pRestricoesAdministativas = Panel.withBorderedTitle("Restrições de bloqueio de acesso");
        pRestricoesAdministativas.add(panelEditRestricoes, grid().pos(0, 0).fill().expandAll() );

        // Without the permission, an empty panel fills the same cell so the checkbox layout above
        // stays the same.
        if ( PermissoesController.getInstance().validaPermissao(this, "cliente.empresa.restricao.mostrar.aba") ) {
            prestricoes.add( pRestricoesAdministativas, grid().pos(10, 0).width(10).fill().expandAll() );
        } else {
            prestricoes.add( new Panel(), grid().pos(10, 0).width(10).fill().expandAll() );
        }

        
        // Support tab: the products used for support and for updates, the implementation lead, the
        // ticket module filter and the moodle login data.
        Panel panelSuporte = new Panel();
        tfFiltrarModuloContratado.setText("Filtrar apenas os módulos contratados ao abrir tickets.");
        panelSuporte.add(Label.with("Produto p/ Suporte:"), label().pos(0, 0));
        panelSuporte.add(tfIdProdutoSuporte, grid().pos(0, 1).west().expandHorizontal().fill() );
        panelSuporte.add(Label.with("Produto p/ Atualização:"), label().pos(1, 0));
        panelSuporte.add(tfIdProdutoAtualizacao, grid().pos(1, 1).width(2).west().expandHorizontal().fill() );
        panelSuporte.add(Label.with("Resp. Implantação:"), label().pos(2, 0));
        panelSuporte.add(idUsuarioResponsavel, grid().pos(2, 1).west().expandHorizontal().fill() );
        
        
        panelSuporte.add(tfFiltrarModuloContratado, grid().pos(3, 1).west() );

        // Nested panel for the moodle credentials; the empty panels in column 2 take the extra
        // width so the fields keep their 150 pixel size.
        Panel panelAcessoMoodle = new Panel("Acesso ao moodle");
        moodleLogin.setPreferredSize(150);
        moodleSenha.setPreferredSize(150);
        panelAcessoMoodle.add(Label.with("Login:"), label().pos(0, 0) );
        panelAcessoMoodle.add(moodleLogin, grid().pos(0, 1).west() );
        panelAcessoMoodle.add(new Panel(), grid().pos(0, 2).west().expandHorizontal().fill() );
        panelAcessoMoodle.add(Label.with("Senha:"), label().pos(1, 0) );
        panelAcessoMoodle.add(moodleSenha, grid().pos(1, 1).west() );
        panelAcessoMoodle.add(new Panel(), grid().pos(1, 2).west().expandHorizontal().fill() );

        
        panelSuporte.add(panelAcessoMoodle, grid().pos(4, 0).width(2).expandHorizontal().fill() );
        
        
        
        
        // Filler on row 11 that keeps the support fields at the top of the tab.
        panelSuporte.add(new Panel(), grid().pos(11, 0).width(2).expandAll().fill() );

        

        
        // Update history columns; Data gets the same date-time format as the restriction list.
        columns = new ArrayList<CellConfig>(0);
        columns.add(new CellConfig("Nr",  "$nr", 70));
        columns.add(new CellConfig("Data",  "dataAtualizacao", 150));
        columns.add(new CellConfig("Servidor",  "_servidor", 150));
        columns.add(new CellConfig("Build",  "_build", 150));
        columns.add(new CellConfig("Usuário",  "_usuario", 200));
        this.tbAtualizacoes = new TableBase(columns, true);
        this.tbAtualizacoes.setAutoresizeOff();
        this.tbAtualizacoes.getColumn("Data").setCellRenderer(new ColumnRenderer("dd/MM/yyyy HH:mm"));
        Scroll sca = new Scroll(this.tbAtualizacoes);
        sca.setPreferredSize(100, 100);
        Panel pat = new Panel();
        pat.add(sca, grid().pos(0, 0).fill().expandAll());

        // Top-level tabs in display order; the Dados Cliente tab is the one shown first.
        this.tabs = new Tabbed();
        this.tabs.addTab("Dados Cliente", panel3);
        this.tabs.addTab("Dados Contratados", pContratado);
        this.tabs.addTab("Restrições", prestricoes);
        this.tabs.addTab("Suporte", panelSuporte);
        this.tabs.addTab("Atualizações", pat);
        // Lazy loading for the top-level tabs: update history and restriction entries are fetched
        // from the database only when their tab is selected.
        this.tabs.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // The tab titles added above are Dados Cliente, Dados Contratados, Restrições,
                // Suporte and Atualizações.
                if ("Servidores".equals(tabs.getTitleAt(tabs.getSelectedIndex()))) {
                    actionListarServidores();
                } else if ("Atualizações".equals(tabs.getTitleAt(tabs.getSelectedIndex()))) {
                    actionListarAtualizacoes();
                } else if ("Restrições".equals( tabs.getTitleAt(tabs.getSelectedIndex()) )) {
                    // PanelEdit.listar uses getObjectToList and getOrderToList from the anonymous
                    // subclass above.
                    panelEditRestricoes.listar();
                }
            }
        });

        // The whole tab set fills the center panel; the window is then made fixed in size.
        this.panelCenter.add(this.tabs, grid().line(0).col(0).west().fill().expandHorizontal());
        this.setResizable(false);
    }
    /**
     * Opens the support-user details of the selected employee, or offers to file a request to
     * create one when the employee has none.
     */
    protected void dadosSuporteUsuario() {
        // Without a saved client there is no id to attach a request to, so the method stops here.
        if (this.cliente == null || this.cliente.getIdClienteEmpresa() == null) {
            MessagesDialog.informMessage(this, "Selecione um cliente");
            return;
        }
        // Works on a single selection; with none or several rows selected getOnlySelectedItem
        // returns null and nothing happens.
        ClienteFuncionario cf = (ClienteFuncionario) this.tableFuncionarios.getOnlySelectedItem();
        if (cf == null) {
            return;
        }
        // A null support id means the employee has no support login yet; this branch always ends
        // with the return at the end of the block.
        if (cf.get_idSuporteUsuario() == null) {
            MessagesDialog.informMessage(this, "Este funcionário não é Usuário no Suporte");
            // Only a yes answer creates a request; any other answer returns without change.
            if (MessagesDialog.confirmMessageSimNao(this, "Criar usuario", "Deseja solicitar um usuario do suporte?")) {
                try {
                    SuporteSolicitacaoUsuario xx = new SuporteSolicitacaoUsuario();
                    xx.setIdClienteEmpresa(this.cliente.getIdClienteEmpresa());
                    // The request is keyed by the client id plus the negated employee id; for
                    // example employee 42 gives idUsuarioIntegracao -42. The same pair is used to
                    // look for an earlier request.
                    xx.setIdUsuarioIntegracao(cf.getIdClienteFuncionario() * -1);
                    // A non-null result means a request for this employee already exists, so no
                    // second one is inserted.
                    SuporteSolicitacaoUsuario solicExistente = (SuporteSolicitacaoUsuario) with().findByPrimaryKey(xx, Session.getUsuario());

                    if (solicExistente == null) {
                        Perfil perfil = new Perfil();
                        perfil.setIdPerfil(cf.getIdPerfil());
                        // The employee's profile is loaded only to copy its sex into the request.
                        perfil =(Perfil) with().findByPrimaryKey(perfil, Session.getUsuario());

                        xx.setDadosBasicos(Session.getUsuario(), true);
                        xx.setStatusSolicitacao("ABERTA");
                        xx.setNomeUsuario(cf.get_email());
                        // The login is the employee's e-mail, or a single dash when the e-mail is
                        // null.
                        xx.setLoginUsuario(cf.get_email() != null ? cf.get_email() : "-");
                        xx.setStatusUsuario("A");

                        xx.setNome(cf.get_nome());
                        xx.setTipo(GrupoUsuario.TIPO_NORMAL);
                        xx.setSexo(perfil.getSexo());
                        xx.setEmail(cf.get_email());
                        with().insert(xx, Session.getUsuario());
                        // Success message after the insert; both lookup and insert errors are
                        // shown through showException.
                        MessagesDialog.successMessage(this, "Solicitação envida");

                    } else {
                        MessagesDialog.informMessage(this, "Já existe uma solicitação para este usuário");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MessagesDialog.showException(this, e);
                } catch (GenericException e) {
                    e.printStackTrace();
                    MessagesDialog.showException(this, e);
                }
            } else {
                // Declined confirmation: nothing was changed.
                return;
            }
            return;
        }
        // Neste ponto já existe um SuporteUsuario vinculado ao cliente funcionário
        try {
            // Existing support user: it is loaded by id and shown in
            // FrameSuporteDadosSuporteUsuario.
            SuporteUsuario suporteUsuario = new SuporteUsuario();
            suporteUsuario.setIdSuporteUsuario(cf.get_idSuporteUsuario());
            suporteUsuario = (SuporteUsuario) with().findByOnlyPrimaryKey(suporteUsuario, Session.getUsuario());
            FrameSuporteDadosSuporteUsuario frame = new FrameSuporteDadosSuporteUsuario(this, true, suporteUsuario);
            // After the details frame is shown the employee list is reloaded; errors in this path
            // are only printed, with no message to the user.
            new FrameConfig(this, frame);
            listarFuncionarios();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Saves through the superclass, then queues a FRESH_DESK_CLIENTE_FUNCIONARIO job for the
     * client with normal priority.
     */
    @Override
    protected void insertData() throws Exception {
        super.insertData();
        // The message does not stop the method: the job is queued right after it, even when
        // cliente has no id.
        if (this.cliente == null || this.cliente.getIdClienteEmpresa() == null) {
            MessagesDialog.informMessage(this, "Cliente Não inserido");
        }

        // Chama o agendamento para enviar o cliente para o fresh desk
        // Adiciona na fila para ser enviado
        FilaProcessamentoManager fp = with(FilaProcessamentoManager.class);
        fp.agendarProcessamento(this.cliente, "FRESH_DESK_CLIENTE_FUNCIONARIO", FilaProcessamentoPriority.NORMAL, null, Session.getUsuario());

    }

    /**
     * Same flow as insertData, but the job type is FRESH_DESK_ATUALIZA_CLIENTE_FUNCIONARIO.
     */
    @Override
    protected void updateData() throws Exception {
        super.updateData();

        // As in insertData, this check only informs; the queueing below still runs.
        if (this.cliente == null || this.cliente.getIdClienteEmpresa() == null) {
            MessagesDialog.informMessage(this, "Cliente Não inserido");
        }

        // Chama o agendamento para enviar o cliente para o fresh desk
        // Adiciona na fila para ser enviado
        FilaProcessamentoManager fp = with(FilaProcessamentoManager.class);
        fp.agendarProcessamento(this.cliente, "FRESH_DESK_ATUALIZA_CLIENTE_FUNCIONARIO", FilaProcessamentoPriority.NORMAL, null, Session.getUsuario());

    }


    /**
     * Deletes the SuporteUsuario tied to the selected employee after a yes/no confirmation.
     */
    protected void removerSuporteUsuario() {
        if (this.cliente == null || this.cliente.getIdClienteEmpresa() == null) {
            MessagesDialog.informMessage(this, "Selecione um cliente");
            return;
        }
        ClienteFuncionario cf = (ClienteFuncionario) this.tableFuncionarios.getOnlySelectedItem();
        if (cf == null) {
            return;
        }
        // An employee without a support id is only reported, and the list is reloaded in case it
        // was out of date.
        if (cf.get_idSuporteUsuario() != null) {
            if (MessagesDialog.confirmMessageSimNao(this, "Remover Suporte", "Deseja realmente remover o usuario do suporte?")) {
                try {
                    SuporteUsuario xx = new SuporteUsuario();
                    // The record is found by client id plus employee id, not by the support id
                    // shown in the table.
                    xx.setIdClienteEmpresa(this.cliente.getIdClienteEmpresa());
                    xx.setIdClienteFuncionario(cf.getIdClienteFuncionario());
                    // A null result is reported instead of deleted.
                    SuporteUsuario existente = (SuporteUsuario)with().findByPrimaryKey(xx, Session.getUsuario());
                    if ( existente != null ) {
                        with().delete(existente, Session.getUsuario());
                    } else {
                        // The employee list is not reloaded in this method after a delete.
                        MessagesDialog.informMessage(this, "Usuário de suporte não encontrado");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MessagesDialog.showException(this, e);
                } catch (GenericException e) {
                    e.printStackTrace();
                    MessagesDialog.showException(this, e);
                }
            } else {
                return;
            }
        } else {
            MessagesDialog.informMessage(this, "Este funcionário não é Usuário no Suporte");
            this.listarFuncionarios();
        }
    }
    /**
     * Clears the update table at once, then loads the current client's update history ordered by
     * csa.data_atualizacao descending.
     */
    private void actionListarAtualizacoes() {
        // Clearing before the client check means an unsaved client leaves the table empty instead
        // of showing another client's history.
        this.tbAtualizacoes.clear();
        if (this.cliente == null || this.cliente.getIdClienteEmpresa() == null) {
            return;
        }
        // The query runs in a later task on the Swing event thread, so this method returns before
        // the table is filled, and cliente is read again when the task runs.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    ClienteServidorAtualizacao cs = new ClienteServidorAtualizacao();
                    cs.set_idClienteEmpresa(FrameCadastroClienteEmpresa.this.cliente.getIdClienteEmpresa());
                    // findByOthersFields takes the template, the user, an unused filter given as
                    // null, the order clause and a last null argument.
                    ArrayList<ClienteServidorAtualizacao> atualizacoes = (ArrayList<ClienteServidorAtualizacao>) with().findByOthersFields(cs, Session.getUsuario(),
                                                                                                                                          null, "csa.data_atualizacao desc ",null);
                    FrameCadastroClienteEmpresa.this.tbAtualizacoes.setDados(atualizacoes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Same clear-then-load pattern as actionListarAtualizacoes, for the current client's servers
     * with the default ordering.
     */
    private void actionListarServidores() {
        this.tbServidores.clear();
        if (this.cliente == null || this.cliente.getIdClienteEmpresa() == null) {
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    ClienteServidor cs = new ClienteServidor();
                    cs.setIdClienteEmpresa(FrameCadastroClienteEmpresa.this.cliente.getIdClienteEmpresa());
                    // Query errors are only printed; the table stays empty.
                    ArrayList<ClienteServidor> servidores = (ArrayList<ClienteServidor>) with().findByOthersFields(cs, Session.getUsuario());
                    FrameCadastroClienteEmpresa.this.tbServidores.setDados(servidores);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Opens the client search with the search already run, so results show as soon as the window
     * opens.
     */
    public void consultar() {
        FrameConsultaClienteEmpresa frame = new FrameConsultaClienteEmpresa(this, true);
        frame.getFramePesquisa().pesquisar();
        new FrameConfig(this, frame);
    }
    /**
     * Metodo responsavel por atualizar os Componentes da tela, deve ser implementado em telas de Callback
     */
    @Override
    public void refreshCampos() {
        // After the superclass fills the fields, only the products table is reloaded; the other
        // lists load when their tab is selected.
        super.refreshCampos();
        this.refreshCliente();
    }
    /**
     * Lets the user pick one or more profiles and links each one to the current client as a new
     * active employee. Throws GuiException when no saved client is selected.
     */
    public Object adicionarFuncionario() throws GuiException {

        if (this.cliente == null || this.cliente.getIdClienteEmpresa() == null) {
            throw new GuiException("nenhum cliente selecionado");
        }

        ClienteFuncionario cf = new ClienteFuncionario();
        cf.setIdClienteEmpresa(this.cliente.getIdClienteEmpresa());
        // The callback receives the chosen profiles as a list; each gets its own insert and job,
        // so one failure is printed and the loop goes on with the rest.
        FrameConsultaPerfil fc = new FrameConsultaPerfil(this, true, new IResultConsulta() {

            @Override
            public void resultConsulta(Object obj) {
                // The callback expects a list of Perfil; a different object type would fail at
                // this cast.
                ArrayList<Perfil> perfis = (ArrayList<Perfil>) obj;
                for ( Perfil perfil: perfis ) {
                    ClienteFuncionario cf = new ClienteFuncionario();
                    cf.setIdClienteEmpresa(cliente.getIdClienteEmpresa());
                    cf.setIdPerfil(perfil.getIdPerfil());
                    cf.setStatus("ATIVO");
                    // setDadosBasicos is called with true for new records here and in the other
                    // inserts, and with false in the status toggle.
                    cf.setDadosBasicos(Session.getUsuario(), true);
                    try {
                        // Inserts go through a local ObjectManager instead of with(); the returned
                        // instance, which may carry the new id, is the one passed to the queue.
                        ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
                        cf = (ClienteFuncionario)om.insert(cf, Session.getUsuario());
                        // Chama o agendamento para enviar o registro do cliente funcionário para o fresh desk
                        with(FilaProcessamentoManager.class).agendarProcessamento(cf,
                                                                           "FRESH_DESK_CLIENTE_FUNCIONARIO",
                                                                           FilaProcessamentoPriority.NORMAL, null,
                                                                           Session.getUsuario());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (GenericException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Multiple selection allows several profiles to be linked in one go.
        fc.setMultipleSelection(true);
        GuiSecurity.show(this, fc);
        // The list is reloaded after show returns, so it picks up the employees inserted by the
        // callback if the dialog blocks until it closes.
        this.listarFuncionarios();
        return null;
    }
    /**
     * Lets the user pick modules of the products the client already contracts and records them as
     * contracted modules.
     */
    private void adicionarModulo() {
        if (this.cliente == null || this.cliente.getIdClienteEmpresa() == null) {
            MessagesDialog.informMessage(this, "Selecione um cliente");
            return;
        }
        // Callback for the module search: builds one ClienteProdutoModulo per chosen module and
        // inserts them in a single call.
        IResultConsulta rc = new IResultConsulta () {
            @Override
            public void resultConsulta(Object obj) {
                ArrayList<ModuloProduto> modulos = (ArrayList<ModuloProduto>) obj;
                // An empty selection inserts nothing and skips the reload.
                if ( modulos.isEmpty() ) {
                    return;
                }
                ArrayList<ClienteProdutoModulo> toInsert = new ArrayList<ClienteProdutoModulo>();
                for ( ModuloProduto m : modulos ) {
                    ClienteProdutoModulo cpm = new ClienteProdutoModulo();
                    cpm.setIdClienteEmpresa(cliente.getIdClienteEmpresa());
                    cpm.setIdModuloProduto(m.getIdModuloProduto());
                    cpm.setDadosBasicos(Session.getUsuario(), true);
                    toInsert.add(cpm);
                }
                try {
                    // Insert errors are only printed, and the module list is reloaded regardless.
                    with().insert(toInsert, Session.getUsuario());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listarModulos();
            }
        };
        // Subclass of the module search that narrows the base filter to modules of products the
        // client owns and that the client does not already have.
        FrameConsultaProdutoModulo fc = new FrameConsultaProdutoModulo(this, true, rc) {
            @Override
            protected String getWhere() {
                // Pega o where normal da consulta
                String where = super.getWhere();
                // adiciona um parametro no where e pega todos os modulos que o cliente tem produto, e não tem na tabela tb_cliente_produto_modulo
                where = where + " and exists(select " +
                    "\tcp.id_produto " +
                    "from \ttb_cliente_produto cp " +
                    "where \tcp.id_produto = m.id_produto " +
                    "\tand cp.id_cliente_empresa = " + cliente.getIdClienteEmpresa() + " ) " +
                    "and not exists(select \tx.id_modulo_produto from \ttb_cliente_produto_modulo x " +
                    "where \tx.id_modulo_produto = m.id_modulo_produto " +
                    "\tand x.id_cliente_empresa = " + cliente.getIdClienteEmpresa() + " )";
                
                // Example with client id 7: the query keeps module m only if tb_cliente_produto
                // has a row for m's product and client 7, and tb_cliente_produto_modulo has no row
                // for m and client 7. The id is concatenated into the SQL, and the base query must
                // alias modules as m.
                return where;
            }
        };

        // The search is run before the window opens so the filtered list is visible immediately.
        fc.setMultipleSelection(true);
        fc.getFramePesquisa().pesquisar();
        new FrameConfig(this, fc);
    }
    /**
     * Lets the user pick products and records each as contracted by the current client.
     */
    private void adicionarProduto() {
        if (this.cliente == null || this.cliente.getIdClienteEmpresa() == null) {
            MessagesDialog.informMessage(this, "Selecione um cliente");
            return;
        }
        IResultConsulta rc = new IResultConsulta() {
            @Override
            public void resultConsulta(Object obj) {
                // The search may return either one object or a list; a single Produto is wrapped
                // into a one-element list so the loop below handles both.
                ArrayList array = new ArrayList();
                if ( ! ( obj instanceof ArrayList ) ) {
                    array.add(obj);
                }
                if (obj instanceof ArrayList) {
                    array = (ArrayList) obj;
                }
                Iterator it = array.iterator();
                while (it.hasNext()) {
                    // Every returned item is assumed to be a Produto.
                    Produto p = (Produto) it.next();
                    ClienteProduto cp = new ClienteProduto();
                    cp.setIdClienteEmpresa(cliente.getIdClienteEmpresa());
                    cp.setIdProduto(p.getIdProduto());
                    cp.setDadosBasicos(Session.getUsuario(), true);
                    try {
                        // Each product is inserted on its own; a failed insert is printed and the
                        // next product is still tried.
                        with().insert(cp, Session.getUsuario());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (GenericException e) {
                        e.printStackTrace();
                    }
                }
                // Reload after the loop so all products inserted so far appear.
                listarProdutos();
            }
        };
        // Unlike the module search, the product search is not run before the window opens.
        FrameConsultaProduto fc = new FrameConsultaProduto(this, true, rc);
        fc.setMultipleSelection(true);
        new FrameConfig(this, fc);
    }

    /**
     * Opens the profile form of the selected employee, since name, e-mail and phones shown in the
     * table come from that profile, then reloads the list.
     */
    public Object editarFuncionario() throws GuiException {

        if (this.cliente == null || this.cliente.getIdClienteEmpresa() == null) {
            throw new GuiException("nenhum cliente selecionado");
        }

        if (this.tableFuncionarios == null) {
            throw new GuiException("table não pode ser encontrada.");
        }

        // Exactly one row must be selected; otherwise the method returns quietly.
        ClienteFuncionario cf = (ClienteFuncionario) this.tableFuncionarios.getOnlySelectedItem();
        if (cf == null) {
            return null;
        }
        // FrameCadastroPerfil is opened with the employee's profile id, not the employee's own id.
        FrameCadastroPerfil fc = new FrameCadastroPerfil(cf.getIdPerfil(), this, true);
        GuiSecurity.show(this, fc);
        this.listarFuncionarios();
        return null;
    }


    /**
     * Reloads the employee table for the current client; before initComponents has run the table
     * does not exist yet, hence the null check.
     */
    private void listarFuncionarios() {
        if ( this.tableFuncionarios == null ) {
            return;
        }
        // Cleared before the client check so an unsaved client ends with an empty table.
        this.tableFuncionarios.clear();
        if (this.cliente == null || this.cliente.getIdClienteEmpresa() == null) {
            return;
        }

        try {
            ClienteFuncionario cf = new ClienteFuncionario();
            cf.setIdClienteEmpresa(this.cliente.getIdClienteEmpresa());
            // Ordering: FIELD returns the position of the status in the list, so ATIVO (1) comes
            // before INATIVO (2) and any other status (0) comes first; ties are sorted by profile
            // name.
            ArrayList<ClienteFuncionario> array = (ArrayList<ClienteFuncionario>) this.with().findByOthersFields(cf,
                                                                                                                Session.getUsuario(),
                                                                                                                null,
                                                                                                                "field(cf.status, 'ATIVO', 'INATIVO'), p.nome ", null);
            this.tableFuncionarios.setDados(array);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reloads the contracted modules of the current client ordered by product name, then module
     * description.
     */
    public void listarModulos() {

        // This guard checks tableProdutos; both tables are created together in initComponents.
        if (this.tableProdutos == null) {
            return;
        }

        this.tableModulos.clear();

        if (this.cliente == null || this.cliente.getIdClienteEmpresa() == null) {
            return;
        }
        try {
            ClienteProdutoModulo cp = new ClienteProdutoModulo();
            cp.setIdClienteEmpresa(this.cliente.getIdClienteEmpresa());
            // p and mp are the product and module aliases that the order clause expects in the
            // module query.
            ArrayList<ClienteProdutoModulo> array = (ArrayList<ClienteProdutoModulo>) with().findByOthersFields(cp, Session.getUsuario(), 
                                                                                                                null,
                                                                                                                " p.nome asc, mp.descricao asc",
                                                                                                                null);
            this.tableModulos.setDados(array);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the contracted products of the current client, ordered by the _produto column.
     */
    public void listarProdutos() {
        if (this.tableProdutos == null) {
            return;
        }
        this.tableProdutos.clear();

        if (this.cliente == null || this.cliente.getIdClienteEmpresa() == null) {
            return;
        }

        try {
            ClienteProduto cp = new ClienteProduto();
            cp.setIdClienteEmpresa(this.cliente.getIdClienteEmpresa());
            // Here the filter argument is an empty string instead of null as in the other list
            // calls.
            ArrayList<ClienteProduto> array = (ArrayList<ClienteProduto>) with().findByOthersFields(cp, Session.getUsuario(), "", " _produto ", null);
            this.tableProdutos.setDados(array);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Atualiza a lista de produtos do cliente
     */
    public void refreshCliente() {
        // Only the products list is refreshed; modules and employees wait until their tab is
        // selected.
        this.listarProdutos();
    }
    /**
     * Deletes every selected employee link after confirmation, then reloads. This method does not
     * check for a selected client.
     */
    public Object removerFuncionario() throws GuiException {
        if (this.tableFuncionarios == null) {
            throw new GuiException("table não pode ser encontrada.");
        }
        // An empty selection skips straight to the reload without asking anything.
        ArrayList removes = tableFuncionarios.getSelectedItens();
        if (removes.size() > 0) {
            // Declining returns without reloading the table.
            if (!MessagesDialog.confirmMessageSimNao(this, "Remover", "Deseja remover os itens selecionados?")) {
                return null;
            }
            try {
                // Rows are deleted one by one; an exception stops the loop, so employees after the
                // failing one stay, and the error is shown.
                ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
                Iterator it = removes.iterator();
                while (it.hasNext()) {
                    om.delete((Base) it.next(), Session.getUsuario());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                MessagesDialog.showException(this, e);
            } catch (GenericException e) {
                e.printStackTrace();
                MessagesDialog.showException(this, e);
            }
        }
        // Reached after deletion or failure, and when nothing was selected.
        this.listarFuncionarios();
        return null;
    }

    /**
     * Flips the status of each selected employee and saves each one, then reloads the list.
     */
    public Object ativarInativarFuncionarios() throws GuiException {
        if (this.tableFuncionarios == null) {
            throw new GuiException("table não pode ser encontrada.");
        }
        // An empty selection saves nothing and only reloads.
        ArrayList<ClienteFuncionario> al = tableFuncionarios.getSelectedItens();
        if (al.size() > 0) {
            try {
                ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
                for (ClienteFuncionario cf: al) {
                    // Any status other than ATIVO, including null, becomes ATIVO; for example a
                    // selection of one ATIVO and one INATIVO row swaps both.
                    if ("ATIVO".equals(cf.getStatus())) {
                        cf.setStatus("INATIVO");
                    } else {
                        cf.setStatus("ATIVO");
                    }
                    // Called with false before each update, where inserts elsewhere pass true.
                    cf.setDadosBasicos(Session.getUsuario(), false);
                    // Each row is saved separately; an exception stops the remaining updates and
                    // is shown.
                    om.update(cf, Session.getUsuario());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                MessagesDialog.showException(this, e);
            } catch (GenericException e) {
                e.printStackTrace();
                MessagesDialog.showException(this, e);
            }
        }
        this.listarFuncionarios();
        return null;
    }

    /**
     * Deletes the selected contracted modules in a background Loader after confirmation, then
     * reloads the modules table.
     */
    private void removerModulo() {
        if (this.cliente == null || this.cliente.getIdClienteEmpresa() == null) {
            MessagesDialog.informMessage(this, "Selecione um cliente");
        } else {
            // The selection is read before the dialog and held in a final local so the background
            // task deletes exactly these rows.
            final ArrayList<ClienteProdutoModulo> removes = this.tableModulos.getSelectedItens();
            // The confirmation is asked whatever the size of the selection.
            if ( ! MessagesDialog.confirmMessageSimNao(this, "Remover", "Deseja remover os módulos selecionados?") ) {
                return;
            }
            // Errors in the background delete are printed and shown against the window field;
            // finish reloads the table in either case.
            Loader loader = new Loader(this) {
                @Override
                public void executaAtividade(Object obj) throws GuiException {
                    try {
                        with().deleteAll(removes, Session.getUsuario());
                    } catch (Exception e) {
                        e.printStackTrace();
                        MessagesDialog.showException(FrameCadastroClienteEmpresa.this.window, e);
                    }
                }
                public String getStringItem(Object obj, int index) {
                    return "Removendo...";
                }

                @Override
                public void finish() {
                    listarModulos();
                }
            };
            // The deletion cannot be cancelled once started, so the batch either runs to the end
            // or fails with an exception.
            loader.permiteCancelar(false);
            loader.execute();
        }
    }
    /**
     * Same flow as removerModulo, for contracted products, reloading the products table when done.
     */
    private void removerProduto() {
        if (this.cliente == null || this.cliente.getIdClienteEmpresa() == null) {
            MessagesDialog.informMessage(this, "Selecione um cliente");
        } else {
            // Selection captured before the confirmation so the background task works on a fixed
            // list.
            final ArrayList<ClienteProduto> removes = this.tableProdutos.getSelectedItens();
            if (!MessagesDialog.confirmMessageSimNao(this, "Remover", "Deseja remover os itens selecionados?")) {
                return;
            }

            Loader loader = new Loader(this) {
                @Override
                public void executaAtividade(Object obj) throws GuiException {
                    try {
                        with().deleteAll(removes, Session.getUsuario());
                    } catch (Exception e) {
                        e.printStackTrace();
                        MessagesDialog.showException(FrameCadastroClienteEmpresa.this.window, e);
                    }
                }
                public String getStringItem(Object obj, int index) {
                    return "Removendo...";
                }

                @Override
                public void finish() {
                    listarProdutos();
                }
            };
            // Not cancellable, as in removerModulo.
            loader.permiteCancelar(false);
            loader.execute();
        }
    }
    /**
     * The superclass works on this object when saving and refreshing.
     */
    @Override
    public Object getObjeto() {
        return this.cliente;
    }
    /**
     * Stores the record and refreshes the fields; any object that is not a ClienteEmpresa fails at
     * this cast.
     */
    public void setObjeto(Object objeto) {
        this.cliente = (ClienteEmpresa) objeto;
        // refreshCampos also reloads the products table through refreshCliente.
        refreshCampos();
    }
    /**
     * Blank instance for a new record; it has no id until saved, so the child-list actions stay
     * blocked until then.
     */
    public Object newInstanceObject() {
        return new ClienteEmpresa();
    }
}
