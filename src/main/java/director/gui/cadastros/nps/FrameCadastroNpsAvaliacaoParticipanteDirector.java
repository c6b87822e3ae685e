/*
 * Extends the base NPS participant screen with company-level control: a client filter next to the
 * load button, a "Clientes" tab of the companies taking part in the chosen evaluation, buttons to
 * add and remove those companies, a profile viewer on the answers table and a report button. The
 * inherited evaluation and group fields drive every query. listarParticipantes fills tbRespostas
 * and then calls listarClientes, so both tables are refreshed together. Adding and removing run
 * inside a Loader and reload the client table when they finish. Both listing methods return early
 * until initPanelClientes has created tbClientes.
 */
package director.gui.cadastros.nps;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;
import base.gui.cadastros.nps.FrameCadastroNpsAvaliacaoParticipante;
import base.gui.cadastros.perfil.FrameCadastroPerfil;
import base.gui.security.GuiSecurity;
import base.persistencia.tables.nps.NpsAvaliacao;
import base.persistencia.tables.nps.NpsClienteEmpresaParticipante;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.components.lov.ClienteEmpresaLov;
import director.gui.consultas.basicos.FrameConsultaClienteEmpresa;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.nps.NpsParticipanteDirector;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

/**
 * Tela de controle a divisão entre Participantes e clientes da avaliação.
 */
@Permissao(type = "FORM", value = "cadastro.nps.avaliacao.participante")
public class FrameCadastroNpsAvaliacaoParticipanteDirector extends FrameCadastroNpsAvaliacaoParticipante
{

    /**
     * Optional client filter: when it holds a client with an id, both the client table and the
     * participant query are narrowed to that client; when empty, every client of the evaluation is
     * listed.
     */
    protected ClienteEmpresaLov tfClienteEmpresa;

    /**
     * Holds NpsClienteEmpresaParticipante rows and stays null until initPanelClientes runs, which
     * is why both listing methods check it first.
     */
    private TableBase tbClientes;

    private Botao btEmitirRelatorio;

    public FrameCadastroNpsAvaliacaoParticipanteDirector( Window window, boolean modal )
    {
        super( window, modal );
    }

