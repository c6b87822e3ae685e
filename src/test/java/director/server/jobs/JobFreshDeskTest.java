package director.server.jobs;

import static director.BancoTeste.executar;
import static director.BancoTeste.inserir;
import static director.BancoTeste.texto;
import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.manager.job.FilaProcessamentoManager;
import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.job.FilaProcessamentoPriority;
import base.security.Session;
import base.server.tarefa.agendada.engine.FilaProcessamentoController;
import director.BancoTeste;
import director.ServerMain;
import director.TelaTeste;
import director.gui.cadastros.requisicao.FrameCadastroMensagem;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Mensagem;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.SuporteAtendenteDirector;
import freshdesk.FreshDeskServerStub;
import jdaap.gui.components.html.HtmlEditor;
import swa.persistency.manager.ObjectManager;

/** D1: FRESH_DESK_* rows, queued as the screens and the entity events queue them, handed by the queue ServerMain starts to the FreshDesk manager. */
class JobFreshDeskTest {

	/**
	 * Started once for the class and stopped in encerrar; both tests read and write the tickets,
	 * companies and agents it holds.
	 */
	private static FreshDeskServerStub freshDesk;

	@BeforeAll
	static void iniciar() throws Exception {
		BancoTeste.preparar();
		freshDesk = new FreshDeskServerStub().start(0);
		// Set before inicializarFilaProcessamento so the queue's FreshDesk calls go to the stub.
		System.setProperty("freshdesk.url", freshDesk.getUrl());
		// the listener ServerMain starts polls once; the test then runs the listener's step itself
		System.setProperty("fila.processamento.intervalo", "3600000");
		// The API key the manager sends; freshDesk() below signs its own requests with the same
		// 'h9-chave'.
		executar("insert into tb_fresh_desk_configuracao (api_key) values ('h9-chave')");
		// Last, so the queue starts with the URL and the one-hour interval already set.
		ServerMain.inicializarFilaProcessamento();
	}

	@AfterAll
	static void encerrar() throws Exception {
		// Removes the key row so later test classes start without a FreshDesk configuration.
		executar("delete from tb_fresh_desk_configuracao");
		System.clearProperty("freshdesk.url");
		freshDesk.stop();
	}

	/** Runs the queue until nothing waits; the states of the routine's rows for the record, in queue order. */
	private static String processar(String rotina, int id) throws Exception {
		// Repeats until a pass returns 0. Every pending row runs, whatever its routine, so the
		// first call in a test also runs rows that later calls only read.
		while (FilaProcessamentoController.getInstance().processarPendentes() > 0) {
			// next batch
		}
		// One status per row, comma-joined in id order, e.g. 'CONCLUIDO,CONCLUIDO' after the same
		// record is queued twice.
		return texto("select group_concat(status order by id_fila_processamento) from tb_fila_processamento where rotina = '" + rotina
				+ "' and id_referencia = " + id);
	}

	private static void agendar(Object referencia, String rotina) throws Exception {
		FacadeFactoryLocal.with(FilaProcessamentoManager.class).agendarProcessamento(referencia, rotina, FilaProcessamentoPriority.NORMAL, null,
				Session.getUsuario());
	}

	/** The stand-in's answer under /api/v2/: a GET, or a POST of the JSON body. */
	private static String freshDesk(String caminho, String corpo) throws Exception {
		// FreshDesk basic auth: the API key as user name and 'X' as password.
		HttpRequest.Builder pedido = HttpRequest.newBuilder(URI.create(freshDesk.getUrl() + "/api/v2/" + caminho))
				.header("Authorization", "Basic " + Base64.getEncoder().encodeToString("h9-chave:X".getBytes())).header("Content-Type", "application/json");
		// A null body sends a GET; otherwise the JSON is POSTed.
		return HttpClient.newHttpClient().send(corpo == null ? pedido.build() : pedido.POST(HttpRequest.BodyPublishers.ofString(corpo)).build(),
				HttpResponse.BodyHandlers.ofString()).body();
	}

