// Stand-in for the in-house framework's queue job "NOTIFICACAO_MENSAGEM_EMAIL": e-mail service not rebuilt; it logs the row it is handed.
package base.server.tarefa.agendada.job;

import base.persistencia.tables.job.FilaProcessamento;
import base.server.tarefa.agendada.engine.JobDelegator;

public class JobNotificacaoMensagem implements JobDelegator {

	@Override
	public void processar(FilaProcessamento item) throws Exception {
		System.out.println("JobNotificacaoMensagem (stand-in, e-mail service not rebuilt): fila " + item.getIdFilaProcessamento() + " " + item.getTipoReferencia() + " " + item.getIdReferencia());
	}
}
