package director.manager.requisicao;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.requisicao.ProjetoManagerImpl;
import director.persistencia.tables.basicos.ClienteFuncionario;
import director.persistencia.tables.basicos.ClienteProduto;
import director.persistencia.tables.basicos.Produto;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.ProjetoRequisicao;
import director.persistencia.tables.basicos.TemplateProjeto;

import java.rmi.RemoteException;
import java.sql.Date;
import java.util.ArrayList;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI (ProjetoManagerImpl.class)
public interface ProjetoManager extends ObjectManager {

	/**
	 * 
	 * @param projeto - projeto que tem as builds recuperadas
	 * @param schema - schema do cliente
	 * @param usuario - usuario que recuperara as builds.
	 * @return ArrayList ordenado da maior para menor de clienteProduto
	 * @throws GenericException
	 * @throws RemoteException
	 */
	public ArrayList<ClienteProduto> findClientesBuilds(Projeto projeto, String schema, Usuario usuario) throws GenericException, RemoteException; 
	
	/**
	 * 
	 * @param projeto -  projeto que tem as builds recuperadas
	 * @param schema - schema do cliente
	 * @param usuario - usuario que recuperara as builds.
	 * @param isInterno - indica se é um usuario interno.
	 * @return ArrayList ordenado da maior para menor de clienteProduto
	 * @throws GenericException
	 * @throws RemoteException
	 */
	public ArrayList<ClienteProduto> findClientesBuilds(Projeto projeto, String schema, Usuario usuario, boolean isInterno) throws GenericException, RemoteException; 
	
	/**
	 * 
	 * @param projeto -  projeto que tem as builds recuperadas
	 * @param schema - schema do cliente
	 * @param usuario - usuario que recuperara as builds.
	 * @param isInterno - indica se é um usuario interno.
	 * @param maisQuaQuatro - Indica filtar a string para pegar apenas a versão da build tenha quatro "." ou mais.
	 * @return ArrayList ordenado da maior para menor de clienteProduto
	 * @throws GenericException
	 * @throws RemoteException
	 */
	public ArrayList<ClienteProduto> findClientesBuilds(Projeto projeto, String schema, Usuario usuario, boolean isInterno, boolean maisQuaQuatro) throws GenericException, RemoteException; 
	
	public Usuario validaUsuarioVinculoProjeto(Projeto projeto, Usuario usuario) throws GenericException, RemoteException;
	
	public Projeto gerarProjetoFromTemplate(TemplateProjeto template, Date inicio, Date fim, ClienteFuncionario gerenteProjeto, Usuario usuario, Produto produto, String baseUrlP, String stringSchema, String stringBancoTemp) throws GenericException, RemoteException;
	
	public Projeto gerarRequisicoesForProjeto(TemplateProjeto template, Projeto projeto, ClienteFuncionario usuarioLogado, Usuario usuario) throws GenericException, RemoteException;
	
	public TemplateProjeto replicarTemplate(TemplateProjeto template, Usuario usuario) throws GenericException, RemoteException;
	
	public void removerProjetoRequisicao(ProjetoRequisicao projetoRequisicao, Usuario usuario) throws GenericException, RemoteException;
}
