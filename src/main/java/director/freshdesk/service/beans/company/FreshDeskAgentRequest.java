/*
 * Payload for creating or updating a FreshDesk agent. create fills it from a
 * SuporteAtendenteDirector: name from the attendant, a fixed ticket scope, and an e-mail found
 * through two primary-key lookups, from the attendant's Usuario to that user's Funcionario.
 */
package director.freshdesk.service.beans.company;

import base.persistencia.tables.basicos.Funcionario;
import base.persistencia.tables.permissoes.Usuario;

import director.manager.freshdesk.FreshDeskManager;
import director.persistencia.tables.basicos.SuporteAtendenteDirector;

import java.io.Serializable;
import java.rmi.RemoteException;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManagerServerCache;

public class FreshDeskAgentRequest implements Serializable {

	/**
	 * This is the only scope value create assigns.
	 */
	public static final int TICKET_SCOPE_GLOBAL = 1;

	private String name;
	private String email;
	private Integer ticket_scope;

	/**
	 * Declares RemoteException and GenericException because it obtains a FreshDeskManager and
	 * reads the Usuario and Funcionario through it.
	 */
	public static FreshDeskAgentRequest create(SuporteAtendenteDirector atendente) throws RemoteException, GenericException {
		FreshDeskManager manager = (FreshDeskManager) ObjectManagerServerCache.getInstance().newInstance(FreshDeskManager.class);
		FreshDeskAgentRequest agente = new FreshDeskAgentRequest();

		agente.setName(atendente.get_nome());
		agente.setTicket_scope(TICKET_SCOPE_GLOBAL);

		// e-mail do agente: o do funcionario do usuario atendente
		Usuario usuario = new Usuario();
		// Only the id is set; findByPrimaryKey replaces this probe object with the loaded row or
		// null.
		usuario.setIdUsuario(atendente.getIdUsuario());
		usuario = (Usuario) manager.findByPrimaryKey(usuario, usuario);
		// The e-mail stays null when the user is not found, has no idFuncionario, or the
		// Funcionario lookup returns null. The name and scope are set in every case.
		if (usuario != null && usuario.getIdFuncionario() != null) {
			Funcionario funcionario = new Funcionario();
			funcionario.setIdFuncionario(usuario.getIdFuncionario());
			funcionario = (Funcionario) manager.findByPrimaryKey(funcionario, funcionario);
			if (funcionario != null)
				agente.setEmail(funcionario.getEmail());
		}
		return agente;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getTicket_scope() {
		return ticket_scope;
	}

	public void setTicket_scope(Integer ticket_scope) {
		this.ticket_scope = ticket_scope;
	}

	@Override
	public String toString() {
		return "FreshDeskAgentRequest [name=" + name + ", email=" + email + ", ticket_scope=" + ticket_scope + "]";
	}
}
