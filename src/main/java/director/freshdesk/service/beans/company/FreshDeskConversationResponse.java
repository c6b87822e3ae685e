/*
 * Holds the values parsed from a JSON conversation message. FreshDeskConversationsRequest.fromGson
 * fills it through Gson, which matches JSON keys to these field names exactly as written, so a key
 * such as id_integracao_contato must appear with that spelling.
 * FreshDeskConversationsRequest.create then copies each value into its own fields.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;

public class FreshDeskConversationResponse implements Serializable{

	private Integer id;
	private Integer id_integracao_contato;
	private Integer id_requisicao;
	private String nome_agent;
	private Integer id_director_usuario;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getId_integracao_contato() {
		return id_integracao_contato;
	}
	public void setId_integracao_contato(Integer id_integracao_contato) {
		this.id_integracao_contato = id_integracao_contato;
	}
	public Integer getId_requisicao() {
		return id_requisicao;
	}
	public void setId_requisicao(Integer id_requisicao) {
		this.id_requisicao = id_requisicao;
	}
	public String getNome_agent() {
		return nome_agent;
	}
	public void setNome_agent(String nome_agent) {
		this.nome_agent = nome_agent;
	}
	public Integer getId_director_usuario() {
		return id_director_usuario;
	}
	public void setId_director_usuario(Integer id_director_usuario) {
		this.id_director_usuario = id_director_usuario;
	}
	
	
	@Override
	public String toString() {
		// The text lists four of the five fields; id_director_usuario is not printed.
		return "FreshDeskConversationResponse [id=" + id + ", id_integracao_contato=" + id_integracao_contato
				+ ", id_requisicao=" + id_requisicao + ", nome_agent=" + nome_agent + "]";
	}
	
}