	/** A message saved through the requisition's message screen and a forwarding become notes on the linked ticket; a message sent twice is logged ERRO once. */
	@Test
	void d1_mensagemEEncaminhamentoViramNotasDoTicket() throws Exception {
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H9 FD");
		// The leading .* is greedy, so the last "id": in the answer is taken; an answer with none
		// fails in parseInt.
		int ticket = Integer.parseInt(freshDesk("tickets", "{\"email\":\"h9@example.com\",\"subject\":\"H9\"}").replaceAll("(?s).*\"id\":(\\d+).*", "$1"));
		int id = d.requisicao("h9 ticket", "CHAMADO", 1);
		// Links the requisition to the new ticket so its notes go there, and gives it a product
		// module.
		executar("update tb_requisicao set id_integracao_freshdesk = " + ticket + ", id_produto_modulo = "
				+ inserir("insert into tb_modulo_produto (descricao, id_produto, id_org) values ('H9 Modulo', " + d.produto + ", 1)") + " where id_requisicao = " + id);
		// the status/type mapping the ticket update reads
		executar("insert into tb_fresh_desk_status (id_fresh_status, id_status_requisicao, id_org) values ("
				+ inserir("insert into tb_fresh_status (nome, id_org) values ('H9 Open', 1)") + ", 1, 1)");
		executar("insert into tb_fresh_desk_tipo (id_fresh_tipo, id_tipo_requisicao, id_org) values ("
				+ inserir("insert into tb_fresh_tipo (nome, id_org) values ('H9 Incident', 1)") + ", " + d.tipo + ", 1)");
		Requisicao r = new Requisicao();
		r.setIdRequisicao(id);
		// The screen is built and clicked on the Swing event thread.
		TelaTeste.edt(() -> {
			FrameCadastroMensagem fm = new FrameCadastroMensagem(null, true, r);
			((HtmlEditor) campo(fm, "tfMensagem")).setValue("h9 nota da tela");
			((AbstractButton) campo(fm, "btSalvar")).doClick();
			fm.dispose();
		});
		// The screen's message is the only one for this requisition, so the query yields one id.
		int msg = Integer.parseInt(texto("select id_mensagem from tb_mensagem where id_requisicao = " + id));

		assertEquals("CONCLUIDO", processar("FRESH_DESK_MENSAGEM", msg));
		assertTrue(freshDesk("tickets/" + ticket + "/conversations", null).contains("h9 nota da tela"));

		// queued again: already sent, logged once as ERRO (no duplicate log), the row still ends
		Mensagem m = new Mensagem();
		m.setIdMensagem(msg);
		// A second row for the same message, as a repeated send would queue it.
		agendar(m, "FRESH_DESK_MENSAGEM");
		assertEquals("CONCLUIDO,CONCLUIDO", processar("FRESH_DESK_MENSAGEM", msg));
		// The tracking row ends ERRO, and exactly one log row with a FreshDeskMensagem error
		// points at it; a duplicate log would make the count 2.
		assertEquals("ERRO|1", texto("select concat(fm.status, '|', count(*)) from tb_fresh_desk_mensagem fm join tb_automatizacao_tarefa la on la.id_integracao = fm.id_mensagem"
				+ " and la.msg_erro like 'FreshDeskMensagem%' where fm.id_mensagem = " + msg + " group by fm.status"));

		// a forwarding, queued as the forwarding screen queues it: note on the ticket, its tracking row and log saved
		int enc = inserir("insert into tb_encaminhamento (id_requisicao, id_status_anterior, id_status_novo, id_usuario_anterior, id_usuario_novo,"
				+ " id_usuario_encaminhamento, observacao, data_encaminhamento, id_org) values (" + id + ", 1, 1, 1, 1, 1, '<p>h9 observacao</p>', now(), 1)");
		Encaminhamento e = new Encaminhamento();
		e.setIdEncaminhamento(enc);
		agendar(e, "FRESH_DESK_ENCAMINHAMENTO");
		String logs = "select count(*) from tb_automatizacao_tarefa where alteracao = 'CLIENTE' and status = 'CONCLUIDO' and id_integracao = " + enc;
		// Counted first, so the check is on the one log row this forwarding adds.
		int antes = Integer.parseInt(texto(logs));
		assertEquals("CONCLUIDO", processar("FRESH_DESK_ENCAMINHAMENTO", enc));
		assertTrue(freshDesk("tickets/" + ticket + "/conversations", null).contains("h9 observacao"));
		// fresh_desk_id holds the ticket the note went to.
		assertEquals("SINCRONIZADO|" + ticket, texto("select concat(status, '|', fresh_desk_id) from tb_fresh_desk_encaminhamento where id_encaminhamento = " + enc));
		assertEquals(antes + 1, Integer.parseInt(texto(logs)));
		// the next stand-in numbers its tickets from 1 again
		executar("update tb_requisicao set id_integracao_freshdesk = null where id_requisicao = " + id);
	}

