// Stand-in for the in-house framework's queue job "ES_NOTIFICACAO_REPORT_ERROR": e-mail service not rebuilt; it logs the row it is handed.
package base.server.tarefa.agendada.job;

import base.persistencia.tables.job.FilaProcessamento;
import base.server.tarefa.agendada.engine.JobDelegator;

public class JobNotificacaoReport implements JobDelegator {

	@Override
	public void processar(FilaProcessamento item) throws Exception {
		System.out.println("JobNotificacaoReport (stand-in, e-mail service not rebuilt): fila " + item.getIdFilaProcessamento() + " " + item.getTipoReferencia() + " " + item.getIdReferencia());
	}
}
