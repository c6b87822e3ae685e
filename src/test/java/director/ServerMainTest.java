/*
 * Runs the server's main entry once against the test database and checks what startup leaves
 * behind. It verifies the migration log and tables, that overdue update schedules are cancelled
 * while future ones stay, and which jobs the scheduler holds. It also checks the FRESH_DESK_ queue
 * routines, that the web service and chat socket answer, and that Funcionario deletes are refused
 * while dependent rows exist. The queue interval property is set in @BeforeAll, before the single
 * test calls ServerMain.main. @AfterAll waits for running jobs and then puts the scheduler from
 * TarefaAgendadaController.getInstance() in standby.
 */
package director;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.quartz.Scheduler;
import org.quartz.impl.matchers.GroupMatcher;

import base.server.tarefa.agendada.TarefaAgendadaController;
import base.server.tarefa.agendada.engine.FilaProcessamentoController;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.Funcionario;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.ObjectManagerServerCache;

/** the server start (director.ServerMain.main) on the database the tests built with the same path. */
class ServerMainTest {

	@BeforeAll
	static void preparar() throws Exception {
		// The same preparation call the other test classes make; it comes before the property so
		// the property only affects the start made in the test.
		BancoTeste.preparar();
		// the queue listener the start launches polls once, then keeps off the other tests' queue rows
		System.setProperty("fila.processamento.intervalo", "3600000");
	}

	@AfterAll
	static void pararTarefas() throws Exception {
		// the tasks that start immediately ran at the start: let them end, then keep the scheduler from running them again
		Scheduler s = TarefaAgendadaController.getInstance().getScheduler();
		// At most 100 polls 200 ms apart, so this waits up to about 20 seconds, then goes on to
		// standby whether or not jobs are still running.
		for (int i = 0; i < 100 && !s.getCurrentlyExecutingJobs().isEmpty(); i++) {
			Thread.sleep(200);
		}
		// Standby stops triggers from firing without shutting the scheduler down, so it can still
		// be queried afterwards.
		s.standby();
	}

