/*
 * Maps tb_status_requisicao_setor, a link row pairing a status (idStatusRequisicao) with a sector
 * (idSetor), and exposes the sector's description as _setor through the default query's join.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The default query inner-joins tb_setor, so links whose id_setor has no sector row are left out;
 * the where clause is the always-true 1=1 and adds no filter of its own.
 */
@Table(value = "tb_status_requisicao_setor", generator = "gen_tb_status_requisicao_setor", excludeFields = "")
@QueryDefault(alias = "srs", from =
		" tb_status_requisicao_setor srs " +
		"\tjoin tb_setor st on (st.id_setor = srs.id_setor) ",
		where= " 1=1 "
)

public class StatusRequisicaoSetor extends Base{

	private Integer idStatusRequisicaoSetor;
	private Integer idStatusRequisicao;
	private Integer idSetor;

	private String _setor;

	@Field(value = "id_status_requisicao_setor", isPrimaryKey=true)
	public Integer getIdStatusRequisicaoSetor() { return idStatusRequisicaoSetor; }
	public void setIdStatusRequisicaoSetor(Integer idStatusRequisicaoSetor) { this.idStatusRequisicaoSetor = idStatusRequisicaoSetor; }

	@Field("id_status_requisicao")
	public Integer getIdStatusRequisicao() { return idStatusRequisicao; }
	public void setIdStatusRequisicao(Integer idStatusRequisicao) { this.idStatusRequisicao = idStatusRequisicao; }

	@Field("id_setor")
	public Integer getIdSetor() { return idSetor; }
	public void setIdSetor(Integer idSetor) { this.idSetor = idSetor; }

	@Lookup(columnAlias = "st", column = "descricao", alias = "_setor")
	public String get_setor() { return _setor; }
	public void set_setor(String _setor) { this._setor = _setor; }

}
