/*
 * Maps tb_mensagem_excecao, which stores an exception text, a message and a number against a
 * request id, with keys from generator gen_tb_mensagem_excecao. No default query, lookup or event
 * is declared, so the entity is read and written as a single table with no joined descriptions.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value="tb_mensagem_excecao",generator="gen_tb_mensagem_excecao",excludeFields="")
public class MensagemExcecao extends Base implements Serializable {
	private Integer idMensagemExcecao;
	private Integer idRequisicao;
	private String excecao;
	private String mensagem;
	private Integer numero;
	@Field(value="id_mensagem_excecao",isPrimaryKey=true)
	public Integer getIdMensagemExcecao() {
		return idMensagemExcecao;
	}
	public void setIdMensagemExcecao(Integer idMensagemExcecao) {
		this.idMensagemExcecao = idMensagemExcecao;
	}
	@Field(value="id_requisicao", isPrimaryKey=false)
	public Integer getIdRequisicao() {
		return idRequisicao;
	}
	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}
	@Field
	public String getExcecao() {
		return excecao;
	}
	public void setExcecao(String excecao) {
		this.excecao = excecao;
	}
	@Field
	public String getMensagem() {
		return mensagem;
	}
	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
	@Field
	public Integer getNumero() {
		return numero;
	}
	public void setNumero(Integer numero) {
		this.numero = numero;
	}
	
	
}
