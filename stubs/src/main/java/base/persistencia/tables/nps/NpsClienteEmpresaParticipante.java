// Stand-in for the in-house framework's NPS participating client entity (tb_nps_cliente_empresa_participante): a client company taking part in a survey.
package base.persistencia.tables.nps;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_nps_cliente_empresa_participante", generator = "gen_tb_nps_cliente_empresa_participante", excludeFields = "")
@QueryDefault(alias = "ncep", from = " tb_nps_cliente_empresa_participante ncep inner join tb_cliente_empresa ce on (ce.id_cliente_empresa = ncep.id_cliente_empresa) ", where = " 1=1 ")
public class NpsClienteEmpresaParticipante extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idNpsClienteEmpresaParticipante;
	private Integer idNpsAvaliacao;
	private Integer idClienteEmpresa;
	private String _razaoSocialClienteEmpresa;

	@Field(value = "id_nps_cliente_empresa_participante", isPrimaryKey = true)
	public Integer getIdNpsClienteEmpresaParticipante() {
		return idNpsClienteEmpresaParticipante;
	}

	public void setIdNpsClienteEmpresaParticipante(Integer idNpsClienteEmpresaParticipante) {
		this.idNpsClienteEmpresaParticipante = idNpsClienteEmpresaParticipante;
	}

	@Field("id_nps_avaliacao")
	public Integer getIdNpsAvaliacao() {
		return idNpsAvaliacao;
	}

	public void setIdNpsAvaliacao(Integer idNpsAvaliacao) {
		this.idNpsAvaliacao = idNpsAvaliacao;
	}

	@Field("id_cliente_empresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}

	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}

	@Lookup(columnAlias = "ce", column = "razao_social", alias = "_razaoSocialClienteEmpresa")
	public String get_razaoSocialClienteEmpresa() {
		return _razaoSocialClienteEmpresa;
	}

	public void set_razaoSocialClienteEmpresa(String _razaoSocialClienteEmpresa) {
		this._razaoSocialClienteEmpresa = _razaoSocialClienteEmpresa;
	}
}