	/**
	 * Port 0 makes the system pick a free port; the socket closes on return so the server can bind
	 * that number itself.
	 */
	static int portaLivre() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	@Test
	void iniciaServidor() throws Exception {
		// d.clienteEmpresa is the client company the server row is attached to.
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H11 SRV");
		int servidor = BancoTeste.inserir("insert into tb_cliente_servidor (id_cliente_empresa, status, os, nome, id_org) values ("
				+ d.clienteEmpresa + ", 'ATIVO', 'LINUX', 'H11 SRV', 1)");
		// The %s becomes "-" or "+", giving one schedule a day in the past and one a day in the
		// future, both starting as PENDENTE/AGUARDANDO.
		String agenda = "insert into tb_cliente_servidor_agenda_atualizacao (status, situacao, data_programada, id_cliente_servidor, id_org)"
				+ " values ('PENDENTE', 'AGUARDANDO', now() %s interval 1 day, " + servidor + ", 1)";
		int vencida = BancoTeste.inserir(String.format(agenda, "-"));
		int futura = BancoTeste.inserir(String.format(agenda, "+"));
		int portaWs = portaLivre();
		int portaChat = portaLivre();

		// the README's server command settings
		ServerMain.main(new String[] { "-Dwebservice.url=http://127.0.0.1:" + portaWs + "/", "-Dchat.server.url=127.0.0.1",
				"-Dchat.server.port=" + portaChat });

		// second migration applies nothing twice; the director tables are there
		assertEquals(4, DadosRequisicaoTeste.contar("tb_migration_log where file_name like '%director%'"));
		// The total must equal the director-only count of 4, so any extra log row, director or
		// not, fails here.
		assertEquals(4, DadosRequisicaoTeste.contar("tb_migration_log"));
		// database() limits the lookup to the schema the connection uses.
		assertEquals(1, DadosRequisicaoTeste.contar("information_schema.tables where table_schema = database() and table_name = 'tb_requisicao'"));

		// overdue update schedules cancelled, future ones kept
		assertEquals("CANCELADO/CONCLUIDO", DadosRequisicaoTeste.valor("select concat(status, '/', situacao) from tb_cliente_servidor_agenda_atualizacao"
				+ " where id_cliente_servidor_agenda_atualizacao = " + vencida));
		// The future schedule must keep both its initial values.
		assertEquals("PENDENTE/AGUARDANDO", DadosRequisicaoTeste.valor("select concat(status, '/', situacao) from tb_cliente_servidor_agenda_atualizacao"
				+ " where id_cliente_servidor_agenda_atualizacao = " + futura));

		// director tasks scheduled in Quartz
		Scheduler s = TarefaAgendadaController.getInstance().getScheduler();
		// Job keys from every group, reduced to their names, which are the tasks' fully qualified
		// class names.
		Set<String> tarefas = s.getJobKeys(GroupMatcher.anyJobGroup()).stream().map(k -> k.getName()).collect(Collectors.toSet());
		for (String t : new String[] { "TarefaAgendadaFuncionarioCustoHora", "TarefaAgendadaVotacaoIRA", "TarefaAgendadaConcluirTickets" }) {
			assertTrue(tarefas.contains("director.tarefa.agendada." + t), tarefas.toString());
		}
		// This task class must not be scheduled by the start.
		assertTrue(!tarefas.contains("director.tarefa.agendada.TarefaAgendadaNotificacaoAtrasoChamados"));

		// queue routines of DirectorJobRoutines (10 distinct FreshDesk names: one constant repeats another's value)
		assertEquals(10, FilaProcessamentoController.getInstance().getRotinas().stream().filter(r -> r.startsWith("FRESH_DESK_")).count());

		// web service and chat socket answer
		HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + portaWs + "/director?wsdl").openConnection();
		// The whole WSDL is read and must name the insertInfoCliente operation.
		try (InputStream in = con.getInputStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("insertInfoCliente"));
		}
		try (Socket chat = new Socket("127.0.0.1", portaChat)) {
			assertTrue(chat.isConnected());
		}

		// the five delete checks on Funcionario refuse a real delete while a row refers to the employee
		int idFunc = BancoTeste.inserir("insert into tb_funcionario (id_perfil, status, nome, id_org) values (1, 'ATIVO', 'H11 FUNC', 1)");
		// Each pass adds one dependent row, expects GenericException naming that table's label,
		// confirms the employee row survived, then removes the dependent row so the next pass
		// meets one check alone.
		ObjectManager om = ObjectManagerServerCache.getInstance().newInstance(ObjectManager.class);
		// Each pair is a dependent table and a fragment of the refusal message expected for it.
		String[][] checagens = { { "tb_funcionario_custo_hora", "custo de horas" }, { "tb_funcionario_funcao", "funcionário x função" },
				{ "tb_solicitacao_compra", "solicitações de compras" }, { "tb_solicitacao_material", "solicitações de materiais" },
				{ "tb_movimento_estoque", "movimentos de estoque" } };
		for (String[] c : checagens) {
			BancoTeste.executar("insert into " + c[0] + " (id_funcionario) values (" + idFunc + ")");
			Funcionario f = new Funcionario();
			f.setIdFuncionario(idFunc);
			try {
				om.delete(f, null);
				// Reached only if the delete went through; the message names the table that failed
				// to block it.
				fail("apagou com " + c[0]);
			} catch (GenericException e) {
				assertTrue(e.getMessage().contains(c[1]), e.getMessage());
			}
			assertEquals(1, DadosRequisicaoTeste.contar("tb_funcionario where id_funcionario = " + idFunc));
			BancoTeste.executar("delete from " + c[0] + " where id_funcionario = " + idFunc);
		}
		// With every dependent row gone the delete must succeed, showing the earlier refusals came
		// from the dependents.
		Funcionario f = new Funcionario();
		f.setIdFuncionario(idFunc);
		om.delete(f, null);
		assertEquals(0, DadosRequisicaoTeste.contar("tb_funcionario where id_funcionario = " + idFunc));
	}
}
