/*
 * Maps a dated explanatory note of a project to tb_nota_explicativa. The default query inner-joins
 * each note to tb_projeto by id_projeto and to tb_usuario by id_usuario_alteracao. A note reaches
 * default reads only when both rows exist, and the user's descricao fills _usuario.
 */
package director.persistencia.tables.basicos;

import java.sql.Date;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * id_usuario_alteracao is used only in this join. No property of the class maps that column.
 */
@Table(value="tb_nota_explicativa",generator="gen_tb_nota_explicativa",excludeFields="")
@QueryDefault(
		alias="ne",
		from=" tb_nota_explicativa ne "
			+"inner join tb_projeto proj on proj.id_projeto = ne.id_projeto "
			+"inner join tb_usuario u on u.id_usuario = ne.id_usuario_alteracao ",
		where=" 1=1 "
)
public class NotaExplicativa extends Base {

	private Integer idNotaExplicativa;
	private Integer idProjeto;
	private String identificacao;
	/**
	 * This is java.sql.Date, so only the calendar date is kept, with no time of day.
	 */
	private Date dataNota;
	private String descricao;
	
	private String _usuario;
	
	
	@Field(value="id_nota_explicativa", isPrimaryKey=true)
	public Integer getIdNotaExplicativa() {
		return idNotaExplicativa;
	}
	public void setIdNotaExplicativa(Integer idNotaExplicativa) {
		this.idNotaExplicativa = idNotaExplicativa;
	}
	@Field(value="id_projeto", isPrimaryKey=false)
	public Integer getIdProjeto() {
		return idProjeto;
	}
	public void setIdProjeto(Integer idProjeto) {
		this.idProjeto = idProjeto;
	}
	@Field(value="identificacao", isPrimaryKey=false)
	public String getIdentificacao() {
		return identificacao;
	}
	public void setIdentificacao(String identificacao) {
		this.identificacao = identificacao;
	}
	@Field(value="data_nota", isPrimaryKey=false)
	public Date getDataNota() {
		return dataNota;
	}
	public void setDataNota(Date dataNota) {
		this.dataNota = dataNota;
	}
	@Field(value="descricao", isPrimaryKey=false)
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Lookup(columnAlias="u",column="descricao", alias="_usuario")
	public String get_usuario() {
		return _usuario;
	}
	public void set_usuario(String usuario) {
		_usuario = usuario;
	}
	
	
}
