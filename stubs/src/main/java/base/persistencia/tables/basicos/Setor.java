// Stand-in for the in-house framework's sector entity (tb_setor): the company sectors projects, people and statuses belong to.
package base.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_setor", generator = "gen_tb_setor", excludeFields = "")
@QueryDefault(alias = "s", from = " tb_setor s ", where = " 1=1 ")
public class Setor extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idSetor;
	private String descricao;

	public Setor() {
	}

	public Setor(Integer idSetor) {
		this.idSetor = idSetor;
	}

	@Field(value = "id_setor", isPrimaryKey = true)
	public Integer getIdSetor() {
		return idSetor;
	}

	public void setIdSetor(Integer idSetor) {
		this.idSetor = idSetor;
	}

	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String toString() {
		return descricao;
	}
}
