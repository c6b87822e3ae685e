// Stand-in for the in-house framework's daily BI routines task (the BI routines are not rebuilt): it logs its runs.
package base.server.tarefa.agendada;

import java.util.Date;

import org.quartz.DateBuilder;
import org.quartz.DisallowConcurrentExecution;
import org.quartz.JobExecutionContext;

import base.server.tarefa.agendada.TarefaAgendada;

@DisallowConcurrentExecution
public class TarefaBIProcessamentoRotinas extends TarefaAgendada {

	@Override
	public Date getHorario() {
		return DateBuilder.dateOf(3, 0, 0);
	}

	@Override
	public void executaTarefa(JobExecutionContext ctx) {
		System.out.println("TarefaBIProcessamentoRotinas (stand-in): " + new Date());
	}
}
