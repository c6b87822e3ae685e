/*
 * Maps a row of the board-project link table. Beside its two foreign keys, it carries the board
 * name and the project title read from the joined tables, giving each link readable labels.
 */
package director.persistencia.tables.scrum;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * Both joins are inner joins, so a link row whose board or project has no matching row is left out
 * of the default query.
 */
@Table(value = "tb_quadro_kanban_projeto", generator = "gen_tb_quadro_kanban_projeto", excludeFields = "")
@QueryDefault(alias = "qkp", from = " tb_quadro_kanban_projeto qkp " +
									" join tb_quadro_kanban qk " +
									"on qk.id_quadro_kanban = qkp.id_quadro_kanban " +
									"\tjoin tb_projeto p " +
									"on p.id_projeto = qkp.id_projeto ", where = " 1 = 1 ") 
public class QuadroKanbanProjeto extends Base {

	private Integer idQuadroKanbanProjeto;
	private Integer idQuadroKanban;
	private Integer idProjeto;
	private String _quadro;
	private String _projeto;

	public QuadroKanbanProjeto() {
		super();
	}

	@Field(value = "id_quadro_kanban_projeto", isPrimaryKey = true)
	public Integer getIdQuadroKanbanProjeto() {
		return idQuadroKanbanProjeto;
	}

	public void setIdQuadroKanbanProjeto(Integer idQuadroKanbanProjeto) {
		this.idQuadroKanbanProjeto = idQuadroKanbanProjeto;
	}

	@Field("id_quadro_kanban")
	public Integer getIdQuadroKanban() {
		return idQuadroKanban;
	}

	public void setIdQuadroKanban(Integer idQuadroKanban) {
		this.idQuadroKanban = idQuadroKanban;
	}

	@Field("id_projeto")
	public Integer getIdProjeto() {
		return idProjeto;
	}

	public void setIdProjeto(Integer idProjeto) {
		this.idProjeto = idProjeto;
	}

	/**
	 * Filled from qk.nome, the name column of the joined board, not from a column of the link
	 * table.
	 */
	@Lookup(columnAlias = "qk", column = "nome", alias = "_quadro")
	public String get_quadro() {
		return _quadro;
	}

	public void set_quadro(String _quadro) {
		this._quadro = _quadro;
	}

	/**
	 * Filled from p.titulo: the project table is read through a title column, not through nome as
	 * the board and product tables are.
	 */
	@Lookup(columnAlias = "p", column = "titulo", alias = "_projeto")
	public String get_projeto() {
		return _projeto;
	}

	public void set_projeto(String _projeto) {
		this._projeto = _projeto;
	}

}
