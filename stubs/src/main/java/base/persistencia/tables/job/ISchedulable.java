// Stand-in for the in-house framework's job-queue contract: an entity a queued routine refers to (type and id).
package base.persistencia.tables.job;

public interface ISchedulable {
	Integer getJobIdReferencia();

	String getJobTipoReferencia();
}
