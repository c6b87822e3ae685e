/*
 * Scheduled job that hands all its work to the IRA voting manager's notificarUsuarios. The
 * accessors report 05:00 with EVERY_DAY periodicity and a one-day period, and the Quartz
 * annotation keeps runs from overlapping.
 */
package director.tarefa.agendada;

import base.server.tarefa.agendada.TarefaAgendada;

import director.manager.impl.votacao.ira.VotacaoIRAManagerImpl;
import director.manager.votacao.ira.VotacaoIRAManager;

import java.util.Date;

import org.quartz.DateBuilder;
import org.quartz.DisallowConcurrentExecution;
import org.quartz.JobExecutionContext;

import swa.persistency.exceptions.GenericException;

/**
 * Notifica os usuários da votação IRA.
 *
 */
@DisallowConcurrentExecution
public class TarefaAgendadaVotacaoIRA extends TarefaAgendada {

	public Date getHorario() {
		return DateBuilder.dateOf(5, 0, 0);
	}

	public String getPeriodicidade() {
		return "EVERY_DAY";
	}

	public Long getPeriodo() {
		return TarefaAgendada.PERIODO_DIA;
	}

	public boolean isStartsImmediately() {
		return true;
	}

	public void executaTarefa(JobExecutionContext ctx) throws GenericException {

		try {

			VotacaoIRAManager manager = new VotacaoIRAManagerImpl();
			manager.notificarUsuarios();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
