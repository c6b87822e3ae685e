/*
 * Declares a remote manager for NPS survey answers. The RMI annotation names
 * NpsDirectorManagerImpl as the class that implements it.
 */
package director.manager.nps;

import base.persistencia.tables.nps.NpsResposta;
import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.nps.NpsDirectorManagerImpl;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI (NpsDirectorManagerImpl.class)
public interface NpsDirectorManager extends ObjectManager {
	// Takes a batch of answers for the survey with the given id, together with the acting user,
	// and returns a list of answers.
	ArrayList<NpsResposta> insertRespostas(ArrayList<NpsResposta> list, Integer idNpsPesquisa, Usuario usuario) throws GenericException,  RemoteException;
}
