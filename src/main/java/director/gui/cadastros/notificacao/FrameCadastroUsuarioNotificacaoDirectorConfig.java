/*
 * Form where the logged-in user turns notification options on or off, one checkbox per event,
 * split into a Requisições tab and a Clientes tab. On construction it looks up the stored settings
 * for the session's organization and user, or starts from a blank record. Each load or save passes
 * through setObjeto, which refreshes the checkboxes. Saving reads the checkboxes back into the
 * record, stamps the session ids, and inserts it when it has no id yet or updates it otherwise.
 */
package director.gui.cadastros.notificacao;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;

import director.persistencia.tables.notificacao.UsuarioNotificacaoDirector;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "alterar.senha.usuario")
public class FrameCadastroUsuarioNotificacaoDirectorConfig extends FrameCadastroModelo2 {

    /**
     * The record being edited; actionCarrega leaves it unassigned when loading throws.
     */
    private UsuarioNotificacaoDirector configuracao;
    /**
     * Each checkbox is bound by its annotation to a component key equal to its field name;
     * initComponents only sets its label and position.
     */
    @Component("requisicaoAssinaturaEncaminhamento")
    private Check requisicaoAssinaturaEncaminhamento;
    @Component("requisicaoAssinaturaMensagem")
    private Check requisicaoAssinaturaMensagem;
    @Component("requisicaoAssinaturaAnexo")
    private Check requisicaoAssinaturaAnexo;
    @Component("clienteAtualizacaoRealizada")
    private Check clienteAtualizacaoRealizada;

    /**
     * Construtor. Carrega a configuração de notificação do usuário em memória.
     * @param window Janela pai
     * @param modal Determina se a tela será (true) modal ou não (false)
     */
    public FrameCadastroUsuarioNotificacaoDirectorConfig(Window window, boolean modal) {
        super(window, modal);
        actionCarrega();
    }

    /**
     * Carrega do banco a configuração de notificação do usuário logado e insere em memória.
     */
    private void actionCarrega() {
        try {
            UsuarioNotificacaoDirector config = new UsuarioNotificacaoDirector();
            // The lookup key is the session's organization id plus the logged-in user's id.
            config.setIdOrganizacao(Session.getOrganizacao().getId_org());
            config.setIdUsuario(Session.getUsuario().getIdUsuario());
            config = (UsuarioNotificacaoDirector) with().findByPrimaryKey(config, Session.getUsuario());
            // When nothing is stored, a blank record with a null id is used, which later makes
            // insertOrUpdate insert instead of update.
            if (config == null)
            	config = new UsuarioNotificacaoDirector();
            
            this.configuracao = config;
            setObjeto(this.configuracao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initComponents() {
        initTelaInfo("Configuração de Notificação Usuário", "...", null);
        Panel panelGeral = new Panel("Geral");
        
        
        Panel panelAssinaturaRequisicao = new Panel("Assinatura de Requisição");
  
        panelAssinaturaRequisicao.setPreferredSize(300, 100);
        requisicaoAssinaturaEncaminhamento.setText("Receber notificação de Encaminhamentos");
        requisicaoAssinaturaMensagem.setText("Receber notificação de Novas Mensagens");
        requisicaoAssinaturaAnexo.setText("Receber notificação de Anexos adicionados");
        
        
        
        panelAssinaturaRequisicao.add(requisicaoAssinaturaEncaminhamento, grid().pos(0, 0).west());
        panelAssinaturaRequisicao.add(requisicaoAssinaturaMensagem, grid().pos(1, 0).west());
        panelAssinaturaRequisicao.add(requisicaoAssinaturaAnexo, grid().pos(2, 0).west());
        // The empty panel in column 1 takes the spare width, keeping the checkboxes packed to the
        // left.
        panelAssinaturaRequisicao.add(new Panel(), grid().pos(0, 1).expandHorizontal());
        
        Panel panelCliente = new Panel("Clientes");
        panelCliente.setPreferredSize(300, 70);
        
        clienteAtualizacaoRealizada.setText("Atualização Realizada");
        
        
        panelCliente.add(clienteAtualizacaoRealizada, grid().pos(0, 0).west());
        panelCliente.add(new Panel(), grid().pos(0, 1).expandHorizontal());
        
        
        
        Tabbed tab = new Tabbed();
        
        Panel panelAbaRequisicoes = new Panel();
        panelAbaRequisicoes.add(panelAssinaturaRequisicao, grid().pos(1, 0).west());
        
        Panel panelAbaCliente = new Panel();
        panelAbaCliente.add(panelCliente, grid().pos(0, 0));
        panelAbaCliente.add(new Panel(), grid().pos(1, 0).expandAll());
        
        tab.addTab("Requisições", panelAbaRequisicoes);
        tab.addTab("Clientes", panelAbaCliente);
        
        panelCenter.add(tab, grid().pos(0, 0));
    }

    @Override
	public void setObjeto(Object objeto) {
        // Casts without checking, so an object that is not a UsuarioNotificacaoDirector raises
        // ClassCastException; the checkboxes are refreshed from the new record at once.
        this.configuracao = (UsuarioNotificacaoDirector) objeto;
        refreshCampos();
    }

    @Override
	public Object newInstanceObject() {
        return new UsuarioNotificacaoDirector();
    }

    @Override
	public Object getObjeto() {
        return this.configuracao;
    }

    public boolean insertOrUpdate() {
        try {
            // Copies the checkbox states into the edited record before the session ids are
            // stamped.
            configuracao = (UsuarioNotificacaoDirector) populaObjeto(getObjeto());
            configuracao.setIdOrganizacao(Session.getOrganizacao().getId_org());
            configuracao.setIdUsuario(Session.getUsuario().getIdUsuario());


            // A null id means the record was never stored, such as the blank one made when the
            // lookup found nothing, so it is inserted.
            if (configuracao.getIdUsuarioNotificacaoDirector() == null) {
            	configuracao.setIdOrganizacao(Session.getOrganizacao().getIdOrg());
                configuracao = (UsuarioNotificacaoDirector) with().insert(configuracao, Session.getUsuario());
            } else {
                configuracao = (UsuarioNotificacaoDirector) with().update(configuracao, Session.getUsuario());
            }
            // Keeps what persistence returned, so later saves work on that record.
            setObjeto(configuracao);
            MessagesDialog.successMessage(this, "As Configurações foram salvas com sucesso!");


            return true;
        } catch (Exception e) {
            e.printStackTrace();
            MessagesDialog.showException(this, e);
            return false;
        }

    }
}
