/*
 * Scheduled job that finds requests past their expected completion date and creates a lateness
 * notification for each request's developer. A request is skipped when an unviewed notification
 * for it already exists. The accessors report a run time of 01:00, EVERY_DAY as periodicity and
 * PERIODO_HORA as period. The Quartz annotation keeps two runs of this job from overlapping.
 */
package director.tarefa.agendada;

import base.manager.impl.notificacao.NotificacaoSistemaManagerImpl;
import base.manager.notificacao.NotificacaoSistemaManager;
import base.persistencia.tables.notificacao.NotificacaoUsuario;
import base.persistencia.tables.notificacao.builder.GeradorNotificacacao;
import base.persistencia.tables.notificacao.builder.NotificacaoAtrasoChamado;
import base.persistencia.tables.notificacao.builder.NotificacaoBuilder;
import base.persistencia.tables.permissoes.Usuario;
import base.server.tarefa.agendada.TarefaAgendada;

import director.persistencia.tables.basicos.Requisicao;

import java.util.ArrayList;
import java.util.Date;

import org.quartz.DateBuilder;
import org.quartz.DisallowConcurrentExecution;
import org.quartz.JobExecutionContext;

import swa.persistency.exceptions.GenericException;

/**
 * Gera notificação para os usuários que estão com o ticket atrasado. Notifica o usuário desenvolvedor
 * do ticket.
 * 
 */
@DisallowConcurrentExecution
public class TarefaAgendadaNotificacaoAtrasoChamados extends TarefaAgendada {

	public Date getHorario() {
		// DateBuilder.dateOf gives today's date at 01:00:00.
		return DateBuilder.dateOf(1, 00, 00);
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

		System.out.println(" *** Tarefa agendada - Notificação de Atraso de Chamados *** - Inicio");

		try {

			// datediff(r.data_prevista_conclusao, current_date) below zero keeps only requests
			// whose expected completion date is before today; sr.permite_encaminhar = 1 narrows
			// them further.
			String where = " sr.permite_encaminhar = 1 and datediff(r.data_prevista_conclusao, current_date) < 0 ";
			NotificacaoSistemaManager manager = new NotificacaoSistemaManagerImpl();

			// A Usuario with id -1 is passed as the acting user to every manager call in this run.
			Usuario u = new Usuario(-1);
			ArrayList<Requisicao> requisicoesAtrasadas = manager.findByOthersFields(new Requisicao(), u, where, null,
					null);
			for (Requisicao r : requisicoesAtrasadas) {
				ArrayList<Integer> idUsuariosAseremNotificados = new ArrayList<>();
				idUsuariosAseremNotificados.add(r.getIdUsuarioDesenvolvedor());

				// The lookup object combines developer id, reference type REQUISICAO, request id
				// and viewed flag 0, so only an unviewed notice blocks a new one.
				NotificacaoUsuario nu = new NotificacaoUsuario();
				nu.setIdUsuario(r.getIdUsuarioDesenvolvedor());
				nu.set_referencia("REQUISICAO");
				nu.set_idReferencia(r.getIdRequisicao());
				nu.setVisualizou(0);

				nu = (NotificacaoUsuario) manager.findByPrimaryKey(nu, u);

				if (nu != null) {
					// Já existe notificação não visualizada para esta requisição.
					continue;
				}

				// Remaining days are negated for the text; for example, -3 remaining days reads
				// "atrasada em 3 dias". The second argument pairs the key idRequisicao with the
				// request id.
				NotificacaoBuilder novoChamadoBuilder = new NotificacaoAtrasoChamado(
						idUsuariosAseremNotificados,
						"idRequisicao," + r.getIdRequisicao() + "",
						" A requisição Cód " + r.getIdRequisicao() + " está atrasada em " + ((r.getDiasRestantes()
								.intValue() * -1)) + " dias.");

				// The generator builds the notification for the request's org and reference, and
				// the result is then saved.
				GeradorNotificacacao gerador = new GeradorNotificacacao(novoChamadoBuilder, r.getId_org(), "REQUISICAO", r.getIdRequisicao());
				gerador.buildNotificacao();
				manager.salvarNotificacao(gerador.getNotificacao(), u);

			}

		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}

		System.out.println(" *** Tarefa agendada - Notificação de Atraso de Chamados *** - Fim");

	}

}
