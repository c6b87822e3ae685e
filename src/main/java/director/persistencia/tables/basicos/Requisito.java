/*
 * Maps one tb_requisito row to a bean that the swa.persistency layer reads through the annotations
 * on its getters. @Field getters bind the stored columns, and @Lookup getters carry display text
 * from the tables joined in the default query. RequisitoEvent, registered for BEFORE_INSERT,
 * stamps the registering user's id before a row is inserted.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;
import java.sql.Date;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

/**
 * The default query inner-joins each requirement to its update, case, module, project, client
 * employee, client company and registering user. A row whose id_atualizacao, id_case,
 * id_cliente_funcionario or id_usuario_cadastro is null or unmatched is dropped from default
 * listings.
 */
@Table(value="tb_requisito", generator="gen_tb_requisito", excludeFields="")
@QueryDefault(alias="req", from=" tb_requisito req, tb_atualizacao a, tb_projeto p, tb_modulo m, tb_case c, tb_cliente_funcionario cf, tb_cliente_empresa ce, tb_usuario uc ", where=" req.id_atualizacao = a.id_atualizacao  and req.id_case = c.id_case  and c.id_modulo = m.id_modulo  and m.id_projeto = p.id_projeto  and req.id_cliente_funcionario = cf.id_cliente_funcionario  and cf.id_cliente_empresa = ce.id_cliente_empresa  and req.id_usuario_cadastro = uc.id_usuario ")
@Events(events=@Event(eventClass=RequisitoEvent.class, eventType=EventType.BEFORE_INSERT))
public class Requisito extends Base implements Serializable {
	private Integer idRequisito;
	private String descricao;
	private String descricaoDetalhada;
	private Integer idAtualizacao;
	private Integer idCase;
	private Integer idClienteFuncionario;
	private Date dataCadastro;
	private Integer idUsuarioCadastro;
	private String numero;
	
	//Descritivos
	private String _atualizacao;
	private String _projeto;
	private String _case;
	private String _clienteFuncionario;
	private String _cliente;
	private String _usuarioCadastro;
	
	/**
	 * isPrimaryKey marks this as the only key column declared on the bean.
	 */
	@Field(value="id_requisito", isPrimaryKey=true)
	public Integer getIdRequisito() {
		return idRequisito;
	}
	public void setIdRequisito(Integer idRequisito) {
		this.idRequisito = idRequisito;
	}
	
	/**
	 * Declared with no column name, unlike the multiword columns, which spell theirs out.
	 */
	@Field
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	@Field(value="descricao_detalhada")
	public String getDescricaoDetalhada() {
		return descricaoDetalhada;
	}
	public void setDescricaoDetalhada(String descricaoDetalhada) {
		this.descricaoDetalhada = descricaoDetalhada;
	}
	
	@Field(value="id_atualizacao")
	public Integer getIdAtualizacao() {
		return idAtualizacao;
	}
	public void setIdAtualizacao(Integer idAtualizacao) {
		this.idAtualizacao = idAtualizacao;
	}
	
	@Field(value="id_case")
	public Integer getIdCase() {
		return idCase;
	}
	public void setIdCase(Integer idCase) {
		this.idCase = idCase;
	}
	
	@Field(value="id_cliente_funcionario")
	public Integer getIdClienteFuncionario() {
		return idClienteFuncionario;
	}
	public void setIdClienteFuncionario(Integer idClienteFuncionario) {
		this.idClienteFuncionario = idClienteFuncionario;
	}
	
	@Field(value="data_cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}
	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}
	
	@Field(value="id_usuario_cadastro")
	public Integer getIdUsuarioCadastro() {
		return idUsuarioCadastro;
	}
	/**
	 * Whatever a caller sets here before an insert is replaced by RequisitoEvent with the acting
	 * user's id.
	 */
	public void setIdUsuarioCadastro(Integer idUsuarioCadastro) {
		this.idUsuarioCadastro = idUsuarioCadastro;
	}
	
	@Lookup(columnAlias="a", column="titulo", alias="_atualizacao")
	public String get_atualizacao() {
		return _atualizacao;
	}
	public void set_atualizacao(String _atualizacao) {
		this._atualizacao = _atualizacao;
	}
	
	/**
	 * tb_requisito has no project column, so the project name is reached through case, then
	 * module, then project.
	 */
	@Lookup(columnAlias="p", column="nome", alias="_projeto")
	public String get_projeto() {
		return _projeto;
	}
	public void set_projeto(String _projeto) {
		this._projeto = _projeto;
	}
	
	@Lookup(columnAlias="c", column="descricao", alias="_case")
	public String get_case() {
		return _case;
	}
	public void set_case(String _case) {
		this._case = _case;
	}
	
	/**
	 * cf is the client employee linked by id_cliente_funcionario; ce, below, is the company that
	 * employee belongs to.
	 */
	@Lookup(columnAlias="cf", column="nome", alias="_clienteFuncionario")
	public String get_clienteFuncionario() {
		return _clienteFuncionario;
	}
	public void set_clienteFuncionario(String _clienteFuncionario) {
		this._clienteFuncionario = _clienteFuncionario;
	}
	
	@Lookup(columnAlias="ce", column="nome", alias="_cliente")
	public String get_cliente() {
		return _cliente;
	}
	
	public void set_cliente(String _cliente) {
		this._cliente = _cliente;
	}
	
	/**
	 * uc is tb_usuario joined on id_usuario_cadastro, and its descricao is shown rather than a
	 * name.
	 */
	@Lookup(columnAlias="uc", column="descricao", alias="_usuarioCadastro")
	public String get_usuarioCadastro() {
		return _usuarioCadastro;
	}
	
	public void set_usuarioCadastro(String _usuarioCadastro) {
		this._usuarioCadastro = _usuarioCadastro;
	}
	
	@Field
	public String getNumero() {
		return numero;
	}
	public void setNumero(String numero) {
		this.numero = numero;
	}
}
