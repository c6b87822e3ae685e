package director.manager.suporte;

import base.persistencia.tables.permissoes.Usuario;
import base.persistencia.tables.suporte.AtendimentoTelefone;
import base.persistencia.tables.suporte.SuporteConfiguracao;
import base.persistencia.tables.suporte.chat.AtendimentoChat;

import director.manager.impl.suporte.SuporteAtendimentoManagerImpl;

import java.rmi.RemoteException;

import swa.persistency.Transaction;
import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

/**
 * Manager para manipulacao de atendimento.
 *
 */
@RMI(SuporteAtendimentoManagerImpl.class)
public interface SuporteAtendimentoManager extends ObjectManager {

    /**
     * Calcula o tempo do atendimento de acordo com regras de negócio - Na
     * contagem do intervalo, apenas as horas úteis (estabelecidas no produto)
     * serão contabilizadas
     *
     * @param suporteConfiguracao
     * @param suporteAtendimento
     * @param usuario
     * @return tempoEmMinutos
     * @throws java.rmi.RemoteException
     * @throws GenericException
     */
    public int calculaTempoAtendimento(SuporteConfiguracao suporteConfiguracao, AtendimentoTelefone suporteAtendimento, Usuario usuario)
            throws RemoteException, GenericException;

    public AtendimentoTelefone iniciarAtendimentoTelefone(SuporteConfiguracao suporteConfiguracao, Integer idRequisicao,
            Integer idSuporteAtendente, String telefoneRemetente, Usuario usuario) throws RemoteException, GenericException;

    public AtendimentoTelefone iniciarAtendimentoTelefone(SuporteConfiguracao suporteConfiguracao, Integer idRequisicao,
            Integer idSuporteAtendente, String telefoneRemetente, Usuario usuario, Transaction transaction) throws RemoteException, GenericException;

    public void finalizarAtendimentoTelefone(SuporteConfiguracao suporteConfiguracao, AtendimentoTelefone atendimentoTelefone, Usuario usuario)
            throws RemoteException, GenericException;

    public void finalizarAtendimentoTelefone(SuporteConfiguracao suporteConfiguracao, AtendimentoTelefone atendimentoTelefone, Usuario usuario, Transaction transaction)
            throws RemoteException, GenericException;

    /**
     * Contabiliza as horas do atendimento para cada dia em que ele ocorreu.
     *
     * @param atendimento
     * @param usuario
     * @throws java.rmi.RemoteException
     * @throws GenericException
     */
    public void contabilizarHorasAtendimentoViaChat(AtendimentoChat atendimento, Usuario usuario) throws RemoteException, GenericException;

    /**
     * Contabiliza as horas do atendimento para cada dia em que ele ocorreu.
     *
     * @param atendimento
     * @param usuario
     * @param transaction
     * @throws java.rmi.RemoteException
     * @throws GenericException
     */
    public void contabilizarHorasAtendimentoViaChat(AtendimentoChat atendimento, Usuario usuario, Transaction transaction) throws RemoteException, GenericException;

}
