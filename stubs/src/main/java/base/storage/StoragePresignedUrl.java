// Stand-in for the in-house framework's presigned storage address: a short-lived HTTP address of a stored file.
package base.storage;

import java.io.Serializable;
import java.sql.Timestamp;

public class StoragePresignedUrl implements Serializable {

	private static final long serialVersionUID = 1L;

	private String presignedUrl;
	private Timestamp expiracao;

	public StoragePresignedUrl() {
	}

	public StoragePresignedUrl(String presignedUrl, Timestamp expiracao) {
		this.presignedUrl = presignedUrl;
		this.expiracao = expiracao;
	}

	public String getPresignedUrl() {
		return presignedUrl;
	}

	public void setPresignedUrl(String presignedUrl) {
		this.presignedUrl = presignedUrl;
	}

	public Timestamp getExpiracao() {
		return expiracao;
	}

	public void setExpiracao(Timestamp expiracao) {
		this.expiracao = expiracao;
	}
}
