/*
 * Declares a remote service contract extending ObjectManager, whose implementing class is named by
 * the @RMI annotation. Every method can throw RemoteException as well as GenericException, so
 * callers must handle a failed remote call.
 */
package director.manager.votacao.ira;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.votacao.ira.VotacaoIRAManagerImpl;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.votacao.ira.VotacaoIRAUsuario;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.Transaction;
import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI (VotacaoIRAManagerImpl.class)
public interface VotacaoIRAManager extends ObjectManager {	
	// Both add methods receive the caller's Transaction together with the acting Usuario.
	public void adicionarChamadoParaVotacao(Requisicao entity, Usuario userLogado, Transaction transaction) throws RemoteException, GenericException;
	public void adicionarChamadoParaVotacaoIRA(VotacaoIRAUsuario entity, Usuario userLogado, Transaction transaction) throws RemoteException, GenericException;	
	public void notificarUsuarios() throws RemoteException,GenericException;
	// Returns a raw ArrayList with no declared element type, so callers must cast each element;
	// topRows and userLogado are passed through to the implementation.
	public ArrayList findVotacaoIRARequisicao(Integer idRequisicao, Integer topRows, Usuario userLogado) throws RemoteException, GenericException;
	public ArrayList findDetalhesVotacao(Integer idRequisicao)  throws RemoteException, GenericException;
	public ArrayList findMedias(Integer idRequisicao) throws RemoteException, GenericException;
	public ArrayList findMediaPlanningPoker(Integer idRequisicao) throws RemoteException, GenericException;
}
