// Stand-in for the finance module's accounting check task (the module is not rebuilt): it logs its runs.
package financeiro.tarefa.agendada.movimento.contabil;

import java.util.Date;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.JobExecutionContext;

import base.server.tarefa.agendada.TarefaAgendada;

@DisallowConcurrentExecution
public class ThreadProcessarConferenciaMovimentoContabil extends TarefaAgendada {

	@Override
	public String getCron() {
		return "0 0 23 * * ?";
	}

	@Override
	public void executaTarefa(JobExecutionContext ctx) {
		System.out.println("ThreadProcessarConferenciaMovimentoContabil (stand-in): " + new Date());
	}
}
