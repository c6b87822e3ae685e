// Stand-in for the in-house framework's daily storage routines task (the storage cloud is not rebuilt): it logs its runs.
package base.server.tarefa.agendada.storage;

import java.util.Date;

import org.quartz.DateBuilder;
import org.quartz.DisallowConcurrentExecution;
import org.quartz.JobExecutionContext;

import base.server.tarefa.agendada.TarefaAgendada;

@DisallowConcurrentExecution
public class TarefaAgendadaStorageRoutines extends TarefaAgendada {

	@Override
	public Date getHorario() {
		return DateBuilder.dateOf(3, 30, 0);
	}

	@Override
	public void executaTarefa(JobExecutionContext ctx) {
		System.out.println("TarefaAgendadaStorageRoutines (stand-in): " + new Date());
	}
}
