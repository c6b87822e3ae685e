/*
 * Declares the remote contract, bound by @RMI to ClienteServidorAtualizacaoManagerImpl, for build
 * updates of ClienteServidor records: registering, listing available BuildProjeto entries,
 * scheduling and cancelling, by id or over lists. Every method can throw both GenericException and
 * RemoteException.
 */
package director.manager.servidor;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.servidor.ClienteServidorAtualizacaoManagerImpl;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.ClienteServidor;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

/**
 * Manager para manipulação de registros de atualização de build feitos na API do clienteservidor
 *
 */
@RMI( ClienteServidorAtualizacaoManagerImpl.class )
public interface ClienteServidorAtualizacaoManager extends ObjectManager {

    /**
     * Identifies the server and the build only by Integer ids and returns nothing, so callers
     * learn of a failure only through the declared exceptions.
     */
    public void doRegistrarAtualizacao(Integer idClienteServidor, Integer idBuild)throws GenericException, RemoteException;
    public ArrayList<BuildProjeto> findBuildsDisponiveisParaAtualizacao(Integer idClienteServidor, Integer idProjeto)throws GenericException, RemoteException;
    public void cancelarAtualizacaoApi( Integer idClienteServidor, Integer idBuildProjeto,Usuario usuario, String textoCancelamento ) throws GenericException, RemoteException;
    /**
     * Receives the user both as idUsuario and as a Usuario object, and takes forcarAtualizacao as
     * a String rather than a boolean.
     */
    public void agendarAtualizacaoApi(Integer idClienteServidor, Integer idBuild, Integer idUsuario, Timestamp agendamento, Usuario usuario, String forcarAtualizacao )throws GenericException, RemoteException;

    /**
     * List-based counterpart of agendarAtualizacaoApi that takes whole ClienteServidor objects and
     * a BuildProjeto instead of ids, plus the atualizarHabilitados flag and a cancelarAtualizacao
     * String.
     */
    public void agendarAtualizacao(ArrayList<ClienteServidor> servidores, BuildProjeto build, Timestamp dataAtual, boolean atualizarHabilitados, Usuario usuario, String cancelarAtualizacao)throws GenericException, RemoteException;
    /**
     * Takes and returns the same ArrayList<ClienteServidor> type that agendarAtualizacao accepts,
     * so its result can be passed straight to it.
     */
    public ArrayList<ClienteServidor> filtrarClientesAtualizaveis(ArrayList<ClienteServidor> servidores, BuildProjeto build, Usuario usuario)throws GenericException, RemoteException;
    public ArrayList<ClienteServidor> processarClientesHabilitadosAtualizacao(ArrayList<ClienteServidor> servidores, Usuario usuario)throws GenericException, RemoteException;

}
