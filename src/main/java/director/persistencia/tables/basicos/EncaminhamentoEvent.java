/*
 * Runs before a forwarding row is inserted. It validates the row against the target status and the
 * requisição's sprint, then completes the row and applies it to the requisição in the same
 * transaction. After the checks, it loads the requisição, records that requisição's current
 * developer and status as the previous values, stamps the acting user and the current time, and
 * moves the requisição to the new developer and status. It then notifies the new developer when
 * that user is not the actor, may add a client-visible automatic-conclusion notice, and notifies
 * subscribers. Validation, SQL and reflection failures are raised as GenericException;
 * RemoteExceptions from the notification steps are only printed.
 */
package director.persistencia.tables.basicos;

import base.manager.impl.notificacao.NotificacaoSistemaManagerImpl;
import base.persistencia.tables.notificacao.builder.GeradorNotificacacao;
import base.persistencia.tables.notificacao.builder.NotificacaoBuilder;
import base.persistencia.tables.notificacao.builder.NotificacaoEncaminhamento;
import base.persistencia.tables.permissoes.Usuario;
import base.persistencia.tables.suporte.SuporteConfiguracao;
import base.util.validate.Validate;

import director.manager.impl.requisicao.RequisicaoManagerImpl;
import director.manager.requisicao.RequisicaoManager;
import director.persistencia.tables.scrum.Sprint;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;

import jdaap.gui.components.data.DateUtil;

import swa.persistency.Transaction;
import swa.persistency.beans.Base;
import swa.persistency.beans.IUsuario;
import swa.persistency.engine.Select;
import swa.persistency.engine.Util;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;
import swa.persistency.manager.ObjectManagerServerCache;

public class EncaminhamentoEvent implements DAOEvent{

