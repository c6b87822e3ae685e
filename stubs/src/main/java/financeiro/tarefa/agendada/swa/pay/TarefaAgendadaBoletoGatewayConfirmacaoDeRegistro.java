// Stand-in for the finance module's boleto registration check task (the module is not rebuilt): it logs its runs.
package financeiro.tarefa.agendada.swa.pay;

import java.util.Date;

import org.quartz.DateBuilder;
import org.quartz.DisallowConcurrentExecution;
import org.quartz.JobExecutionContext;

import base.server.tarefa.agendada.TarefaAgendada;

@DisallowConcurrentExecution
public class TarefaAgendadaBoletoGatewayConfirmacaoDeRegistro extends TarefaAgendada {

	@Override
	public Date getHorario() {
		return DateBuilder.dateOf(6, 0, 0);
	}

	@Override
	public void executaTarefa(JobExecutionContext ctx) {
		System.out.println("TarefaAgendadaBoletoGatewayConfirmacaoDeRegistro (stand-in): " + new Date());
	}
}
