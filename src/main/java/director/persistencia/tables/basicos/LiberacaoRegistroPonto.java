/*
 * Maps one row of tb_liberacao_registro_ponto: the user it applies to, a second user stored in
 * id_usuario_liberacao, two start-end timestamp pairs and an integer flag. Keys come from
 * generator gen_tb_liberacao_registro_ponto. The default query joins the row to tb_usuario twice,
 * as u for id_usuario and as ul for id_usuario_liberacao, so a single read also fills both users'
 * descriptions through the lookup getters. LiberacaoPontoEvent runs on the entity before each
 * insert.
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
 * Both joins in the default query are inner, written as a comma list with the conditions in where.
 * A row whose id_usuario or id_usuario_liberacao matches no tb_usuario row is therefore left out
 * of default reads.
 */
@Table(value="tb_liberacao_registro_ponto",generator="gen_tb_liberacao_registro_ponto",excludeFields="")
@QueryDefault(
		alias="lrp",
		from=" tb_usuario u,  tb_liberacao_registro_ponto lrp,  tb_usuario ul ",
		where=" lrp.id_usuario = u.id_usuario "
			 +" and ul.id_usuario = lrp.id_usuario_liberacao"
)
@Events(
	events=@Event(eventClass=LiberacaoPontoEvent.class,eventType=EventType.BEFORE_INSERT)
)
public class LiberacaoRegistroPonto extends Base {

	private Integer idLiberacaoRegistroPonto;
	private Integer idUsuario;
	/**
	 * liberacaoInicio/liberacaoTermino and validadeInicio/validadeTermino are two separate
	 * start-end pairs. Nothing in this class checks that a start comes before its end or that any
	 * of them is set.
	 */
	private Timestamp liberacaoInicio;
	private Timestamp liberacaoTermino;
	private Timestamp validadeInicio;
	private Timestamp validadeTermino;
	private Integer idUsuarioLiberacao;
	
	/**
	 * Integer flag stored in is_liberar_outros_usuarios. Only the value 1 reads as SIM in the
	 * _liberarOutrosUsuarios lookup below.
	 */
	private Integer isLiberarOutrosUsuarios;
	
	/**
	 * The underscore fields hold values read from the joined tables, not columns of
	 * tb_liberacao_registro_ponto.
	 */
	private String _usuario;
	private String _usuarioLiberacao;
	private String _liberarOutrosUsuarios;
	
	@Field(value="id_liberacao_registro_ponto", isPrimaryKey=true)
	public Integer getIdLiberacaoRegistroPonto() {
		return idLiberacaoRegistroPonto;
	}
	public void setIdLiberacaoRegistroPonto(
			Integer idLiberacaoRegistroPonto) {
		this.idLiberacaoRegistroPonto = idLiberacaoRegistroPonto;
	}
	@Field(value="id_usuario", isPrimaryKey=false)
	public Integer getIdUsuario() {
		return idUsuario;
	}
	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}
	@Field(value="liberacao_inicio", isPrimaryKey=false)
	public Timestamp getLiberacaoInicio() {
		return liberacaoInicio;
	}
	public void setLiberacaoInicio(Timestamp liberacaoInicio) {
		this.liberacaoInicio = liberacaoInicio;
	}
	@Field(value="liberacao_termino", isPrimaryKey=false)
	public Timestamp getLiberacaoTermino() {
		return liberacaoTermino;
	}
	public void setLiberacaoTermino(Timestamp liberacaoTermino) {
		this.liberacaoTermino = liberacaoTermino;
	}
	@Field(value="validade_inicio", isPrimaryKey=false)
	public Timestamp getValidadeInicio() {
		return validadeInicio;
	}
	public void setValidadeInicio(Timestamp validadeInicio) {
		this.validadeInicio = validadeInicio;
	}
	@Field(value="validade_termino", isPrimaryKey=false)
	public Timestamp getValidadeTermino() {
		return validadeTermino;
	}
	public void setValidadeTermino(Timestamp validadeTermino) {
		this.validadeTermino = validadeTermino;
	}
	@Field(value="id_usuario_liberacao", isPrimaryKey=false)
	public Integer getIdUsuarioLiberacao() {
		return idUsuarioLiberacao;
	}
	public void setIdUsuarioLiberacao(Integer idUsuarioLiberacao) {
		this.idUsuarioLiberacao = idUsuarioLiberacao;
	}
	@Lookup(columnAlias="u",column="descricao",alias="_usuario")
	public String get_usuario() {
		return _usuario;
	}
	public void set_usuario(String usuario) {
		_usuario = usuario;
	}
	@Lookup(columnAlias="ul",column="descricao",alias="_usuarioLiberacao")
	public String get_usuarioLiberacao() {
		return _usuarioLiberacao;
	}
	public void set_usuarioLiberacao(String usuarioLiberacao) {
		_usuarioLiberacao = usuarioLiberacao;
	}
	
	@Field(value="is_liberar_outros_usuarios", isPrimaryKey=false)
	public Integer getIsLiberarOutrosUsuarios() {
		return isLiberarOutrosUsuarios;
	}
	public void setIsLiberarOutrosUsuarios(Integer isLiberarOutrosUsuarios) {
		this.isLiberarOutrosUsuarios = isLiberarOutrosUsuarios;
	}
	
	/**
	 * The SQL expression is split across columnAlias and column so that alias, dot and column join
	 * into if(lrp.is_liberar_outros_usuarios = 1, 'SIM', 'NÃO'). A flag of 1 yields SIM. A flag of
	 * 0 yields NÃO, and so does NULL, because a NULL comparison falls to the else branch of IF.
	 */
	@Lookup(
		columnAlias="if(lrp",
		column="is_liberar_outros_usuarios = 1, 'SIM', 'NÃO')",
		alias="_liberarOutrosUsuarios")
	public String get_liberarOutrosUsuarios() {
		return _liberarOutrosUsuarios;
	}
	public void set_liberarOutrosUsuarios(String liberarOutrosUsuarios) {
		_liberarOutrosUsuarios = liberarOutrosUsuarios;
	}
}