    @Override
    public void initComponents()
    {
        // Must run first because the lines below work on pAvaliacaoProduto, btCarregar, tbGeral
        // and panelSouth, none of which this class creates.
        super.initComponents();

        // The load button is taken out and re-added at column 4, so the new label and lookup at
        // columns 2 and 3 sit between the existing row-1 fields and the button.
        this.pAvaliacaoProduto.remove( this.btCarregar );
        this.tfClienteEmpresa = new ClienteEmpresaLov( this );
        this.tfClienteEmpresa.setPreferredSize( 300 );
        this.pAvaliacaoProduto.add( new Label( "Cliente:" ), label().pos( 1, 2 ) );
        this.pAvaliacaoProduto.add( this.tfClienteEmpresa, grid().pos( 1, 3 ) );
        this.pAvaliacaoProduto.add( this.btCarregar, grid().pos( 1, 4 ) );

        this.initPanelClientes();

        this.btEmitirRelatorio = new Botao( this, "Emitir Relatório" );
        this.btEmitirRelatorio.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                actionEmitirRelatorio();
            }
        } );
        this.panelSouth.add( this.btEmitirRelatorio );
    }

    protected void initPanelClientes()
    {

        Panel panelCliente = new Panel();
        this.tbClientes = new TableBase( getCellConfigTbClientes(), true );
        // Autoresize is turned off so the fixed column widths stay as given; they add up to 785
        // pixels, wider than the 600-pixel preferred width of the scroll.
        this.tbClientes.setAutoresizeOff();
        Scroll scroll = new Scroll( this.tbClientes );
        scroll.setPreferredSize( 600, 200 );
        panelCliente.add( scroll, grid().pos( 0, 0 ).expandAll().width( 10 ) );

        // Assigns the inherited button fields, so other inherited code that refers to
        // btAdicionarParticipante or btRemoverParticipante works on these instances.
        this.btAdicionarParticipante = new Botao( this, "Adicionar" );
        panelCliente.add( this.btAdicionarParticipante, grid().pos( 2, 0 ).west() );

        this.btAdicionarParticipante.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                adicionarParticipante();
            }
        } );

        this.btRemoverParticipante = new Botao( this, "Remover" );
        panelCliente.add( this.btRemoverParticipante, grid().pos( 2, 1 ).west() );

        this.btRemoverParticipante.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                removerParticipante();
            }
        } );

        // The client panel goes in as an extra tab of the inherited tbGeral rather than into the
        // main form.
        this.tbGeral.addTab( "Clientes", panelCliente );

    }

    private ArrayList<CellConfig> getCellConfigTbClientes()
    {
        // Each CellConfig gives a header, the bound property and a width in pixels.
        ArrayList<CellConfig> cells = new ArrayList<>(
                Arrays.asList( new CellConfig( "Nr.", "$nr", 35 ),
                               new CellConfig( "Cliente", "_razaoSocialClienteEmpresa", 400 ),
                               new CellConfig( "Cod. Cliente Emp.", "idClienteEmpresa", 150 ),
                               new CellConfig( "Cod. NPS Cliente Emp.", "idNpsClienteEmpresaParticipante", 200 ) ) );

        return cells;
    }

    private void removerParticipante()
    {
        @SuppressWarnings( "unchecked" )
        List<NpsClienteEmpresaParticipante> npsParticipantes = this.tbClientes.getSelectedItens();
        // Null or empty selection only shows a message, so no Loader is created and no delete is
        // attempted.
        if ( Validate.isEmpty( npsParticipantes ) )
        {
            MessagesDialog.informMessage( this, "Selecione ao menos um participante!" );
        }
        else
        {
            Loader loader = new Loader( this )
            {

                @Override
                public void executaAtividade( Object obj ) throws GuiException
                {
                    try
                    {
                        // All selected rows are deleted in one call. Both exception types are
                        // caught here, so a failure is printed to the error stream and
                        // executaAtividade still returns normally.
                        with().deleteAll( (ArrayList) npsParticipantes, Session.getUsuario() );
                    }
                    catch ( RemoteException e )
                    {
                        e.printStackTrace();
                    }
                    catch ( GenericException e )
                    {
                        e.printStackTrace();
                    }
                }

                public String getStringItem( Object obj, int nItem )
                {
                    return "Removendo participantes...";
                }

                @Override
                public void finish()
                {
                    // Reloads from the server so the table reflects what the delete actually
                    // removed.
                    listarClientes();
                }
            };
            loader.execute();
        }
    }

    protected void updateCellRenderer()
    {

    }
    
    protected ArrayList<CellConfig> getCellConfigTbParticipantes() {

        // Fifteen columns totalling 2680 pixels, bound to NpsParticipanteDirector properties.
        ArrayList<CellConfig> cells = new ArrayList<>( Arrays.asList(
                                                           new CellConfig( "Nr.", "$nr", 35 ),
                                                           new CellConfig( "Nome", "nome", 300 ),
                                                           new CellConfig( "Cliente", "_clienteEmpresaRazaoSocial", 300 ),
                                                           new CellConfig( "Nota", "nota", 50 ),
                                                           new CellConfig( "Resposta", "respostaNpsAvaliacao", 340 ),
                                                           new CellConfig( "Categoria", "_descricaoNpsCategoria", 275 ),
                                                           new CellConfig( "Login", "login", 200 ),
                                                           new CellConfig( "Grupo Usuário", "grupoUsuario", 200 ),
                                                           new CellConfig( "Setor/Dep.", "setor", 200 ),
                                                           new CellConfig( "Email", "email", 230 ),
                                                           new CellConfig( "Celular", "celular", 120 ),
                                                           new CellConfig( "Fone", "fone", 120 ),
                                                           new CellConfig( "Avaliou", "optouNaAvaliar", 120 ),
                                                           new CellConfig( "Cod. Cliente", "_idClienteEmpresa", 90 ),
                                                           new CellConfig( "Cod. Cliente Func.", "_idClienteFuncionario",
                                                                           100 ) ) );

        return cells;
    }

    /**
     * Método responsável por adicionar clientes como participantes da avaliação.
     */
    protected void adicionarParticipante()
    {
        // Both an evaluation and a group are required before the search dialog opens, although
        // only the evaluation id is written to the new rows.
        if ( this.tfAvaliacao.getObject() == null )
        {
            MessagesDialog.informMessage( this, "Uma Avaliação deve estar selecionada!" );
            return;
        }
        if ( this.tfGrupoAvaliacao.getObject() == null )
        {
            MessagesDialog.informMessage( this, "Um grupo deve estar selecionado!" );
            return;
        }

        // The search dialog receives the current evaluation, and pesquisar is called before it is
        // shown so the list is already filled when it opens.
        FrameConsultaClienteEmpresa frameConsultaClienteEmpresa = new FrameConsultaClienteEmpresa( this, true,
                                                                                                   this.tfAvaliacao.getObject() );

        frameConsultaClienteEmpresa.setMultipleSelection( true );
        frameConsultaClienteEmpresa.pesquisar();

        new FrameConfig( this, frameConsultaClienteEmpresa );

        // The dialog was built as modal, so the selection is read once the user closes it.
        @SuppressWarnings( "unchecked" )
        final List<ClienteEmpresa> selecionados = frameConsultaClienteEmpresa.getSelectedArray();
        // Closing the dialog with nothing chosen ends here without inserting or reloading.
        if ( Validate.isEmpty( selecionados ) )
        {
            return;
        }

        // The selected list is handed to the loader, and each obj it passes in is cast to one
        // ClienteEmpresa, so three chosen clients lead to three separate inserts.
        Loader loader = new Loader( this, (ArrayList) selecionados )
        {

            @Override
            public void executaAtividade( Object obj ) throws GuiException
            {
                final ClienteEmpresa empresa = (ClienteEmpresa) obj;

                try
                {
                    // One row links the selected evaluation id to one client id; any exception is
                    // caught so it does not leave executaAtividade.
                    NpsClienteEmpresaParticipante clienteEmpresaParticipante = new NpsClienteEmpresaParticipante();
                    clienteEmpresaParticipante.setIdNpsAvaliacao( tfAvaliacao
                            .getObject().getIdNpsAvaliacao() );
                    clienteEmpresaParticipante.setIdClienteEmpresa( empresa
                            .getIdClienteEmpresa() );
                    clienteEmpresaParticipante.setDadosBasicos( Session.getUsuario(), true );
                    with().insert( clienteEmpresaParticipante, Session.getUsuario() );
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }

            }

            public String getStringItem( Object obj, int nItem )
            {
                return "Adicionando clientes...";
            }

            @Override
            public void finish()
            {
                // Reloads the client tab once the inserts are done.
                listarClientes();
            }
        };
        loader.execute();
    }

    private void listarClientes()
    {
        if ( this.tbClientes == null )
        {
            return;
        }

        // With no evaluation chosen, the table is cleared rather than queried.
        if ( this.tfAvaliacao.getObject() == null )
        {
            this.tbClientes.setDados( new ArrayList<>( 0 ) );
        }
        else
        {
            // The probe object carries the evaluation id and, only when the lookup holds a client
            // with an id, that client id; it is passed to findByOthersFields as the search
            // criteria.
            NpsClienteEmpresaParticipante ce = new NpsClienteEmpresaParticipante();
            ce.setIdNpsAvaliacao( this.tfAvaliacao.getObject() .getIdNpsAvaliacao() );
            ClienteEmpresa c = tfClienteEmpresa.getObject();
            if ( c != null && c.getIdClienteEmpresa() != null )
            {
                ce.setIdClienteEmpresa( c.getIdClienteEmpresa() );
            }
            try
            {
                List<NpsClienteEmpresaParticipante> clienteEmpresas = with().findByOthersFields( ce, Session.getUsuario() );

                this.tbClientes.setDados( (ArrayList) clienteEmpresas );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    protected void listarParticipantes()
    {
        // Read before the guard, but only used after both tables are known to exist.
        NpsAvaliacao npsAvaliacao = this.tfAvaliacao.getObject();

        if ( this.tbRespostas == null || this.tbClientes == null )
        {
            return;
        }

        // A missing evaluation or evaluation id clears both tables, keeping the tabs consistent
        // with the empty selection.
        if ( npsAvaliacao == null || npsAvaliacao.getIdNpsAvaliacao() == null)
        {
            this.tbRespostas.setDados( new ArrayList<>( 0 ) );
            this.tbClientes.setDados( new ArrayList<>( 0 ) );
        }
        else
        {
            NpsParticipanteDirector participante = new NpsParticipanteDirector();
            participante.setIdNpsAvaliacao( npsAvaliacao.getIdNpsAvaliacao());

            // Restricts the rows to participants of any evaluation in the selected group; for
            // group 7 it reads "np.id_nps_avaliacao in ( select ava.id_nps_avaliacao from
            // tb_nps_avaliacao ava where ava.id_nps_grupo_avaliacao = 7 )", with tabs used only as
            // spacing. A group must therefore be selected.
            String where = " np.id_nps_avaliacao in ( select "
                           + "\t\tava.id_nps_avaliacao " + " from "
                           + "\t\ttb_nps_avaliacao ava " + "\twhere "
                           + "\t\tava.id_nps_grupo_avaliacao = "
                           + this.tfGrupoAvaliacao.getObject().getIdGrupoNpsAvaliacao()
                           + " ) ";

            ClienteEmpresa clienteEmpresa = tfClienteEmpresa.getObject();

            if ( clienteEmpresa != null && clienteEmpresa.getIdClienteEmpresa() != null )
            {
                participante.setIdClienteEmpresa( clienteEmpresa.getIdClienteEmpresa() );
            }
            try
            {
                // Rows are sorted by company name, then by person name.
                ArrayList<NpsParticipanteDirector> dadosParticipante = with()
                        .findByOthersFields( participante, Session.getUsuario(),
                                             where, " ce.razao_social ASC ,  pf.nome ASC ",
                                             null );
                this.tbRespostas.setDados( dadosParticipante );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            // Sits outside the try, so the client tab is refreshed even when the participant query
            // fails.
            this.listarClientes();
        }

    }

    @Override
    protected void initPanelRespostas()
    {
        // Runs first because pRespostas and tbRespostas, used below, come from the base class.
        super.initPanelRespostas();

        this.btVisualizarDados = new Botao( this, "Visualizar Dados" );
        this.pRespostas.add( this.btVisualizarDados, grid().pos( 2, 2 ).west() );

        this.btVisualizarDados.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                visualizarDados();
            }
        } );
        // Refreshes the panel so the button added after the base layout shows up.
        this.pRespostas.updateUI();
        // A double click on an answer row opens the same view as the button.
        this.tbRespostas.addMouse2Click( new IChangeSelection()
        {
            @Override
            public void onChangeSelection()
            {
                visualizarDados();
            }
        } );
    }

    protected void visualizarDados()
    {
        NpsParticipanteDirector npsParticipante = (NpsParticipanteDirector) this.tbRespostas.getOnlySelectedItem();

        // A row without a participant id counts as no selection.
        if ( npsParticipante == null || npsParticipante.getIdNpsParticipante() == null)
        {
            MessagesDialog.informMessage( this, "Selecione um participante para visualizar seus dados!" );
            return;
        }

        // Participants with no profile id are skipped without any message.
        if ( npsParticipante.getIdNpsAvaliacaoPerfil() != null )
        {
            FrameCadastroPerfil frameCadastroPerfil = new FrameCadastroPerfil( npsParticipante.getIdNpsAvaliacaoPerfil(),
                                                                               this, true );

            // The profile frame is built as modal; the participant list is reloaded afterwards so
            // profile edits show in the table.
            GuiSecurity.show( this, frameCadastroPerfil );
            listarParticipantes();
        }
    }
    
    /**
     * Actionlistener do botão emitir relatório desta janela
     */
    public void actionEmitirRelatorio()
    {
        // When no evaluation is chosen the map is empty and the report is still requested with no
        // parameters.
        Map<String, Object> par = getParametrosRelatorio();

        AbstractFrameCadastro.visualizaRelatorio( this, par, "relResultadosNpsPadrao.jasper" );
    }

    public Map<String, Object> getParametrosRelatorio()
    {
        Map<String, Object> par = new HashMap<>( 0 );

        // validação de um campo obrigatório:
        if ( this.tfAvaliacao.getObject() != null
             && this.tfAvaliacao.getObject().getIdNpsAvaliacao() != null )
        {

            String parametros = "";

            // All values are passed as strings. P_PARAMETROS gathers a readable summary, for
            // example "Avaliação: Pesquisa A | Organização: Matriz | ", with a trailing separator.
            par.put( "P_ID_NPS_AVALIACAO",
                     this.tfAvaliacao.getObject().getIdNpsAvaliacao().toString() );
            parametros = "Avaliação: " + this.tfAvaliacao.getObject().getDescricaoNpsAvaliacao() + " | ";

            // The organization comes from the current session, not from the selected evaluation.
            par.put( "P_ID_ORG", base.security.Session.getOrganizacao().getIdOrg().toString() );
            parametros += "Organização: " + base.security.Session.getOrganizacao().getDescricao() + " | ";
            par.put( "P_PARAMETROS", parametros );
        }
        return par;
    }

}
