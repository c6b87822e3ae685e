/*
 * Tests three operations of the client-company manager against the test database: moving one
 * client and its dependent rows to another organisation, fetching a billing-statement PDF from the
 * client's production server, and building a year's per-month summary. Each test inserts its own
 * uniquely named rows with raw SQL, gets the manager from the local facade factory, and checks
 * results by querying the tables back. A profile created once before all tests is shared by every
 * client the helper inserts. The PDF test starts a local HTTP server on a free port so it can
 * inspect the manager's outbound request and change the status code it answers with.
 */
package director.manager.impl.basicos;

import static director.ChamadoTeste.inteiro;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.permissoes.Org;
import base.security.Session;
import director.BancoTeste;
import director.manager.basicos.ClienteEmpresaManager;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.DetalheCliente;
import swa.persistency.exceptions.GenericException;

/** move client to another org, billing PDF and yearly summary through ClienteEmpresaManager. */
class ClienteEmpresaManagerImplTest {

	/**
	 * Profile id set in preparar and used by novoCliente, so it must exist before any test inserts
	 * a client; the BeforeAll hook guarantees this.
	 */
	private static int idPerfil;

	@BeforeAll
	static void preparar() throws Exception {
		// The database preparation runs before the inserts that follow, since the profile and
		// client rows depend on it.
		BancoTeste.preparar();
		BancoTeste.executar("insert into tb_perfil (nome, id_org) values ('PERFIL_H12_CEM', 1)");
		// max picks the newest row with this name, so a rerun against a database that already
		// holds older rows with the same name still gets the row just inserted.
		idPerfil = inteiro("select max(id_perfil) from tb_perfil where nome = 'PERFIL_H12_CEM'");
	}

	/**
	 * Inserts an active client in org 1 with the shared profile and reads its id back by the given
	 * name, so each call needs a name no other row uses.
	 */
	private static int novoCliente(String nome) throws Exception {
		BancoTeste.executar("insert into tb_cliente_empresa (razao_social, id_perfil, status, id_org) values ('" + nome + "', " + idPerfil + ", 'ATIVO', 1)");
		return inteiro("select id_cliente_empresa from tb_cliente_empresa where nome = '" + nome + "'");
	}

	private static ClienteEmpresaManager manager() throws Exception {
		return (ClienteEmpresaManager) FacadeFactoryLocal.with(ClienteEmpresaManager.class);
	}

	/**
	 * Builds a detached entity carrying only the id and org 1; the manager calls in this class
	 * receive no other client fields.
	 */
	private static ClienteEmpresa cliente(int id) {
		ClienteEmpresa c = new ClienteEmpresa();
		c.setIdClienteEmpresa(id);
		c.setId_org(1);
		return c;
	}

	@Test
	void moveClienteEDependentesParaOutraOrg() throws Exception {
		int id = novoCliente("CLI_H12_MOVE");
		int outro = novoCliente("CLI_H12_FICA");
		// Both clients get one row in every dependent table, so the checks can show that only the
		// moved client's rows change while the other's stay in org 1.
		for (int c : new int[] { id, outro }) {
			BancoTeste.executar("insert into tb_cliente_funcionario (id_cliente_empresa, id_org) values (" + c + ", 1)");
			BancoTeste.executar("insert into tb_cliente_servidor (id_cliente_empresa, id_org) values (" + c + ", 1)");
			BancoTeste.executar("insert into tb_cliente_empresa_info (id_cliente_empresa, mes, ano, id_org) values (" + c + ", 1, 2020, 1)");
			BancoTeste.executar("insert into tb_cliente_mobile (id_cliente_empresa, id_org) values (" + c + ", 1)");
			// A non-null recent-build link is set here so the move can be seen to clear it.
			BancoTeste.executar("insert into tb_cliente_produto (id_cliente_empresa, id_build_recente, id_org) values (" + c + ", 7, 1)");
		}
		Org destino = new Org();
		destino.setId_org(2);
		manager().alterarOrganizacaoCliente(cliente(id), destino, Session.getUsuario());

		// Checks every table for both clients, and passes the table name as the assertion message
		// so a failure points at the table left behind.
		for (String t : new String[] { "tb_cliente_empresa", "tb_cliente_funcionario", "tb_cliente_servidor", "tb_cliente_empresa_info",
				"tb_cliente_mobile", "tb_cliente_produto" }) {
			assertEquals(2, inteiro("select id_org from " + t + " where id_cliente_empresa = " + id), t);
			assertEquals(1, inteiro("select id_org from " + t + " where id_cliente_empresa = " + outro), t);
		}
		// count(column) counts only non-null values, so 0 means the moved client's product row
		// lost its recent-build link.
		assertEquals(0, inteiro("select count(id_build_recente) from tb_cliente_produto where id_cliente_empresa = " + id));
		// The alteration user is expected to be 1, the id the session user has in this test setup.
		assertEquals(1, inteiro("select id_usuario_alteracao from tb_cliente_empresa where id_cliente_empresa = " + id));

		// A client entity with no id is rejected with a GenericException instead of moving
		// nothing.
		GenericException e = assertThrows(GenericException.class, () -> manager().alterarOrganizacaoCliente(new ClienteEmpresa(), destino, Session.getUsuario()));
		assertTrue(e.getMessage().contains("Nenhum cliente informado"));
	}

