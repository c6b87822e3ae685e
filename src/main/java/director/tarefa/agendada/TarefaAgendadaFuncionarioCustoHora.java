package director.tarefa.agendada;

import base.persistencia.tables.perfil.Perfil;
import base.persistencia.tables.permissoes.Usuario;
import base.server.tarefa.agendada.TarefaAgendada;

import director.manager.financeiro.FuncionarioCustoHoraManager;
import director.manager.impl.financeiro.FuncionarioCustoHoraManagerImpl;
import director.persistencia.tables.financeiro.FuncionarioCustoHora;

import java.util.ArrayList;
import java.util.Date;

import org.quartz.DateBuilder;
import org.quartz.DisallowConcurrentExecution;
import org.quartz.JobExecutionContext;

import swa.persistency.exceptions.GenericException;

/**
 * 
 * Atualiza os custos hora para a data corrente. Faz a verificação de todos os custos hora que estão
 * cadastrados para todos os usuários e conforme a data de hoje na faixa de data de custo hora o tb_usuario
 * ja tem uma referência de custo plugada para referência mais rapida.
 * 
 *
 */
@DisallowConcurrentExecution
public class TarefaAgendadaFuncionarioCustoHora extends TarefaAgendada {

	public Date getHorario() {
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

		System.out.println(" *** Tarefa agendada - Atualização do Custo Hora *** - Inicio");

		try {

			FuncionarioCustoHora fch = new FuncionarioCustoHora();
			fch.set_statusFuncionario(Perfil.ATIVO);

			FuncionarioCustoHoraManager chm = new FuncionarioCustoHoraManagerImpl();

			Usuario u = new Usuario(-1);

			String where = " fch.data_inicio <= current_date and fch.data_fim >= current_date ";

			ArrayList<FuncionarioCustoHora> custos = chm.findByOthersFields(fch, u, where, "", null);

			for (FuncionarioCustoHora ch : custos) {
				chm.atualizaCustoHoraPeriodo(null, ch,null, null ,u);
			}

		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}

		System.out.println(" *** Tarefa agendada - Atualização do Custo Hora *** - Fim");

	}

}
