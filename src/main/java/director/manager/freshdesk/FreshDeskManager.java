/*
 * Declares the remote operations that keep local records (client companies, client staff, support
 * agents, requests, messages, attachments and forwards) in step with a Freshdesk account. It also
 * declares lookups that read statuses, types, agents, products, contacts and companies back from
 * that account. Every method takes a FreshDeskConfiguracao, so a caller needs one loaded before
 * any call. The @RMI annotation names FreshDeskManagerImpl as the class that serves these calls.
 */
package director.manager.freshdesk;

import base.persistencia.tables.permissoes.Usuario;

import director.freshdesk.service.FreshDeskException;
import director.freshdesk.service.beans.company.FreshDeskAgenteResponse;
import director.freshdesk.service.beans.company.FreshDeskChoiceTipoResponse;
import director.freshdesk.service.beans.company.FreshDeskCompanyRes;
import director.freshdesk.service.beans.company.FreshDeskContactResponse;
import director.freshdesk.service.beans.company.FreshDeskProductResponse;
import director.freshdesk.service.beans.company.FreshDeskStatusResponse;
import director.freshdesk.service.beans.company.FreshDeskTicketResponse;
import director.persistencia.tables.basicos.ArquivoRequisicao;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteFuncionario;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Mensagem;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.SuporteAtendenteDirector;
import director.persistencia.tables.fresh.desk.FreshDeskConfiguracao;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(FreshDeskManagerImpl.class)
public interface FreshDeskManager extends ObjectManager
{
  /**
   * Most writes that take a Usuario, this one included, declare no FreshDeskException, so callers
   * see only GenericException or RemoteException from them. The exceptions are cadastrarMensagem,
   * sendEncaminhamento and adicionaTag, which do declare FreshDeskException.
   */
  void cadastraCliente(ClienteEmpresa clienteEmpresa, Usuario usuario, FreshDeskConfiguracao freshDeskConfiguracao) throws RemoteException,GenericException;

  void atualizaCliente(ClienteEmpresa clienteEmpresa, Usuario usuario, FreshDeskConfiguracao freshDeskConfiguracao) throws RemoteException,GenericException;

  public void cadastraAgente(SuporteAtendenteDirector agenteDirector, Usuario usuario, FreshDeskConfiguracao freshDeskConfiguracao) throws RemoteException, GenericException;

  public void cadastraClienteFuncionario(ClienteFuncionario clienteFuncionario, Usuario usuario, FreshDeskConfiguracao freshDeskConfiguracao) throws RemoteException, GenericException;

  /**
   * The contact is looked up by a Long id, while the message and company lookups below take
   * Integer ids.
   */
  FreshDeskContactResponse findContact(FreshDeskConfiguracao freshDeskConfiguracao,Long idContato) throws FreshDeskException,RemoteException, GenericException;

  public void atualizaAgente(SuporteAtendenteDirector suporteAtendenteDirector, Usuario usuario, FreshDeskConfiguracao freshDeskConfiguracao) throws RemoteException, GenericException;

  public void cadastraArquivoRequisicao(ArquivoRequisicao arquivoRequisicao, Usuario usuario, FreshDeskConfiguracao freshDeskConfiguracao) throws RemoteException, GenericException;

  void atualizaServidor(ClienteEmpresa clienteEmpresa, FreshDeskConfiguracao freshDeskConfiguracao) throws RemoteException,GenericException;

  void cadastrarMensagem(Mensagem mensagem, Usuario usuario, FreshDeskConfiguracao freshDeskConfiguracao) throws RemoteException,GenericException,FreshDeskException;

   FreshDeskTicketResponse findByMensagem(Integer idTicket, FreshDeskConfiguracao freshDeskConfiguracao) throws RemoteException,GenericException,FreshDeskException;

   /**
    * The message text comes first and idTicket second; the call returns the resulting
    * FreshDeskTicketResponse.
    */
   FreshDeskTicketResponse cadastrarMensagemTicket(String mensagem,Integer idTicket, FreshDeskConfiguracao freshDeskConfiguracao)throws FreshDeskException,GenericException,RemoteException;

   FreshDeskTicketResponse findByIdTicket(Integer idTicket,FreshDeskConfiguracao freshDeskConfiguracao)throws  FreshDeskException,RemoteException, GenericException;

   FreshDeskProductResponse findByIdProduto(Long idProduto,FreshDeskConfiguracao freshDeskConfiguracao)throws  FreshDeskException,RemoteException, GenericException;

   /**
    * Both this method and cadastroChamado take a raw JSON string and return a Requisicao;
    * cadastroChamado also takes the Usuario and an origem string.
    */
   Requisicao atualizaTicket(String jSon,FreshDeskConfiguracao freshDeskConfiguracao)throws FreshDeskException,RemoteException, GenericException;

   Requisicao cadastroChamado(String jSon,FreshDeskConfiguracao freshDeskConfiguracao, Usuario usuario, String origem)throws FreshDeskException,RemoteException, GenericException;

   FreshDeskCompanyRes findByIdEmpresa(Integer idTicket,FreshDeskConfiguracao freshDeskConfiguracao)throws FreshDeskException,RemoteException, GenericException;

   /**
    * Mind the parameter order. The configuration comes second and idTicket third, and the two
    * Strings, anexo and mensagem, sit first and last, so they are easy to swap by position.
    */
   Requisicao cadastrarMensagemOuAnexo(String anexo, FreshDeskConfiguracao freshDeskConfiguracao, Integer idTicket, String mensagem)throws  FreshDeskException,RemoteException, GenericException;

   /**
    * Unlike the other idTicket-based calls, this one returns nothing and declares no
    * FreshDeskException.
    */
   void mensagensAnexosRequisicao(Requisicao requisicao, Integer idTicket, FreshDeskConfiguracao freshDeskConfiguracao)throws  RemoteException,GenericException;

   void sendEncaminhamento(FreshDeskConfiguracao freshDeskConfiguracao,Encaminhamento encaminhamento,Usuario usuario) throws RemoteException,GenericException,FreshDeskException;

   /**
    * The status and type lookups return ArrayList and take no Usuario.
    */
   public ArrayList<FreshDeskStatusResponse> findStatusFreshDesk(FreshDeskConfiguracao freshDeskConfiguracao)throws RemoteException, GenericException,FreshDeskException;

   public ArrayList<FreshDeskChoiceTipoResponse> findTipoFreshDesk(FreshDeskConfiguracao freshDeskConfiguracao)throws  FreshDeskException, RemoteException, GenericException;

  /**
   * Unlike the status and type lookups above, the agent and product lists take a Usuario and are
   * typed as List.
   */
  List<FreshDeskAgenteResponse> findAgenteFreshDesk(FreshDeskConfiguracao freshDeskConfiguracao, Usuario usuario) throws RemoteException, GenericException, FreshDeskException;

  List<FreshDeskProductResponse> findProdutoFreshDesk(FreshDeskConfiguracao freshDeskConfiguracao, Usuario usuario) throws RemoteException, GenericException, FreshDeskException;

  public void atualizaRequisicao(Requisicao requisicao, Usuario usuario, FreshDeskConfiguracao freshDeskConfiguracao) throws RemoteException, GenericException;

  void adicionaTag(Requisicao requisicao, Usuario usuario, FreshDeskConfiguracao freshDeskConfiguracao) throws RemoteException,GenericException,FreshDeskException;
}
