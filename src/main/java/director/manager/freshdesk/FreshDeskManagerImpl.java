/*
 * Keeps local records (companies, support agents, client contacts, messages, attachments,
 * requisitions and forwardings) in step with a FreshDesk help desk through the
 * FreshDeskServiceImpl singleton, and turns incoming ticket webhooks into local Requisicao,
 * Mensagem and ArquivoRequisicao rows. Most outbound methods share one flow: find or insert a
 * FreshDesk* tracking row keyed by the local id with status AGUARDANDO, build a request bean, call
 * the service, then mark the row SINCRONIZADO or ERRO and persist a LogAutomatizacao entry.
 * Inbound paths (cadastroChamado, cadastrarMensagemOuAnexo, atualizaTicket) parse the webhook JSON
 * and match it to a requisition by ticket id. They then pull the ticket's conversations through
 * mensagensAnexosRequisicao, which downloads attachments to the temp directory before storing
 * them. All persistence goes through the inherited findByPrimaryKey, findByOthersFields, insert
 * and update methods.
 */
package director.manager.freshdesk;

import base.manager.notificacao.NotificacaoSistemaManager;
import base.persistencia.tables.file.RMIFile;
import base.persistencia.tables.notificacao.builder.GeradorNotificacacao;
import base.persistencia.tables.notificacao.builder.NotificacaoBuilder;
import base.persistencia.tables.notificacao.builder.NotificacaoNovoChamado;
import base.persistencia.tables.permissoes.Usuario;
import base.util.StringUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import director.freshdesk.service.FreshDeskException;
import director.freshdesk.service.FreshDeskServiceImpl;
import director.freshdesk.service.beans.company.FreshDeskAgentRequest;
import director.freshdesk.service.beans.company.FreshDeskAgentResponse;
import director.freshdesk.service.beans.company.FreshDeskAgenteResponse;
import director.freshdesk.service.beans.company.FreshDeskChoiceTipoResponse;
import director.freshdesk.service.beans.company.FreshDeskCompanyRequest;
import director.freshdesk.service.beans.company.FreshDeskCompanyRes;
import director.freshdesk.service.beans.company.FreshDeskCompanyResponse;
import director.freshdesk.service.beans.company.FreshDeskContactRequest;
import director.freshdesk.service.beans.company.FreshDeskContactResponse;
import director.freshdesk.service.beans.company.FreshDeskConversationsRequest;
import director.freshdesk.service.beans.company.FreshDeskMensagemRequest;
import director.freshdesk.service.beans.company.FreshDeskProductResponse;
import director.freshdesk.service.beans.company.FreshDeskRequisitionFileAttachResponse;
import director.freshdesk.service.beans.company.FreshDeskRequisitionFileRequest;
import director.freshdesk.service.beans.company.FreshDeskRequisitionFileResponse;
import director.freshdesk.service.beans.company.FreshDeskStatusResponse;
import director.freshdesk.service.beans.company.FreshDeskTicketChamadoReq;
import director.freshdesk.service.beans.company.FreshDeskTicketFieldResponse;
import director.freshdesk.service.beans.company.FreshDeskTicketReq;
import director.freshdesk.service.beans.company.FreshDeskTicketReqTipo;
import director.freshdesk.service.beans.company.FreshDeskTicketRequest;
import director.freshdesk.service.beans.company.FreshDeskTicketResponse;
import director.freshdesk.service.beans.company.FreshDeskTipoResponse;
import director.manager.impl.requisicao.RequisicaoManagerImpl;
import director.manager.requisicao.RequisicaoManager;
import director.persistencia.tables.basicos.ArquivoRequisicao;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteFuncionario;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.FreshAgent;
import director.persistencia.tables.basicos.FreshDeskAgent;
import director.persistencia.tables.basicos.FreshDeskAgente;
import director.persistencia.tables.basicos.FreshDeskArquivoRequisicao;
import director.persistencia.tables.basicos.FreshDeskClienteEmpresa;
import director.persistencia.tables.basicos.FreshDeskClienteFuncionario;
import director.persistencia.tables.basicos.FreshDeskEncaminhamento;
import director.persistencia.tables.basicos.FreshDeskMensagem;
import director.persistencia.tables.basicos.FreshDeskRequisicao;
import director.persistencia.tables.basicos.LogAutomatizacao;
import director.persistencia.tables.basicos.Mensagem;
import director.persistencia.tables.basicos.ProductFresh;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.StatusRequisicao;
import director.persistencia.tables.basicos.SuporteAtendenteDirector;
import director.persistencia.tables.basicos.tags.RequisicaoTag;
import director.persistencia.tables.basicos.tags.Tag;
import director.persistencia.tables.fresh.desk.FreshDeskConfiguracao;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import kong.unirest.HttpResponse;
import kong.unirest.Unirest;
import kong.unirest.UnirestInstance;

import org.apache.commons.io.FileUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import swa.persistency.DataModulo;
import swa.persistency.Transaction;
import swa.persistency.exceptions.GenericException;
import swa.persistency.log.LogController;
import swa.persistency.manager.ObjectManagerServerCache;
import swa.persistency.manager.impl.ObjectManagerImpl;

/**
 * Manager for the FreshDesk integration, exposed as a remote object through ObjectManagerImpl. It
 * holds no fields of its own, so any state lives in the database rows it reads and writes. The
 * only method that serialises callers is mensagensAnexosRequisicao.
 */
@SuppressWarnings("serial")
public class FreshDeskManagerImpl extends ObjectManagerImpl implements FreshDeskManager {

	/**
	 * Only delegates to the ObjectManagerImpl constructor, which is where a RemoteException can
	 * come from.
	 */
	public FreshDeskManagerImpl() throws RemoteException {
		super();
	}

	/**
	 * Creates the local company in FreshDesk. A response without an id counts as failure: the ERRO
	 * log and tracking status are persisted first, then a FreshDeskException is thrown. That
	 * exception, like any other in the try block, is caught below and rethrown wrapped in
	 * GenericException, so callers only ever see GenericException.
	 */
	@Override
	public void cadastraCliente(ClienteEmpresa emp, Usuario usuario, FreshDeskConfiguracao config)
			throws RemoteException, GenericException {

		if (emp == null || emp.getIdClienteEmpresa() == null) {
			throw new GenericException("Nenhum cliente informado.");
		}
		try {
			
			FreshDeskClienteEmpresa fdCliente = new FreshDeskClienteEmpresa();

			fdCliente.setIdClienteEmpresa(emp.getIdClienteEmpresa());
			// The prototype carries only idClienteEmpresa. A null result means no tracking row
			// exists yet for this company.
			fdCliente = (FreshDeskClienteEmpresa) this.findByPrimaryKey(fdCliente, usuario);

			if (fdCliente == null) {
				fdCliente = new FreshDeskClienteEmpresa();
				fdCliente.setIdClienteEmpresa(emp.getIdClienteEmpresa());
				// New tracking rows start as AGUARDANDO, so a company whose remote call never
				// completes keeps that status.
				fdCliente.setStatus("AGUARDANDO");
				fdCliente.setDadosBasicos(usuario, true);
				fdCliente = (FreshDeskClienteEmpresa) this.insert(fdCliente, usuario);
			}

			// Montando listas de ambiente (PRODUCAO / HOMOLOGAÇÃO)
			String servidorHomologacao = getServidorHomolog(emp.getIdClienteEmpresa());
			// Both helpers return space-padded concatenations. For example, two production servers
			// with URLs a and b give " a  b ", and no matching servers give "".
			String servidorProducao = getServidorProducao(emp.getIdClienteEmpresa());

			FreshDeskCompanyRequest requestData = FreshDeskCompanyRequest.create(emp, servidorHomologacao,
					servidorProducao);

			LogAutomatizacao la = new LogAutomatizacao();
			la.setAlteracao("CLIENTE");
			la.setDadosBasicos(usuario, false);
			la.setIdIntegracao(emp.getIdClienteEmpresa());

			FreshDeskCompanyResponse response = FreshDeskServiceImpl.getInstance().cadastrarCliente(config,
					requestData, usuario);
			// The log keeps the response text, not the request, for this method.
			la.setJson(response.toString());

			// The service signals failure through a null id. The description then holds the error
			// text that is logged and thrown.
			if (response.getId() == null) {
				fdCliente.setStatus("ERRO");
				la.setErro(response.getDescription());
				la.setStatus("ERRO");
				insert(la, usuario);
				update(fdCliente, usuario);
				throw new FreshDeskException(response.getDescription());
			}

			// On success the remote ids are copied onto the tracking row. atualizaCliente and
			// atualizaServidor later address the FreshDesk company through the stored freshDeskId.
			fdCliente.setFreshDeskOrgCompanyId(response.getOrg_company_id());
			fdCliente.setFreshDeskName(response.getName());
			fdCliente.setFreshDeskId(response.getId());
			fdCliente.setStatus("SINCRONIZADO");

			la.setIdIntegracaoFreshdesk(response.getId());
			la.setStatus("CONCLUIDO");
			insert(la, usuario);
			update(fdCliente, usuario);

		} catch (Exception e) {
			e.printStackTrace();
			throw new GenericException(e);
		}

	}

