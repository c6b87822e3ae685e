/*
 * Binds the request screen's widgets through @Component and offers static helpers that open
 * request windows. Encaminhar opens the forwarding form and then re-reads the request. Editar
 * opens the non-modal editor. The visualizar overloads pick a ticket viewer or a general viewer
 * from the request's tipoChamado, and the id-based overload first loads the request by primary
 * key.
 */
package director.gui.actions.requisicao;

import base.Application;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.gui.cadastros.requisicao.FrameCadastroEncaminhamento;
import director.gui.cadastros.requisicao.FrameCadastroRequisicao;
import director.gui.cadastros.requisicao.FrameVisualizacaoRequisicao2;
import director.gui.cadastros.requisicao.FrameVisualizacaoTicket;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Requisicao;

import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.swing.JPanel;

import jdaap.annotations.Component;
import jdaap.annotations.DaapAction;
import jdaap.gui.FrameConfig;
import jdaap.gui.PanelComponents;
import jdaap.gui.actions.AbstractDaapAction;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.html.HtmlView;
import jdaap.gui.components.imageviewer.FrameImageViewer;
import jdaap.gui.components.lov.ObjectLov;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.table.ComponentTable;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@DaapAction
public class RequisicaoAction extends AbstractDaapAction {
	
	@Component
	private ComponentTable tableStatus;
	
	/**
	 * The lookup is bound under the name "idRequisicao" rather than the field name.
	 */
	@Component(value="idRequisicao")
	private ObjectLov lovRequisicao;
	
	@Component
	private ComponentTable table;
	
	@Component(value="interacoes")
	JPanel pInteracoes; 
	
	@Component(value="atualizacoes")
	JPanel pAtualizacoes; 
	
	@Component
	IntTextField tfCodigo;
	
	@Component
	TextField tfTitulo;
	
	@Component
	ObjectLov lovProjeto;
	
	@Component
	ObjectLov lovResponsavel;

	@Component
	ObjectLov lovStatus;
	
	@Component
	ObjectLov lovPrioridade;
	
	@Component
	ObjectLov lovCase;
	
	@Component
	ObjectLov lovFuncionario;
	
	@Component
	ObjectLov lovCliente;
	
	@Component
	ObjectLov lovAtualizacao;
	
	@Component
	ObjectLov lovTipoRequisicao;

	@Component
	SQLData tfDataInsercaoInicio;
	
	/**
	 * The annotation name ends in "Fim", while the field ends in "Final".
	 */
	@Component(value="tfDataInsercaoFim")
	SQLData tfDataInsercaoFinal;

	@Component
	SQLData tfDataPrevInicio;

	@Component
	SQLData tfDataPrevFim;
	
	@Component
	IntTextField tfTotal;
	
	// Dados Básicos
	
	@Component(value="_status")
	TextField tfStatus;
	
	@Component(value="_prioridade")
	TextField tfPrioridade;
	
	@Component("descricao")
	HtmlView viewSql;
	
	@Component
	private ComponentTable tbMensagensExcecao;
	
	@Component
	private Tabbed tab;
	
	@Component
	private JPanel pPrototipos;
	
	private FrameImageViewer imageViewer;

	public RequisicaoAction(Window owner, PanelComponents panel) {
		super(owner, panel);
	}

	
	/**
	 * Returns null at once for a null request. Otherwise it opens the forwarding form for the
	 * request list, then returns a fresh copy of r read by primary key, or null after showing the
	 * error if that read fails.
	 */
	public static Requisicao encaminharRequisicao(Window dialog, Requisicao r, Encaminhamento enc) {
		if (r == null) {
			return null;
		} else if (enc == null) {
			enc = new Encaminhamento();
			enc.setIdRequisicao(r.getIdRequisicao());
		}
		
		// The fallback single-item list is handed only to the form and is not stored back on enc.
		// When enc already has a list, r is not added to it.
		ArrayList<Requisicao> requisicoes = enc.getRequisicoes();
		if (requisicoes == null) {
			requisicoes = new ArrayList<Requisicao>();
			requisicoes.add(r);
		}
		
		FrameCadastroEncaminhamento fce = new FrameCadastroEncaminhamento(dialog, true, requisicoes);
		new FrameConfig(dialog, fce);
	
		try {
			// The request is re-read after the form has been built, so the caller receives its
			// stored state rather than the passed-in copy.
			ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
			r = (Requisicao) om.findByOnlyPrimaryKey(r,Session.getUsuario());
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(dialog, e);
			r = null;
		}

		return r;
	}

	
	/**
	 * Null is ignored. Otherwise the editor gets the main frame as parent and is switched to
	 * non-modal before FrameConfig receives it.
	 */
	public static void editarRequisicao(Requisicao r) {
		if (r != null) {
			FrameCadastroRequisicao fcr = new FrameCadastroRequisicao(Application.getFramePrincipal(), true);
			
			fcr.setModal(false);
			fcr.setObjeto(r);
			
			new FrameConfig(fcr);
		}
	}
	
	
	public static void visualizarRequisicao(Requisicao r) {
		if (r != null) {
			FrameVisualizacaoRequisicao2 fvr = null;
			
			// The exact value "TICKET" selects the ticket viewer. Any other value, including null,
			// selects the general viewer.
			if ("TICKET".equals(r.getTipoChamado())) {
				fvr = new FrameVisualizacaoTicket(Application.getFramePrincipal(), false);
			} else {
				fvr = new FrameVisualizacaoRequisicao2(Application.getFramePrincipal(), false);
			}
			
			fvr.setRequisicao(r);
			
			new FrameConfig(fvr);
		}
	}
	
	
	/**
	 * Same choice as the single-argument overload, except that the given window is both the
	 * viewer's parent and FrameConfig's first argument.
	 */
	public static void visualizarRequisicao(Window window, Requisicao r) {
		if (r != null) {
			FrameVisualizacaoRequisicao2 fvr = null;
			
			if ("TICKET".equals(r.getTipoChamado())) {
				fvr = new FrameVisualizacaoTicket(window, false);
			} else {
				fvr = new FrameVisualizacaoRequisicao2(window, false);
			}
			
			fvr.setRequisicao(r);
			
			new FrameConfig(window, fvr);
		}
	}

	/**
	 * A null id does nothing. A remote or persistence failure is only printed, so no window and no
	 * message appear. A found request is shown with the main frame as parent.
	 */
	public static void visualizarRequisicao(Integer idRequisicao) {
		if (idRequisicao == null) {
			return;
		}
		
		Requisicao r = new Requisicao();
		try {
			r.setIdRequisicao(idRequisicao);
			ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
			r = (Requisicao) om.findByPrimaryKey(r, Session.getUsuario());
		} catch (RemoteException e) {
			e.printStackTrace();
			r = null;
		} catch (GenericException e) {
			e.printStackTrace();
			r = null;
		}
		
		if (r != null) {
			
			visualizarRequisicao(r);
			
		}
	}



}
