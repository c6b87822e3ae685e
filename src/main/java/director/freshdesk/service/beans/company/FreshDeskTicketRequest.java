/*
 * Converts a ticket JSON payload into a new Requisicao. The payload is parsed by fromGson, and its
 * id is used to fetch the same ticket again through FreshDeskManager with the given configuration.
 * The fetched copy supplies only the priority code and product id, while the parsed payload
 * supplies the text fields and the names used for lookups. Each name is resolved with
 * findByPrimaryKey on a probe object. A missing status, type, responsible, module or agent aborts
 * with FreshDeskException, so a partly built Requisicao is never returned.
 */
package director.freshdesk.service.beans.company;

import base.persistencia.tables.permissoes.Usuario;
import base.persistencia.tables.suporte.transients.ModuloProduto;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import director.freshdesk.service.FreshDeskException;
import director.manager.freshdesk.FreshDeskManager;
import director.persistencia.tables.basicos.FreshDeskAgente;
import director.persistencia.tables.basicos.FreshDeskStatus;
import director.persistencia.tables.basicos.FreshDeskTipo;
import director.persistencia.tables.basicos.Prioridade;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.TipoRequisicaoResponsavel;
import director.persistencia.tables.fresh.desk.FreshDeskConfiguracao;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.Calendar;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManagerServerCache;

/**
 * Holds no instance state; callers use the two static methods.
 */
