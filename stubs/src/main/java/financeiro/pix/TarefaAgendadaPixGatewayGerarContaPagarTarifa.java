// Stand-in for the finance module's PIX tariff task (the module is not rebuilt): it logs its runs.
package financeiro.pix;

import java.util.Date;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.JobExecutionContext;

import base.server.tarefa.agendada.TarefaAgendada;

@DisallowConcurrentExecution
public class TarefaAgendadaPixGatewayGerarContaPagarTarifa extends TarefaAgendada {

	@Override
	public String getCron() {
		return "0 15 7 * * ?";
	}

	@Override
	public void executaTarefa(JobExecutionContext ctx) {
		System.out.println("TarefaAgendadaPixGatewayGerarContaPagarTarifa (stand-in): " + new Date());
	}
}
