/*
 * Builds a message payload whose body names the sender. create looks up the Usuario of the
 * Mensagem through a FreshDeskManager from ObjectManagerServerCache and puts its profile name in
 * front of the message text.
 */
package director.freshdesk.service.beans.company;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.freshdesk.FreshDeskManager;
import director.persistencia.tables.basicos.Mensagem;

import java.io.Serializable;
import java.rmi.RemoteException;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManagerServerCache;

public class FreshDeskMensagemRequest implements Serializable{

	
	private String body;
	
	
	
	public static FreshDeskMensagemRequest create (Mensagem mensagem) throws RemoteException, GenericException {
		FreshDeskManager manager = (FreshDeskManager) ObjectManagerServerCache.getInstance().newInstance(FreshDeskManager.class);
		FreshDeskMensagemRequest freshMensagem = new FreshDeskMensagemRequest();
		Usuario usuario = new Usuario();
		usuario.setIdUsuario(mensagem.getIdUsuario());
		usuario = (Usuario) manager.findByPrimaryKey(usuario, usuario);
		
		String msg = "";
		
		// For a profile named Suporte and the text Ok, body becomes Suporte enviou a mensagem:,
		// then a line break, then a space and Ok.
		msg = usuario.get_nomePerfil()+" enviou a mensagem: \n "+mensagem.getMensagem();
		

		
		freshMensagem.setBody(msg);
		
		
		
		
		
		return freshMensagem;
	}



	public String getBody() {
		return body;
	}



	public void setBody(String body) {
		this.body = body;
	}
	
	
	
}