public class FreshDeskTicketRequest implements Serializable {




	
	public static Requisicao create(String freshDeskTicket,FreshDeskConfiguracao config) throws JsonSyntaxException, RemoteException, GenericException, FreshDeskException {
		// One manager instance serves the remote fetch and every lookup below.
		FreshDeskManager manager = (FreshDeskManager) ObjectManagerServerCache.getInstance().newInstance(FreshDeskManager.class);

		// Parsing comes first, so malformed JSON fails before any remote call is made.
		FreshDeskTicketResponse ticket = fromGson(freshDeskTicket);
		
		//vai no serviço buscar pelo chamado 
		FreshDeskTicketResponse ticketFresh = manager.findByIdTicket(ticket.getId(),config);
		
		
		Usuario usuario = new Usuario();
		Requisicao chamado = new Requisicao();

		// Only the id, -1, is set on this Usuario before it is handed to setDadosBasicos.
		usuario.setIdUsuario(-1);
		Prioridade prioridade = new Prioridade();

		FreshDeskTipo freshDeskTipo = new FreshDeskTipo();
		FreshDeskStatus freshDeskStatus = new FreshDeskStatus();
		TipoRequisicaoResponsavel responsavel = new TipoRequisicaoResponsavel();
		ModuloProduto moduloProduto = new ModuloProduto();
		FreshDeskAgente freshAgente = new FreshDeskAgente();


		chamado.setDescricao(ticket.getDescricao());
		// The parsed nChamado is copied only when present; otherwise idRequisicao keeps the value
		// a new Requisicao starts with.
		if(ticket.getnChamado() != null) {
			chamado.setIdRequisicao(ticket.getnChamado());
		}
		chamado.setTipoChamado("CHAMADO");
		chamado.setId_integracao_freshDesk(ticket.getId());
		chamado.setPago(ticket.getPago());
		chamado.setVisivelCliente(ticket.getVisivelCliente());
		
		
		chamado.setTitulo(ticket.getTitulo());

		
		// Priority codes 1 to 4 from the fetched ticket are mapped to descriptions and resolved to
		// a stored Prioridade; a fetched priority of 3, for example, looks up "ALTA".
		if(ticketFresh.getPriority().equals(1)) {
			
			prioridade.setDescricao("BAIXA");
			prioridade = (Prioridade) manager.findByPrimaryKey(prioridade, prioridade);
		}
		else if (ticketFresh.getPriority().equals(2)){
			
			prioridade.setDescricao("MEDIA");
			prioridade = (Prioridade) manager.findByPrimaryKey(prioridade, prioridade);

		}
		else if (ticketFresh.getPriority().equals(3)){
			
			prioridade.setDescricao("ALTA");
			prioridade = (Prioridade) manager.findByPrimaryKey(prioridade, prioridade);

		}
		else if (ticketFresh.getPriority().equals(4)) {
			prioridade.setDescricao("CRÍTICA");
			prioridade = (Prioridade) manager.findByPrimaryKey(prioridade, prioridade);
			
		}
		
		// When a lookup for codes 1 to 4 found nothing, this retries with "BAIXA". Any other code
		// leaves the unresolved new Prioridade in place, so this branch does not run for it.
		if(prioridade == null)
		{
			prioridade = new Prioridade();
			prioridade.setDescricao("BAIXA");
			prioridade = (Prioridade) manager.findByPrimaryKey(prioridade, prioridade);
		}



		chamado.setIdPrioridade(prioridade.getIdPrioridade());

		chamado.setDadosBasicos(usuario, true);


		// Insertion time and last-forwarding time each read the clock separately, so they can
		// differ by a few milliseconds.
		chamado.setDataInsercao(new Timestamp(Calendar.getInstance().getTimeInMillis()));

		// Status is matched by the payload's status name, and its id, colour and label are copied
		// into the request.
		freshDeskStatus.set_nome(ticket.getStatus());
		freshDeskStatus = (FreshDeskStatus) manager.findByPrimaryKey(freshDeskStatus, freshDeskStatus);
		if (freshDeskStatus == null) {
			throw new FreshDeskException("Status requisi\u00e7\u00e3o n\u00e3o encontrada");
		}
		chamado.setIdStatusRequisicao(freshDeskStatus.getIdStatusRequisicao());
		chamado.set_corStatus(freshDeskStatus.getCor());
		chamado.set_status(freshDeskStatus.getStatusRequisicao());
		
	
		// Type is matched by the payload's tipo_ticket name.
		freshDeskTipo.set_nome(ticket.getTipo_ticket());
		freshDeskTipo = (FreshDeskTipo) manager.findByPrimaryKey(freshDeskTipo, freshDeskTipo);
		if (freshDeskTipo == null) {
			throw new FreshDeskException("Tipo requisi\u00e7\u00e3o n\u00e3o encontrada");
		}
		
		chamado.setIdTipoRequisicao(freshDeskTipo.getIdTipoRequisicao());
		chamado.set_tipoRequisicao(freshDeskTipo.getTipoRequisicao());

		// The responsible lookup needs the type id just resolved and the product id from the
		// fetched ticket, so it must run after the type lookup.
		responsavel.setIdTipoRequisicao(freshDeskTipo.getIdTipoRequisicao());
		responsavel.setIdProdutoFreshDesk(ticketFresh.getProduct_id());
		responsavel = (TipoRequisicaoResponsavel) manager.findByPrimaryKey(responsavel, responsavel);
		if (responsavel == null) {
			throw new FreshDeskException("Responsavel n\u00e3o encontrado");
		}
		

		moduloProduto.setDescricao(ticket.getModulo());
		moduloProduto = (ModuloProduto) manager.findByPrimaryKey(moduloProduto, moduloProduto);
		if (moduloProduto == null) {
			throw new FreshDeskException("Modulo n\u00e3o encontrado");
		}
		
		// The agent is matched by name, and its user id becomes the registering user.
		freshAgente.setNomeAgente(ticket.getNome_agente());
		freshAgente = (FreshDeskAgente)manager.findByPrimaryKey(freshAgente, freshAgente);
		if (freshAgente == null) {
			throw new FreshDeskException("Agente/Suporte n\u00e3o encontrado");
		}
		
		// Developer, product and organisation come from the responsible record; the module id and
		// label come from the module lookup.
		chamado.setIdUsuarioDesenvolvedor(responsavel.getIdUsuarioResponsavel());
		chamado.setIdProdutoModulo(moduloProduto.getIdModuloProduto());
		chamado.set_modulo(moduloProduto.getDescricao());
		chamado.setIdProduto(responsavel.getIdProduto());
		chamado.set_produto(responsavel.getProduto());

		
		chamado.setIdUsuarioCadastro(freshAgente.getIdUsuario());
		chamado.setIdClienteFuncionario(ticket.getId_contato());

		chamado.setDataUltimoEncaminhamento(new Timestamp(Calendar.getInstance().getTimeInMillis()));

		chamado.setId_org(responsavel.getId_org());
		chamado.setLinkFreshDesk(ticket.getUrl());
		return chamado;
	}

	/**
	 * Gson fills FreshDeskTicketResponse by matching JSON keys to its field names.
	 */
	public static FreshDeskTicketResponse fromGson(String json) throws JsonSyntaxException {
		Gson gson = new Gson();
		FreshDeskTicketResponse ticket = new FreshDeskTicketResponse();
		// The preset instance is replaced by the parse result. A syntax error is rethrown as a new
		// JsonSyntaxException whose cause is the original.
		try {
			ticket = gson.fromJson(json, FreshDeskTicketResponse.class);
			return ticket;
		} catch (JsonSyntaxException e) {
			throw new JsonSyntaxException(e);
		}

	}

}
