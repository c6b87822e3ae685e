/*
 * Builds an attachment payload from an ArquivoRequisicao. body carries the sender's profile name
 * with the file description, and attachment carries the file name, not its content. The sender is
 * the Usuario looked up by the file's idUsuario through a FreshDeskManager.
 */
package director.freshdesk.service.beans.company;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.freshdesk.FreshDeskManager;
import director.persistencia.tables.basicos.ArquivoRequisicao;

import java.io.Serializable;
import java.rmi.RemoteException;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManagerServerCache;

public class FreshDeskRequisitionFileRequest  implements Serializable {
	
	private String body;
	private String attachment;
	
	public static FreshDeskRequisitionFileRequest create(ArquivoRequisicao arquivo) throws RemoteException, GenericException {
		FreshDeskManager manager = (FreshDeskManager) ObjectManagerServerCache.getInstance().newInstance(FreshDeskManager.class);
		Usuario usuario = new Usuario();
		usuario.setIdUsuario(arquivo.getIdUsuario());
		usuario = (Usuario) manager.findByPrimaryKey(usuario, usuario);
		
		String msg = "";
		msg = usuario.get_nomePerfil()+" enviou o anexo com a seguinte mensagem: \n "+arquivo.getDescricao();
		
		
		FreshDeskRequisitionFileRequest rf = new FreshDeskRequisitionFileRequest();
		rf.setBody(msg);
		
		// When the description is empty, the body set above is overwritten with a text that has no
		// description. A null description throws NullPointerException here, because the
		// concatenation above accepts null but isEmpty does not.
		if(arquivo.getDescricao().isEmpty()) {
			msg = usuario.get_nomePerfil()+" enviou o anexo a seguir: \n ";
			rf.setBody(msg);
		}
		
		rf.setAttachment(arquivo.getFileName());
		
		return rf;
	}
	
	
	public String getAttachment() {
		return attachment;
	}
	
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}



	public String getBody() {
		return body;
	}



	public void setBody(String body) {
		this.body = body;
	}

	
}
