// Stand-in for the in-house framework's organisation entity (tb_org): the organisation of a session.
package base.persistencia.tables.permissoes;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_org", generator = "gen_tb_org", excludeFields = {"id_usuario_criacao", "data_criacao", "id_usuario_alteracao", "data_alteracao"})
@QueryDefault(alias = "o", from = " tb_org o ", where = " 1=1 ")
public class Org extends Base {

	private static final long serialVersionUID = 1L;

	private String descricao;
	private Integer idCliente;

	@Field(value = "id_org", isPrimaryKey = true)
	@Override
	public Integer getId_org() {
		return super.getId_org();
	}

	public Integer getIdOrg() {
		return getId_org();
	}

	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Field("id_cliente")
	public Integer getIdCliente() {
		return idCliente;
	}

	public void setIdCliente(Integer idCliente) {
		this.idCliente = idCliente;
	}
}
