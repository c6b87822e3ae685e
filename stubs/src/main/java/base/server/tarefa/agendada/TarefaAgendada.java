// Stand-in for the in-house framework's scheduled task: a Quartz job with its time of day, period and (optional) cron.
package base.server.tarefa.agendada;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

import swa.persistency.exceptions.GenericException;

public abstract class TarefaAgendada implements Job {

	public static final Long PERIODO_HORA = 60L * 60L * 1000L;
	public static final Long PERIODO_DIA = 24L * PERIODO_HORA;

	/** First run (its time of day for "EVERY_DAY" tasks). */
	public Date getHorario() {
		return new Date();
	}

	/** "EVERY_DAY": every day at the time of {@link #getHorario()}; otherwise every {@link #getPeriodo()} ms from it. */
	public String getPeriodicidade() {
		return "EVERY_DAY";
	}

	public Long getPeriodo() {
		return PERIODO_DIA;
	}

	/** Also runs once as soon as it is scheduled. */
	public boolean isStartsImmediately() {
		return false;
	}

	/** Cron expression (Quartz syntax) of the tasks scheduled with addTarefaAgendadaCron. */
	public String getCron() {
		return null;
	}

	public abstract void executaTarefa(JobExecutionContext ctx) throws GenericException;

	@Override
	public void execute(JobExecutionContext ctx) throws JobExecutionException {
		try {
			executaTarefa(ctx);
		} catch (GenericException e) {
			throw new JobExecutionException(e);
		}
	}
}
