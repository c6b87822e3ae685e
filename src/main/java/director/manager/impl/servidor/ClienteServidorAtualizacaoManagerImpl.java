/*
 * Handles the update cycle of client servers: scheduling a build, cancelling it, listing builds a
 * server may take, filtering servers, and recording that an update finished. agendarAtualizacaoApi
 * validates one server and build, then hands them to agendarAtualizacao. agendarAtualizacao
 * cancels the server's pending schedules, inserts a new one and stores its id on the server as its
 * last schedule. cancelarAtualizacaoApi and doRegistrarAtualizacao then act on that stored
 * schedule id. doRegistrarAtualizacao also writes the server/build history row that
 * findBuildsDisponiveisParaAtualizacao reads to decide which builds are still offered. The two
 * transactional methods open their own transaction, roll it back on any exception, rethrow it as
 * GenericException and close the connection in a finally block.
 */
package director.manager.impl.servidor;

import base.manager.notificacao.NotificacaoSistemaManager;
import base.persistencia.tables.notificacao.builder.GeradorNotificacacao;
import base.persistencia.tables.notificacao.builder.NotificacaoAtualizacaoCliente;
import base.persistencia.tables.notificacao.builder.NotificacaoBuilder;
import base.persistencia.tables.permissoes.Usuario;
import base.util.validate.Validate;

import director.manager.servidor.ClienteServidorAtualizacaoManager;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.BuildProjetoRequisicao;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Mensagem;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.RequisicaoAssociacao;
import director.persistencia.tables.basicos.StatusRequisicao;
import director.persistencia.tables.basicos.servidor.ClienteEmpresaRestricaoHorarioAtualizacao;
import director.persistencia.tables.basicos.servidor.ClienteServidorAgendaAtualizacao;
import director.persistencia.tables.basicos.servidor.ClienteServidorAtualizacao;
import director.persistencia.tables.notificacao.UsuarioNotificacaoDirector;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import jdaap.gui.components.data.DateUtil;
import jdaap.gui.util.StringUtil;

import swa.persistency.DataModulo;
import swa.persistency.Transaction;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManagerServerCache;
import swa.persistency.manager.impl.ObjectManagerImpl;
import swa.persistency.query.QueryFactory;

/**
 * Holds no fields, so every call reads and writes only through the persistence helpers inherited
 * from ObjectManagerImpl (findByOthersFields, findByPrimaryKey, findByOnlyPrimaryKey, getGen,
 * update) or through an explicit Transaction.
 */
public class ClienteServidorAtualizacaoManagerImpl extends ObjectManagerImpl implements ClienteServidorAtualizacaoManager {

