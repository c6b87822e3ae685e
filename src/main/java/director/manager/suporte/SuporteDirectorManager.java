/*
 * Declares the remote support contract, bound by @RMI to SuporteDirectorManagerImpl, covering
 * tickets, chat authentication tokens for support users and attendants, support-user login, client
 * modules and service-status notices. Most methods take the acting Usuario as their last
 * parameter; concluirTicket, findByLoginSenha and findModulosCliente do not. Every method can
 * throw both RemoteException and GenericException.
 */
package director.manager.suporte;

import base.persistencia.tables.permissoes.Usuario;
import base.persistencia.tables.suporte.SuporteConfiguracao;
import base.persistencia.tables.suporte.SuporteRequisicao;
import base.persistencia.tables.suporte.SuporteUsuario;
import base.persistencia.tables.suporte.chat.ChatAutenticacaoTokenSuporteAtendente;
import base.persistencia.tables.suporte.chat.ChatAutenticacaoTokenSuporteUsuario;
import base.persistencia.tables.suporte.transients.ModuloProduto;

import director.manager.impl.suporte.SuporteDirectorManagerImpl;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.suporte.status.servico.SuporteStatusServicoAviso;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

/**
 * Manager para operações de suporte.
 *
 */
@RMI(SuporteDirectorManagerImpl.class)
public interface SuporteDirectorManager extends ObjectManager {

    /**
     * The ticket and the user to act on are passed as Integer ids, apart from the acting Usuario.
     */
    public void liberarUsuarioSuporte(Integer idChamado, Integer idUsuario, Usuario usuario) throws RemoteException, GenericException;

    /**
     * Builds a Requisicao from a SuporteRequisicao, and selfNotification is passed through as a
     * plain flag.
     */
    public Requisicao abrirChamadoSimple(SuporteRequisicao suporteRequisicao, boolean selfNotification, Usuario usuario) throws RemoteException, GenericException;

    public Requisicao atualizarDadosRequisicao(SuporteRequisicao suporteRequisicao, Usuario usuario) throws RemoteException, GenericException;

    /**
     * Has no Usuario parameter, unlike most methods here, and takes the SuporteConfiguracao and
     * the closing comentario explicitly.
     */
    public void concluirTicket(Requisicao requisicao, SuporteUsuario suporteUsuario, SuporteConfiguracao suporteConfiguracao, String comentario)
            throws GenericException, RemoteException;

    /**
     * Token lookups come in pairs, one for the support user, keyed by user and support contract
     * ids, and one for the attendant, keyed by attendant id only; each pair has matching inativar
     * and expirou methods below.
     */
    public ChatAutenticacaoTokenSuporteUsuario getTokenToSuporteUsuario(Integer idUsuario, Integer idContratoSuporte, Usuario usuario)
            throws RemoteException, GenericException;

    public ChatAutenticacaoTokenSuporteAtendente getTokenToSuporteAtendente(Integer idAtendente, Usuario usuario)
            throws RemoteException, GenericException;

    public void inativarTokenSuporteUsuario(ChatAutenticacaoTokenSuporteUsuario suporteUsuarioToken, Usuario usuario)
            throws RemoteException, GenericException;

    public void inativarTokenSuporteAtendente(ChatAutenticacaoTokenSuporteAtendente suporteAtendenteToken, Usuario usuario)
            throws RemoteException, GenericException;

    /**
     * Returns a plain boolean for the given token object.
     */
    public boolean tokenSuporteAtendenteExpirou(ChatAutenticacaoTokenSuporteAtendente token, Usuario usuario)
            throws RemoteException, GenericException;

    public boolean tokenSuporteUsuarioExpirou(ChatAutenticacaoTokenSuporteUsuario token, Usuario usuario)
            throws RemoteException, GenericException;

    /**
     * Here usuario is a login String, not a Usuario object, and the result is a SuporteUsuario.
     */
    public SuporteUsuario findByLoginSenha(String usuario, String senha) throws GenericException, RemoteException;

    public ArrayList<ModuloProduto> findModulosCliente(SuporteUsuario suporteUsuario) throws GenericException, RemoteException;

    /**
     * Returns a boolean and is keyed by both the request id and the interaction id.
     */
    public boolean encaminhamentoAutomaticoInteracaoSuporte(Integer idRequisicao, Integer idInteracao, Usuario usuario) throws GenericException, RemoteException;

    public void notificacaoInteracao(Integer idRequisicao, SuporteUsuario suporteUsuario, Usuario usuario) throws GenericException, RemoteException;

    /**
     * Filters notices by service status id, tipoAviso String and module id, with two booleans
     * controlling expired and effectively invalidated entries.
     */
    public ArrayList<SuporteStatusServicoAviso> getStatuServicoAvisosByTipo(Integer idStatusServico, String tipoAviso, Integer idModulo, boolean expirados, boolean efetivadosInvalidada, Usuario usuario) throws GenericException, RemoteException;

    /**
     * Takes the notice list returned by getStatuServicoAvisosByTipo together with the
     * SuporteUsuario they are marked for.
     */
    public void marcarAvisosComoLidos(ArrayList<SuporteStatusServicoAviso> notificacoesAvisos, SuporteUsuario suporteUsuario, Usuario usuario)
            throws GenericException, RemoteException;
}
