/*
 * Declares the FreshDesk operations on companies, agents, contacts, products, tickets, ticket
 * messages with file attachments and forwards, plus the ticket status and type choice lists. Each
 * method takes a FreshDeskConfiguracao and returns a bean from beans.company, a list of them or,
 * for a few calls, a raw HttpResponse. Request beans built by static create methods, such as
 * FreshDeskCompanyRequest.create and FreshDeskContactRequest.create, are what callers pass in.
 * Every method declares FreshDeskException, whose Throwable constructor keeps the cause and reuses
 * its message.
 */
package director.freshdesk.service;

import base.persistencia.tables.permissoes.Usuario;

import director.freshdesk.service.beans.company.FreshDeskAgentRequest;
import director.freshdesk.service.beans.company.FreshDeskAgentResponse;
import director.freshdesk.service.beans.company.FreshDeskAgenteResponse;
import director.freshdesk.service.beans.company.FreshDeskCompanyRequest;
import director.freshdesk.service.beans.company.FreshDeskCompanyRes;
import director.freshdesk.service.beans.company.FreshDeskCompanyResponse;
import director.freshdesk.service.beans.company.FreshDeskContactRequest;
import director.freshdesk.service.beans.company.FreshDeskContactResponse;
import director.freshdesk.service.beans.company.FreshDeskEncaminhamentoRequest;
import director.freshdesk.service.beans.company.FreshDeskEncaminhamentoResponse;
import director.freshdesk.service.beans.company.FreshDeskMensagemRequest;
import director.freshdesk.service.beans.company.FreshDeskProductResponse;
import director.freshdesk.service.beans.company.FreshDeskRequisitionFileRequest;
import director.freshdesk.service.beans.company.FreshDeskRequisitionFileResponse;
import director.freshdesk.service.beans.company.FreshDeskTicketChamadoReq;
import director.freshdesk.service.beans.company.FreshDeskTicketFieldResponse;
import director.freshdesk.service.beans.company.FreshDeskTicketReq;
import director.freshdesk.service.beans.company.FreshDeskTicketReqTipo;
import director.freshdesk.service.beans.company.FreshDeskTicketResponse;
import director.freshdesk.service.beans.company.FreshDeskTipoResponse;
import director.persistencia.tables.basicos.ArquivoRequisicao;
import director.persistencia.tables.fresh.desk.FreshDeskConfiguracao;

import java.io.FileNotFoundException;
import java.util.List;

import kong.unirest.HttpResponse;

/**
 * Chamadas a API v2 do FreshDesk (autenticacao basica com a api key da configuracao).
 */
public interface FreshDeskService {

	/**
	 * Creates a company from a FreshDeskCompanyRequest. Compare atualizarCliente, which also needs
	 * the FreshDesk company id as a Long.
	 */
	FreshDeskCompanyResponse cadastrarCliente(FreshDeskConfiguracao config, FreshDeskCompanyRequest requestData, Usuario usuario) throws FreshDeskException;

	FreshDeskCompanyResponse atualizarCliente(FreshDeskConfiguracao config, FreshDeskCompanyRequest requestData, Long companyId, Usuario usuario) throws FreshDeskException;

	/**
	 * Takes an Integer id and returns the FreshDeskCompanyRes wrapper, not a single company, so
	 * the caller reads total and the results list.
	 */
	FreshDeskCompanyRes findByIdEmpresa(FreshDeskConfiguracao config, Integer companyId) throws FreshDeskException;

	/**
	 * Unlike every other method here, the Usuario comes first and the configuration second.
	 */
	FreshDeskAgentResponse cadastrarAgente(Usuario usuario, FreshDeskConfiguracao config, FreshDeskAgentRequest requestData) throws FreshDeskException;

	FreshDeskAgentResponse atualizarAgente(FreshDeskConfiguracao config, FreshDeskAgentRequest requestData, Long agentId, Usuario usuario) throws FreshDeskException;

	/**
	 * Returns agents as FreshDeskAgenteResponse, which carries type and contact. The String
	 * variant below returns the HttpResponse without mapping it.
	 */
	List<FreshDeskAgenteResponse> findAgentFreshDesk(FreshDeskConfiguracao config) throws FreshDeskException;