	@Test
	void demonstrativoCobrancaDoServidorDeProducao() throws Exception {
		// A client with no production server row fails before any HTTP call is attempted.
		int semServidor = novoCliente("CLI_H12_PDF0");
		GenericException e = assertThrows(GenericException.class,
				() -> manager().gerarRelatorioDemonstrativoCobranca(cliente(semServidor), 3, 2024, Session.getUsuario()));
		assertTrue(e.getMessage().contains("não possui um servidor de produção"), e.getMessage());

		int id = novoCliente("CLI_H12_PDF");
		// A production server exists, but its API URL is not a usable address, and the manager
		// reports the URL as not configured.
		BancoTeste.executar("insert into tb_cliente_servidor (id_cliente_empresa, ambiente, status, url_api, id_org) values (" + id + ", 'PRODUCAO', 'ATIVO', 'sem url', 1)");
		e = assertThrows(GenericException.class, () -> manager().gerarRelatorioDemonstrativoCobranca(cliente(id), 3, 2024, Session.getUsuario()));
		assertTrue(e.getMessage().contains("URL da API não configurada"), e.getMessage());

		// The exact bytes the stub returns; the manager's result is later compared to them byte
		// for byte.
		byte[] pdf = "%PDF-1.4 h12".getBytes(StandardCharsets.US_ASCII);
		// Holds method, path and body of the last request. The handler runs on the server's
		// thread, so an AtomicReference carries the value back to the test thread.
		AtomicReference<String> pedido = new AtomicReference<>();
		// A one-element array lets the handler lambda read a status code the test changes later.
		int[] resposta = { 200 };
		// Port 0 lets the system pick a free port. A backlog of 0 asks for the system default.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", t -> {
			pedido.set(t.getRequestMethod() + " " + t.getRequestURI().getPath() + " " + new String(t.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] corpo = resposta[0] == 200 ? pdf : new byte[0];
			// With HttpServer, a length of -1 means no response body is sent; otherwise the exact
			// PDF length is declared.
			t.sendResponseHeaders(resposta[0], corpo.length == 0 ? -1 : corpo.length);
			try (OutputStream o = t.getResponseBody()) {
				o.write(corpo);
			}
		});
		http.start();
		try {
			// Points the client's server row at the stub's actual port, now that it is known.
			BancoTeste.executar("update tb_cliente_servidor set url_api = 'http://127.0.0.1:" + http.getAddress().getPort() + "' where id_cliente_empresa = " + id);
			assertArrayEquals(pdf, manager().gerarRelatorioDemonstrativoCobranca(cliente(id), 3, 2024, Session.getUsuario()).getContent());
			// The manager must POST to this report path. The body checked next must carry the
			// month and year.
			assertTrue(pedido.get().startsWith("POST /academico/api/v3/director/data/report/demonstrativo-cobranca "), pedido.get());
			assertTrue(pedido.get().contains("mes=3") && pedido.get().contains("ano=2024"), pedido.get());

			// From here the stub answers 500 with no body, and the manager must turn that into an
			// error naming the status.
			resposta[0] = 500;
			e = assertThrows(GenericException.class, () -> manager().gerarRelatorioDemonstrativoCobranca(cliente(id), 3, 2024, Session.getUsuario()));
			assertTrue(e.getMessage().contains("Sem resposta do servidor do cliente: 500"), e.getMessage());
		} finally {
			// Stopping in finally releases the port even when an assertion fails.
			http.stop(0);
		}
		// A client with no id yields null here, unlike the move, which throws.
		assertNull(manager().gerarRelatorioDemonstrativoCobranca(new ClienteEmpresa(), 3, 2024, Session.getUsuario()));
	}

	@Test
	void resumoGeralPorMesComTotalSemEstoques() throws Exception {
		int id = novoCliente("CLI_H12_RESUMO");
		// Two months of 2023 plus a 2022 row of 999s. The 2022 values must not leak into any 2023
		// figure.
		BancoTeste.executar("insert into tb_cliente_empresa_info (id_cliente_empresa, ano, mes, qtd_alunos, qtde_boletos, id_org) values "
				+ "(" + id + ", 2023, 1, 100, 10, 1), (" + id + ", 2023, 2, 120, 15, 1), (" + id + ", 2022, 1, 999, 999, 1)");
		ArrayList<DetalheCliente> linhas = manager().findDetalheCliente(2023, id, Session.getUsuario());
		DetalheCliente alunos = null;
		DetalheCliente boletos = null;
		for (DetalheCliente d : linhas) {
			if ("Qtd Alunos".equals(d.getCampo())) {
				alunos = d;
			} else if ("Qtd Boletos".equals(d.getCampo())) {
				boletos = d;
			}
		}
		// compareTo is used instead of equals, so a BigDecimal with a different scale still
		// matches.
		assertEquals(0, new BigDecimal(100).compareTo(alunos.getValorJan()));
		assertEquals(0, new BigDecimal(120).compareTo(alunos.getValorFev()));
		assertNull(alunos.getValorMar());
		// The students total is 0 although January and February hold 100 and 120, so this field is
		// not summed. Boletos, by contrast, sum to 10 + 15 = 25.
		assertEquals(0, BigDecimal.ZERO.compareTo(alunos.getValorTotal()), "stock counter left out of the total");
		assertEquals(0, new BigDecimal(25).compareTo(boletos.getValorTotal()));

		// A null year is rejected with a message mentioning the year.
		GenericException e = assertThrows(GenericException.class, () -> manager().findDetalheCliente(null, id, Session.getUsuario()));
		assertTrue(e.getMessage().contains("ano"));
	}
}