	/**
	 * Sends the current company data to the FreshDesk company whose id is stored on the tracking
	 * row. Error and success handling match cadastraCliente, with "CLIENTE ATUALIZAÇÃO" as the log
	 * label.
	 */
	@Override
	public void atualizaCliente(ClienteEmpresa emp, Usuario usuario, FreshDeskConfiguracao config)
			throws RemoteException, GenericException {

		if (emp == null || emp.getIdClienteEmpresa() == null) {
			throw new GenericException("Nenhum cliente informado.");
		}
		try {
			
			FreshDeskClienteEmpresa fdCliente = new FreshDeskClienteEmpresa();
			fdCliente.setIdClienteEmpresa(emp.getIdClienteEmpresa());
			fdCliente = (FreshDeskClienteEmpresa) this.findByPrimaryKey(fdCliente, usuario);

			if (fdCliente == null) {
				fdCliente = new FreshDeskClienteEmpresa();
				fdCliente.setIdClienteEmpresa(emp.getIdClienteEmpresa());
				fdCliente.setStatus("AGUARDANDO");
				fdCliente.setDadosBasicos(usuario, true);
				fdCliente = (FreshDeskClienteEmpresa) this.insert(fdCliente, usuario);
			}

			// Montando listas de ambiente (PRODUCAO / HOMOLOGAÇÃO)
			String servidorHomologacao = getServidorHomolog(emp.getIdClienteEmpresa());
			String servidorProducao = getServidorProducao(emp.getIdClienteEmpresa());

			FreshDeskCompanyRequest requestData = FreshDeskCompanyRequest.create(emp, servidorHomologacao,
					servidorProducao);

			LogAutomatizacao la = new LogAutomatizacao();
			la.setAlteracao("CLIENTE ATUALIZAÇÃO");
			la.setDadosBasicos(usuario, false);
			la.setIdIntegracao(emp.getIdClienteEmpresa());

			// The target id comes from the tracking row. A row that this method has just inserted
			// has no FreshDesk id set by this code.
			FreshDeskCompanyResponse response = FreshDeskServiceImpl.getInstance().atualizarCliente(config, requestData,
					fdCliente.getFreshDeskId(), usuario);
			la.setJson(response.toString());

			if (response.getId() == null) {
				fdCliente.setStatus("ERRO");
				la.setErro(response.getDescription());
				la.setStatus("ERRO");
				insert(la, usuario);
				update(fdCliente, usuario);
				throw new FreshDeskException(response.getDescription());
			}

			fdCliente.setFreshDeskOrgCompanyId(response.getOrg_company_id());
			fdCliente.setFreshDeskName(response.getName());
			fdCliente.setFreshDeskId(response.getId());
			fdCliente.setStatus("SINCRONIZADO");

			la.setIdIntegracaoFreshdesk(response.getId());
			la.setStatus("CONCLUIDO");
			insert(la, usuario);
			update(fdCliente, usuario);

		} catch (Exception e) {
			e.printStackTrace();
			throw new GenericException(e);
		}
	}

	/**
	 * Registers a support attendant as a FreshDesk agent. The FreshDeskAgent tracking row is keyed
	 * through setIdFuncionario with the attendant id, and failures are recorded and wrapped as in
	 * cadastraCliente.
	 */
	@Override
	public void cadastraAgente(SuporteAtendenteDirector cf, Usuario usuario, FreshDeskConfiguracao config)
			throws RemoteException, GenericException {

		if (cf == null || cf.getIdSuporteAtendente() == null) {
			throw new GenericException("Nenhum agente informado.");
		}
		try {
			
			FreshDeskAgent fdAgent = new FreshDeskAgent();

			fdAgent.setIdFuncionario(cf.getIdSuporteAtendente());
			fdAgent = (FreshDeskAgent) this.findByPrimaryKey(fdAgent, usuario);

			if (fdAgent == null) {
				fdAgent = new FreshDeskAgent();
				fdAgent.setIdFuncionario(cf.getIdSuporteAtendente());
				fdAgent.setStatus("AGUARDANDO");
				fdAgent.setDadosBasicos(usuario, true);
				fdAgent = (FreshDeskAgent) this.insert(fdAgent, usuario);
			}

			FreshDeskAgentRequest requestData = FreshDeskAgentRequest.create(cf);

			LogAutomatizacao la = new LogAutomatizacao();
			la.setAlteracao("SUPORTE ATENDENTE");
			la.setDadosBasicos(usuario, false);
			la.setIdIntegracao(cf.getIdSuporteAtendente());

			// Unlike the company calls, this service method takes the user as its first argument.
			FreshDeskAgentResponse response = FreshDeskServiceImpl.getInstance().cadastrarAgente(usuario, config,
					requestData);
			la.setJson(response.toString());

			if (response.getId() == null) {
				fdAgent.setStatus("ERRO");
				la.setErro(response.getDescription());
				la.setStatus("ERRO");
				insert(la, usuario);
				update(fdAgent, usuario);
				throw new FreshDeskException(response.getDescription());
			}

			fdAgent.setFreshDeskOrgAgentId(response.getOrg_agent_id());
			// Here the stored agent name comes from the local record, whereas atualizaAgente
			// stores the name returned by FreshDesk.
			fdAgent.setFreshDeskAgent(cf.get_nome());
			fdAgent.setFreshDeskId(response.getId());
			fdAgent.setStatus("SINCRONIZADO");

			la.setIdIntegracaoFreshdesk(response.getId());
			la.setStatus("CONCLUIDO");
			insert(la, usuario);
			update(fdAgent, usuario);

		} catch (Exception e) {
			e.printStackTrace();
			throw new GenericException(e);
		}

	}

	/**
	 * Pushes attendant changes to the FreshDesk agent whose id is stored on the tracking row,
	 * using the same find-or-insert, log and status flow as cadastraAgente.
	 */
	@Override
	public void atualizaAgente(SuporteAtendenteDirector cf, Usuario usuario, FreshDeskConfiguracao config)
			throws RemoteException, GenericException {

		if (cf == null || cf.getIdSuporteAtendente() == null) {
			throw new GenericException("Nenhum agente informado.");
		}
		try {
			
			FreshDeskAgent fdAgent = new FreshDeskAgent();

			fdAgent.setIdFuncionario(cf.getIdSuporteAtendente());
			fdAgent = (FreshDeskAgent) this.findByPrimaryKey(fdAgent, usuario);

			if (fdAgent == null) {
				fdAgent = new FreshDeskAgent();
				fdAgent.setIdFuncionario(cf.getIdSuporteAtendente());
				fdAgent.setStatus("AGUARDANDO");
				fdAgent.setDadosBasicos(usuario, true);
				fdAgent = (FreshDeskAgent) this.insert(fdAgent, usuario);
			}

			FreshDeskAgentRequest requestData = FreshDeskAgentRequest.create(cf);

			LogAutomatizacao la = new LogAutomatizacao();
			la.setAlteracao("SUPORTE ATUALIZAÇÃO");
			la.setDadosBasicos(usuario, false);
			la.setIdIntegracao(cf.getIdSuporteAtendente());

			FreshDeskAgentResponse response = FreshDeskServiceImpl.getInstance().atualizarAgente(config, requestData,
					fdAgent.getFreshDeskId(), usuario);
			la.setJson(response.toString());

			if (response.getId() == null) {
				fdAgent.setStatus("ERRO");
				la.setErro(response.getDescription());
				la.setStatus("ERRO");
				insert(la, usuario);
				update(fdAgent, usuario);
				throw new FreshDeskException(response.getDescription());
			}

			fdAgent.setFreshDeskOrgAgentId(response.getOrg_agent_id());
			// The name is taken from the response, so the tracking row reflects what FreshDesk
			// holds after the update.
			fdAgent.setFreshDeskAgent(response.getName());
			fdAgent.setFreshDeskId(response.getId());
			fdAgent.setStatus("SINCRONIZADO");

			la.setIdIntegracaoFreshdesk(response.getId());
			la.setStatus("CONCLUIDO");
			insert(la, usuario);
			update(fdAgent, usuario);

		} catch (Exception e) {
			e.printStackTrace();
			throw new GenericException(e);
		}

	}

