// Stand-in for the in-house framework's stored file entity (tb_storage_file): which object a stored file belongs to, its key and status.
package base.storage;

import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table("tb_storage_file")
@QueryDefault(alias = "sf", from = " tb_storage_file sf ")
public class StorageFile extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idStorageFile;
	private String tipoReferencia;
	private Integer idReferencia;
	private String nomeArquivo;
	private String chave;
	private Long tamanho;
	private String status;
	private String motivoInconsistencia;
	private Timestamp dataUpload;

	@Field(value = "id_storage_file", isPrimaryKey = true, isAutoIncrement = true)
	public Integer getIdStorageFile() {
		return idStorageFile;
	}

	public void setIdStorageFile(Integer idStorageFile) {
		this.idStorageFile = idStorageFile;
	}

	@Field(value = "tipo_referencia", matchMode = MatchMode.EXACT)
	public String getTipoReferencia() {
		return tipoReferencia;
	}

	public void setTipoReferencia(String tipoReferencia) {
		this.tipoReferencia = tipoReferencia;
	}

	@Field("id_referencia")
	public Integer getIdReferencia() {
		return idReferencia;
	}

	public void setIdReferencia(Integer idReferencia) {
		this.idReferencia = idReferencia;
	}

	@Field("nome_arquivo")
	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	/** Path of the file inside the storage folder. */
	@Field("chave")
	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	@Field("tamanho")
	public Long getTamanho() {
		return tamanho;
	}

	public void setTamanho(Long tamanho) {
		this.tamanho = tamanho;
	}

	/** REMOTO once the file is stored, INCONSISTENTE when it could not be. */
	@Field(value = "status", matchMode = MatchMode.EXACT)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Field("motivo_inconsistencia")
	public String getMotivoInconsistencia() {
		return motivoInconsistencia;
	}

	public void setMotivoInconsistencia(String motivoInconsistencia) {
		this.motivoInconsistencia = motivoInconsistencia;
	}

	@Field("data_upload")
	public Timestamp getDataUpload() {
		return dataUpload;
	}

	public void setDataUpload(Timestamp dataUpload) {
		this.dataUpload = dataUpload;
	}
}
