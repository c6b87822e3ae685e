// Stand-in for the in-house framework's job queue: the worker that a routine's queued rows are handed to.
package base.server.tarefa.agendada.engine;

import base.persistencia.tables.job.FilaProcessamento;

public interface JobDelegator {

	void processar(FilaProcessamento item) throws Exception;
}