	public ClienteServidorAtualizacaoManagerImpl() throws RemoteException {
		super();
	}
	/**
	 * Closes the server's last schedule as completed, links it to the server as the current
	 * update, adds a message to each matching requisition and, on production servers, moves
	 * statuses forward. It then records the server/build pair in the update history and notifies
	 * subscribed users. All of this runs in one transaction, so a failure at any step undoes every
	 * write.
	 */
	@Override
	public void doRegistrarAtualizacao(Integer idClienteEmpresa, Integer idClienteServidor) throws GenericException, RemoteException {
		if (idClienteEmpresa != null && idClienteServidor != null) {
			Transaction trxx = DataModulo.newTransaction();
			try {
				try {
					trxx.startTransaction();
					// The fields set on this example object are the criteria passed to
					// findByOthersFields: the server must be ATIVO, allowed to receive updates,
					// not suspended, with update status PENDENTE and situation ATUALIZACAO. Only
					// the first result returned is used.
					ClienteServidor servidor = new ClienteServidor();
					servidor.setIdClienteEmpresa(idClienteEmpresa);
					servidor.setIdClienteServidor(idClienteServidor);
					servidor.setStatus("ATIVO");
					servidor.set_permiteReceberAtualizacoes(1);
					servidor.set_servicoSuspenso(0);
					servidor.set_atualizacaoStatus("PENDENTE");
					servidor.set_atualizacaoSituacao("ATUALIZACAO");
					
					ArrayList<ClienteServidor> servidores = findByOthersFields(servidor, trxx, null, null, null, 1);
					
					// This exception is raised inside the try, so the catch below rolls back the
					// empty transaction and wraps it again in a new GenericException.
					if (servidores.isEmpty()) throw new GenericException("Nenhum cliente e/ou servidor encontrado para registar uma notificação de atualização");
					
					servidor = servidores.get(0);

					ClienteServidorAgendaAtualizacao ag = new ClienteServidorAgendaAtualizacao();
					ag.set_idClienteEmpresa(idClienteEmpresa);
					ag.setIdClienteServidor(servidor.getIdClienteServidor());
					// The schedule loaded is the one stored on the server as its last schedule by
					// agendarAtualizacao, so registration always completes the most recent
					// schedule.
					ag.setIdClienteServidorAgendaAtualizacao(servidor.getIdUltimaAgendaAtualizacao());
					ag = (ClienteServidorAgendaAtualizacao) findByPrimaryKey(ag, trxx, null);
					
					// The user who created the schedule becomes the acting user for every update
					// and insert below. Its org id is replaced with the server's before any write
					// uses it.
					Usuario usuario = new Usuario();
					usuario.setIdUsuario(ag.getId_usuario_criacao());
					usuario = (Usuario) findByPrimaryKey(usuario, null);
					usuario.setId_org(servidor.getId_org());
					
					ag.setDataConclusao(DateUtil.getTimestamp());						
					ag.setSituacao("CONCLUIDO");
					ag.setStatus("ATUALIZADO");
					ag.setData_alteracao(DateUtil.getTimestamp());
					
					trxx.update(ag, usuario);
					
					// Done after the schedule update, so the server points to a schedule that is
					// already marked CONCLUIDO/ATUALIZADO within the same transaction.
					servidor.setIdAtualizacaoAtual(ag.getIdClienteServidorAgendaAtualizacao());
					trxx.update(servidor, usuario);
					
					Requisicao aux = new Requisicao();
					aux.set_idCliente(idClienteEmpresa);
					
					// Selects this client's requisitions that are linked to any build whose id is
					// at most the scheduled build's id and whose status has
					// registrar_atualizacao_cliente set to 1. For example, with a scheduled build
					// id of 120, a requisition linked to build 118 or 120 matches, while one
					// linked only to 121 does not. The aliases r and sr refer to the requisition
					// query built by findByOthersFields.
					String where = " 1=1 ";
					where += " and r.id_requisicao in ("
					+"			select "
					+"				x.id_requisicao "
					+"			from "
					+"				tb_build_projeto_requisicao x "
					+"			where "
					+"				x.id_requisicao = r.id_requisicao "
					+"				and x.id_build_projeto <= "+ag.getIdBuildProjeto()+" "
					+"		) ";
					
					where += " and coalesce(sr.registrar_atualizacao_cliente, 0) = 1 ";
				
					ArrayList<Requisicao> requisicoes = findByOthersFields(aux, trxx, usuario, where, null, null);
					
					// Each requisition gets one client-visible message. Status forwarding happens
					// only when the server's environment is PRODUCAO.
					for (Requisicao req : requisicoes) {
						Mensagem msg = new Mensagem();
						// The id comes from getGen inside the same transaction, so it is assigned
						// before the insert that uses it.
						msg.setIdMensagem(getGen(msg, trxx));
						msg.setIdRequisicao(req.getIdRequisicao()); 
						msg.setData(DateUtil.getTimestamp());
						msg.setUsuario(usuario);
						msg.setMensagem("Chamado atualizado no cliente com o build "+ag.get_build()+" no servidor '"+servidor.getNome()+"' ");
						msg.setVisivelCliente(1);
						msg.setDadosBasicos(usuario, true);
						trxx.insert(msg, usuario);
						
						if ("PRODUCAO".equals(servidor.getAmbiente())) {
							StatusRequisicao sr = new StatusRequisicao();
							sr.setIdStatusRequisicao(req.getIdStatusRequisicao());
							// The requisition's current status is loaded only to read the two
							// target-status ids it may define for after an update.
							sr = (StatusRequisicao) findByPrimaryKey(sr, usuario);
							
							// For a requisition of type CHAMADO whose status defines a ticket
							// target status, every associated TICKET requisition is forwarded to
							// that status. Each ticket is assigned to its own developer.
							if ("CHAMADO".equals(req.getTipoChamado()) && sr.getIdStatusTicketAposAtualizacaoChamado() != null) {
								RequisicaoAssociacao ra = new RequisicaoAssociacao();
								ra.setTipo("TICKET");
								ra.setIdRequisicao(req.getIdRequisicao());
								ArrayList<RequisicaoAssociacao> tickets = findByOthersFields(ra, trxx, usuario);
								if (Validate.isNotEmpty(tickets)) {
									for (RequisicaoAssociacao ticket : tickets) {
										
										Requisicao reqTicket = new Requisicao();
										reqTicket.setIdRequisicao(ticket.getIdRequisicaoAssociada());
										reqTicket = (Requisicao) findByOnlyPrimaryKey(reqTicket, trxx, usuario);
										
										// Associations can point to tickets of another client.
										// Those tickets are skipped, so only this client's tickets
										// are forwarded.
										if (!reqTicket.get_idCliente().equals(idClienteEmpresa)) continue;
										
										Encaminhamento enc = new Encaminhamento();
										enc.setIdEncaminhamento(getGen(enc, trxx));
										enc.setIdRequisicao(ticket.getIdRequisicaoAssociada());
										enc.setIdStatusNovo(sr.getIdStatusTicketAposAtualizacaoChamado());
										// The previous status is read from the ticket's current
										// row rather than from the requisition being processed.
										enc.setIdStatusAterior(reqTicket.getIdStatusRequisicao());
										enc.setIdUsuarioEncaminhamento(ag.getId_usuario_criacao());
										enc.setIdUsuarioNovo(reqTicket.getIdUsuarioDesenvolvedor());
										enc.setObservacao("Ticket encaminhado automaticamente após atualização no cliente com o build "+ag.get_build()+" no servidor '"+servidor.getNome()+"' ");
										enc.setDataEncaminhamento(DateUtil.getTimestamp());
										enc.setVisivelCliente(1);
										enc.setDadosBasicos(usuario, true);
										
										trxx.insert(enc, usuario);
									}
								}
							} 
							
							// A requisition that allows forwarding and whose status defines a
							// post-update status is forwarded to that status. It is handed back to
							// the user who registered it, for testing on this build.
							if (Validate.eq(req.get_permiteEncaminhamento(), 1) && sr.getIdStatusRequisicaoEncaminhamentoPosAtualizacao() != null) {
								Encaminhamento enc = new Encaminhamento();
								enc.setIdEncaminhamento(getGen(enc, trxx));
								enc.setIdRequisicao(req.getIdRequisicao());
								enc.setIdStatusNovo(sr.getIdStatusRequisicaoEncaminhamentoPosAtualizacao());
								enc.setIdStatusAterior(req.getIdStatusRequisicao());
								enc.setIdUsuarioEncaminhamento(ag.getId_usuario_criacao());
								enc.setIdUsuarioNovo(req.getIdUsuarioCadastro());
								enc.setObservacao("Chamado disponibilizado para teste no build "+ag.get_build()+" no servidor '"+servidor.getNome()+"' ");
								enc.setDataEncaminhamento(DateUtil.getTimestamp());
								enc.setVisivelCliente(1);
								enc.setDadosBasicos(usuario, true);
								
								trxx.insert(enc, usuario);							
							}
						}
					}
					
					// Looks up the history row for this server and build. A row that comes back
					// with an id only gets its user and date refreshed; otherwise a new row is
					// generated and inserted. Either way, the pair ends up recorded, which
					// findBuildsDisponiveisParaAtualizacao relies on.
					ClienteServidorAtualizacao csa = new ClienteServidorAtualizacao();
					csa.setIdClienteServidor(servidor.getIdClienteServidor());
					csa.setIdBuildProjeto(ag.getIdBuildProjeto());
					csa = (ClienteServidorAtualizacao) findByPrimaryKey(csa, trxx, usuario);
					
					if (csa != null && csa.getIdClienteServidorAtualizacao() != null) {
						csa.setDadosBasicos(usuario, false);
						// Uses the user stored on the schedule by agendarAtualizacao, which can
						// differ from the creator used as the acting user.
						csa.setIdUsuarioAtualizacao(ag.getIdUsuario());
						csa.setDataAtualizacao(DateUtil.getTimestamp());
						
						trxx.update(csa, usuario);					
					} else {
						csa = new ClienteServidorAtualizacao();
						csa.setIdClienteServidorAtualizacao(getGen(csa, trxx));
						csa.setIdClienteServidor(servidor.getIdClienteServidor());
						csa.setIdBuildProjeto(ag.getIdBuildProjeto());
						csa.setIdUsuarioAtualizacao(ag.getIdUsuario());
						csa.setDataAtualizacao(DateUtil.getTimestamp());
						csa.setDadosBasicos(usuario, true);
						
						trxx.insert(csa, usuario);
					}					
					
					// Recipients are all users whose notification settings have
					// clienteAtualizacaoRealizada set to 1. When there are none, no notification
					// is built.
					ArrayList<Integer> idUsuariosAseremNotificados = new ArrayList<Integer>();
					UsuarioNotificacaoDirector un = new UsuarioNotificacaoDirector();
					un.setClienteAtualizacaoRealizada(1);
					ArrayList<UsuarioNotificacaoDirector> usuarios = findByOthersFields(un, usuario);
					for(UsuarioNotificacaoDirector x : usuarios) {
						idUsuariosAseremNotificados.add(x.getIdUsuario());
					}
					
					if(Validate.isNotEmpty(idUsuariosAseremNotificados)){
						NotificacaoBuilder builder = new NotificacaoAtualizacaoCliente(
										idUsuariosAseremNotificados, 
										"idClienteEmpresa," + idClienteEmpresa,
										"O servidor '"+servidor.getNome()+"' do cliente '"+servidor.get_cliente()+"' foi atualizado com o build '"+ag.get_build()+"' "
						);

						// The notification is saved through the shared transaction, so it is
						// rolled back together with the other writes if a later step fails.
						GeradorNotificacacao gerador = new GeradorNotificacacao(builder, ag.getId_org());
						gerador.buildNotificacao();
						((NotificacaoSistemaManager) (ObjectManagerServerCache.getInstance().newInstance(NotificacaoSistemaManager.class))).salvarNotificacao(gerador.getNotificacao(), usuario, trxx);
					}
					
					// The commit happens only after every step above has succeeded.
					trxx.commitTransaction();
				} catch (Exception e) {
					e.printStackTrace();
					try {
						trxx.rollbackTransaction();
					} catch (SQLException e1) {
						e1.printStackTrace();
					}
					throw new GenericException(e);
				}
			} finally {
				// Runs on both success and failure. If closing fails, the new GenericException
				// replaces any exception already propagating from the catch block.
				try {
					trxx.closeConnection();
				} catch (SQLException e) {
					e.printStackTrace();
					throw new GenericException(e);
				}
			}
		} else {
			throw new GenericException("Nenhum cliente e/ou servidor informado para registar uma notificação de atualização");
		}
	}
	/**
	 * Returns fresh rows from the database for the given servers that are ATIVO, whose OS is
	 * neither NAO_INFORMADO nor WINDOWS, and whose client allows updates. Servers that do not
	 * qualify, or whose ids are not found, are dropped. For example, passing servers 5, 7 and 9
	 * where 7 runs WINDOWS returns rows for 5 and 9 only.
	 */
	@Override
	public ArrayList<ClienteServidor> filtrarClientesAtualizaveis(ArrayList<ClienteServidor> servidores, BuildProjeto build, Usuario usuario) throws GenericException, RemoteException {
		if (usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum Usuário informado.");
		}
		
		if(build == null || build.getIdBuildProjeto() == null) {
			throw new GenericException("Nenhum build informado.");
		}		
		
		if(Validate.isEmpty(servidores)) {
			throw new GenericException("Nenhum servidor informado para agendar uma atualização");
		}
		
		Projeto projeto = new Projeto();
		projeto.setIdProjeto(build.getIdProjeto());
		projeto = (Projeto) findByOnlyPrimaryKey(projeto, usuario);
		
		ClienteServidor cs = new ClienteServidor();
		cs.setStatus("ATIVO");
		
		// The appended conditions all start with "and", so they extend the where clause that
		// toSelect produces; the aliases ser and ce come from that select.
		String query = cs.toSelect();
		query += " and ser.os not in ('NAO_INFORMADO', 'WINDOWS') ";
		// The list was checked for emptiness above, so the in() list built by commafyIds always
		// holds at least one entry.
		query += " and ser.id_cliente_servidor in ("+StringUtil.commafyIds(servidores, "idClienteServidor")+") ";
		query += " and coalesce(ce.permite_receber_atualizacoes, 0) = 1 ";
		return QueryFactory.getInstance().newInstance(ClienteServidor.class).select(query);
	}

