// Stand-in for the finance module's entity PesquisaNotaFiscal (tb_nota_fiscal; the module and its tables are not rebuilt): the members the director code uses,
// and the number, client, value and status that the stand-in search lists.
package financeiro.persistencia.tables.nsfe;

import java.math.BigDecimal;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table("tb_nota_fiscal")
@QueryDefault(alias = "pnf", from = " tb_nota_fiscal pnf ")
public class PesquisaNotaFiscal extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idNotaFiscal;
	private String numero;
	private String nomeTomador;
	private BigDecimal valor;
	private String nfseStatus;

	@Field(value = "id_nota_fiscal", isPrimaryKey = true)
	public Integer getIdNotaFiscal() {
		return idNotaFiscal;
	}

	public void setIdNotaFiscal(Integer idNotaFiscal) {
		this.idNotaFiscal = idNotaFiscal;
	}

	@Field("numero")
	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	@Field("nome_tomador")
	public String getNomeTomador() {
		return nomeTomador;
	}

	public void setNomeTomador(String nomeTomador) {
		this.nomeTomador = nomeTomador;
	}

	@Field("valor")
	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	@Field("nfse_status")
	public String getNfseStatus() {
		return nfseStatus;
	}

	public void setNfseStatus(String nfseStatus) {
		this.nfseStatus = nfseStatus;
	}
}
