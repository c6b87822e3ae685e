// Stand-in for the finance module's queue job JobNfseAutomatizacao (the module is not rebuilt); it logs the row it is handed.
package financeiro.jobs;

import base.persistencia.tables.job.FilaProcessamento;
import base.server.tarefa.agendada.engine.JobDelegator;

public class JobNfseAutomatizacao implements JobDelegator {

	@Override
	public void processar(FilaProcessamento item) throws Exception {
		System.out.println("JobNfseAutomatizacao (stand-in, finance module not rebuilt): fila " + item.getIdFilaProcessamento() + " " + item.getTipoReferencia() + " " + item.getIdReferencia());
	}
}
