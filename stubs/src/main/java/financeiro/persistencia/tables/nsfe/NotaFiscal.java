// Stand-in for the finance module's entity NotaFiscal (tb_nota_fiscal; the module and its tables are not rebuilt): the members the director code uses.
package financeiro.persistencia.tables.nsfe;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table("tb_nota_fiscal")
@QueryDefault(alias = "nf", from = " tb_nota_fiscal nf ")
public class NotaFiscal extends Base {

	private static final long serialVersionUID = 1L;

	public static final String NFSE_AUTORIZADA = "AUTORIZADA";
	public static final String NFSE_AGUARDANDO_CANCELAMENTO = "AGUARDANDO_CANCELAMENTO";
	public static final String PROCESSAMENTO_EM_EXECUCAO = "EM_EXECUCAO";

	private Integer idNotaFiscal;
	private String nfseStatus;
	private String statusProcessamento;
	private String handle;
	private String motivoCancelamento;

	public NotaFiscal() {
	}

	public NotaFiscal(Integer idNotaFiscal) {
		this.idNotaFiscal = idNotaFiscal;
	}

	@Field(value = "id_nota_fiscal", isPrimaryKey = true)
	public Integer getIdNotaFiscal() {
		return idNotaFiscal;
	}

	public void setIdNotaFiscal(Integer idNotaFiscal) {
		this.idNotaFiscal = idNotaFiscal;
	}

	@Field("nfse_status")
	public String getNfseStatus() {
		return nfseStatus;
	}

	public void setNfseStatus(String nfseStatus) {
		this.nfseStatus = nfseStatus;
	}

	@Field("status_processamento")
	public String getStatusProcessamento() {
		return statusProcessamento;
	}

	public void setStatusProcessamento(String statusProcessamento) {
		this.statusProcessamento = statusProcessamento;
	}

	@Field("handle")
	public String getHandle() {
		return handle;
	}

	public void setHandle(String handle) {
		this.handle = handle;
	}

	@Field("motivo_cancelamento")
	public String getMotivoCancelamento() {
		return motivoCancelamento;
	}

	public void setMotivoCancelamento(String motivoCancelamento) {
		this.motivoCancelamento = motivoCancelamento;
	}
}
