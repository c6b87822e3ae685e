/*
 * Reads the distinct years of tb_requisicao.data_insercao through a derived table aliased a, one
 * bean per year, sorted newest first inside that subquery.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_requisicao", generator = "gen_tb_requisicao", excludeFields = { "id_usuario_criacao", "id_usuario_alteracao", "data_criacao", "data_alteracao", "id_org"})
@QueryDefault(
		from = " (select distinct year(r.data_insercao) ano from tb_requisicao r order by ano desc) a ",
		alias = "a",
		where = " 1=1 "
		)
public class AnoRequisicao extends Base {
	private static final long serialVersionUID = -7054402521554552252L;

	private Integer ano;

	@Field("ano")
	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}
}
