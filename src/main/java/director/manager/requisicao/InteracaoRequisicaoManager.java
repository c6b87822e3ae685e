/*
 * Declares remote queries for the interactions on a request, implemented by
 * InteracaoRequisicaoManagerImpl. There are two list lookups and one file download. The Rest
 * variants take a request id plus an external system or base URL.
 */
package director.manager.requisicao;

import base.persistencia.tables.file.RMIFile;
import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.requisicao.InteracaoRequisicaoManagerImpl;
import director.persistencia.tables.basicos.InteracaoRequisicao;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI (InteracaoRequisicaoManagerImpl.class)
public interface InteracaoRequisicaoManager extends ObjectManager {
	
	// Takes the id of a project, not a request. One flag limits the result to the user's own
	// interactions and the other asks for a summarised result.
	public ArrayList<InteracaoRequisicao> findInteracoesRequisicao(Integer projeto, boolean somenteProprias, boolean resumido, Usuario usuario) throws GenericException, RemoteException; 
	
	// Takes the request id directly, plus the name of an external system.
	public ArrayList<InteracaoRequisicao> findInteracoesRequisicaoRest(Integer idRequisicao, boolean resumido, String sistemaExterno, Usuario usuario) throws GenericException, RemoteException;
	
	// Returns the request's files as an RMIFile. Judging by the name this is a ZIP. The file id
	// and base URL are passed through to the implementation.
	public RMIFile getArquivosRequisicaoZIPRest(Integer idRequisicao, Integer idArquivo, String baseUrl, boolean resumido, Usuario usuario) throws GenericException, RemoteException;

}
