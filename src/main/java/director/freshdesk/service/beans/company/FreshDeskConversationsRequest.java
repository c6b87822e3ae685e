/*
 * Turns a JSON message into a request bean in two steps. fromGson parses the text into a
 * FreshDeskConversationResponse, and create copies its five values across under different names:
 * id becomes idIntegracao and id_integracao_contato becomes idContatoIntegracao. No state is kept
 * between calls; each call builds new objects.
 */
package director.freshdesk.service.beans.company;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.rmi.RemoteException;

public class FreshDeskConversationsRequest implements Serializable {
 
	private Integer idIntegracao;
	private Integer idContatoIntegracao;
	private Integer idRequisicao;
	private String nome_agent;
	private Integer id_director_usuario; 
	
	
	/**
	 * Gson returns null for null or empty input, so mensagemAnexo must hold a JSON object;
	 * otherwise the first getter on the parsed result throws NullPointerException. Keys absent
	 * from the JSON come through as null fields.
	 */
	public static FreshDeskConversationsRequest create(String mensagemAnexo) throws RemoteException {
		FreshDeskConversationResponse conversation = FreshDeskConversationsRequest.fromGson(mensagemAnexo);
		FreshDeskConversationsRequest cr = new FreshDeskConversationsRequest();
		
		cr.setIdIntegracao(conversation.getId());
		cr.setIdContatoIntegracao(conversation.getId_integracao_contato());
		cr.setIdRequisicao(conversation.getId_requisicao());
		cr.setNome_agent(conversation.getNome_agent());
		cr.setId_director_usuario(conversation.getId_director_usuario());
		
		return cr;
	}
	
	
	public Integer getIdIntegracao() {
		return idIntegracao;
	}


	public void setIdIntegracao(Integer idIntegracao) {
		this.idIntegracao = idIntegracao;
	}


	public String getNome_agent() {
		return nome_agent;
	}


	public void setNome_agent(String nome_agent) {
		this.nome_agent = nome_agent;
	}


	public Integer getIdContatoIntegracao() {
		return idContatoIntegracao;
	}


	public void setIdContatoIntegracao(Integer idContatoIntegracao) {
		this.idContatoIntegracao = idContatoIntegracao;
	}


	public Integer getIdRequisicao() {
		return idRequisicao;
	}


	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}


	public Integer getId_director_usuario() {
		return id_director_usuario;
	}


	public void setId_director_usuario(Integer id_director_usuario) {
		this.id_director_usuario = id_director_usuario;
	}


	public static FreshDeskConversationResponse fromGson(String json) throws JsonSyntaxException {
	      Gson gson = new Gson();
	      FreshDeskConversationResponse conversation =  new FreshDeskConversationResponse();
	      try {
	    	  // On success, the object Gson builds replaces the empty instance made before the
	    	  // try. A JsonSyntaxException is rethrown wrapped in a new one.
	    	  conversation = gson.fromJson(json, FreshDeskConversationResponse.class);
	      }catch (JsonSyntaxException e) {
	    	  throw new JsonSyntaxException(e);
	      }
	      return conversation;
	    }
}
