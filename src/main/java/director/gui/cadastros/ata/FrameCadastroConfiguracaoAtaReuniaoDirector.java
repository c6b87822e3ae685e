/*
 * A form that edits the meeting-minutes configuration. On construction it loads the record for the
 * session's organization and displays it. Saving validates the required lookups, copies the widget
 * values into the bean and stores it. It then reloads from the database, reports success and
 * closes. The configuracao field is the object shared by every step.
 */
package director.gui.cadastros.ata;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;

import director.gui.components.lov.ClienteFuncionarioProjetoLov;
import director.gui.components.lov.PrioridadeLov;
import director.gui.components.lov.ProdutoLov;
import director.gui.components.lov.StatusRequisicaoLov;
import director.gui.components.lov.TipoRequisicaoLov;

import java.awt.Dimension;
import java.awt.Window;
import java.rmi.RemoteException;

import jdaap.annotations.Component;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@Permissao(type = "FORM", value = "cadastro.configuracao.ata.reuniao")
public class FrameCadastroConfiguracaoAtaReuniaoDirector extends FrameCadastroModelo2 {

	private ConfiguracaoAtaReuniaoDirector configuracao;
	
	@Component(value="idAtaReuniaoConfiguracao", invertState=true, searchable=true)
	private IntTextField tfCodigoAtaReuniaoConfiguracao;
	
	@Component(value="idProduto", messageValidate="Informe o produto")
	private ProdutoLov tfProduto;
	
	@Component(value="idCliente", messageValidate="Informe o Cliente", searchable=true)
	private ClienteFuncionarioProjetoLov tfCliente;
	
	@Component(value="idPrioridade", messageValidate="Informe a prioridade")
	private PrioridadeLov tfPrioridade;
	
	@Component(value="idTipoReuniao", messageValidate="Informe o tipo")
	private TipoRequisicaoLov tfTipoRequisicao;
	
	@Component(value="idStatusEncaminhamento", messageValidate="Informe o status")
	private StatusRequisicaoLov tfStatus;
	
	@SuppressWarnings("unchecked")
	public FrameCadastroConfiguracaoAtaReuniaoDirector(Window w, boolean modal) {
		super(w, modal);
		// Runs after the superclass constructor, so the loaded record replaces whatever object the
		// form held before.
		carregaDados();
	}

	private void carregaDados() {
		try {
			ConfiguracaoAtaReuniaoDirector config = new ConfiguracaoAtaReuniaoDirector();
			// The lookup object carries only the organization id. Whatever the manager returns
			// becomes the form's object.
			config.setId_org(Session.getOrganizacao().getId_org());
			
			config = (ConfiguracaoAtaReuniaoDirector) with(ObjectManager.class).findByPrimaryKey(config, Session.getUsuario());
			setObjeto(config);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean insertOrUpdate() {
		// Nothing is stored unless all four checked lookups have a value.
		if (!validaCampos()) {
			return false;
		}
		
		try {
			// The current widget values are copied into the bean before it is stored.
			configuracao = (ConfiguracaoAtaReuniaoDirector) populaObjeto(configuracao);
			configuracao = (ConfiguracaoAtaReuniaoDirector) TelaController.getInstance().getManager().insertOrUpdate(configuracao);
			
			// Reloading after the save replaces configuracao with the stored record. On a
			// RemoteException, only an error message is shown and the window stays open.
			carregaDados();
			MessagesDialog.successMessage(this, "Configurações Salvas!");
			dispose();
		} catch (RemoteException e) {
			e.printStackTrace();
			MessagesDialog.errorMessage(this, "Erro ao salvar configurações");
		}
		return true;
	}

	@Override
	public void initComponents() {
		initTelaInfo("Configurações de Ata de Reunião", "Informe os dados das configurações...", "config3_40.png");
		
		// Links the client lookup to the product lookup through their idProduto properties.
		tfCliente.addDependencia(tfProduto, "idProduto", "idProduto");
		tfCliente.getButton().setVisible(false);
		// The client lookup is set to filter active records and has its button hidden.
		tfCliente.setFiltrarAtivosCadastro(true);
		
		tfCliente.setPreferredSize(300);
		tfProduto.setPreferredSize(300);
		tfTipoRequisicao.setPreferredSize(300);
		tfStatus.setPreferredSize(300);
		
		Panel pGeral = new Panel();
		
		// The grid holds two label/field pairs per row, with labels right-aligned and fields
		// left-aligned. Priority sits alone on the third row.
		pGeral.add(Label.with("Produto: "), 				grid().pos(0, 0).east());
		pGeral.add(tfProduto, 								grid().pos(0, 1).west());
		pGeral.add(Label.with("Cliente: "), 				grid().pos(0, 2).east());
		pGeral.add(tfCliente, 								grid().pos(0, 3).west());
		pGeral.add(Label.with("Tipo: "), 						grid().pos(1, 0).east());
		pGeral.add(tfTipoRequisicao, 					grid().pos(1, 1).west());
		pGeral.add(Label.with("Status Encaminhamento:"), 		grid().pos(1, 2).east());
		pGeral.add(tfStatus, 									grid().pos(1, 3).west());
		pGeral.add(Label.with("Prioridade: "), 				grid().pos(2, 0).east());
		pGeral.add(tfPrioridade			, 					grid().pos(2, 1).west());
		
		panelCenter.add(pGeral);
		
		setMinimumSize(new Dimension(200, 150));
	}
	
	/**
	 * Checks run in the order product, client, priority, type. The first empty one shows its
	 * message and stops the check. The status lookup is not among them.
	 */
	protected boolean validaCampos() {
		if (tfProduto.getObject() == null) {
			MessagesDialog.informMessage(this, "Informe o Produto!");
			return false;
		} else if (tfCliente.getObject() == null) {
			MessagesDialog.informMessage(this, "Informe o Cliente!");
			return false;
		} else if (tfPrioridade.getObject() == null) {
			MessagesDialog.informMessage(this, "Informe a Prioridade");
			return false;
		} else if (tfTipoRequisicao.getObject() == null) {
			MessagesDialog.informMessage(this, "Informe o Tipo!");
			return false;
		}
		
		return true;
	}
	
	@Override
	public void setObjeto(Object objeto) {
		this.configuracao = ((ConfiguracaoAtaReuniaoDirector) objeto);
		refreshCampos();
	}

	@Override
	public Object newInstanceObject() {
		return new ConfiguracaoAtaReuniaoDirector();
	}

	@Override
	public Object getObjeto() {
		return configuracao;
	}
}
