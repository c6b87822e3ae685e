/*
 * Maps a message posted on a request to tb_mensagem and exposes it to the job layer through
 * ISchedulable, under reference type MENSAGEM. The default query joins each message to its author
 * in tb_usuario and to its request in tb_requisicao, so reads also fill the author's description
 * and the request title. MensagemEvent runs before both insert and update. On insert it sets the
 * author and timestamp, and on both it notifies the request's subscribers.
 */
package director.persistencia.tables.basicos;

import base.persistencia.tables.job.ISchedulable;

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
 * The comma joins with their conditions in where act as inner joins. A message whose id_usuario or
 * id_requisicao has no matching row is left out of default reads.
 */
@Table(value="tb_mensagem",generator="gen_tb_mensagem",excludeFields="")
@QueryDefault(
	alias="m",
	from=" tb_mensagem m, tb_usuario um, tb_requisicao r",
	where=" m.id_usuario = um.id_usuario and m.id_requisicao = r.id_requisicao "
)
@Events(
		events={
			@Event(eventClass=MensagemEvent.class,eventType=EventType.BEFORE_INSERT),
			@Event(eventClass=MensagemEvent.class,eventType=EventType.BEFORE_UPDATE)
		}
)
public class Mensagem extends Base implements ISchedulable{
	private Integer idMensagem;
	private Integer idUsuario;
	private Integer idClienteFuncionario;
	private Integer idRequisicao;
	private String mensagem;
	private Timestamp data;
	// Integer flag stored in visivel_cliente. Nothing in this class limits its values.
	private Integer visivelCliente;
	private String _usuario;
	private String _requisicao; 
	// Long id stored in id_mensagem_fresh_desk. The field name starts with a capital letter, but
	// the getter and setter use the usual bean names.
	private Long IdMensagemFreshDesk;
	
	@Field(value="id_mensagem",isPrimaryKey=true)
	public Integer getIdMensagem() {
		return idMensagem;
	}
	public void setIdMensagem(Integer idMensagem) {
		this.idMensagem = idMensagem;
	}
	@Field(value="id_requisicao", isPrimaryKey=false)
	public Integer getIdRequisicao() {
		return idRequisicao;
	}
	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}
	@Field
	public String getMensagem() {
		return mensagem;
	}
	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
	@Field
	public Timestamp getData() {
		return data;
	}
	public void setData(Timestamp data) {
		this.data = data;
	}
	@Field(value="id_usuario",isPrimaryKey=false)
	public Integer getIdUsuario() {
		return idUsuario;
	}
	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}
	@Lookup(columnAlias="um",column="descricao", alias="_usuario")
	public String get_usuario() {
		return _usuario;
	}
	public void set_usuario(String usuario) {
		_usuario = usuario;
	}
	@Lookup(columnAlias="r",column="titulo", alias="_requisicao")
	public String get_requisicao() {
		return _requisicao;
	}
	public void set_requisicao(String requisicao) {
		_requisicao = requisicao;
	}
	@Field(value="visivel_cliente", isPrimaryKey=false)
	public Integer getVisivelCliente() {
		return visivelCliente;
	}
	public void setVisivelCliente(Integer visivelCliente) {
		this.visivelCliente = visivelCliente;
	}
	@Field(value="id_cliente_funcionario", isPrimaryKey=false)
	public Integer getIdClienteFuncionario() {
		return idClienteFuncionario;
	}
	public void setIdClienteFuncionario(Integer idClienteFuncionario) {
		this.idClienteFuncionario = idClienteFuncionario;
	}
	
	@Field(value="id_mensagem_fresh_desk", isPrimaryKey=false)
	public Long getIdMensagemFreshDesk() {
		return IdMensagemFreshDesk;
	}
	public void setIdMensagemFreshDesk(Long idMensagemFreshDesk) {
		IdMensagemFreshDesk = idMensagemFreshDesk;
	}
	
	// The job reference is the message's primary key, so it stays null until an id has been
	// assigned.
	@Override
	public Integer getJobIdReferencia() {
		return getIdMensagem();
	}

	// Fixed type tag paired with getJobIdReferencia. MensagemEvent passes the same string when it
	// notifies subscribers.
	@Override
	public String getJobTipoReferencia() {
		return "MENSAGEM";
	}
}
