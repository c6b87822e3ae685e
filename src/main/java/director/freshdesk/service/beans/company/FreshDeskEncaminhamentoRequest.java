/*
 * Builds the forwarding payload from an Encaminhamento. The observation text becomes body, and the
 * email of the newly assigned user's employee becomes the only recipient. create resolves that
 * email through two chained lookups on a FreshDeskManager taken from ObjectManagerServerCache:
 * first the Usuario by idUsuarioNovo, then the Funcionario by that user's idFuncionario.
 */
package director.freshdesk.service.beans.company;

import base.persistencia.tables.basicos.Funcionario;
import base.persistencia.tables.permissoes.Usuario;

import director.manager.freshdesk.FreshDeskManager;
import director.persistencia.tables.basicos.Encaminhamento;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManagerServerCache;

public class FreshDeskEncaminhamentoRequest implements Serializable{

	private String body;
	private List<String> to_emails;
	
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}

	public List<String> getTo_emails() {
		return to_emails;
	}
	public void setTo_emails(List<String> to_emails) {
		this.to_emails = to_emails;
	}
	


	@Override
	public String toString() {
		return "FreshDeskEncaminhamentoRequest [body=" + body + ", to_emails=" + to_emails + "]";
	}
	
	public static FreshDeskEncaminhamentoRequest create(Encaminhamento encaminhamento) throws RemoteException, GenericException{
		FreshDeskManager manager = (FreshDeskManager) ObjectManagerServerCache.getInstance().newInstance(FreshDeskManager.class);
		FreshDeskEncaminhamentoRequest freshEncaminhamento = new FreshDeskEncaminhamentoRequest();
		Usuario usuario = new Usuario();
		
		// The key-only object is passed in, and the looked-up record replaces it. The second
		// lookup needs idFuncionario from this result, so the order of the lookups is fixed.
		usuario.setIdUsuario(encaminhamento.getIdUsuarioNovo());
		usuario = (Usuario) manager.findByPrimaryKey(usuario, usuario);
		Funcionario funcionario = new Funcionario();
		funcionario.setIdFuncionario(usuario.getIdFuncionario());
		funcionario = (Funcionario) manager.findByPrimaryKey(funcionario, funcionario);
		
		// This is a one-element list; a Funcionario without an email yields a list holding null.
		ArrayList<String>emails = new ArrayList<String>();
		emails.add(funcionario.getEmail());
		
		freshEncaminhamento.setBody(encaminhamento.getObservacao());
		freshEncaminhamento.setTo_emails(emails);

		
		return freshEncaminhamento;
	}
}