	/**
	 * Lists the builds a server may be scheduled for, newest generation date first. Both ids are
	 * required; otherwise the method throws.
	 */
	@Override
	public ArrayList<BuildProjeto> findBuildsDisponiveisParaAtualizacao(Integer idClienteEmpresa, Integer idClienteServidor) throws GenericException, RemoteException {
		if (idClienteEmpresa != null && idClienteServidor != null) {
			// The status and availability set on this object are passed to findByOthersFields
			// together with the where text below.
			BuildProjeto b = new BuildProjeto();
			b.setStatus("ATIVO");
			b.setDisponivelCliente(1);
			
			// A build qualifies only when all of these hold: it is ATIVO with a non-empty build
			// file; its project allows release updates; the client owns the project's product; the
			// server is ATIVO, belongs to the client and runs neither WINDOWS nor NAO_INFORMADO;
			// and the client is ATIVO, allowed to receive updates and not suspended. It must also
			// meet one of two branches. In the first, the server has never received this build and
			// the project is the highest-id CORRENTE project of its product. In the second, the
			// server has some history and either the project needs no required build or the server
			// already received the required one.
			String where = " b.status ='ATIVO' "
			+"	and coalesce(b.arquivo_build, '') <> '' "
			+"	and coalesce(proj.permite_atualizar_release, 0) = 1 "
			+"	and exists( "
			+"		select "
			+"			cp.id_cliente_empresa "
			+"		from "
			+"			tb_cliente_produto cp "
			+"		where "
			+"			cp.id_cliente_empresa = '"+idClienteEmpresa+"' "
			+"			and  "
			+"			cp.id_produto = proj.id_produto "
			+"	) "
			+"	and exists( "
			+"		select "
			+"			cs.id_cliente_empresa "
			+"		from "
			+"			tb_cliente_servidor cs "
			+"		where "
			+"			cs.id_cliente_empresa = '"+idClienteEmpresa+"' "
			+"			and cs.id_cliente_servidor = '"+idClienteServidor+"' "
			+"			and cs.status = 'ATIVO' "
			+"			and cs.os not in ('WINDOWS', 'NAO_INFORMADO') "
			+"	) "
			+"	and exists( "
			+"		select "
			+"			ce.id_cliente_empresa "
			+"		from "
			+"			tb_cliente_empresa ce "
			+"		where "
			+"			ce.id_cliente_empresa = '"+idClienteEmpresa+"' "
			+"			and ce.status = 'ATIVO' "
			+"			and coalesce(ce.permite_receber_atualizacoes, 0) = 1 "
			+"			and coalesce(ce.servico_suspenso, 0) = 0 "
			+"	) "
			+"	and ( "
			+"		( "
			+"			(  "
			+"				select  "
			+"					count(csa.id_cliente_servidor_atualizacao)  "
			+"				from  "
			+"					tb_cliente_servidor_atualizacao csa  "
			+"				where  "
			+"					csa.id_build_projeto = b.id_build_projeto "
			+"					and csa.id_cliente_servidor = '"+idClienteServidor+"' "
			+"			) = 0  "
			+"			and "
			+"			proj.id_projeto = ( "
			+"				select max(x.id_projeto)  "
			+"				from  "
			+"					tb_projeto x  "
			+"				where  "
			+"					x.id_produto = proj.id_produto "
			+"					and coalesce(x.permite_atualizar_release, 0) = 1 "
			+"					and x.status = 'CORRENTE' "
			+"			) "
			+"		) "
			+"		or "
			+"		( "
			+"			( "
			+"				(  "
			+"					select  "
			+"						count(csa.id_cliente_servidor_atualizacao)  "
			+"					from  "
			+"						tb_cliente_servidor_atualizacao csa "
			+"					where  "
			+"						csa.id_cliente_servidor = '"+idClienteServidor+"' "
			+"				) > 0  "
			+"				and "
			+"				proj.id_build_projeto_requerido is not null "
			+"				and exists( "
			+"					select "
			+"						csa.id_build_projeto "
			+"					from "
			+"						tb_cliente_servidor_atualizacao csa "
			+"					where "
			+"						csa.id_cliente_servidor = '"+idClienteServidor+"' "
			+"						and csa.id_build_projeto = proj.id_build_projeto_requerido "
			+"				) "
			+"			) "
			+"			or "
			+"			( "
			+"				(  "
			+"					select  "
			+"						count(csa.id_cliente_servidor_atualizacao)  "
			+"					from  "
			+"						tb_cliente_servidor_atualizacao csa  "
			+"					where  "
			+"						csa.id_cliente_servidor = '"+idClienteServidor+"' "
			+"				) > 0  "
			+"				and "
			+"				proj.id_build_projeto_requerido is null "
			+"			) "
			+"		) "
			+"	) "
			+"	and not exists( "
			+"		select "
			+"			bp.descricao "
			+"		from "
			+"			tb_build_projeto bp "
			+"				join tb_projeto px on (px.id_projeto = bp.id_projeto) "
			+"		where "
			+"			px.id_produto = proj.id_produto "
			+"			and coalesce(px.permite_atualizar_release, 0) = 1 "
			+"			and bp.status = 'ATIVO' "
			+"			and bp.permitir_regredir_atualizacao = 0 "
			+"			and bp.disponivel_cliente = 1 "
			+"			and bp.data_geracao_build > ( "
			+"				select  "
			+"					bpx.data_geracao_build  "
			+"				from  "
			+"					tb_cliente_servidor_atualizacao csa  "
			+"						join tb_build_projeto bpx on bpx.id_build_projeto = csa.id_build_projeto "
			+"				where  "
			+"					csa.id_cliente_servidor = '"+idClienteServidor+"' "
			+"				order by "
			+"					bpx.data_geracao_build desc limit 1 "
			+"			) "
			+"	)";
			
			// The final not-exists drops every build of a product when that product has an ATIVO,
			// client-available build with permitir_regredir_atualizacao = 0 generated later than
			// the newest build the server has received. For a server with no history, that
			// subquery yields null, no row passes the comparison, and nothing is dropped.
			return findByOthersFields(b, null, where, "b.data_geracao_build desc", null);
		} else {
			throw new GenericException("Nenhum cliente e/ou servidor informado para agendar uma atualização remotamente");
		}
	}
	/**
	 * Cancels the server's last schedule in a single update without an explicit transaction. All
	 * four arguments are required, and the client-side user name is stored on the cancelled row.
	 */
	@Override
	public void cancelarAtualizacaoApi(Integer idClienteEmpresa, Integer idClienteServidor, Usuario usuario, String usuarioClienteCancelamento) throws GenericException, RemoteException {
		if (idClienteEmpresa == null) {
			throw new GenericException("Nenhum cliente informado para cancelar uma atualização remotamente");
		}
		
		if (idClienteServidor == null) {
			throw new GenericException("Nenhum servidor informado para cancelar uma atualização remotamente");
		}
		
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum usuário informado para cancelar uma atualização remotamente");
		}
		