	/**
	 * Resends company data, including the current server lists, to the existing FreshDesk company.
	 * Every persistence and service call gets a null user, and setDadosBasicos is never called, so
	 * the tracking and log rows get no user data from this method.
	 */
	@Override
	public void atualizaServidor(ClienteEmpresa emp, FreshDeskConfiguracao config)
			throws RemoteException, GenericException {

		if (emp == null || emp.getIdClienteEmpresa() == null) {
			throw new GenericException("Nenhum cliente informado.");
		}
		try {
			
			FreshDeskClienteEmpresa fdCliente = new FreshDeskClienteEmpresa();

			fdCliente.setIdClienteEmpresa(emp.getIdClienteEmpresa());
			fdCliente = (FreshDeskClienteEmpresa) this.findByPrimaryKey(fdCliente, null);

			if (fdCliente == null) {
				fdCliente = new FreshDeskClienteEmpresa();
				fdCliente.setIdClienteEmpresa(emp.getIdClienteEmpresa());
				fdCliente.setStatus("AGUARDANDO");
				fdCliente = (FreshDeskClienteEmpresa) this.insert(fdCliente, null);
			}

			// Montando listas de ambiente (PRODUCAO / HOMOLOGAÇÃO)
			String servidorHomologacao = getServidorHomolog(emp.getIdClienteEmpresa());
			String servidorProducao = getServidorProducao(emp.getIdClienteEmpresa());

			FreshDeskCompanyRequest requestData = FreshDeskCompanyRequest.create(emp, servidorHomologacao,
					servidorProducao);

			LogAutomatizacao la = new LogAutomatizacao();
			la.setAlteracao("CLIENTE SERVIDOR");
			la.setIdIntegracao(emp.getIdClienteEmpresa());

			FreshDeskCompanyResponse response = FreshDeskServiceImpl.getInstance().atualizarCliente(config, requestData,
					fdCliente.getFreshDeskId(), null);
			la.setJson(response.toString());

			if (response.getId() == null) {
				fdCliente.setStatus("ERRO");
				la.setErro(response.getDescription());
				la.setStatus("ERRO");
				insert(la, null);
				update(fdCliente, null);
				throw new FreshDeskException(response.getDescription());
			}

			fdCliente.setFreshDeskOrgCompanyId(response.getOrg_company_id());
			fdCliente.setFreshDeskName(response.getName());
			fdCliente.setFreshDeskId(response.getId());
			fdCliente.setStatus("SINCRONIZADO");

			la.setIdIntegracaoFreshdesk(response.getId());
			la.setStatus("CONCLUIDO");
			insert(la, null);
			update(fdCliente, null);

		} catch (Exception e) {
			e.printStackTrace();
			throw new GenericException(e);
		}

	}

	/**
	 * Registers a client employee as a FreshDesk contact and records the returned contact ids on a
	 * FreshDeskClienteFuncionario tracking row.
	 */
	@Override
	public void cadastraClienteFuncionario(ClienteFuncionario cf, Usuario usuario, FreshDeskConfiguracao config)
			throws RemoteException, GenericException {

		if (cf == null || cf.getIdClienteFuncionario() == null) {
			throw new GenericException("Nenhum cliente informado.");
		}
		try {

			FreshDeskClienteFuncionario fdcf = new FreshDeskClienteFuncionario();

			fdcf.setIdClienteFuncionario(cf.getIdClienteFuncionario());
			fdcf = (FreshDeskClienteFuncionario) this.findByPrimaryKey(fdcf, usuario);

			if (fdcf == null) {
				fdcf = new FreshDeskClienteFuncionario();
				fdcf.setIdClienteFuncionario(cf.getIdClienteFuncionario());
				fdcf.setStatus("AGUARDANDO");
				fdcf.setDadosBasicos(usuario, true);
				fdcf = (FreshDeskClienteFuncionario) this.insert(fdcf, usuario);
			}

			// The contact request is built from both the employee and the configuration.
			FreshDeskContactRequest requestData = FreshDeskContactRequest.create(cf, config);

			LogAutomatizacao la = new LogAutomatizacao();
			la.setAlteracao("CLIENTE FUNCIONARIO");
			la.setDadosBasicos(usuario, false);
			la.setIdIntegracao(cf.getIdClienteFuncionario());

			FreshDeskContactResponse response = FreshDeskServiceImpl.getInstance().cadastrarClienteFuncionario(config,
					requestData, usuario);
			la.setJson(response.toString());

			if (response.getId() == null) {
				fdcf.setStatus("ERRO");
				la.setErro(response.getDescription());
				la.setStatus("ERRO");
				throw new FreshDeskException(response.getDescription());
			}

			fdcf.setFreshDeskOrgContactId(response.getOrgContactId());
			fdcf.setFreshDeskName(response.getName());
			fdcf.setFreshDeskId(response.getId());
			fdcf.setStatus("SINCRONIZADO");

			la.setIdIntegracaoFreshdesk(response.getId());
			la.setStatus("CONCLUIDO");
			insert(la, usuario);
			update(fdcf, usuario);

		} catch (Exception e) {
			e.printStackTrace();
			throw new GenericException(e);
		}

	}

	/**
	 * Posts a local Mensagem to its requisition's FreshDesk ticket. There is no try/catch, so
	 * GenericException and FreshDeskException reach the caller directly. A message that already
	 * has a FreshDesk id is not sent again: only an ERRO log and status are written. On success
	 * the remote id is written back onto the message.
	 */
	@Override
	public void cadastrarMensagem(Mensagem mens, Usuario usuario, FreshDeskConfiguracao config)
			throws RemoteException, GenericException, FreshDeskException {

		if (mens == null || mens.getIdMensagem() == null) {
			throw new GenericException("Nenhuma mensagem informada.");
		}

		LogAutomatizacao la = new LogAutomatizacao();
		la.setAlteracao("CLIENTE");
		la.setDadosBasicos(usuario, false);
		la.setIdIntegracao(mens.getIdMensagem());

		FreshDeskMensagem fdm = new FreshDeskMensagem();
		fdm.setIdMensagem(mens.getIdMensagem());
		fdm = (FreshDeskMensagem) this.findByPrimaryKey(fdm, usuario);

		if (fdm == null) {
			fdm = new FreshDeskMensagem();
			fdm.setIdMensagem(mens.getIdMensagem());
			fdm.setStatus("AGUARDANDO");
			fdm.setDadosBasicos(usuario, true);
			fdm = (FreshDeskMensagem) this.insert(fdm, usuario);
		}

		// This duplicate guard relies on idMensagemFreshDesk, which the success path below sets.
		if (mens.getIdMensagemFreshDesk() != null) {
			fdm.setStatus("ERRO");
			la.setErro("FreshDeskMensagem [message = Esta mensagem ja foi adicionada]");
			la.setStatus("ERRO");
		} else {

			Requisicao r = new Requisicao();
			r.setIdRequisicao(mens.getIdRequisicao());
			// The requisition is looked up with a null user. It must exist and be linked to a
			// ticket before anything is sent.
			r = (Requisicao) this.findByPrimaryKey(r, null);

			if (r.getId_integracao_freshDesk() == null) {
				throw new GenericException("Este chamado não possui ticket vinculado");
			}

			FreshDeskMensagemRequest requestData = FreshDeskMensagemRequest.create(mens);

			FreshDeskRequisitionFileResponse response = FreshDeskServiceImpl.getInstance()
					.cadastrarMensagemRequisicao(config, requestData, r.getId_integracao_freshDesk(), usuario);
			// In this method the log keeps the request JSON, not the response.
			la.setJson(requestData.toString());

			if (response.getId() == null) {
				fdm.setStatus("ERRO");
				la.setErro(response.getDescription());
				la.setStatus("ERRO");
				throw new FreshDeskException(response.getDescription());
			}

			fdm.setFreshDeskId(response.getId());
			fdm.setStatus("SINCRONIZADO");

			la.setIdIntegracaoFreshdesk(response.getId());
			la.setStatus("CONCLUIDO");
			// Writing the remote id back onto the message makes a second call for the same message
			// take the duplicate branch above.
			mens.setIdMensagemFreshDesk(response.getId());
			update(mens, null);
		}

		// Both the duplicate branch and the success path reach these writes. Paths that throw
		// leave before them.
		insert(la, usuario);
		update(fdm, usuario);

	}

	/**
	 * Fetches a ticket by id and turns a null id or a missing ticket into a FreshDeskException.
	 */
	@Override
	public FreshDeskTicketResponse findByMensagem(Integer idTicket, FreshDeskConfiguracao config)
			throws FreshDeskException {

		FreshDeskTicketResponse ticket = FreshDeskServiceImpl.getInstance().findByIdTicket(config, idTicket);

		if (idTicket == null) {
			throw new FreshDeskException("Id do ticket não informado");

		}

		if (ticket == null) {
			throw new FreshDeskException("Ticket não encontrado");
		}

		return ticket;
	}

