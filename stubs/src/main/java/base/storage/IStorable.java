// Stand-in for the in-house framework's storage contract: an entity whose file the storage job keeps (a job reference
// plus where the file lives locally and under which path in the storage).
package base.storage;

import base.persistencia.tables.job.ISchedulable;

public interface IStorable extends ISchedulable {
	String localFilename();

	String localFoldername();

	String pathPattern();

	Integer storageIdReferencia();

	String storageTipoReferencia();
}