	/** Client company and server events push the company; FRESH_DESK_CLIENTE_ATUALIZA_CADASTRO (= ..._AGENTE_...) updates a company or an agent by the record's type. */
	@Test
	void d1_rotinaConformeOTipoDoRegistro() throws Exception {
		ObjectManager om = FacadeFactoryLocal.with(ObjectManager.class);
		ClienteEmpresa emp = new ClienteEmpresa();
		emp.setIdPerfil(inserir("insert into tb_perfil (nome) values ('H9 Escola')"));
		emp.setRazaoSocial("H9 Escola Alfa");
		emp.setStatus("ATIVO");
		emp = om.insert(emp, Session.getUsuario());
		ClienteServidor s = new ClienteServidor();
		s.setIdClienteEmpresa(emp.getIdClienteEmpresa());
		// This production server's address is expected later in the company's servidor_producao
		// field.
		s.setUrl("127.0.0.79:8080");
		s.setAmbiente("PRODUCAO");
		s = om.insert(s, Session.getUsuario());
		// The rename after the insert queues the update routine; the search below finds Beta, so
		// the update reached FreshDesk.
		emp.setRazaoSocial("H9 Escola Beta");
		om.update(emp, Session.getUsuario());
		int id = emp.getIdClienteEmpresa();

		// This call already runs all three routines' rows; the next two only read their states.
		assertEquals("CONCLUIDO", processar("FRESH_DESK_CLIENTE_CADASTRO", id));
		assertEquals("CONCLUIDO", processar("FRESH_DESK_SERVIDOR_CLIENTE", s.getIdClienteServidor()));
		assertEquals("CONCLUIDO", processar("FRESH_DESK_CLIENTE_ATUALIZA_CADASTRO", id));
		// Companies are looked up by the quoted, URL-encoded query id_integracao:<id>.
		String empresa = freshDesk("search/companies?query=" + URLEncoder.encode("\"id_integracao:" + id + "\"", StandardCharsets.UTF_8), null);
		assertTrue(empresa.contains("H9 Escola Beta") && empresa.contains("\"servidor_producao\":\"127.0.0.79:8080\""), empresa);

		int perfil = inserir("insert into tb_perfil (nome, email) values ('H9 Atendente', 'h9.atendente@example.com')");
		int usuario = inserir("insert into tb_usuario (nome, login, status, id_funcionario, id_org) values ('H9 Atendente', 'h9atendente', 'ATIVO', "
				+ inserir("insert into tb_funcionario (id_perfil, status) values (" + perfil + ", 'ATIVO')") + ", 1)");
		// the attendant's id links the FreshDesk agent row (id_funcionario): an id that is no employee's
		SuporteAtendenteDirector sa = new SuporteAtendenteDirector();
		sa.setIdSuporteAtendente(inserir("insert into tb_suporte_atendente (id_suporte_atendente, id_usuario, status) values (917090, " + usuario + ", 'ATIVO')"));
		agendar(sa, "FRESH_DESK_AGENTE_CADASTRO");
		// Reloaded and saved unchanged: the save queues FRESH_DESK_AGENTE_ATUALIZA_CADASTRO,
		// asserted below.
		sa = om.findByPrimaryKey(sa, Session.getUsuario());
		om.update(sa, Session.getUsuario());

		assertEquals("CONCLUIDO", processar("FRESH_DESK_AGENTE_CADASTRO", 917090));
		assertEquals("CONCLUIDO", processar(DirectorJobRoutines.FRESH_DESK_AGENTE_ATUALIZA_CADASTRO, 917090));
		// In id_log order: the create's log first, then the update's.
		assertEquals("SUPORTE ATENDENTE|CONCLUIDO,SUPORTE ATUALIZAÇÃO|CONCLUIDO", texto("select group_concat(concat(alteracao, '|', status) order by id_log)"
				+ " from tb_automatizacao_tarefa where id_integracao = 917090 and alteracao like 'SUPORTE%'"));
		assertTrue(freshDesk("agents", null).contains("h9.atendente@example.com"));

		// saved again through its screen (which queues FRESH_DESK_AGENTE_CADASTRO on every save) with a new e-mail: the agent FreshDesk holds is updated
		executar("update tb_perfil set email = 'h9.novo@example.com' where id_perfil = " + perfil);
		// Queued as a save would queue it; the old e-mail must be gone, so the agent is updated in
		// place, not created a second time.
		agendar(sa, "FRESH_DESK_AGENTE_CADASTRO");
		assertEquals("CONCLUIDO,CONCLUIDO", processar("FRESH_DESK_AGENTE_CADASTRO", 917090));
		String agentes = freshDesk("agents", null);
		assertTrue(agentes.contains("h9.novo@example.com") && !agentes.contains("h9.atendente@example.com"), agentes);
	}
}
