/*
 * Runs the FreshDesk manager against an embedded FreshDesk stub server that the class starts on a
 * free port and points the manager at through the "freshdesk.url" property, with an in-memory
 * configuration holding only an API key. Tests register a client (refused on a duplicate name),
 * turn a ticket webhook into a requisition and sync data both ways, and read the status catalogue.
 * Helpers call the stub's REST API directly with the same Basic credentials and read database rows
 * as "|"-joined strings, so each check compares plain text lists.
 */
package director.manager.freshdesk;

import static director.BancoTeste.inserir;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import director.BancoTeste;
import director.freshdesk.service.beans.company.FreshDeskStatusResponse;
import director.freshdesk.service.FreshDeskException;
import director.manager.requisicao.InteracaoRequisicaoManager;
import director.persistencia.tables.basicos.InteracaoRequisicao;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.fresh.desk.FreshDeskConfiguracao;
import freshdesk.FreshDeskServerStub;
import swa.persistency.DBConnection;
import swa.persistency.exceptions.GenericException;

/** D1/D3: the FreshDesk routines of the manager against the local FreshDesk stand-in. */
class FreshDeskManagerImplTest {

	/**
	 * Shared by all tests; started in iniciar and stopped in encerrar.
	 */
	private static FreshDeskServerStub freshDesk;
	private static FreshDeskManager manager;
	private static FreshDeskConfiguracao config;

	@BeforeAll
	static void iniciar() throws Exception {
		BancoTeste.preparar();
		// Port 0 lets the system pick a free port; getUrl then gives the address actually bound.
		freshDesk = new FreshDeskServerStub().start(0);
		// Set before any manager call and cleared in encerrar, so later tests are not sent to a
		// stopped server.
		System.setProperty("freshdesk.url", freshDesk.getUrl());
		manager = FacadeFactoryLocal.with(FreshDeskManager.class);
		config = new FreshDeskConfiguracao();
		// The configuration is never saved; it is passed to each manager call and carries only the
		// key.
		config.setApiKey("h17-chave");
	}

	@AfterAll
	static void encerrar() {
		System.clearProperty("freshdesk.url");
		freshDesk.stop();
	}