		if(Validate.isNullOrEmpty(usuarioClienteCancelamento)) {
			throw new GenericException("O nome do usuário é obrigatório para solicitar um cancelamento da atualização");
		}		
		
		ClienteServidor cs = new ClienteServidor();
		cs.setIdClienteEmpresa(idClienteEmpresa);
		cs.setIdClienteServidor(idClienteServidor);

		cs = (ClienteServidor) findByPrimaryKey(cs, usuario);
		
		if (cs != null && cs.getIdClienteServidor() != null) {
			// The checks run in a fixed order (server status, suspension, permission, OS), and
			// only the first one that fails is reported.
			if (!"ATIVO".equals(cs.getStatus())) {
				throw new GenericException("O servidor '" + cs.getNome()+ "' não está ativo e não pode receber ou cancelar atualizações.");
			} else if (Validate.eq(cs.get_servicoSuspenso(), 1)) {
				throw new GenericException("O cliente '"+cs.get_cliente()+"' está com o serviço suspenço e não pode agendar e/ou receber ou cancelar atualizações neste momento.");
			} else if (!Validate.eq(cs.get_permiteReceberAtualizacoes(), 1)) {
				throw new GenericException("O cliente '"+cs.get_cliente()+"' não permite agendar e/ou receber ou cancelar atualizações neste momento.");
			} else if (StringUtil.in(cs.getOs(), new String[]{"WINDOWS", "NAO_INFORMADO"})) {
				throw new GenericException("Este servidor não permite agendar ou cancelar atualizações.");
			} 
			
			if(cs.getIdUltimaAgendaAtualizacao() != null) {
				// The lookup is given the last schedule id together with status PENDENTE and
				// situation AGUARDANDO. When no row comes back, the method reports that there are
				// no scheduled updates; a server without a last schedule gets the same message.
				ClienteServidorAgendaAtualizacao ag = new ClienteServidorAgendaAtualizacao();
				ag.setIdClienteServidorAgendaAtualizacao(cs.getIdUltimaAgendaAtualizacao());
				ag.setSituacao("AGUARDANDO");
				ag.setStatus("PENDENTE");
				ag = (ClienteServidorAgendaAtualizacao) findByPrimaryKey(ag, usuario);
				
				if(ag != null && ag.getIdClienteServidorAgendaAtualizacao() != null) {
					ag.setUsuarioClienteCancelamento(usuarioClienteCancelamento);
					// A cancelled schedule ends as CANCELADO/CONCLUIDO, the same final state that
					// agendarAtualizacao's bulk cancellation writes.
					ag.setStatus("CANCELADO");
					ag.setSituacao("CONCLUIDO");
					ag.setDadosBasicos(usuario, false);
					update(ag, usuario);
				} else {
					throw new GenericException("Não há atualizações agendadas para este cliente");
				}
			} else {
				throw new GenericException("Não há atualizações agendadas para este cliente");
			}
		} else {
			throw new GenericException("Nenhum servidor encontrado para cancelar uma atualização remotamente");
		}
	}

	/**
	 * Validates one server and one build for a remote request, then schedules through
	 * agendarAtualizacao. Server checks match cancelarAtualizacaoApi. The build must also be ATIVO
	 * and have disponivelCliente set to 1.
	 */
	@Override
	public void agendarAtualizacaoApi(Integer idClienteEmpresa, Integer idClienteServidor, Integer idBuildProjeto, Timestamp dataProgramada, Usuario usuario, String usuarioClienteAgendamento) throws GenericException, RemoteException {
		if (idClienteEmpresa == null) {
			throw new GenericException("Nenhum cliente informado para agendar uma atualização remotamente");
		}
		
		if (idClienteServidor == null) {
			throw new GenericException("Nenhum servidor informado para agendar uma atualização remotamente");
		}
		
		if(idBuildProjeto == null) {
			throw new GenericException("Nenhum build informado para agendar uma atualização remotamente");
		}
		
		if(usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum usuário informado para agendar uma atualização remotamente");
		}		
		
		if(Validate.isNullOrEmpty(usuarioClienteAgendamento)) {
			throw new GenericException("O nome do usuário é obrigatório para solicitar o agendamento de uma atualização");
		}
		
		ClienteServidor cs = new ClienteServidor();
		cs.setIdClienteEmpresa(idClienteEmpresa);
		cs.setIdClienteServidor(idClienteServidor);

		cs = (ClienteServidor) findByPrimaryKey(cs, usuario);
		
		if (cs != null && cs.getIdClienteServidor() != null) {
			if (!"ATIVO".equals(cs.getStatus())) {
				throw new GenericException("O servidor '" + cs.getNome()+ "' não está ativo e não pode receber atualizações.");
			} else if (Validate.eq(cs.get_servicoSuspenso(), 1)) {
				throw new GenericException("O cliente '"+cs.get_cliente()+"' está com o serviço suspenço e não pode agendar e/ou receber atualizações neste momento.");
			} else if (!Validate.eq(cs.get_permiteReceberAtualizacoes(), 1)) {
				throw new GenericException("O cliente '"+cs.get_cliente()+"' não permite agendar e/ou receber atualizações neste momento.");
			} else if (StringUtil.in(cs.getOs(), new String[]{"WINDOWS", "NAO_INFORMADO"})) {
				throw new GenericException("Este servidor não permite agendar atuaiza\u00e7\u00f5es.");
			}
			
			BuildProjeto build = new BuildProjeto();
			build.setIdBuildProjeto(idBuildProjeto);
			build = (BuildProjeto) findByPrimaryKey(build, usuario);
			
			if(build != null && build.getIdBuildProjeto() != null) {
				if (!"ATIVO".equals(build.getStatus())) {
					throw new GenericException("O build '" + build.getDescricao()+ "' não está ativo e não pode ser agendado pelos clientes.");
				} else if (!Validate.eq(build.getDisponivelCliente(), 1)) {
					throw new GenericException("O build '"+build.getDescricao()+"' não está disponível para ser agendado pelos clientes.");
				}
			} else {
				throw new GenericException("Nenhum build de atualização encontrado");
			}
			
			// The server is wrapped in a single-element list because agendarAtualizacao only
			// accepts a list. Its transaction and notification path is therefore reused unchanged.
			ArrayList<ClienteServidor> servidores = new ArrayList<ClienteServidor>(0);
			servidores.add(cs);
			agendarAtualizacao(servidores, build, dataProgramada, true, usuario, usuarioClienteAgendamento);
		} else {
			throw new GenericException("Nenhum servidor encontrado para agendar uma atualização remotamente");
		}
	}
	/**
	 * Schedules one build on every listed server within one transaction, so a failure on any
	 * server undoes the schedules of all of them. Null entries, entries without an id, and servers
	 * that disallow updates or run WINDOWS/NAO_INFORMADO are skipped silently. The suspension flag
	 * is not checked here.
	 */
	@Override
	public void agendarAtualizacao(ArrayList<ClienteServidor> servidores, BuildProjeto build, Timestamp dataProgramada, boolean isThrowExceptionByRegras, Usuario usuario, String usuarioClienteAgendamento) throws GenericException, RemoteException {
		if (usuario == null || usuario.getIdUsuario() == null) throw new GenericException("Nenhum Usuário informado.");
		if(build == null || build.getIdBuildProjeto() == null) throw new GenericException("Nenhum build informado.");
		if(Validate.isEmpty(servidores)) throw new GenericException("Nenhum servidor informado para agendar uma atualização");
		
		Transaction trxx = DataModulo.newTransaction();
    	
    	try {
			try {
			
			    trxx.startTransaction();
				
				// The notification manager is obtained once and reused for every server in the
				// loop.
				NotificacaoSistemaManager not = (NotificacaoSistemaManager) ObjectManagerServerCache.getInstance().newInstance(NotificacaoSistemaManager.class);
				
				// Formats the scheduled time in notification texts as day/month/year hour:minute.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				
				Projeto projeto = new Projeto();
				projeto.setIdProjeto(build.getIdProjeto());
				projeto = (Projeto) findByOnlyPrimaryKey(projeto, usuario);

				
				for (ClienteServidor servidor : servidores) {
					if (servidor != null && servidor.getIdClienteServidor() != null) {
						
						// The server is reloaded inside the transaction, so the permission and OS
						// checks use stored values rather than the caller's object.
						servidor = (ClienteServidor) super.findByOnlyPrimaryKey(servidor, trxx, usuario);
						
						if (!Validate.eq(servidor.get_permiteReceberAtualizacoes(), 1) || StringUtil.in(servidor.getOs(), new String[]{"WINDOWS", "NAO_INFORMADO"})) {
							continue;
						} 
						
						//CANCELANDO ATUALIZAÇÕES AGENDADAS E PENDENTES
						trxx.execute("update "
									+"	tb_cliente_servidor_agenda_atualizacao ag "
									+" set "
									+"	ag.status = 'CANCELADO', "
									+"	ag.situacao = 'CONCLUIDO' "
									+" where "
									+"	ag.status = 'PENDENTE' "
									+" and ag.id_cliente_servidor = '"+servidor.getIdClienteServidor()+"' ");
						
						// The new row is inserted after the bulk cancellation above, so it escapes
						// that update. At this point in the transaction, it is the server's one
						// PENDENTE schedule.
						ClienteServidorAgendaAtualizacao agenda = new ClienteServidorAgendaAtualizacao();
						agenda.setIdClienteServidorAgendaAtualizacao(super.getGen(agenda, trxx));
						agenda.setIdBuildProjeto(build.getIdBuildProjeto());
						agenda.setIdProjeto(build.getIdProjeto());
						agenda.setIdClienteServidor(servidor.getIdClienteServidor());
						agenda.setStatus("PENDENTE");
						agenda.setSituacao("AGUARDANDO");
						agenda.setDataProgramada(dataProgramada);
						agenda.setIdUsuario(usuario.getIdUsuario());
						agenda.setUsuarioClienteAgendamento(usuarioClienteAgendamento);
						agenda.setDadosBasicos(usuario, true);
						trxx.insert(agenda, usuario);
						
						// doRegistrarAtualizacao and cancelarAtualizacaoApi both start from this
						// stored id, so it must be written in the same transaction as the insert.
						servidor.setIdUltimaAgendaAtualizacao(agenda.getIdClienteServidorAgendaAtualizacao());
						servidor.setDadosBasicos(usuario, false);
						
						trxx.update(servidor, usuario);
						
						// Finds the requisitions linked to this build for the server's client.
						// Each registrant is added once per requisition, so a user who registered
						// several requisitions appears several times.
						BuildProjetoRequisicao br = new BuildProjetoRequisicao();
						br.setIdBuildProjeto(build.getIdBuildProjeto());
						br.set_idClienteEmpresa(servidor.getIdClienteEmpresa());
						
						ArrayList<BuildProjetoRequisicao> requisicoes = super.findByOthersFields(br, trxx, usuario);
						
						ArrayList<Integer> idUsuariosAseremNotificados = new ArrayList<Integer>(0);
						String ids = "";
						for(BuildProjetoRequisicao req : requisicoes) {
							idUsuariosAseremNotificados.add(req.get_idUsuarioCadastro());
							// With requisitions 12 and 15, ids becomes "#12, #15, ", keeping the
							// trailing separator in the message text.
							ids += "#"+req.getIdRequisicao()+", ";
						}
						
						if(Validate.isNotEmpty(idUsuariosAseremNotificados)){
							String msg = "Os chamados "+ids+" foram agendados para atualização em "+sdf.format(dataProgramada);
							
							// Switches to the singular wording when exactly one requisition is
							// linked.
							if(requisicoes.size() == 1) {
								msg = "O chamado "+ids+" foi agendado para atualização em "+sdf.format(dataProgramada);
							}
							
							NotificacaoBuilder builder = new NotificacaoAtualizacaoCliente(
									idUsuariosAseremNotificados, 
									"idClienteEmpresa," + servidor.getIdClienteEmpresa(),
									msg
							);
		
							// The notification takes the org id of each server, so servers of
							// different orgs get separately scoped notifications.
							GeradorNotificacacao gerador = new GeradorNotificacacao(builder, servidor.getId_org());
							gerador.buildNotificacao();
							not.salvarNotificacao(gerador.getNotificacao(), usuario, trxx);
						}
					}	
				}
				trxx.commitTransaction();
    		} catch (Exception e) {
    			e.printStackTrace();
	    		try {
					trxx.rollbackTransaction();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
	    		throw new GenericException(e);
	    	}
    	} finally {
	    	try {
				trxx.closeConnection();
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
    	}
	}
	/**
	 * Returns null for a null or empty input, but an empty list when no server qualifies. A server
	 * qualifies when, after being reloaded, it allows updates, is not suspended, runs neither
	 * WINDOWS nor NAO_INFORMADO, and its client has no restriction window containing the current
	 * database time.
	 */
	@Override
	public ArrayList<ClienteServidor> processarClientesHabilitadosAtualizacao(ArrayList<ClienteServidor> servidores, Usuario usuario) throws GenericException, RemoteException {
		if (Validate.isEmpty(servidores)) return null;
		
		ArrayList<ClienteServidor> habilitados = new ArrayList<ClienteServidor>(0);
		
		for (ClienteServidor servidor : servidores) {
			if (servidor != null && servidor.getIdClienteServidor() != null) {
				servidor = (ClienteServidor) super.findByOnlyPrimaryKey(servidor, usuario);
				
				if (!Validate.eq(servidor.get_permiteReceberAtualizacoes(), 1) || !Validate.eq(servidor.get_servicoSuspenso(), 0) || "WINDOWS".equals(servidor.getOs()) || "NAO_INFORMADO".equals(servidor.getOs())) {
					continue;
				} else {
					ClienteEmpresaRestricaoHorarioAtualizacao res = new ClienteEmpresaRestricaoHorarioAtualizacao();
					res.setIdClienteEmpresa(servidor.getIdClienteEmpresa());
					
					// For example, with a restriction from 08:00 to 18:00 and a database time of
					// 10:00, a row is returned and the server is skipped; at 19:00 nothing matches
					// and the server is kept.
					ArrayList<ClienteEmpresaRestricaoHorarioAtualizacao> restricoes = super.findByOthersFields(res, usuario, "current_time between res.inicio and res.termino ", null, 1);
					
					if(Validate.isNotEmpty(restricoes)) {
						continue;
					} else {
						habilitados.add(servidor);
					}
				}
			}
		}
		
		return habilitados;
	}
}