	/**
	 * Only BEFORE_INSERT does anything; any other event type returns without effect.
	 */
	public void execute(Object entity, EventType eventType, IUsuario usuario,
			Transaction trx, FacadeFactory facadeFactory)
			throws GenericException {
		
		Encaminhamento enc = (Encaminhamento)entity;
		
		if(EventType.BEFORE_INSERT.equals(eventType)){
			
			// The status rule needs both the requisição id and the new status id; if either is
			// missing, the check is skipped.
			if (enc.getIdRequisicao() != null && enc.getIdStatusNovo() != null) {
				try{
					RequisicaoManager manager = new RequisicaoManagerImpl();
					Requisicao req = new Requisicao();
					req.setIdRequisicao(enc.getIdRequisicao());
					req = (Requisicao) manager.findByPrimaryKey(req, (Base)usuario);
					
					StatusRequisicao sr = new StatusRequisicao();
					sr.setIdStatusRequisicao(enc.getIdStatusNovo());
					sr = (StatusRequisicao) manager.findByPrimaryKey(sr, (Base)usuario);
					
					// Rejects the row when the target status has the restriction flag equal to 1
					// and tipoChamado is anything but "CHAMADO", including null.
					if(!"CHAMADO".equals(req.getTipoChamado()) && Validate.eq(sr.getUtilizavelApenasRequisicaoTipoChamado(), 1)){
						throw new GenericException("O status de requisição '"+ sr.getDescricao() +"' só pode ser utilizado por requisições do tipo 'CHAMADO'.");
					}
				}catch(Exception e){
					e.printStackTrace();
					throw new GenericException(e);
				}
				
			}
			
			//ESTE CÓDIGO VALIDA A INSERÇÃO DE NOVOS ENCAMINHAMENTOS SE A SPRINT DA REQUISIÇÃO ESTÁ BLOQUEADA
			//PARA REABERTURA DE CHAMADOS
			if(enc.getIdRequisicao() != null){  
				try {
					RequisicaoManager manager = (RequisicaoManager)ObjectManagerServerCache.getInstance().
							newInstance(RequisicaoManager.class);
					Requisicao req = new Requisicao();
					req.setIdRequisicao(enc.getIdRequisicao());
					req = (Requisicao) manager.findByPrimaryKey(req, (Base)usuario);
					
					// The sprint lock is checked only when the requisição has a sprint and its
					// _permiteEncaminhamento equals 0. A sprint whose bloquearReaberturaChamado
					// equals 1 then rejects the row.
					if (req.getIdSprint() != null && Validate.eq(req.get_permiteEncaminhamento(),0)) {
						Sprint sprint = new Sprint();
						sprint.setIdSprint(req.getIdSprint());
						sprint = (Sprint) manager.findByPrimaryKey(sprint, (Base)usuario);
	
						if (Validate.eq(sprint.getBloquearReaberturaChamado(), 1)) {
								throw new GenericException("A sprint '"+sprint.getNome()+"' está bloqueada para reabertura de chamados.");
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					throw new GenericException(e);
				}
			}

				
			//Criar select para lookup na requisição 
			Requisicao r = new Requisicao();
			r.setIdUsuarioDesenvolvedor(enc.getIdUsuarioNovo());
			
			r = new Requisicao();
			r.setIdRequisicao(enc.getIdRequisicao());
			// The query rows are turned into Requisicao objects inside encontrados; if none come
			// back, the insert is aborted, and otherwise only the first row is used.
			ArrayList encontrados = new ArrayList();
			try {
				Util.criarDyna(encontrados, trx.executeQuery(Select.getSelect(r)),Requisicao.class);
				if(encontrados.size() <= 0){
					throw new GenericException("Requisicao não pode ser encontrada.");
				}
				r = (Requisicao)encontrados.get(0);
				
				// Caller-supplied values are replaced, so the stored previous user and status are
				// whatever the requisição held just before this step.
				enc.setIdUsuarioAterior(r.getIdUsuarioDesenvolvedor());
				enc.setIdStatusAterior(r.getIdStatusRequisicao());
				enc.setIdUsuarioEncaminhamento(usuario.idUsuario());
				enc.setDataEncaminhamento(DateUtil.getTimestamp());
				
				// The requisição takes the new developer and status, plus the same timestamp as
				// the row, so its last-forwarding date matches data_encaminhamento.
				r.setIdUsuarioDesenvolvedor(enc.getIdUsuarioNovo());
				r.setIdStatusRequisicao(enc.getIdStatusNovo());
				r.setDataUltimoEncaminhamento(enc.getDataEncaminhamento());
				// The contact-return date changes only when the caller supplied one; otherwise the
				// loaded value is written back unchanged.
				if(enc.get_dataRetornoContato() != null) {
					r.setDataRetornoContato(enc.get_dataRetornoContato());
				}
				trx.update(r, usuario);
				
				//Gera notificação no sistema: {a pessoa que esta 
				//fazendo o encaminhamento} lhe encaminhou o chamado {id}
				//em {a etapa em que o encaminhamento esta indo}
				if(!Validate.eq(enc.getIdUsuarioEncaminhamento(), enc.getIdUsuarioNovo())) {
					Usuario nUsuario = (Usuario)usuario;
					if(nUsuario != null) {
						ArrayList<Integer> idUsuariosAseremNotificados = new ArrayList<Integer>();
						idUsuariosAseremNotificados.add(r.getIdUsuarioDesenvolvedor());
						String mensagem = nUsuario.get_nomePerfil() + " lhe encaminhou o chamado "
								+ r.getIdRequisicao() + " em " + enc.get_statusNovo();
						NotificacaoBuilder novoChamadoBuilder = new NotificacaoEncaminhamento(idUsuariosAseremNotificados, 
								"idRequisicao,"+r.getIdRequisicao()+"", mensagem);
						GeradorNotificacacao gerador = new GeradorNotificacacao(novoChamadoBuilder,r.getId_org());
						gerador.buildNotificacao();
						try {
							// A RemoteException while saving the notification is printed and
							// ignored, and the insert continues.
							new NotificacaoSistemaManagerImpl().salvarNotificacao(gerador.getNotificacao(), (Usuario) usuario, trx);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}

				SuporteConfiguracao sc;
				try{
					RequisicaoManager manager = new RequisicaoManagerImpl();
				
					//Insere automaticamente o mensaje avisando ao cliente sobre a conclusão automatica
					//Verifica a configuração do suporte para efetuar isso
					r =(Requisicao) manager.findByOnlyPrimaryKey(r, trx, null);
					sc = new SuporteConfiguracao();
					sc.setIdProduto(r.getIdProduto());	
					sc = (SuporteConfiguracao)manager.findByCache(sc, null);
					
					// The notice is added only when a support configuration exists for the
					// product, its message is non-empty, automatic conclusion is enabled with flag
					// 1, and the number of days is greater than zero.
					if (sc != null 
							&& !Validate.isNullOrEmpty(sc.getMensagemAvisoConclusaoTicket())
							&& Validate.eq(r.get_concluirTicketAutomaticamente(), 1)
							&& Validate.gt(r.get_diasParaConcluirTicketAutomaticamente(), 0)){
						
						// Every occurrence of TAG_DIAS becomes the day count; for example, a count
						// of 5 turns "TAG_DIAS" into "5".
						String mensagem = sc.getMensagemAvisoConclusaoTicket().replaceAll("TAG_DIAS",r.get_diasParaConcluirTicketAutomaticamente().toString());
						Mensagem msg = new Mensagem();
						msg.setIdMensagem(manager.getGen(msg, trx));
						msg.setData(DateUtil.getTimestamp());
						msg.setIdUsuario(enc.getIdUsuarioNovo());
						msg.setIdRequisicao(r.getIdRequisicao());
						msg.setMensagem(mensagem);
						msg.setVisivelCliente(1);
						msg.setDadosBasicos(usuario, true);
						// The notice is inserted as visible to the client, with the new developer
						// as both its user and the acting user of the insert.
						trx.insert(msg,new Usuario(enc.getIdUsuarioNovo()));	

					}

					manager.findUsuariosAssinantesRequisicaoAndNotifica(r, "ENCAMINHAMENTO", (Usuario)usuario, trx);
				}catch(RemoteException e1){
					e1.printStackTrace();
				}
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GenericException(e);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new GenericException(e);
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				throw new GenericException(e);
			} catch (InstantiationException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		}

	}

}
