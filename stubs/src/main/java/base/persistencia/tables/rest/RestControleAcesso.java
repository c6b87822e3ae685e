// Stand-in for the in-house framework's REST access-control entity (tb_rest_controle_acesso): an origin address allowed (or blocked) on the REST API.
package base.persistencia.tables.rest;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_rest_controle_acesso", generator = "gen_tb_rest_controle_acesso", excludeFields = "")
@QueryDefault(alias = "rca", from = " tb_rest_controle_acesso rca ", where = " 1=1 ")
public class RestControleAcesso extends Base {

	private static final long serialVersionUID = 1L;

	public static final String LIBERADO = "LIBERADO";
	public static final String BLOQUEADO = "BLOQUEADO";

	private Integer idRestControleAcesso;
	private String descricao;
	private String enderecoOrigem;
	private String status;

	@Field(value = "id_rest_controle_acesso", isPrimaryKey = true)
	public Integer getIdRestControleAcesso() {
		return idRestControleAcesso;
	}

	public void setIdRestControleAcesso(Integer idRestControleAcesso) {
		this.idRestControleAcesso = idRestControleAcesso;
	}

	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Field(value = "endereco_origem", matchMode = MatchMode.EXACT)
	public String getEnderecoOrigem() {
		return enderecoOrigem;
	}

	public void setEnderecoOrigem(String enderecoOrigem) {
		this.enderecoOrigem = enderecoOrigem;
	}

	@Field(value = "status", matchMode = MatchMode.EXACT)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
