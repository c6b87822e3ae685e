// Stand-in for the in-house framework's queue job "AWS_SES_CALLBACK_JSON": e-mail service not rebuilt; it logs the row it is handed.
package base.server.tarefa.agendada.job;

import base.persistencia.tables.job.FilaProcessamento;
import base.server.tarefa.agendada.engine.JobDelegator;

public class JobAWSSesConfirmacao implements JobDelegator {

	@Override
	public void processar(FilaProcessamento item) throws Exception {
		System.out.println("JobAWSSesConfirmacao (stand-in, e-mail service not rebuilt): fila " + item.getIdFilaProcessamento() + " " + item.getTipoReferencia() + " " + item.getIdReferencia());
	}
}
