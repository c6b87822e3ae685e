/*
 * Reacts to persistence events on VotacaoIRAUsuario rows. After a row is inserted, it asks the IRA
 * voting manager to add a ticket for IRA voting, passing the same transaction and the acting user.
 */
package director.persistencia.tables.votacao.ira;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.votacao.ira.VotacaoIRAManagerImpl;
import director.manager.votacao.ira.VotacaoIRAManager;

import swa.persistency.Transaction;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;

public class VotacaoIRAUsuarioEvent implements DAOEvent {

	@Override
	public void execute(Object entity, EventType eventType, IUsuario usuario, Transaction trx, FacadeFactory facadeFactory) throws GenericException {
		VotacaoIRAUsuario iraUsuario = (VotacaoIRAUsuario) entity;
		// Entities without an id have nothing to act on yet, so they are skipped.
		if(iraUsuario == null || iraUsuario.getIdVotacaoIRAUsuario() == null) {
			return;
		}
		
		if(EventType.AFTER_INSERT.equals(eventType)) {
			try {
				VotacaoIRAManager vam = new VotacaoIRAManagerImpl();
				// The user is cast to Usuario; a failed cast is caught below like any other error.
				vam.adicionarChamadoParaVotacaoIRA(iraUsuario, (Usuario) usuario, trx);
			} catch(Exception e) {
				e.printStackTrace();
				// Rethrown as GenericException so that the code firing the event sees the failure.
				throw new GenericException(e);
			}
		}
	}

}
