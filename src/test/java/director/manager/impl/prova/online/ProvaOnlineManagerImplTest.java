/*
 * Checks the online-exam manager against two local stubs, one for the exam platform and one for
 * the JACAD API. Their URLs are passed to the manager through system properties set before all
 * tests and cleared after. The single test registers a client with its production server, toggles
 * its status on and off, and integrates it with JACAD. After each step it checks the database row,
 * what the stubs received, and the refusals for repeated or invalid steps.
 */
package director.manager.impl.prova.online;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import director.BancoTeste;
import director.manager.prova.online.ProvaOnlineManager;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.prova.online.ProvaOnlineCliente;
import jacad.JacadApiStub;
import provaonline.ProvaOnlineServiceStub;
import swa.persistency.exceptions.GenericException;

/** a client is registered on the online-exam platform, switched on/off there and integrated with its JACAD. */
class ProvaOnlineManagerImplTest {

	/**
	 * Both stubs start once on free ports (port 0) and serve every call the manager makes in this
	 * class.
	 */
	private static ProvaOnlineServiceStub plataforma;
	private static JacadApiStub jacad;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		plataforma = new ProvaOnlineServiceStub().start(0);
		jacad = new JacadApiStub().start(0);
		// The manager reads the two URLs from these properties, so they must be set before any
		// manager call.
		System.setProperty(ProvaOnlineManagerImpl.PROP_URL_PROVA_ONLINE, plataforma.getUrl());
		System.setProperty(ProvaOnlineManagerImpl.PROP_URL_JACAD, "http://localhost:" + jacad.getPorta() + "/");
	}

	@AfterAll
	static void parar() {
		plataforma.stop();
		jacad.stop();
		// The properties are cleared after the stubs stop, so later test classes do not see these
		// addresses.
		System.clearProperty(ProvaOnlineManagerImpl.PROP_URL_PROVA_ONLINE);
		System.clearProperty(ProvaOnlineManagerImpl.PROP_URL_JACAD);
	}

	/**
	 * Runs the call, expects a GenericException, and shows the full message if the expected text
	 * is missing.
	 */
	static void erro(String mensagem, Executable e) {
		GenericException ex = assertThrows(GenericException.class, e);
		assertTrue(ex.getMessage().contains(mensagem), ex.getMessage());
	}

	@Test
	void credenciaAtivaEIntegra() throws Exception {
		int cliente = DadosRequisicaoTeste.criar("H11 PROVA").clienteEmpresa;
		int outro = DadosRequisicaoTeste.criar("H11 PROVA outro").clienteEmpresa;
		// Both clients get an active production server with the same address. Only the server's
		// owner decides which one is valid for a client.
		String servidor = "insert into tb_cliente_servidor (id_cliente_empresa, status, ambiente, url, nome, id_org) values (%d, 'ATIVO', 'PRODUCAO', '10.1.2.3', 'H11 PROVA', 1)";
		ClienteServidor cs = new ClienteServidor();
		cs.setIdClienteServidor(BancoTeste.inserir(String.format(servidor, cliente)));
		ClienteServidor csOutro = new ClienteServidor();
		csOutro.setIdClienteServidor(BancoTeste.inserir(String.format(servidor, outro)));
		ClienteEmpresa ce = new ClienteEmpresa();
		ce.setIdClienteEmpresa(cliente);
		ProvaOnlineManager manager = FacadeFactoryLocal.with(ProvaOnlineManager.class);
		Usuario u = Session.getUsuario();

		// A server owned by another client is refused. The next call then succeeds, which shows
		// this refusal left no row behind.
		erro("não pertence ao cliente", () -> manager.novoCliente(ce, csOutro, "H11 prova", "PRODUCAO", u));
		manager.novoCliente(ce, cs, "H11 prova", "PRODUCAO", u);
		String linha = "from tb_provaonline_cliente where id_cliente_empresa = " + cliente;
		// The token is generated by the manager. It is read from the table and used as the key to
		// look the client up in the platform stub.
		String token = (String) DadosRequisicaoTeste.valor("select token " + linha);
		// The row starts active, takes its server IP from the server's url, and is not yet
		// integrated.
		assertEquals("ATIVO|10.1.2.3|0", DadosRequisicaoTeste.valor("select concat_ws('|', status, ip_servidor, integrado) " + linha));
		assertEquals("10.1.2.3", plataforma.getCliente(token).get("ipServidor").getAsString());
		// A second registration for the same client is refused.
		erro("Já existe", () -> manager.novoCliente(ce, cs, "H11 prova", "PRODUCAO", u));

		ProvaOnlineCliente poc = new ProvaOnlineCliente();
		poc.setIdProvaOnlineCliente(((Number) DadosRequisicaoTeste.valor("select id_provaonline_cliente " + linha)).intValue());
		// alterarStatus toggles: this first call turns the client inactive, both in the table and
		// on the platform.
		manager.alterarStatus(poc, u);
		assertEquals("INATIVO", DadosRequisicaoTeste.valor("select status " + linha));
		assertEquals("INATIVO", plataforma.getCliente(token).get("status").getAsString());
		// Integration is refused while the client is inactive.
		erro("inativo", () -> manager.integrarComJacad(poc, u));

		manager.alterarStatus(poc, u);
		// The second toggle makes the client active again, and only then does integration succeed.
		manager.integrarComJacad(poc, u);
		assertEquals("ATIVO|1", DadosRequisicaoTeste.valor("select concat_ws('|', status, integrado) " + linha));
		// JACAD receives the client's token and the platform URL the manager was given.
		assertEquals(token, jacad.getIntegracao().get("token").getAsString());
		assertEquals(plataforma.getUrl(), jacad.getIntegracao().get("url").getAsString());
		// Integrating a client that is already integrated is refused.
		erro("já está com a integração", () -> manager.integrarComJacad(poc, u));
	}
}
