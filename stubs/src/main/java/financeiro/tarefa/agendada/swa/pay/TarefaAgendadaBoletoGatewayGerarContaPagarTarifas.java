// Stand-in for the finance module's boleto tariff task (the module is not rebuilt): it logs its runs.
package financeiro.tarefa.agendada.swa.pay;

import java.util.Date;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.JobExecutionContext;

import base.server.tarefa.agendada.TarefaAgendada;

@DisallowConcurrentExecution
public class TarefaAgendadaBoletoGatewayGerarContaPagarTarifas extends TarefaAgendada {

	@Override
	public String getCron() {
		return "0 0 7 * * ?";
	}

	@Override
	public void executaTarefa(JobExecutionContext ctx) {
		System.out.println("TarefaAgendadaBoletoGatewayGerarContaPagarTarifas (stand-in): " + new Date());
	}
}
