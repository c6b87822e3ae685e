package director.tarefa.agendada;

import base.manager.impl.notificacao.NotificacaoSistemaManagerImpl;
import base.manager.notificacao.NotificacaoSistemaManager;
import base.persistencia.tables.notificacao.builder.GeradorNotificacacao;
import base.persistencia.tables.notificacao.builder.NotificacaoBuilder;
import base.persistencia.tables.notificacao.builder.NotificacaoEncaminhamento;
import base.persistencia.tables.permissoes.Usuario;
import base.persistencia.tables.suporte.SuporteConfiguracao;
import base.server.tarefa.agendada.TarefaAgendada;
import base.util.validate.Validate;

import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Mensagem;
import director.persistencia.tables.basicos.Requisicao;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import jdaap.gui.components.data.DateUtil;

import org.quartz.DateBuilder;
import org.quartz.DisallowConcurrentExecution;
import org.quartz.JobExecutionContext;

import swa.persistency.DataModulo;
import swa.persistency.Transaction;
import swa.persistency.exceptions.GenericException;

/**
 * Responsável por concluir os tickets. A lógica de concluir tickets é:
 * - Todos os tickets que possuem uma data de último encaminhamento de (DataAtual - DATAULTIMOENCAMINHAMENTO >=
 * Qtd Dias cadastrado no Status da requisição), por exemplo: Requisição 546, Status = Finalizado. Qtd Dias
 * para conclusão = 8 dias. O ticket 546 teve seu último encaminhamento = 2020-01-01 e hoje é 2020-01-04, a
 * diferença DataHoje - DataÚltimoEncaminhamento = 3 dias, com isso ainda não atinge o prazo de
 * conclusão. Se o ticket 546 tivesse o último encaminhamento = 2019-12-28 então a diferença = 7 dias, ou
 * seja ainda não atingiu o prazo de conclusão. Se o ticket 546 tivesse o último encaminhamento =
 * 2019-12-27 então a diferença = 8 dias, atingindo então o prazo e será concluído.
 *
 */
@DisallowConcurrentExecution
public class TarefaAgendadaConcluirTickets extends TarefaAgendada {

	public Date getHorario() {
		return DateBuilder.dateOf(2, 00, 00);
	}

	public String getPeriodicidade() {
		return "EVERY_DAY";
	}

	public Long getPeriodo() {
		return TarefaAgendada.PERIODO_HORA;
	}

	public boolean isStartsImmediately() {
		return true;
	}