	private static List<String> linhas(String sql) throws Exception {
		List<String> linhas = new ArrayList<>();
		try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			// Columns are read generically, so SQL NULL becomes the text "null" through
			// String.valueOf, as in "ERRO|null".
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				List<String> valores = new ArrayList<>();
				for (int i = 1; i <= n; i++)
					valores.add(String.valueOf(rs.getObject(i)));
				linhas.add(String.join("|", valores));
			}
		}
		return linhas;
	}

	private static int novoCliente(String razaoSocial) throws Exception {
		// The profile is created first because the company row references it; both take the same
		// name.
		int perfil = inserir("insert into tb_perfil (nome) values ('" + razaoSocial + "')");
		return inserir("insert into tb_cliente_empresa (razao_social, id_perfil, status, id_org) values ('" + razaoSocial + "', " + perfil + ", 'ATIVO', 1)");
	}

	private static ClienteEmpresa cliente(int id) throws Exception {
		ClienteEmpresa emp = new ClienteEmpresa();
		emp.setIdClienteEmpresa(id);
		// Reloads the company through the manager's own lookup, so cadastraCliente receives the
		// entity as the manager reads it.
		return manager.findByPrimaryKey(emp, Session.getUsuario());
	}

	/** D1 error path: FreshDesk refuses a second company of the same name; the client is marked ERRO and the refusal logged. */
	@Test
	void d1_empresaRecusadaFicaComErro() throws Exception {
		// The first company of this name is accepted, so the second one below is a duplicate.
		manager.cadastraCliente(cliente(novoCliente("H17 Escola Repetida")), Session.getUsuario(), config);
		int id = novoCliente("H17 Escola Repetida");

		assertThrows(GenericException.class, () -> manager.cadastraCliente(cliente(id), Session.getUsuario(), config));

		// The refused client is recorded with status ERRO and no FreshDesk id.
		assertEquals(List.of("ERRO|null"), linhas("select status, fresh_desk_id from tb_fresh_desk_cliente_empresa where id_cliente_empresa = " + id));
		// The task log row keeps the stub's refusal text "Validation failed".
		assertEquals(List.of("CLIENTE|ERRO|Validation failed"),
				linhas("select alteracao, status, msg_erro from tb_automatizacao_tarefa where id_integracao = " + id + " and alteracao like 'CLIENTE%'"));
	}

	/** The FreshDesk stand-in's answer to a GET under /api/v2/. */
	private static String freshDeskGet(String caminho) throws Exception {
		// Basic auth uses the API key as user name and "X" as password, the same key the
		// configuration holds.
		HttpRequest get = HttpRequest.newBuilder(URI.create(freshDesk.getUrl() + "/api/v2/" + caminho))
				.header("Authorization", "Basic " + Base64.getEncoder().encodeToString("h17-chave:X".getBytes())).build();
		return HttpClient.newHttpClient().send(get, HttpResponse.BodyHandlers.ofString()).body();
	}

	/** The FreshDesk stand-in's answer to a POST under /api/v2/ of a body of the given content type. */
	private static String freshDeskPost(String caminho, String tipo, String corpo) throws Exception {
		HttpRequest post = HttpRequest.newBuilder(URI.create(freshDesk.getUrl() + "/api/v2/" + caminho))
				.header("Authorization", "Basic " + Base64.getEncoder().encodeToString("h17-chave:X".getBytes())).header("Content-Type", tipo)
				.POST(HttpRequest.BodyPublishers.ofString(corpo)).build();
		return HttpClient.newHttpClient().send(post, HttpResponse.BodyHandlers.ofString()).body();
	}

	/** D2: a FreshDesk ticket (webhook) becomes a requisition mapped by the tables (its priority one of those a fresh install has); the number is written back; the customer's note and attachment become a message and a file; a second call is refused. */
	@Test
	void d2_ticketDoFreshDeskViraRequisicao() throws Exception {
		int produto = inserir("insert into tb_produto (nome, status, id_org) values ('H17 Produto Fresh', 'ATIVO', 1)");
		inserir("insert into tb_modulo_produto (descricao, id_produto, id_org) values ('H17 Modulo Fresh', " + produto + ", 1)");
		int tipo = inserir("insert into tb_tipo_requisicao (descricao, tipo, id_org) values ('H17 Tipo Fresh', 'BUG', 1)");
		// Maps the FreshDesk type name "H17 Incident" to the new requisition type.
		BancoTeste.executar("insert into tb_fresh_desk_tipo (id_fresh_tipo, id_tipo_requisicao, id_org) values ("
				+ inserir("insert into tb_fresh_tipo (nome, id_org) values ('H17 Incident', 1)") + ", " + tipo + ", 1)");
		// Maps the FreshDesk status "H17 Open" to requisition status 1.
		BancoTeste.executar("insert into tb_fresh_desk_status (id_fresh_status, id_status_requisicao, id_org) values ("
				+ inserir("insert into tb_fresh_status (nome, id_org) values ('H17 Open', 1)") + ", 1, 1)");
		// Links FreshDesk product 917017 to the local product, the type and responsible user 1,
		// which the assertion later shows as the developer.
		BancoTeste.executar("insert into tb_tipo_requisicao_responsavel (id_usuario_responsavel, id_produto, id_tipo_requisicao, id_product_fresh, id_org) values "
				+ "(1, " + produto + ", " + tipo + ", " + inserir("insert into tb_product_fresh (id_fresh_desk, nome, id_org) values (917017, 'H17 Produto', 1)") + ", 1)");
		int perfil = inserir("insert into tb_perfil (nome) values ('H17 Agente Ticket')");
		int usuario = inserir("insert into tb_usuario (nome, login, status, id_funcionario, id_org) values ('H17 Agente Ticket', 'h17agenteticket', 'ATIVO', "
				+ inserir("insert into tb_funcionario (id_perfil, status) values (" + perfil + ", 'ATIVO')") + ", 1)");
		// Maps the FreshDesk agent name to a support attendant of the new user, who later appears
		// as the requisition's creator.
		BancoTeste.executar("insert into tb_fresh_desk_agente (id_suporte_atendente, id_fresh_agent, id_org) values ("
				+ inserir("insert into tb_suporte_atendente (id_usuario, status) values (" + usuario + ", 'ATIVO')") + ", "
				+ inserir("insert into tb_fresh_agent (id_fresh_desk, nome, id_org) values (917018, 'H17 Agente Fresh', 1)") + ", 1)");
		// The contact's id is sent in the webhook as id_contato.
		int contato = inserir("insert into tb_cliente_funcionario (id_cliente_empresa, id_perfil, status, id_org) values (" + novoCliente("H17 Escola Ticket")
				+ ", " + inserir("insert into tb_perfil (nome) values ('H17 Contato Ticket')") + ", 'ATIVO', 1)");
		// The ticket is created on the stub first so it has an id; its priority 4 ends up as the
		// CRÍTICA priority.
		HttpRequest post = HttpRequest.newBuilder(URI.create(freshDesk.getUrl() + "/api/v2/tickets"))
				.header("Authorization", "Basic " + Base64.getEncoder().encodeToString("h17-chave:X".getBytes()))
				.header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString("{\"email\":\"h17.cliente@example.com\",\"subject\":\"H17 Erro\",\"priority\":4,\"product_id\":917017}")).build();
		String ticket = HttpClient.newHttpClient().send(post, HttpResponse.BodyHandlers.ofString()).body();
		// The greedy leading .* makes the regex capture the digits of the last "id" key in the
		// body; if none is found the body is left whole and parseInt throws.
		int idTicket = Integer.parseInt(ticket.replaceAll("(?s).*\"id\":(\\d+).*", "$1"));
		// The webhook names status, type, module and agent by text, each resolved through the
		// mappings inserted above.
		String webhook = "{\"id\":" + idTicket + ",\"titulo\":\"H17 Erro na matricula\",\"descricao\":\"Nao matricula\",\"status\":\"H17 Open\","
				+ "\"tipo_ticket\":\"H17 Incident\",\"modulo\":\"H17 Modulo Fresh\",\"nome_agente\":\"H17 Agente Fresh\",\"id_contato\":" + contato + ",\"url\":\"https://helpdesk.example/t/" + idTicket + "\"}";

		Requisicao requisicao = manager.cadastroChamado(webhook, config, Session.getUsuario(), "https://director.example/req/");

		// Expected row: requisition id, title, priority CRÍTICA, mapped type, status 1, product,
		// developer 1 and the agent's user as creator.
		assertEquals(List.of(requisicao.getIdRequisicao() + "|H17 Erro na matricula|CRÍTICA|" + tipo + "|1|" + produto + "|1|" + usuario),
				linhas("select r.id_requisicao, r.titulo, p.descricao, r.id_tipo_requisicao, r.id_status_requisicao, r.id_produto, "
						+ "r.id_usuario_desenvolvedor, r.id_usuario_cadastro from tb_requisicao r join tb_prioridade p on p.id_prioridade = r.id_prioridade "
						+ "where r.id_integracao_freshdesk = " + idTicket));
		String conversas = freshDeskGet("tickets/" + idTicket + "/conversations");
		// The manager posts a conversation on the ticket with the requisition number, status, type
		// and link text.
		assertTrue(conversas.contains("\"body_text\":\"Requisição criada com sucesso com o N°: " + requisicao.getIdRequisicao()
				+ " com o status: Aberto do tipo: H17 Tipo Fresh  Link para acesso: " + requisicao.getIdRequisicao() + " H17 Erro na matricula\""), conversas);
		// The requisition number is also written on the ticket itself.
		assertTrue(freshDeskGet("tickets/" + idTicket).contains(String.valueOf(requisicao.getIdRequisicao())));

		// D1 (FRESH_DESK_REQUISICAO): the requisition's type goes back to the ticket through the type mapping
		manager.atualizaRequisicao(requisicao, Session.getUsuario(), config);
		assertTrue(freshDeskGet("tickets/" + idTicket).contains("\"type\":\"H17 Incident\""), freshDeskGet("tickets/" + idTicket));
		// The sync row is SINCRONIZADO and keeps the ticket id.
		assertEquals(List.of("SINCRONIZADO|" + idTicket), linhas("select status, fresh_desk_id from tb_fresh_desk_requisicao where id_requisicao = "
				+ requisicao.getIdRequisicao()));

		// the customer's note and attachment on the ticket become a message and a file of the requisition, under the seeded user suporteswa
		String idContato = freshDeskPost("contacts", "application/json", "{\"name\":\"H17 Contato Ticket\",\"email\":\"h17.contato@example.com\","
				+ "\"custom_fields\":{\"id_integrao\":" + contato + "}}").replaceAll("(?s).*\"id\":(\\d+).*", "$1");
		// The contact created above carries the cliente_funcionario id in its custom field
		// id_integrao, which is how this public note's author maps back to contato in tb_mensagem.
		freshDeskPost("tickets/" + idTicket + "/notes", "application/json", "{\"body\":\"H17 nota do cliente\",\"private\":false,\"user_id\":" + idContato + "}");
		// Multipart note with boundary "h17" carrying a body, the user id and a text attachment
		// named h17.txt, which becomes a file described as "H17 print".
		freshDeskPost("tickets/" + idTicket + "/notes", "multipart/form-data; boundary=h17", "--h17\r\nContent-Disposition: form-data; name=\"body\"\r\n\r\nH17 print\r\n"
				+ "--h17\r\nContent-Disposition: form-data; name=\"user_id\"\r\n\r\n" + idContato + "\r\n--h17\r\nContent-Disposition: form-data; "
				+ "name=\"attachments[]\"; filename=\"h17.txt\"\r\nContent-Type: text/plain\r\n\r\nh17 anexo\r\n--h17--\r\n");
		// This webhook needs only the ticket id; the requisition id is passed separately.
		manager.cadastrarMensagemOuAnexo("{\"id\":" + idTicket + "}", config, requisicao.getIdRequisicao(), "https://director.example/req/");
		// Both imported rows are stored under the seeded suporteswa user, so the queries filter by
		// that user and by the requisition.
		String doSuporte = " where id_usuario = (select id_usuario from tb_usuario where nome = 'suporteswa') and id_requisicao = " + requisicao.getIdRequisicao();
		assertEquals(List.of("H17 nota do cliente|" + contato), linhas("select mensagem, id_cliente_funcionario from tb_mensagem" + doSuporte));
		assertEquals(List.of("h17.txt|H17 print"), linhas("select arquivo, descricao from tb_arquivo_requisicao" + doSuporte));
		// both show in the requisition's timeline
		assertEquals(List.of("Mensagem|H17 nota do cliente", "Anexo|H17 print"), FacadeFactoryLocal.with(InteracaoRequisicaoManager.class)
				.findInteracoesRequisicao(requisicao.getIdRequisicao(), false, false, Session.getUsuario()).stream()
				.map(i -> i.getTipo() + "|" + i.getMensagem()).filter(t -> t.startsWith("Mensagem|H17 ") || t.startsWith("Anexo|")).toList());

		// A second webhook for the same ticket is refused because a requisition is already open
		// for it, and no second requisition row is created.
		FreshDeskException recusa = assertThrows(FreshDeskException.class,
				() -> manager.cadastroChamado(webhook, config, Session.getUsuario(), "https://director.example/req/"));
		assertEquals("Ticket possue um chamado em aberto", recusa.getMessage());
		assertEquals(List.of("1"), linhas("select count(*) from tb_requisicao where id_integracao_freshdesk = " + idTicket));
	}

	/** D3: the FreshDesk ticket status catalogue is read for the mapping tables. */
	@Test
	void d3_catalogoDeStatusDoFreshDesk() throws Exception {
		// The stub's catalogue lists these four statuses in this order.
		List<FreshDeskStatusResponse> status = manager.findStatusFreshDesk(config);
		assertNotNull(status);
		assertEquals("Open,Pending,Resolved,Closed", status.stream().map(s -> s.getLabel()).collect(Collectors.joining(",")));
	}
}
