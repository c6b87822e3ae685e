// Stand-in for the in-house framework's daily time-clock reading task (the clock service is not rebuilt): it logs its runs.
package base.server.tarefa.agendada;

import java.util.Date;

import org.quartz.DateBuilder;
import org.quartz.DisallowConcurrentExecution;
import org.quartz.JobExecutionContext;

import base.server.tarefa.agendada.TarefaAgendada;

@DisallowConcurrentExecution
public class TarefaLeituraRegistroPonto extends TarefaAgendada {

	@Override
	public Date getHorario() {
		return DateBuilder.dateOf(4, 0, 0);
	}

	@Override
	public void executaTarefa(JobExecutionContext ctx) {
		System.out.println("TarefaLeituraRegistroPonto (stand-in): " + new Date());
	}
}
