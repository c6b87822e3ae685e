// Stand-in for the in-house framework's queue job STORAGE_DELETE_FILE: deletes the stored file (tb_storage_file row given by
// the queue row's reference) and its row.
package base.server.tarefa.agendada.job;

import java.io.File;

import base.manager.impl.storage.StorageManagerImpl;
import base.persistencia.tables.job.FilaProcessamento;
import base.server.tarefa.agendada.engine.JobDelegator;
import base.storage.StorageFile;
import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class JobDeleteStorageFile implements JobDelegator {

	@Override
	public void processar(FilaProcessamento item) throws Exception {
		ObjectManager om = new ObjectManagerImpl();
		StorageFile sf = new StorageFile();
		sf.setIdStorageFile(item.getIdReferencia());
		sf = (StorageFile) om.findByPrimaryKey(sf, null);
		if (sf == null) {
			return;
		}
		if (sf.getChave() != null) {
			new File(StorageManagerImpl.getPastaStorage(), sf.getChave()).delete();
		}
		om.delete(sf, null);
	}
}
