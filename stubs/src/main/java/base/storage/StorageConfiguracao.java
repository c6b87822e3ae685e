// Stand-in for the in-house framework's storage settings entity (tb_storage_configuracao): the configured bucket; the files
// themselves are kept in a folder of this machine (see StorageManagerImpl).
package base.storage;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table("tb_storage_configuracao")
@QueryDefault(alias = "stc", from = " tb_storage_configuracao stc ")
public class StorageConfiguracao extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idStorageConfiguracao;
	private String bucket;

	@Field(value = "id_storage_configuracao", isPrimaryKey = true, isAutoIncrement = true)
	public Integer getIdStorageConfiguracao() {
		return idStorageConfiguracao;
	}

	public void setIdStorageConfiguracao(Integer idStorageConfiguracao) {
		this.idStorageConfiguracao = idStorageConfiguracao;
	}

	@Field("bucket")
	public String getBucket() {
		return bucket;
	}

	public void setBucket(String bucket) {
		this.bucket = bucket;
	}
}
