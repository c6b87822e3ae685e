/*
 * Maps a row of tb_codigo_fonte, a named and described record tied to a case by id_case. The
 * default query walks from case to module to project through conditions in its where clause. This
 * lets the two lookup properties carry the project name and the case description.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table (
	value = "tb_codigo_fonte", 
	generator = "gen_tb_codigo_fonte",
	excludeFields = ""
)
@QueryDefault(
	alias = "cf",
	from = " tb_codigo_fonte cf, tb_projeto p, tb_modulo m, tb_case c ",
	where = " cf.id_case = c.id_case  and c.id_modulo = m.id_modulo  and m.id_projeto = p.id_projeto "
)
public class CodigoFonte extends Base implements Serializable {	
	private Integer idCodigoFonte;
	private String nome;
	private String descricao;
	private Integer idCase;

	// These are lookup-only properties with no @Field; their values come from aliases p and c of
	// the default query.
	private String _projeto;
	private String _case;
	@Field(value="id_codigo_fonte", isPrimaryKey=true)
	public Integer getIdCodigoFonte() {
		return idCodigoFonte;
	}
	public void setIdCodigoFonte(Integer idCodigoFonte) {
		this.idCodigoFonte = idCodigoFonte;
	}
	@Field
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	@Field
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	// Names the column id_case explicitly, while nome and descricao use @Field with no name.
	@Field("id_case")
	public Integer getIdCase() {
		return idCase;
	}
	public void setIdCase(Integer idCase) {
		this.idCase = idCase;
	}
	@Lookup(column = "nome", columnAlias="p", alias="_projeto")
	public String get_projeto() {
		return _projeto;
	}
	public void set_projeto(String _projeto) {
		this._projeto = _projeto;
	}
	@Lookup(column = "descricao", columnAlias="c", alias="_case")
	public String get_case() {
		return _case;
	}
	public void set_case(String _case) {
		this._case = _case;
	}
}
