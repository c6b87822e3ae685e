/*
 * Declares a remote search for update projects, with RMI binding to AtualizacaoManagerImpl.
 */
package director.manager.requisicao;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.requisicao.AtualizacaoManagerImpl;
import director.persistencia.tables.basicos.Projeto;

import java.rmi.RemoteException;
import java.sql.Date;
import java.util.ArrayList;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI (AtualizacaoManagerImpl.class)
public interface AtualizacaoManager extends ObjectManager {
	
	// Filters by an example Projeto, a java.sql.Date range and a parent project id. The flag
	// chooses whether requests are included in the result.
	public ArrayList<Projeto>  findAtualizacoes(Projeto projeto, Date fcDataInicio, Date fcDataFim, boolean fcIncluiRequisicoes, Integer projetoPai, Usuario usuario) throws GenericException, RemoteException; 
}
