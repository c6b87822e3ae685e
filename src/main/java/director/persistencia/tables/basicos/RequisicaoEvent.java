/*
 * Validates and enriches a Requisicao inside a persistence event, then recomputes its score. It
 * first rejects any requisition that the object manager finds under a concluded sprint condition.
 * On BEFORE_UPDATE it also loads the stored version and refreshes the display names of the type,
 * priority, client employee, client company and module. It records the differences as a Mensagem
 * and, for a CHAMADO whose important data changed, copies key fields to the associated TICKET
 * requisition. Lookups and inserts share the caller's Transaction, except the sprint check and the
 * load of the previous version.
 */
package director.persistencia.tables.basicos;

import base.util.validate.Validate;

import java.rmi.RemoteException;
import java.util.Objects;

import jdaap.gui.components.data.DateUtil;

import swa.persistency.Transaction;
import swa.persistency.beans.Base;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;
import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.ObjectManagerServerCache;

public class RequisicaoEvent implements DAOEvent {
	@SuppressWarnings("deprecation")
	public void execute(Object entity, EventType eventType, IUsuario usuario, Transaction trx, FacadeFactory facadeFactory)
		throws GenericException {
		// The cast throws ClassCastException for any other entity type. A null requisition, or one
		// without an id, returns before any check, so its score is left untouched.
		Requisicao req = (Requisicao) entity;
		if (req == null || req.getIdRequisicao() == null)
			return;
		
		if (req.getIdRequisicao() != null) {
			// This is a fresh bean holding only the id, so the lookup below reads the stored row
			// rather than the in-memory changes.
			Requisicao reqSprint = new Requisicao();
			reqSprint.setIdRequisicao(req.getIdRequisicao());
			
			try {
				ObjectManager om = (ObjectManager) ObjectManagerServerCache.getInstance().newInstance(ObjectManager.class);
				// The extra condition makes the lookup return non-null only when the requisition's
				// row matches sp.status CONCLUIDO. This check runs for every event type, so even
				// the score update below is blocked by the exception.
				reqSprint = (Requisicao) om.findByPrimaryKey(reqSprint, (Base)usuario, " sp.status in ('CONCLUIDO') ");
				if (reqSprint != null) {
					throw new GenericException("Esta requisição não pode ser alterada pois esta vinculada a uma SPRINT CONCLUÍDA");
				}
			} catch (RemoteException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		}
		
		// The stored state is loaded once and is then used both to fill in display names and to
		// diff the changes.
		if (EventType.BEFORE_UPDATE.equals(eventType)) {
			try {				
				ObjectManager om = (ObjectManager) ObjectManagerServerCache.getInstance().newInstance(ObjectManager.class);
				//Carrega a requisição anterior para comparar com a atual
				PesquisaRequisicao anterior = new PesquisaRequisicao();
				anterior.setIdRequisicao(req.getIdRequisicao());
				// This load passes no Transaction, so it reads the previous committed row and not
				// writes made earlier in trx.
				anterior = (PesquisaRequisicao)om.findByOnlyPrimaryKey(anterior, (Base)usuario);
				// Each block re-reads a description only when its id changed, and otherwise copies
				// it from the stored row. If the lookup returns null, the display field keeps
				// whatever the incoming bean had.
				if (!req.getIdTipoRequisicao().equals(anterior.getIdTipoRequisicao())) {
					//Carrega o novo tipo de requisição e atualiza no bean
					TipoRequisicao tp = new TipoRequisicao();
					tp.setIdTipoRequisicao(req.getIdTipoRequisicao());
					tp = (TipoRequisicao)om.findByPrimaryKey(tp, trx, (Base)usuario);
					if (tp != null) {
						req.set_tipoRequisicao(tp.getDescricao());
					}
				}
				else {
					//Mantem o mesmo tipo anterior
					req.set_tipoRequisicao(anterior.get_tipoRequisicao());
				}
				if (!req.getIdPrioridade().equals(anterior.getIdPrioridade())) {
					//Carrega a nova prioridade e atualiza no bean
					Prioridade p = new Prioridade();
					p.setIdPrioridade(req.getIdPrioridade());
					p = (Prioridade)om.findByPrimaryKey(p, trx, (Base)usuario);
					if (p != null) {
						req.set_prioridade(p.getDescricao());
					}
				}
				else {
					//Mantem a mesma prioridade anterior
					req.set_prioridade(anterior.get_prioridade());
				}
				// Objects.equals treats two null ids as equal, so clearing an already empty client
				// employee copies the previous (null) name.
				if (!Objects.equals(req.getIdClienteFuncionario(), anterior.getIdClienteFuncionario())) {
					//Carrega o novo funcionário do cliente e atualiza no bean
					ClienteFuncionario cf = new ClienteFuncionario();
					cf.setIdClienteFuncionario(req.getIdClienteFuncionario());
					cf = (ClienteFuncionario)om.findByPrimaryKey(cf, trx, (Base)usuario);
					if (cf != null) {
						req.set_clienteFuncionario(cf.get_nome());
					}
				}
				else {
					//Mantem o mesmo funcionário anterior
					req.set_clienteFuncionario(anterior.get_clienteFuncionario());
				}
				if (!Objects.equals(req.get_idPerfilClienteEmpresa(), anterior.get_idPerfilClienteEmpresa())) {
					//Carrega o novo cliente e atualiza no bean
					ClienteEmpresa ce = new ClienteEmpresa();
					ce.setIdClienteEmpresa(req.get_idPerfilClienteEmpresa());
					ce = (ClienteEmpresa)om.findByPrimaryKey(ce, trx, (Base)usuario);
					if (ce != null) {
						req.set_cliente(ce.get_nome());
					}
				} 
				else {
					//Mantem o mesmo cliente anterior
					req.set_cliente(anterior.get_cliente());
				}
				// When the incoming module id is null, the display name is neither reloaded nor
				// copied and stays as sent.
				if (req.getIdProdutoModulo() != null) {
					if (!req.getIdProdutoModulo().equals(anterior.getIdProdutoModulo())) {
						//Carrega o novo módulo e atualiza no bean
						ClienteProdutoModulo cpm = new ClienteProdutoModulo();
						cpm.setIdClienteProdutoModulo(req.getIdProdutoModulo());
						cpm = (ClienteProdutoModulo)om.findByPrimaryKey(cpm, trx, (Base)usuario);
						if (cpm != null) {
							req.set_modulo(cpm.get_modulo());
						}
					}
					else {
						//Mantem o mesmo módulo anterior
						req.set_modulo(anterior.get_modulo());
					}
				}
				
				// The diff runs after the display names are set, so it sees the refreshed
				// descriptions.
				String alteracoes = req.getAlteracoesRequisicao(anterior);
				if (!Validate.isNullOrEmpty(alteracoes)) {
					//Registra as alterações como mensagem da requisição
					Mensagem mens = new Mensagem();
					// The id is taken from the generator inside trx before the insert, and the
					// text is wrapped in a paragraph tag.
					mens.setIdMensagem(om.getGen(mens, trx));
					mens.setIdRequisicao(req.getIdRequisicao());
					mens.setIdUsuario(usuario.idUsuario());
					mens.setMensagem("<p>"+alteracoes+"</p>");
					mens.setData(DateUtil.getTimestamp());
					mens.setDadosBasicos(usuario, true);
					trx.insert(mens,usuario);
				}
				// A separate manager instance is used here, and its lookups still run inside trx.
				if (req.isAlterouDadosImportantes(anterior)) {
					ObjectManager manager = (ObjectManager) ObjectManagerServerCache.getInstance().newInstance(ObjectManager.class);
					if ("CHAMADO".equals(req.getTipoChamado())) {
						RequisicaoAssociacao ra = new RequisicaoAssociacao();
						ra.setIdRequisicao(req.getIdRequisicao());
						ra.setTipo("TICKET");
						ra = (RequisicaoAssociacao)manager.findByPrimaryKey(ra, trx, (Base)usuario);
						// Only the association of type TICKET is followed, and only when it has
						// its own id.
						if (ra != null && ra.getIdRequisicaoAssociacao()!= null) {
							//Atualiza o ticket com dados importantes
							Requisicao ticket = new Requisicao();
							ticket.setIdRequisicao(ra.getIdRequisicaoAssociada());
							// The ticket is read with a null user, so this lookup runs without the
							// caller's user. Its update below goes through trx with the caller's
							// user.
							ticket = (Requisicao)manager.findByOnlyPrimaryKey(ticket, trx, null);
			
							ticket.setDataPrevistaConclusao(req.getDataPrevistaConclusao());
							ticket.setIdProdutoModulo(req.getIdProdutoModulo());
							ticket.setIdTipoRequisicao(req.getIdTipoRequisicao());
							trx.update(ticket,usuario);
						}
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		} 
		else if (EventType.AFTER_UPDATE.equals(eventType)) {
						
		}
		
		
		// Each null factor counts as 0. A null multiplier gives 2^0 = 1, not 0.
		int i = (req.getImportancia() != null) ? req.getImportancia().intValue() : 0;
		int r = (req.getRelevancia() != null) ? req.getRelevancia().intValue() : 0;
		int a = (req.getAbrangencia() != null) ? req.getAbrangencia().intValue() : 0;
		int m = (req.getMultiplicador() != null) ? req.getMultiplicador().intValue() : 0;
		// A negative multiplier yields a fraction that the cast truncates to 0, which zeroes the
		// score.
		int exp = (int) Math.pow(2,m);
		int score = (i*r*a*exp);
		// For example, 3*4*2 with m=1 gives 48. Five for each factor with m=1 gives 250, which is
		// capped to 125.
		score = (score > 125) ? 125 : score;
		req.setScore(score);
	}
}
