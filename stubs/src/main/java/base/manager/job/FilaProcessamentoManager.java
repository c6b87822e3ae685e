// Stand-in for the in-house framework's job queue manager: puts a routine's work for an object in the queue table.
package base.manager.job;

import java.rmi.RemoteException;

import base.manager.impl.job.FilaProcessamentoManagerImpl;
import base.persistencia.tables.job.FilaProcessamento;
import base.persistencia.tables.job.FilaProcessamentoPriority;
import base.persistencia.tables.permissoes.Usuario;
import swa.persistency.Transaction;
import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(FilaProcessamentoManagerImpl.class)
public interface FilaProcessamentoManager extends ObjectManager {

	/**
	 * Queues the routine for the object (its ISchedulable id and type), waiting, with the priority; inside the transaction when
	 * one is given. Returns the queue row.
	 */
	FilaProcessamento agendarProcessamento(Object referencia, String rotina, FilaProcessamentoPriority prioridade, Transaction trx, Usuario usuario)
			throws RemoteException, GenericException;
}
