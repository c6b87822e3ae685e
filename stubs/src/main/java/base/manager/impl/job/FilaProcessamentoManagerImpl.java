// Stand-in for the in-house framework's job queue manager: writes the queue row (tb_fila_processamento) through the ORM.
package base.manager.impl.job;

import java.rmi.RemoteException;
import java.sql.Timestamp;

import base.manager.job.FilaProcessamentoManager;
import base.persistencia.tables.job.FilaProcessamento;
import base.persistencia.tables.job.FilaProcessamentoPriority;
import base.persistencia.tables.job.ISchedulable;
import base.persistencia.tables.permissoes.Usuario;
import swa.persistency.Transaction;
import swa.persistency.beans.Base;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class FilaProcessamentoManagerImpl extends ObjectManagerImpl implements FilaProcessamentoManager {

	private static final long serialVersionUID = 1L;

	public FilaProcessamentoManagerImpl() throws RemoteException {
		super();
	}

	@Override
	public FilaProcessamento agendarProcessamento(Object referencia, String rotina, FilaProcessamentoPriority prioridade, Transaction trx, Usuario usuario)
			throws RemoteException, GenericException {
		if (rotina == null || rotina.isEmpty()) {
			throw new GenericException("Rotina da fila de processamento não informada.");
		}
		FilaProcessamento fila = new FilaProcessamento();
		fila.setRotina(rotina);
		fila.setStatus(FilaProcessamento.AGUARDANDO);
		fila.setPrioridade(prioridade == null ? FilaProcessamentoPriority.NORMAL.getValor() : prioridade.getValor());
		if (referencia instanceof ISchedulable) {
			fila.setIdReferencia(((ISchedulable) referencia).getJobIdReferencia());
			fila.setTipoReferencia(((ISchedulable) referencia).getJobTipoReferencia());
		} else if (referencia != null) {
			fila.setTipoReferencia(referencia.getClass().getSimpleName());
		}
		fila.setDataAgendamento(new Timestamp(System.currentTimeMillis()));
		fila.setDadosBasicos(usuario, true);
		if (referencia instanceof Base && ((Base) referencia).getId_org() != null) {
			fila.setId_org(((Base) referencia).getId_org());
		}
		if (trx != null) {
			try {
				trx.insert(fila, usuario);
			} catch (Exception e) {
				throw new GenericException("Erro ao agendar o processamento " + rotina, e);
			}
			return fila;
		}
		return (FilaProcessamento) insert(fila, usuario);
	}
}
