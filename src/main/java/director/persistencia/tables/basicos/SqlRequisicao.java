/*
 * Maps one row of tb_sql_requisicao, a text description and timestamp tied to a requisicao and a
 * user, and declares the default read query that joins it to user, employee, profile, requisicao,
 * product and status tables. The underscore-prefixed properties carry @Lookup instead of @Field
 * and take their values by table alias from that joined query. SqlRequisicaoEvent is registered to
 * run before insert and before delete of these rows.
 */
package director.persistencia.tables.basicos;

import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

/**
 * The from list mixes commas with one explicit join placed right after r, because in SQL a JOIN
 * binds tighter than the commas and its on clause can only see r. The where clause turns the comma
 * list into inner joins, so a row is read only when its user, employee, profile, requisicao,
 * product and status rows all exist.
 */
@Table(value = "tb_sql_requisicao", generator = "gen_tb_sql_requisicao", excludeFields = "")
@QueryDefault(alias = "s", 
		from = 	" tb_sql_requisicao s, tb_usuario u, tb_funcionario fun, tb_perfil per, tb_requisicao r" +
				"\tjoin tb_cliente_funcionario cf on (cf.id_cliente_funcionario = r.id_cliente_funcionario)," +
				" tb_produto p, tb_status_requisicao sr ", 
		where = " s.id_usuario = u.id_usuario" +
				" and s.id_requisicao = r.id_requisicao" +
				" and p.id_produto = r.id_produto" +
				" and r.id_status_requisicao = sr.id_status_requisicao" +
				" and u.id_funcionario = fun.id_funcionario" +
				" and fun.id_perfil = per.id_perfil "
)
@Events(events={
		@Event(eventClass=SqlRequisicaoEvent.class, eventType=EventType.BEFORE_INSERT),
		@Event(eventClass=SqlRequisicaoEvent.class, eventType=EventType.BEFORE_DELETE)
})
public class SqlRequisicao extends Base{
	
	// Persisted columns; idUsuario and data are filled by SqlRequisicaoEvent on BEFORE_INSERT,
	// replacing whatever a caller set.
	private Integer idSqlRequisicao;
	private Integer idUsuario;
	private Integer idRequisicao;
	private String descricao;
	private Timestamp data;
	
	// Display values read through @Lookup from the default query's aliases; none carries a @Field
	// mapping to tb_sql_requisicao.
	private String _usuario;
	private String _requisicao;
	private String _statusRequisicao;
	private Integer _idProduto;
	private String _produto;
	private String _corStatus;

	@Field(value = "id_sql_requisicao", isPrimaryKey=true)
	public Integer getIdSqlRequisicao() { return idSqlRequisicao; }
	public void setIdSqlRequisicao(Integer idSqlRequisicao) { this.idSqlRequisicao = idSqlRequisicao; }

	@Field("id_requisicao")
	public Integer getIdRequisicao() { return idRequisicao; }
	public void setIdRequisicao(Integer idRequisicao) { this.idRequisicao = idRequisicao; }

	@Field
	public String getDescricao() { return descricao; }
	public void setDescricao(String descricao) { this.descricao = descricao; }

	@Field
	public Timestamp getData() { return data; }
	public void setData(Timestamp data) { this.data = data; }

	@Field("id_usuario")
	public Integer getIdUsuario() { return idUsuario; }
	public void setIdUsuario(Integer idUsuario) { this.idUsuario = idUsuario; }
	
	// Reads column nome from alias per, the tb_perfil row reached through u and fun, not a column
	// of tb_usuario.
	@Lookup(columnAlias = "per", column = "nome", alias = "_usuario")
	public String get_usuario() {
		return _usuario;
	}

	public void set_usuario(String usuario) {
		_usuario = usuario;
	}
	
	@Lookup(columnAlias = "r", column = "titulo", alias="_requisicao")
	public String get_requisicao() {
		return _requisicao;
	}

	public void set_requisicao(String requisicao) {
		_requisicao = requisicao;
	}
	
	@Lookup(columnAlias = "sr", column = "descricao", alias="_statusRequisicao")
	public String get_statusRequisicao() {
		return _statusRequisicao;
	}

	public void set_statusRequisicao(String _statusRequisicao) {
		this._statusRequisicao = _statusRequisicao;
	}
	
	// Status text and colour both come from the same sr row, the status of the linked requisicao.
	@Lookup(columnAlias = "sr", column = "cor", alias="_corStatus")
	public String get_corStatus() {
		return _corStatus;
	}

	public void set_corStatus(String _corStatus) {
		this._corStatus = _corStatus;
	}
	
	// Reads p.id_produto, which the where clause equates with r.id_produto, so it mirrors the
	// requisicao's own product id.
	@Lookup(columnAlias = "p", column = "id_produto", alias="_idProduto")
	public Integer get_idProduto() {
		return _idProduto;
	}

	public void set_idProduto(Integer _idProduto) {
		this._idProduto = _idProduto;
	}
	
	@Lookup(columnAlias = "p", column = "nome", alias="_produto")
	public String get_produto() {
		return _produto;
	}

	public void set_produto(String _produto) {
		this._produto = _produto;
	}
}