	HttpResponse<String> findAgentFreshDeskString(FreshDeskConfiguracao config) throws FreshDeskException;

	FreshDeskContactResponse cadastrarClienteFuncionario(FreshDeskConfiguracao config, FreshDeskContactRequest requestData, Usuario usuario) throws FreshDeskException;

	/**
	 * Reads one contact by its FreshDesk id, given as a Long.
	 */
	FreshDeskContactResponse consultaClienteFuncionario(FreshDeskConfiguracao config, Long idContatoFreshdesk) throws FreshDeskException;

	FreshDeskProductResponse findByIdProduct(FreshDeskConfiguracao config, Long product_id) throws FreshDeskException;

	List<FreshDeskProductResponse> findProductFreshDesk(FreshDeskConfiguracao config) throws FreshDeskException;

	/**
	 * Ticket and message ids are Integer throughout, while company updates, agents, contacts and
	 * products use Long ids.
	 */
	FreshDeskTicketResponse findByIdTicket(FreshDeskConfiguracao config, Integer ticket) throws FreshDeskException;

	/**
	 * The three ticket updates take different request beans (FreshDeskTicketReq,
	 * FreshDeskTicketChamadoReq, FreshDeskTicketReqTipo) but share the Integer ticket id, the
	 * Usuario and the FreshDeskTicketResponse result.
	 */
	FreshDeskTicketResponse atualizaTicket(FreshDeskConfiguracao config, FreshDeskTicketReq requestData, Integer idTicket, Usuario usuario) throws FreshDeskException;

	FreshDeskTicketResponse atualizaNChamado(FreshDeskConfiguracao config, FreshDeskTicketChamadoReq requestData, Integer idTicket, Usuario usuario) throws FreshDeskException;

	FreshDeskTicketResponse atualizaTipoTicket(FreshDeskConfiguracao config, FreshDeskTicketReqTipo requestData, Integer idTicket, Usuario usuario) throws FreshDeskException;

	/**
	 * Returns a single message bean, while findByIdMensagem below returns a list for the given id.
	 */
	FreshDeskRequisitionFileResponse findByMensagem(FreshDeskConfiguracao config, Integer idTicket) throws FreshDeskException;

	List<FreshDeskRequisitionFileResponse> findByIdMensagem(FreshDeskConfiguracao config, Integer freshDeskId) throws FreshDeskException;

	FreshDeskRequisitionFileResponse cadastrarMensagemRequisicao(FreshDeskConfiguracao config, FreshDeskMensagemRequest requestData, Integer idIntegracao, Usuario usuario) throws FreshDeskException;

	/**
	 * This is the only method that also declares FileNotFoundException, so callers handle a
	 * missing file apart from FreshDesk errors.
	 */
	FreshDeskRequisitionFileResponse arquivoRequisicaoCadastrar(FreshDeskConfiguracao config, ArquivoRequisicao arquivo, FreshDeskRequisitionFileRequest requestData, Usuario usuario, Integer idIntegracaoFreshDesk) throws FreshDeskException, FileNotFoundException;

	/**
	 * Returns the whole HttpResponse with a typed body, so the caller can read the status as well
	 * as the FreshDeskEncaminhamentoResponse. It takes no Usuario.
	 */
	HttpResponse<FreshDeskEncaminhamentoResponse> cadastrarEncaminhamento(FreshDeskConfiguracao config, FreshDeskEncaminhamentoRequest requestData, Integer idTicket) throws FreshDeskException;

	/**
	 * Status choices arrive as FreshDeskStatusResponse with Integer ids. The type choices from
	 * findTipoFreshDesk are FreshDeskChoiceTipoResponse with Long ids.
	 */
	FreshDeskTicketFieldResponse findStatusFreshDesk(FreshDeskConfiguracao config) throws FreshDeskException;

	/**
	 * Returns the status field as an unparsed String instead of the mapped bean.
	 */
	String findStatusFreshDeskString(FreshDeskConfiguracao config) throws FreshDeskException;

	FreshDeskTipoResponse findTipoFreshDesk(FreshDeskConfiguracao config) throws FreshDeskException;
}