	/**
	 * Stores incoming ticket text as a new Mensagem on the requisition linked to that ticket. The
	 * remote ticket is fetched first, both to validate it and to serve as the return value. A
	 * LogAutomatizacao entry is written whether the insert succeeds or fails.
	 */
	@Override
	public FreshDeskTicketResponse cadastrarMensagemTicket(String mensagem, Integer idTicket,
			FreshDeskConfiguracao config) throws FreshDeskException, GenericException, RemoteException {

		Transaction trxx = DataModulo.newTransaction();

		FreshDeskTicketResponse response = findByMensagem(idTicket, config);

		Requisicao req = new Requisicao();
		req.setId_integracao_freshDesk(idTicket);
		// The lookup uses only the FreshDesk ticket id. A ticket with no local requisition ends
		// the call with an exception.
		req = (Requisicao) findByPrimaryKey(req, req);

		if (req == null) {
			throw new FreshDeskException("Ticket não encontrado");
		}

		Mensagem msg = new Mensagem();
		msg.setIdRequisicao(req.getIdRequisicao());
		// An existing message of the requisition, if one is found, is reused as a template. The
		// new id set below makes the insert create a separate row.
		msg = (Mensagem) findByPrimaryKey(msg, null);

		if (msg == null) {
			msg = new Mensagem();
			msg.setIdRequisicao(req.getIdRequisicao());
			msg.setId_org(req.getId_org());
		}

		Usuario usuario = new Usuario();
		// This Usuario carries only id -1. It is used as the author for both the message insert
		// and the log.
		usuario.setIdUsuario(-1);

		LogAutomatizacao la = new LogAutomatizacao();
		la.setAlteracao("MENSAGEM TICKET");
		la.setDadosBasicos(usuario, false);
		la.setIdIntegracao(idTicket);
		la.setJson(mensagem);

		try {
			trxx.startTransaction();

			Mensagem lp = new Mensagem();

			// getGen takes a blank Mensagem prototype and the open transaction to produce the next
			// message id.
			msg.setIdMensagem(getGen(lp, trxx));
			msg.setMensagem(mensagem);
			insert(msg, usuario);
			// The commit comes after the insert. Any failure sets the log to ERRO, rolls back and
			// rethrows as GenericException.
			trxx.commitTransaction();
			la.setStatus("CONCLUIDO");

		} catch (Exception e) {
			e.printStackTrace();
			la.setErro(e.getMessage());
			la.setStatus("ERRO");
			try {
				trxx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		} finally {
			// Placing this in finally records the log for both outcomes, and the connection is
			// closed only after it.
			insert(la, usuario);
			try {
				trxx.closeConnection();
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		}

		return response;
	}

	/**
	 * Checks the product id before asking the service; the returned product may be null.
	 */
	@Override
	public FreshDeskProductResponse findByIdProduto(Long idProduto, FreshDeskConfiguracao config)
			throws FreshDeskException {

			if (idProduto == null) {
				throw new FreshDeskException("Id do produto não informado");

			}

			FreshDeskProductResponse produto = FreshDeskServiceImpl.getInstance().findByIdProduct(config, idProduto);

			return produto;
		}

	/**
	 * Plain pass-through to the service, with no null check on idTicket or on the result. Callers
	 * such as cadastroChamado and adicionaTag rely on their own checks.
	 */
	@Override
	public FreshDeskTicketResponse findByIdTicket(Integer idTicket, FreshDeskConfiguracao config)
			throws FreshDeskException, RemoteException, GenericException {
		
		FreshDeskTicketResponse ticket = FreshDeskServiceImpl.getInstance().findByIdTicket(config, idTicket);

			return ticket;
		}

	/**
	 * Applies a FreshDesk ticket-update webhook to the matching local requisition: priority (when
	 * sent), type, and possibly status. A status change is announced back on the ticket as a note.
	 * The method returns the updated requisition, or null when the requisition no longer allows
	 * forwarding.
	 */
	@Override
	public Requisicao atualizaTicket(String freshDeskTicket, FreshDeskConfiguracao config)
			throws FreshDeskException, RemoteException, GenericException {
		
		// The parser maps the webhook JSON into a Requisicao that carries the ticket id,
		// requisition id, status, priority, type and user fields used below.
		Requisicao requestData = FreshDeskTicketRequest.create(freshDeskTicket, config);

		Requisicao req = new Requisicao();
		String msg = ""; 
		
		req.setId_integracao_freshDesk(requestData.getId_integracao_freshDesk());
		req.setIdRequisicao(requestData.getIdRequisicao());
		// The lookup uses both the ticket id and the requisition id from the payload.
		req = (Requisicao) findByPrimaryKey(req, req);

		if (req == null) {
			throw new GenericException("Requisição não encontrada");
		}

		// Requisitions with permiteEncaminhamento 0 are left untouched and the caller receives
		// null rather than an exception.
		if (req != null && req.get_permiteEncaminhamento().equals(0)) {
			return null;
		}
		
		if (requestData.getIdPrioridade()!=null) {
			req.setIdPrioridade(requestData.getIdPrioridade());
		}
		
		Usuario usuario = new Usuario();
		// The acting user is built from the payload's creator id and organisation. It is used for
		// the note and the update.
		usuario.setIdUsuario(requestData.getIdUsuarioCadastro());
		usuario.setId_org(requestData.getId_org());

		req.setIdTipoRequisicao(requestData.getIdTipoRequisicao());
		StatusRequisicao statusReq = new StatusRequisicao(); 

		//	Só avisa o FreshDesk se o status mudou e está marcado para encaminhamento (= 1)
		statusReq.setIdStatusRequisicao(requestData.getIdStatusRequisicao());
		statusReq = (StatusRequisicao) findByPrimaryKey(statusReq, statusReq);
		
		// For example, with local status 3 and incoming status 5 whose freshEncaminhamento is 1,
		// the status fields are copied and a note is posted. If the incoming status is 3, or
		// status 5 has a flag other than 1, the local status stays as it is.
		if (!req.getIdStatusRequisicao().equals(requestData.getIdStatusRequisicao()) && statusReq.getFreshEncaminhamento().equals(1)) {
		
			req.setIdStatusRequisicao(requestData.getIdStatusRequisicao());
			req.set_status(requestData.get_status());
			req.set_corStatus(requestData.get_corStatus());
			
			msg = "Chamado N°: <b>" + req.getIdRequisicao() + "</b>" + "<p> Atualizado para o status:  <b>" + req.get_status()+ "</b>";
			FreshDeskMensagemRequest requestMensagen = new FreshDeskMensagemRequest();
			
			requestMensagen.setBody(msg);
			
			FreshDeskServiceImpl.getInstance().cadastrarMensagemRequisicao(config, requestMensagen, requestData.getId_integracao_freshDesk(), 
					usuario);
		}
	
			
		// An update failure is only printed. The caller still receives req with the changes held
		// in memory.
		try {
			req = (Requisicao) this.update(req, usuario);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return req;

	}

	/**
	 * Creates a local requisition from a FreshDesk ticket webhook. It confirms the ticket exists
	 * remotely, refuses when an open requisition is already linked, inserts the requisition and
	 * copies the ticket's tags. It then writes the new requisition number back to the ticket,
	 * posts a confirmation note with a link, and notifies the developer and imports the ticket's
	 * conversations when a response object comes back.
	 */
	@Override
	public Requisicao cadastroChamado(String freshDeskTicket, FreshDeskConfiguracao config, Usuario usuario, String url)
			throws FreshDeskException, RemoteException, GenericException {

		if (freshDeskTicket == null) {
			throw new FreshDeskException("Erro ao receber Webhook");
		}

		Requisicao requestData = FreshDeskTicketRequest.create(freshDeskTicket, config);

		// The ticket is re-read from FreshDesk rather than trusted from the webhook body, and its
		// id is used for the duplicate check.
		FreshDeskTicketResponse ticket = this.findByIdTicket(requestData.getId_integracao_freshDesk(), config);

		if (ticket == null || ticket.getId() == null) {
			throw new FreshDeskException("Ticket não encontrado");
		}

		Requisicao requisicao = new Requisicao();

		// caso já exista uma requisicao com o ticket do freshdesk & p/ permitir
		// encaminhamento

		requisicao.setId_integracao_freshDesk(ticket.getId());
		// Because the lookup also filters on permiteEncaminhamento 1, a closed requisition for the
		// same ticket does not block a new one.
		requisicao.set_permiteEncaminhamento(1);
		requisicao = (Requisicao) this.findByPrimaryKey(requisicao, usuario);

		if (requisicao != null) {
			throw new FreshDeskException("Ticket possue um chamado em aberto");
		}

		try {
			// insert returns the stored object, so later steps read the generated idRequisicao
			// from requestData.
			requestData = (Requisicao) this.insert(requestData, usuario);
		} catch (Exception e) {
			throw new FreshDeskException(e);
		}

		// Tags are copied before the ticket is updated with the requisition number.
		adicionaTag(requestData, usuario, config);

		FreshDeskTicketChamadoReq reqTicket = FreshDeskTicketChamadoReq.create(requestData);
		try {
			// Sends the new requisition number back onto the ticket. A failure here aborts the
			// method after the local insert has already happened.
			FreshDeskServiceImpl.getInstance().atualizaNChamado(config, reqTicket, requestData.getId_integracao_freshDesk(),
					usuario);
		} catch (Exception e) {
			throw new GenericException(e);
		}

		// Cadastra uma Mensagem de Confirmação de abertura de chamado
		if (requestData.getIdRequisicao() != null) {

			FreshDeskMensagemRequest mensagemRequest = new FreshDeskMensagemRequest();
			// url is used as a prefix: with prefix P and requisition 42, the href becomes P42 and
			// the link text "42 " plus the title.
			String msg = "Requisição criada com sucesso com o N°: <b>" + requestData.getIdRequisicao() + "</b>"
					+ "<p> com o status: <b>" + requestData.get_status() + "</b>" + "<p> do tipo: <b>"
					+ requestData.get_tipoRequisicao() + "</b> " + 
					"<p> Link para acesso: <a href="+ url + requestData.getIdRequisicao() + ">"
					+ requestData.getIdRequisicao() + " " + requestData.getTitulo() + "</a>"   
					;
			
			mensagemRequest.setBody(msg);

			try {
				FreshDeskRequisitionFileResponse response = FreshDeskServiceImpl.getInstance()
						.cadastrarMensagemRequisicao(config, mensagemRequest, requestData.getId_integracao_freshDesk(),
								usuario);
				
				// The developer notification and the conversation import both run only when the
				// note call returned a response object.
				if (response != null) {
					
					createNotificacao(requestData.getIdUsuarioDesenvolvedor(), requestData, requestData.getIdUsuarioCadastro());
					
					mensagensAnexosRequisicao(requestData, requestData.getId_integracao_freshDesk(), config);
				}
			} catch (Exception e) {
				throw new GenericException(e);
			}
		}

		return requestData;
	}

	/**
	 * Rejects a null id before asking the service for the company.
	 */
	@Override
	public FreshDeskCompanyRes findByIdEmpresa(Integer idEmpresa, FreshDeskConfiguracao config)
			throws FreshDeskException, RemoteException, GenericException {

		if (idEmpresa == null) {
			throw new FreshDeskException("Id da empresa não informado");

		}

		FreshDeskCompanyRes empresa = FreshDeskServiceImpl.getInstance().findByIdEmpresa(config, idEmpresa);

		return empresa;
	}

	/**
	 * Pass-through contact lookup by FreshDesk contact id. mensagensAnexosRequisicao uses it to
	 * identify conversation authors.
	 */
	@Override
	public FreshDeskContactResponse findContact(FreshDeskConfiguracao config, Long idContato)
			throws FreshDeskException, RemoteException, GenericException {

		FreshDeskContactResponse contato = FreshDeskServiceImpl.getInstance().consultaClienteFuncionario(config, idContato);

		return contato;
	}

	/**
	 * Entry point for conversation webhooks. Text containing #CRIARCHAMADO opens a requisition
	 * through cadastroChamado, and any failure there is reported back on the ticket as an "Erro!"
	 * note instead of being thrown. Other payloads locate the requisition and import the ticket's
	 * conversations.
	 */
	@Override
	public Requisicao cadastrarMensagemOuAnexo(String mensagemAnexo, FreshDeskConfiguracao config, Integer idRequisicao, String url)
			throws FreshDeskException, RemoteException, GenericException {
		
		// The conversation payload supplies the ticket id and, when present, the requisition id.
		FreshDeskConversationsRequest requestData = FreshDeskConversationsRequest.create(mensagemAnexo);
		
		Requisicao requisicao = new Requisicao();

		// Comparing after toUpperCase makes the keyword case-insensitive, so "#criarChamado" also
		// matches.
		if (mensagemAnexo.toUpperCase().contains("#CRIARCHAMADO")) {
			Usuario usuario = new Usuario();
			usuario.setIdUsuario(-1);

			try {
				
				requisicao = cadastroChamado(mensagemAnexo, config, usuario, url);
			} catch (Exception e) {
				FreshDeskMensagemRequest mensagemRequest = new FreshDeskMensagemRequest();
				String mensagemRetorno = "Erro! " + e.getMessage();
				mensagemRequest.setBody(mensagemRetorno);			
				FreshDeskServiceImpl.getInstance().cadastrarMensagemRequisicao(config, mensagemRequest, requestData.getIdIntegracao(), usuario);
			}
			// After a failure the returned Requisicao is the blank instance created above, with no
			// id.
			return requisicao;
		}
		
		if (!mensagemAnexo.toUpperCase().contains("#CRIARCHAMADO")) {
						
			requisicao.setId_integracao_freshDesk(requestData.getIdIntegracao());

			// sem idRequisicao na conversa, usa o idRequisicao informado
			if (requestData.getIdRequisicao() == null) {
				// For example, a payload without a requisition id and a parameter of 42 looks up
				// requisition 42 on the payload's ticket.
				requisicao.setIdRequisicao(idRequisicao);
			} else {
				requisicao.setIdRequisicao(requestData.getIdRequisicao());
			}

			requisicao = (Requisicao) this.findByPrimaryKey(requisicao, requisicao);

			if (requisicao == null) {
				throw new GenericException("Requisicao não encontrada");
			} 
			
			// Conversations are only imported while the requisition allows forwarding
			// (permiteEncaminhamento other than 0).
			if (requisicao != null && requisicao.get_permiteEncaminhamento().equals(0)) {
				throw new GenericException("Chamado não está aberto para adicionar mensagem");
			}
				
			mensagensAnexosRequisicao(requisicao, requestData.getIdIntegracao(), config);

			return requisicao;
		}
		
		return null;
	}

	/**
	 * Imports every conversation of a ticket into the requisition. Text-only conversations become
	 * Mensagem rows, and each new attachment is downloaded, stored through the S3 save and its
	 * temp file deleted. Rows are matched by FreshDesk conversation or attachment id, so
	 * reprocessing the same ticket does not duplicate them. Being synchronized, calls on one
	 * manager instance run one at a time.
	 */
	@SuppressWarnings("unused")
	@Override
	public synchronized void mensagensAnexosRequisicao(Requisicao requisicao, Integer idTicket, FreshDeskConfiguracao config)
			throws RemoteException, GenericException {

		// A new RequisicaoManagerImpl is created per call and used only for the S3 save of
		// attachments.
		RequisicaoManager rm = new RequisicaoManagerImpl();
		
		
		File arquivo = null;

		List<FreshDeskRequisitionFileResponse> conversations = new ArrayList<FreshDeskRequisitionFileResponse>();

		try {
		
			conversations = findByConversations(idTicket, config);
			

			// A null list becomes a GenericException that the catch below wraps once more.
			if (conversations == null) {
				throw new GenericException("Mensagens ou anexos não encontrados");
			} 
				
		} catch (Exception e) {
			e.printStackTrace();
			throw new GenericException(e);
		}

		for (FreshDeskRequisitionFileResponse conversation : conversations) {

			LogAutomatizacao la = new LogAutomatizacao();
			// This flag decides whether the finally block writes a log. It becomes true for
			// messages already stored, and for attachment conversations until a new attachment is
			// found.
			boolean conversationJaRegistrada = false;
			
			String logMsg = "Id Requisição:" + requisicao.getIdRequisicao() 
			+ "<p>Ticket:" + requisicao.getId_integracao_freshDesk() 
			+ "</p> <p> Id Conversation:" + conversation.getId() + "</p>";
			
			try {
				
				FreshDeskAgente fdAgente = new FreshDeskAgente();
				Usuario usuario = new Usuario();
				ClienteFuncionario funcionario = new ClienteFuncionario();
				
				la.setAlteracao("FRESH INTERAÇÃO");
				la.setIdIntegracao(requisicao.getIdRequisicao());
				la.setIdConversation(conversation.getId());
				la.setJson(logMsg);
				la.setStatus("CONCLUIDO"); 
								
				//	pego pelo agente
				
				fdAgente.setIdFreshDeskAgent(conversation.getUser_id());
			
				// The author is first matched as a FreshDesk agent mapped to a local user.
				// findByPrimaryKey receives the prototype as both key and user argument.
				fdAgente = (FreshDeskAgente) findByPrimaryKey(fdAgente, fdAgente);
				
				if (fdAgente == null) {
					
					// pego pelo contato
					FreshDeskContactResponse contato = null;
					
					try {
						
						// A failed contact lookup is recorded on the log, and processing continues
						// with contato null.
						contato = findContact(config, conversation.getUser_id());
					} catch (RemoteException | FreshDeskException | GenericException e) {
						
						la.setStatus("ERRO");
						la.setErro(e.getMessage());
						
						e.printStackTrace();
					}
					
					
					if (contato == null) {
						
						// A null funcionario makes a text conversation be skipped below; the ERRO
						// log set here is still written by the finally block.
						funcionario = null;
						la.setStatus("ERRO");
						la.setErro("Agente/contato não encontrado");
						
					} else {
						
						// The contact's custom field holds the local ClienteFuncionario id.
						Integer idContato = contato.getCustom_fields().getId_integrao();
						
						funcionario.setIdClienteFuncionario(idContato);
						funcionario = (ClienteFuncionario) findByPrimaryKey(funcionario, funcionario);
					
						// Contact-authored entries are stored under the user found by the name
						// "suporteswa", with the employee id recorded separately on the message.
						usuario.setNome("suporteswa");
						usuario = (Usuario) findByPrimaryKey(usuario, usuario);
						
					}
				} else {
					// For agents, the local user comes from the idUsuario on the agent mapping.
					usuario.setIdUsuario(fdAgente.getIdUsuario());
					usuario = (Usuario) findByPrimaryKey(usuario, usuario);
							
				}	
				
				// Only conversations without attachments become messages. For the others, the body
				// is kept only as each attachment's description.
				if (conversation.getAttachments().isEmpty()) {

					// SELECT O CONVERSATION PARA VER SE JÁ EXISTE, CASO NÃO EXISTA INSERT	
										
					Mensagem mensagem = new Mensagem();

					mensagem.setIdMensagemFreshDesk(conversation.getId());
					mensagem.setIdRequisicao(requisicao.getIdRequisicao());
											
					// Matching on FreshDesk conversation id plus requisition id detects messages
					// that are already stored.
					Mensagem msg = (Mensagem) findByPrimaryKey(mensagem, usuario);
					
					if (msg == null) {
						
						if (funcionario == null) {
							// continue inside try still runs finally. With the flag still false,
							// the log for this skipped conversation is written.
							continue;
						}
						la.setDadosBasicos(usuario, false);
						
						if (usuario == null) {
							
							LogController.getInstance().print("cadastrarMensagemOuAnexo - Usuário não encontrado");
							continue;
						}
						
						mensagem.setMensagem(conversation.getBody());
						mensagem.setIdUsuario(usuario.getIdUsuario());
						//	tratamento se for contato 
						if (funcionario != null) {
							mensagem.setIdClienteFuncionario(funcionario.getIdClienteFuncionario());
						}
						mensagem.setId_org(requisicao.getId_org());
						// Private FreshDesk notes get visivelCliente 0 (hidden from the client);
						// public replies get 1.
						if (conversation.getIsprivate()) {
							mensagem.setVisivelCliente(0);
						} else {
							mensagem.setVisivelCliente(1);
						}
						
						mensagem = (Mensagem) insert(mensagem, usuario);
						la.setStatus("CONCLUIDO");
					} else {
						conversationJaRegistrada = true;
						continue;
					}

				} else {

					// The flag becomes false only when at least one attachment is new. A
					// conversation whose attachments are all stored therefore writes no log.
					conversationJaRegistrada = true;
					for (FreshDeskRequisitionFileAttachResponse anexo : conversation.getAttachments()) {

						ArquivoRequisicao arquivoReq = new ArquivoRequisicao();
						arquivoReq.setIdAnexoFreshDesk(anexo.getId());
						arquivoReq.setIdRequisicao(requisicao.getIdRequisicao());
					
						// Attachments are identified by FreshDesk attachment id within the
						// requisition.
						arquivoReq = (ArquivoRequisicao) findByPrimaryKey(arquivoReq, usuario);

						if (arquivoReq == null) {
							conversationJaRegistrada = false;
							LogController.getInstance().print("Entrou = cadastrarMensagemOuAnexo - Cadastro anexo");

							String fileName = StringUtil.removeAcentos(anexo.getName());
							fileName = StringUtil.removeCaracteresEspeciais(fileName);
							// After accents and special characters are removed by StringUtil,
							// spaces become underscores to build a file-system name.
							fileName = fileName.replaceAll(" ", "_");

							arquivo = null;
							try {
								arquivo = dowloadArquivoUrl(anexo.getAttachment_url(), fileName);
							} catch (IOException e) {
								e.printStackTrace();
							}

							if (arquivo == null) {
								LogController.getInstance()
										.print("Erro = Não conseguiu fazer o download do arquivo  = " + arquivoReq);
								// A failed download skips only this attachment. The flag is
								// already false, so the log is still written.
								continue;
							}

							// create reads the temp file into an RMIFile. The lines after it set
							// the original attachment name, requisition, author and visibility.
							ArquivoRequisicao ar = this.create(arquivo, usuario);
							ar.setIdAnexoFreshDesk(anexo.getId());
							ar.setIdRequisicao(requisicao.getIdRequisicao());
							ar.setArquivo(anexo.getName());
							ar.setIdUsuario(usuario.getIdUsuario());
							ar.setDescricao(conversation.getBody());
							ar.setId_org(requisicao.getId_org());
							if (conversation.getIsprivate()) {
								ar.setVisivelCliente(0);
							} else {
								ar.setVisivelCliente(1);
							}

							try {
								// The temp file is deleted in finally whether or not the save
								// succeeds. A save exception propagates to the outer catch, which
								// marks the log ERRO.
								rm.salvarArquivoRequisicaoS3(ar, usuario, null);
								la.setStatus("CONCLUIDO");
							} finally {
								try {
									if (arquivo != null) {
										arquivo.delete();
									}
								} catch (Exception e2) {

									e2.printStackTrace();
									la.setStatus("ERRO");
									la.setErro(e2.getMessage());
								}
							}
							
							LogController.getInstance()
									.print("cadastrarMensagemOuAnexo()-saiu  , Cadastro anexo   = " + ar);

						} 

					}
					
				}

			} catch (Exception e) {
				la.setStatus("ERRO");
				la.setErro(e.getMessage());
				e.printStackTrace();
			} finally {
				
				// The log is upserted by conversation id plus requisition id, so repeated runs
				// keep one log row per conversation.
				if (!conversationJaRegistrada) {
					
				LogAutomatizacao log = new LogAutomatizacao();
				log.setIdConversation(conversation.getId());
				log.setIdIntegracao(requisicao.getIdRequisicao());
				
				log = (LogAutomatizacao) findByPrimaryKey(log, log);
				
				if (log == null) {
					insert(la, null);
				} else {
					la.setIdLog(log.getIdLog());
					update(la, null);
				}
				
				}
			}

		}
	}

	/**
	 * Announces a forwarding on the requisition's ticket: a note naming the new user, the new
	 * status and the plain-text observation, followed by a ticket update built from the local
	 * requisition. Only after both remote calls is the note response checked, and it decides the
	 * tracking status and log outcome.
	 */
	@Override
	public void sendEncaminhamento(FreshDeskConfiguracao config, Encaminhamento encaminhamento, Usuario usuario)
			throws RemoteException, GenericException, FreshDeskException {
		if (encaminhamento == null || encaminhamento.getIdEncaminhamento() == null) {
			throw new GenericException("Nenhum Encaminhamento Selecionado.");
		}
		
		FreshDeskEncaminhamento fde = new FreshDeskEncaminhamento();
		fde.setIdEncaminhamento(encaminhamento.getIdEncaminhamento());
		fde = (FreshDeskEncaminhamento) this.findByPrimaryKey(fde, fde);

		if (fde == null) {
			fde = new FreshDeskEncaminhamento();
			fde.setIdEncaminhamento(encaminhamento.getIdEncaminhamento());
			fde.setStatus("AGUARDANDO");
			fde.setDadosBasicos(usuario, true);
			fde = (FreshDeskEncaminhamento) this.insert(fde, usuario);
		}
		
		LogAutomatizacao la = new LogAutomatizacao();
		la.setAlteracao("CLIENTE");
		la.setDadosBasicos(usuario, false);
		la.setIdIntegracao(encaminhamento.getIdEncaminhamento());
		
		Requisicao r = new Requisicao();
		r.setIdRequisicao(encaminhamento.getIdRequisicao());
		r = (Requisicao) this.findByPrimaryKey(r, null);

		// The requisition must exist and have a linked ticket.
		if (r.getId_integracao_freshDesk() == null) {
			throw new GenericException("Este chamado não possui ticket vinculado");
		}
		
		FreshDeskMensagemRequest requestData = new FreshDeskMensagemRequest ();
		String msg = "Chamado N°: <b>" + encaminhamento.getIdRequisicao() + "</b>" 
						+ "<p> Encaminhado para: <b>" +  encaminhamento.get_usuarioNovo()+ "</b>"  
						+ "<p> com o status:  <b>" + encaminhamento.get_statusNovo() + "</b>";
		
		// removeTag reduces the HTML observation to plain text. For example, "<p></p>" becomes ""
		// and is omitted from the note.
		if (!removeTag(encaminhamento.getObservacao()).isEmpty()) {
			msg = msg + "<p>  Observação: <b>" + removeTag(encaminhamento.getObservacao()) + "</b>" ;
		}
	
		requestData.setBody(msg);
				
		FreshDeskRequisitionFileResponse response = FreshDeskServiceImpl.getInstance()
				.cadastrarMensagemRequisicao(config, requestData, r.getId_integracao_freshDesk(), usuario);
		la.setJson(requestData.toString());
		la.setIdIntegracao(encaminhamento.getIdEncaminhamento());

		fde.setIdEncaminhamento(encaminhamento.getIdEncaminhamento());

		
		//	ATUALIZA STATUS
		FreshDeskTicketReq reqTicket = FreshDeskTicketReq.create(r);

		// A failure here is wrapped and thrown before the note response is checked, so no log or
		// tracking status is written.
		try {
			FreshDeskServiceImpl.getInstance().atualizaTicket(config, reqTicket, r.getId_integracao_freshDesk(), usuario);
		} catch (Exception e) {
			throw new GenericException(e);
		}

		if (response.getId() == null) {
			fde.setStatus("ERRO");
			la.setErro(response.getDescription());
			la.setStatus("ERRO");
			insert(la, usuario);
			update(fde, usuario);
			throw new FreshDeskException(response.getDescription());
		}

		// The tracking row stores the ticket id, while the note id goes into the log.
		fde.setFreshDeskId(r.getId_integracao_freshDesk());
		fde.setStatus("SINCRONIZADO");

		la.setIdIntegracaoFreshdesk(response.getId());
		la.setStatus("CONCLUIDO");
		insert(la, usuario);
		update(fde, usuario);
	
	}

	/**
	 * Returns the ticket status choices configured in FreshDesk, copied into a new ArrayList.
	 */
	@Override
	public ArrayList<FreshDeskStatusResponse> findStatusFreshDesk(FreshDeskConfiguracao config)
			throws FreshDeskException, RemoteException, GenericException {

		FreshDeskTicketFieldResponse statusFreshDesk = FreshDeskServiceImpl.getInstance().findStatusFreshDesk(config);

		ArrayList<FreshDeskStatusResponse> escolhas = new ArrayList<>();
		(statusFreshDesk.getChoices()).forEach(escolha -> escolhas.add(escolha));
	
		return escolhas;
	}

	/**
	 * Returns the ticket type choices configured in FreshDesk, copied into a new ArrayList.
	 */
	@Override
	public ArrayList<FreshDeskChoiceTipoResponse> findTipoFreshDesk(FreshDeskConfiguracao config)
			throws FreshDeskException, RemoteException, GenericException {

		FreshDeskTipoResponse statusFreshDesk = FreshDeskServiceImpl.getInstance().findTipoFreshDesk(config);

		ArrayList<FreshDeskChoiceTipoResponse> escolhas = new ArrayList<>();
		(statusFreshDesk.getChoices()).forEach(escolha -> escolhas.add(escolha));

		return escolhas;
	}

	/**
	 * Fetches all FreshDesk agents and inserts a FreshAgent row for each. An empty list throws,
	 * and per-agent insert errors are printed while the loop goes on. The rows are inserted
	 * without checking for existing ones, and the method returns null.
	 */
	@Override
	public List<FreshDeskAgenteResponse> findAgenteFreshDesk(FreshDeskConfiguracao config, Usuario usuario)
			throws RemoteException, GenericException, FreshDeskException {

		List<FreshDeskAgenteResponse> agentes = FreshDeskServiceImpl.getInstance().findAgentFreshDesk(config);

		if (agentes.isEmpty()) {
			throw new FreshDeskException("Erro ao encontrar agentes do FreshDesk");
		}
		
		agentes.forEach(agente -> {
			FreshAgent fresh = new FreshAgent();
			fresh.setIdFreshDesk(agente.getId());
			fresh.setNome(agente.getContact().getName());
			fresh.setType(agente.getType());
			fresh.setDadosBasicos(usuario, false);

			try {
				insert(fresh, usuario);
			} catch (RemoteException | GenericException e) {
				e.printStackTrace();
			}

		});

		return null;
	}

	/**
	 * Pushes the requisition's type to its FreshDesk ticket and records the outcome on a
	 * FreshDeskRequisicao tracking row and in the log, wrapping every failure in GenericException.
	 */
	@Override
	public void atualizaRequisicao(Requisicao req, Usuario usuario, FreshDeskConfiguracao config)
			throws RemoteException, GenericException {

		if (req == null || req.getIdRequisicao() == null) {
			throw new GenericException("Nenhuma Requisição informada.");
		}
		
		try {
			
			FreshDeskRequisicao fdRequisicao = new FreshDeskRequisicao();
			fdRequisicao.setIdRequisicao(req.getIdRequisicao());
			fdRequisicao = (FreshDeskRequisicao) this.findByPrimaryKey(fdRequisicao, usuario);

			if (fdRequisicao == null) {
				fdRequisicao = new FreshDeskRequisicao();
				fdRequisicao.setIdRequisicao(req.getIdRequisicao());
				fdRequisicao.setStatus("AGUARDANDO");
				fdRequisicao.setDadosBasicos(usuario, true);
				fdRequisicao = (FreshDeskRequisicao) this.insert(fdRequisicao, usuario);
			}
			
				FreshDeskTicketReqTipo reqTicket = FreshDeskTicketReqTipo.create(req, config);
				
				LogAutomatizacao la = new LogAutomatizacao();
				la.setAlteracao("REQUISICAO");
				la.setDadosBasicos(usuario, false);
				la.setIdIntegracao(req.getIdRequisicao());
				
			FreshDeskTicketResponse ticket = FreshDeskServiceImpl.getInstance().atualizaTipoTicket(config, reqTicket,
					req.getId_integracao_freshDesk(), usuario);
					la.setJson(reqTicket.toString());	

				// The ticket response reports its error through getDescricao, unlike the other
				// responses in this class, which use getDescription.
				if (ticket.getId() == null) {
					fdRequisicao.setStatus("ERRO");
					la.setErro(ticket.getDescricao());
					la.setStatus("ERRO");
					insert(la, usuario);
					update(fdRequisicao, usuario);
					throw new FreshDeskException(ticket.getDescricao());
				}
				
				fdRequisicao.setFreshDeskName(req.getTitulo());
				fdRequisicao.setFreshDeskId(ticket.getId());
				fdRequisicao.setStatus("SINCRONIZADO");
				
				la.setStatus("CONCLUIDO");
				insert(la, usuario);
				update(fdRequisicao, usuario);
				
			} catch (Exception e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
	}

	/**
	 * Fetches all FreshDesk products and inserts a ProductFresh row for each. It throws on an
	 * empty list, prints per-row insert errors and returns null.
	 */
	@Override
	public List<FreshDeskProductResponse> findProdutoFreshDesk(FreshDeskConfiguracao config, Usuario usuario)
			throws RemoteException, GenericException, FreshDeskException {

		List<FreshDeskProductResponse> produtos = FreshDeskServiceImpl.getInstance().findProductFreshDesk(config);

		if (produtos.isEmpty()) {
			throw new FreshDeskException("Erro ao encontrar agentes do FreshDesk");
		}

		produtos.forEach(produto -> {
			ProductFresh fresh = new ProductFresh();
			fresh.setIdFreshDesk(produto.getId());
			fresh.setNome(produto.getName());
			fresh.setDadosBasicos(usuario, false);

			try {
				insert(fresh, usuario);
			} catch (RemoteException | GenericException e) {
				e.printStackTrace();
			}

		});

		return null;
	}

	/**
	 * Builds the production server list for a company: each ClienteServidor with ambiente
	 * "PRODUCAO" adds its URL wrapped in spaces. For example, URLs a and b give " a  b ".
	 */
	public String getServidorProducao(Integer idClienteEmpresa) throws Exception {
		ClienteServidor cs = new ClienteServidor();
		cs.setIdClienteEmpresa(idClienteEmpresa);
		ArrayList<ClienteServidor> servidores = findByOthersFields(cs, cs);
		
		String ss = "";
		for (int i = 0; i < servidores.size(); i++) {
			String ambiente = servidores.get(i).getAmbiente();
			
			if (ambiente.equals("PRODUCAO")) {
				ss = ss + " " + servidores.get(i).getUrl() + " ";
			}
			
		}
		return ss;
	}
	
	/**
	 * Builds the homologation list the same way, but adds server names rather than URLs and
	 * returns "" when the company has no servers.
	 */
	public String getServidorHomolog(Integer idClienteEmpresa) throws Exception {
		ClienteServidor cs = new ClienteServidor();
		cs.setIdClienteEmpresa(idClienteEmpresa);
		ArrayList<ClienteServidor> servidores = findByOthersFields(cs, cs);
		
		String ss = "";
		if (servidores.isEmpty()) {
			return ss;
		}
		
		for (int i = 0; i < servidores.size(); i++) {
			if (ClienteServidor.HOMOLOGACAO.equals(servidores.get(i).getAmbiente())) {
				ss = ss + " " + servidores.get(i).getNome() + " ";
			}
		}
		return ss;
	}

	/**
	 * Parses a JSON array of agents. Arrays.asList gives a fixed-size list backed by the parsed
	 * array.
	 */
	public static List<FreshDeskAgenteResponse> fromGson(String json) throws JsonSyntaxException {
		Gson gson = new Gson();
		List<FreshDeskAgenteResponse> agentes = Arrays.asList(gson.fromJson(json, FreshDeskAgenteResponse[].class));
		return agentes;
	}

	/**
	 * Jsoup's text() returns the visible text with whitespace normalised. For example, "<b>ok</b>
	 * <i>x</i>" becomes "ok x".
	 */
	private String removeTag(String obs) {
		Document document = Jsoup.parse(obs);
		String text = document.text();
		return text;
	}

	/**
	 * Downloads a URL into the temp directory under a random UUID prefix plus fileName, so two
	 * attachments with the same name get different files. The bytes are copied in 1024-byte
	 * chunks, and any failure is rethrown as IOException.
	 */
	public File dowloadArquivoUrl(String fileUrl, String fileName) throws IOException {
		
		String path = System.getProperty("java.io.tmpdir") + File.separator;

		String newFileName = UUID.randomUUID().toString() + fileName;

		String filepath = path + newFileName;
		LogController.getInstance()
				.print("Entrou = cadastrarMensagemOuAnexo.dowloadArquivoUrl() - filepath: " + filepath);

		try {
			// The whole body is held in memory before anything is written. The callee first
			// deletes any file already at that path.
			byte[] downloadFileFromURL = downloadFileFromURL(newFileName, path, fileUrl);

			ByteArrayInputStream bis = new ByteArrayInputStream(downloadFileFromURL);
			FileOutputStream fileOutputStream = new FileOutputStream(filepath);

			int length;
			byte[] bytes = new byte[1024];
			while ((length = bis.read(bytes)) >= 0) {
				fileOutputStream.write(bytes, 0, length);

			}

			fileOutputStream.close();
			bis.close();

			File file = new File(filepath);

			LogController.getInstance()
					.print("Saindo = cadastrarMensagemOuAnexo.dowloadArquivoUrl() - File: " + file);
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		}

	}

	@Override
	public void cadastraArquivoRequisicao(ArquivoRequisicao arquivo, Usuario usuario, FreshDeskConfiguracao config)
			throws RemoteException, GenericException {

		if (arquivo == null || arquivo.getIdArquivoRequisicao() == null) {
			throw new GenericException("Nenhum arquivo informado.");
		}

		LogAutomatizacao la = new LogAutomatizacao();
		la.setAlteracao("MENSAGEM TICKET");
		la.setDadosBasicos(usuario, false);
		la.setIdIntegracao(arquivo.getIdRequisicao());
		la.setJson(arquivo.toString());

		try {

			FreshDeskArquivoRequisicao fdArquivo = new FreshDeskArquivoRequisicao();

			fdArquivo.setIdArquivoRequisicao(arquivo.getIdArquivoRequisicao());
			fdArquivo = (FreshDeskArquivoRequisicao) this.findByPrimaryKey(fdArquivo, null);

			if (fdArquivo == null) {
				fdArquivo = new FreshDeskArquivoRequisicao();
				fdArquivo.setIdArquivoRequisicao(arquivo.getIdArquivoRequisicao());
				fdArquivo.setStatus("AGUARDANDO");
				fdArquivo = (FreshDeskArquivoRequisicao) this.insert(fdArquivo, null);
			}

			FreshDeskRequisitionFileRequest requestData = FreshDeskRequisitionFileRequest.create(arquivo);

			if (arquivo.getIdAnexoFreshDesk() != null) {
				fdArquivo.setStatus("ERRO");
				la.setErro("FreshDeskRequisitionFileResponse [message = Este anexo ja foi adicionado]");
				la.setStatus("ERRO");
				insert(la, null);
				update(fdArquivo, null);
				return;
			}

			Requisicao requisicao = new Requisicao();
			requisicao.setIdRequisicao(arquivo.getIdRequisicao());

			requisicao = (Requisicao) this.findByPrimaryKey(requisicao, usuario);
			
			if(requisicao == null) {
				la.setErro("Requisição não encontrada  : :   cadastraArquivoRequisicao()");
				la.setStatus("ERRO");
				throw new GenericException("Requisição não encontrada  : :   cadastraArquivoRequisicao()");
			}
			
			FreshDeskRequisitionFileResponse response = FreshDeskServiceImpl.getInstance().arquivoRequisicaoCadastrar(
					config, arquivo, requestData, usuario, requisicao.getId_integracao_freshDesk());
			la.setJson(response.toString());

			if (response.getId() == null) {
				fdArquivo.setStatus("ERRO");
				la.setErro(response.getDescription());
				la.setStatus("ERRO");
				insert(la, null);
				update(fdArquivo, null);

				throw new FreshDeskException(response.getDescription());
			}

			fdArquivo.setFreshDeskId(response.getId());
			fdArquivo.setStatus("SINCRONIZADO");

			la.setIdIntegracaoFreshdesk(response.getTicket_Id());
			la.setStatus("CONCLUIDO");

			arquivo.setIdAnexoFreshDesk(response.getAttachments().get(0).getId());
			update(arquivo, null);

			insert(la, null);
			update(fdArquivo, null);

		} catch (Exception e) {
			e.printStackTrace();
			throw new GenericException(e);
		}

	}

	/**
	 * Fetches a URL as bytes with a separately spawned Unirest instance, which is always shut down
	 * in finally. A non-success status becomes a GenericException with the status code, which the
	 * catch below prints and wraps again.
	 */
	public byte[] downloadFileFromURL(String fileName, String path, String presignedUrl)
			throws RemoteException, GenericException {

		String pathFile = path + fileName;
		
		
		File file = new File(pathFile);
		
		if (file.exists()) {
			FileUtils.deleteQuietly(file);
		}
		
		
		UnirestInstance unirest = Unirest.spawnInstance();
		
		try {

			HttpResponse<byte[]> response = unirest.get(presignedUrl).asBytes();
			if (!response.isSuccess()) {
				
				System.out.println("response -> " + response.getStatus());
				throw new GenericException("Sem resposta do servidor do cliente: " + response.getStatus());
			}

			return response.getBody();
		} catch (Exception e) {
            e.printStackTrace();
			throw new GenericException(e);
		} finally {
			unirest.shutDown();
		}
	}

	/**
	 * Wraps a local file as an ATIVO ArquivoRequisicao whose RMIFile content, name and size come
	 * from the file. The description starts empty, and the caller overwrites the name with the
	 * original one.
	 */
	public ArquivoRequisicao create(File file, Usuario usuario) throws GenericException {

		ArquivoRequisicao ar = new ArquivoRequisicao();
		ar.setArquivo(file.getName());
		ar.setDescricao("");
		ar.setDadosBasicos(usuario, true);

		try {
			RMIFile rmiFile = new RMIFile(file);
			rmiFile.setFileName(file.getName());
			ar.setFile(rmiFile);
			
			// Keeps only the part after the last path separator.
			ar.setArquivo(
					ar.getArquivo().substring(ar.getArquivo().lastIndexOf(System.getProperty("file.separator")) + 1));
			
			ar.setStatus("ATIVO");
			ar.setTamanhoArquivo((int) file.length());
		} catch (IOException e) {
			throw new GenericException(e);
		}

		return ar;
	}

	/**
	 * Pass-through that lists a ticket's conversations, with their attachments, from the service.
	 */
	public List<FreshDeskRequisitionFileResponse> findByConversations(Integer idTicket, FreshDeskConfiguracao config)
			throws FreshDeskException, RemoteException, GenericException {

		List<FreshDeskRequisitionFileResponse> ticket = FreshDeskServiceImpl.getInstance().findByIdMensagem(config,
				idTicket);

		return ticket;
	}
	
	/**
	 * Sends a new-requisition notification to the developer only. The parameter string has the
	 * form "idRequisicao,<id>", and the notification is saved through a NotificacaoSistemaManager
	 * obtained from the server cache, with the creator as the acting user.
	 */
	private void createNotificacao(Integer idUsuarioDesenvolvedor, Requisicao requisicao, Integer idUsuario) throws RemoteException, GenericException {
		
	
		Usuario desenvolvedor = new Usuario();
		Usuario usuario = new Usuario();
		
		desenvolvedor.setIdUsuario(idUsuarioDesenvolvedor);
		desenvolvedor = (Usuario) findByPrimaryKey(desenvolvedor, desenvolvedor);
	
		usuario.setIdUsuario(idUsuario);
		usuario = (Usuario) findByPrimaryKey(usuario, usuario);
	
	
		ArrayList<Integer> idUsuariosAseremNotificados = new ArrayList<>();
		idUsuariosAseremNotificados.add(desenvolvedor.getIdUsuario());
		
		
		NotificacaoBuilder novoChamadoBuilder = new NotificacaoNovoChamado(idUsuariosAseremNotificados,
				"idRequisicao," + requisicao.getIdRequisicao() + "",
				requisicao.getIdRequisicao() + " para você " + desenvolvedor.get_nomePerfil());
	
		GeradorNotificacacao gerador = new GeradorNotificacacao(novoChamadoBuilder, requisicao.getId_org(),
				"REQUISICAO", requisicao.getIdRequisicao());
		gerador.buildNotificacao();

		((NotificacaoSistemaManager) ObjectManagerServerCache.getInstance()
				.newInstance(NotificacaoSistemaManager.class)).salvarNotificacao(gerador.getNotificacao(), usuario,
						null);
		
	}

	/**
	 * Copies the FreshDesk ticket's tags onto the requisition. Each tag is found by description or
	 * created with the requisition's product and organisation, then linked through a RequisicaoTag
	 * when no link exists yet. Calling it again therefore adds no duplicate tags or links.
	 */
	@Override
	public void adicionaTag(Requisicao requestData, Usuario usuario, FreshDeskConfiguracao config)
			throws RemoteException, GenericException, FreshDeskException {

		FreshDeskTicketResponse ticket = this.findByIdTicket(requestData.getId_integracao_freshDesk(), config);
		
		// A ticket without tags leaves the requisition unchanged.
		if (ticket.getTags().isEmpty()) {
			return;
		} else {
			
			ArrayList<String> tags = ticket.getTags();
			
			for (int i=0; i<tags.size(); i++) {
				
				RequisicaoTag reqTag = new RequisicaoTag();
				String descricao = tags.get(i);
				
				Tag t = new Tag();
				
				t.setDescricao(descricao); 
				try {
					// A lookup exception is only printed; execution continues with t unchanged.
					t = (Tag) findByPrimaryKey(t, t);
				} catch (RemoteException | GenericException e) {
					e.printStackTrace();
				}
				
				if (t == null) {
					Tag tag = new Tag();
					tag.setDescricao(descricao);
					tag.setIdProduto(requestData.getIdProduto());
					tag.setId_org(requestData.getId_org());
					tag.setId_usuario_criacao(requestData.getId_usuario_criacao());
					tag.setId_usuario_alteracao(requestData.getId_usuario_alteracao());
					tag.setData_criacao(new Timestamp(Calendar.getInstance().getTimeInMillis()));
					tag.setData_criacao(new Timestamp(Calendar.getInstance().getTimeInMillis()));
					t = (Tag) insert(tag, usuario);
				}
				
				reqTag.setIdRequisicao(requestData.getIdRequisicao());
				reqTag.setIdTag(t.getIdTag());
				// The link lookup uses requisition id plus tag id, and a null result means the
				// link must still be created.
				reqTag = (RequisicaoTag) findByPrimaryKey(reqTag, reqTag);
				
				if (reqTag == null) {
					reqTag = new RequisicaoTag();
					reqTag.setIdTag(t.getIdTag());
					reqTag.setIdRequisicao(requestData.getIdRequisicao());
					reqTag.setId_org(requestData.getId_org());
					reqTag.setId_usuario_criacao(requestData.getId_usuario_criacao());
					reqTag.setId_usuario_alteracao(requestData.getId_usuario_alteracao());
					reqTag.setData_criacao(new Timestamp(Calendar.getInstance().getTimeInMillis()));
					reqTag.setData_criacao(new Timestamp(Calendar.getInstance().getTimeInMillis()));
					insert(reqTag, usuario);
				}
				
			}
			
		}
		
	}
}