	public void executaTarefa(JobExecutionContext ctx) throws GenericException {

		System.out.println(" *** Tarefa agendada - Conclusão de Tickets *** - Inicio");

		try {

			NotificacaoSistemaManager manager = new NotificacaoSistemaManagerImpl();
			// Only configs with both a conclusion status and a default forwarding user are
			// processed.
			ArrayList<SuporteConfiguracao> configs = manager.findByOthersFields(new SuporteConfiguracao(), null,
					" sc.id_status_requisicao_conclusao is not null and sc.id_usuario_encaminhamento_padrao is not null ",
					null, null);

			// With no configs, the run returns before the end message is printed.
			if (Validate.isEmpty(configs))
				return;

			for (SuporteConfiguracao config : configs) {

				Usuario usuario = new Usuario(config.getIdUsuarioEncaminhamentoPadrao());
				usuario = (Usuario) manager.findByOnlyPrimaryKey(usuario, null);

				// A config whose default user is not found is skipped.
				if (usuario == null) {
					continue;
				}

				// Only statuses flagged for automatic conclusion qualify. A null last-forwarding
				// date counts as today, so its difference is 0 and it does not match. A null day
				// count becomes a huge threshold that never matches. abs() lets a future date
				// qualify by its distance too.
				String where = " coalesce(sr.concluir_ticket_automaticamente,0) = 1 ";

				where += " and abs(datediff(current_date, coalesce(r.data_ultimo_encaminhamento, current_date))) >= coalesce(sr.dias_para_concluir_ticket_automaticamente,99999999999999)";

				where += " and r.id_produto = '" + config.getIdProduto() + "'";

				Requisicao rx = new Requisicao();

				ArrayList<Requisicao> ticketsToConclusao = manager.findByOthersFields(rx, usuario, where, null, null);

				for (Requisicao req : ticketsToConclusao) {

					Transaction trxx = DataModulo.newTransaction();

					try {

						trxx.startTransaction();

						// Busca o último encaminhamento para um usuário diferente do usuário padrão e devolve o ticket a quem o encaminhou
						Encaminhamento last = new Encaminhamento();

						last.setIdRequisicao(req.getIdRequisicao());

						String whereEnc = " e.id_usuario_novo <> '" + config.getIdUsuarioEncaminhamentoPadrao()
								+ "'  ";

						ArrayList<Encaminhamento> encs = manager.findByOthersFields(last, usuario, whereEnc,
								" e.data_encaminhamento DESC ", 1);

						// A ticket with no forwarding to anyone other than the default user is
						// skipped without any insert; finally still closes its connection.
						if (Validate.isEmpty(encs)) {
							continue;
						}

						Usuario usuarioEnc = new Usuario();
						usuarioEnc.setIdUsuario(encs.get(0).getIdUsuarioEncaminhamento());
						usuarioEnc = (Usuario) manager.findByOnlyPrimaryKey(usuarioEnc, usuario);

						Encaminhamento enc = new Encaminhamento();
						// usuario is shared by every ticket of this config, so its org is set to
						// the ticket's org before it fills the forwarding's base data.
						usuario.setId_org(req.getId_org());
						enc.setDadosBasicos(usuario, true);
						enc.setIdRequisicao(req.getIdRequisicao());
						enc.setIdStatusAterior(req.getIdStatusRequisicao());
						enc.setIdUsuarioAterior(req.getIdUsuarioDesenvolvedor());
						enc.setIdUsuarioNovo(usuarioEnc.getIdUsuario());

						enc.setIdStatusNovo(config.getIdStatusRequisicaoConclusao());
						enc.setDataEncaminhamento(DateUtil.getTimestamp());
						// The ticket goes back to the user who last forwarded it to someone else,
						// and that same user is recorded as making this forwarding.
						enc.setIdUsuarioEncaminhamento(usuarioEnc.getIdUsuario());
						enc.setObservacao("Conclusão automática.");

						enc.setId_org(req.getId_org());
						// Ids are drawn through trxx so they are part of the same transaction as
						// the inserts.
						enc.setIdEncaminhamento(manager.getGen(enc, trxx));

						trxx.insert(enc, usuarioEnc);

						// Mensagem para que o usuario que foi encaminhado veja os motivos da conclusão
						Mensagem msg = new Mensagem();
						msg.setData(DateUtil.getTimestamp());
						msg.setIdUsuario(enc.getIdUsuarioNovo());
						msg.setIdRequisicao(req.getIdRequisicao());
						if (!Validate.isNullOrEmpty(config.getMensagemPosConclusaoTicket())) {
							String mensagem = config.getMensagemPosConclusaoTicket();
							if (Validate.gt(req.get_diasParaConcluirTicketAutomaticamente(), 0)) {
								// TAG_DIAS is replaced only when the status has more than 0 days;
								// for example, 8 turns "em TAG_DIAS dias" into "em 8 dias". With 0
								// or null days the tag stays in the text.
								mensagem = mensagem.replaceAll("TAG_DIAS", req.get_diasParaConcluirTicketAutomaticamente()
										.toString());
							}
							msg.setMensagem(mensagem);
						} else {
							msg.setMensagem("Concluído automáticamente pelo sistema.");
						}
						msg.setVisivelCliente(1);
						msg.setDadosBasicos(usuarioEnc, true);
						msg.setId_org(req.getId_org());
						msg.setIdMensagem(manager.getGen(msg, trxx));

						trxx.insert(msg, usuarioEnc);

						// Commit comes before the notification, so a RemoteException while
						// notifying is only printed and the conclusion stays.
						trxx.commitTransaction();

						// Notifica o Usuário que o Ticket foi concluído.
						try {
							ArrayList<Integer> idUsuariosAseremNotificados = new ArrayList<>();
							idUsuariosAseremNotificados.add(usuarioEnc.getIdUsuario());

							String mensagem =
									"Chamado " + req.getIdRequisicao() + " concluído automaticamente devido a falta de retorno.";

							NotificacaoBuilder novoChamadoBuilder = new NotificacaoEncaminhamento(
									idUsuariosAseremNotificados,
									"idRequisicao," + req.getIdRequisicao() + "",
									mensagem);

							GeradorNotificacacao gerador = new GeradorNotificacacao(novoChamadoBuilder,
									req.getId_org());
							gerador.buildNotificacao();
							new NotificacaoSistemaManagerImpl().salvarNotificacao(gerador.getNotificacao(), usuario);
						} catch (RemoteException e) {
							e.printStackTrace();
						}

					} catch (Exception e) {
						e.printStackTrace();
						try {
							trxx.rollbackTransaction();
						} catch (SQLException e1) {
							e1.printStackTrace();
						}
						// Rethrowing stops all remaining tickets and configs. The outer catch only
						// prints it, so the run ends early.
						throw new GenericException(e);
					} finally {
						try {
							trxx.closeConnection();
						} catch (SQLException e) {
							e.printStackTrace();
							throw new GenericException(e);
						}
					}
				}

			}

		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}

		System.out.println(" *** Tarefa agendada - Conclusão de Tickets *** - Fim");

	}

}
