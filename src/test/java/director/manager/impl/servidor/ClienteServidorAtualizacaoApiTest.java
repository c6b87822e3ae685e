/*
 * Checks the update API that a client company uses for its own servers. One test lists the builds
 * a server may install, based on the server's OS, the client's suspension flag and a build's
 * required predecessor. Another test schedules an update, rejects bad input, and cancels the
 * schedule. A third reports the update as done and follows the effects on the schedule, the server
 * row, the install history and the linked tickets. Each test creates its own client data through
 * DadosRequisicaoTeste and checks the database rows directly.
 */
package director.manager.impl.servidor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import director.BancoTeste;
import director.manager.servidor.ClienteServidorAtualizacaoManager;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import swa.persistency.exceptions.GenericException;

/** the client-driven update API: builds a Linux server may install, and scheduling/cancelling an update by the client. */
class ClienteServidorAtualizacaoApiTest {

	@BeforeAll
	static void preparar() throws Exception {
		// Prepares the shared test database once before any test runs.
		BancoTeste.preparar();
	}

	/**
	 * Inserts an active build flagged as available to clients, with the given generation date, and
	 * returns its new id.
	 */
	static int build(int projeto, String descricao, String data) throws Exception {
		return BancoTeste.inserir("insert into tb_build_projeto (descricao, id_projeto, status, arquivo_build, disponivel_cliente,"
				+ " data_geracao_build, id_org) values ('" + descricao + "', " + projeto + ", 'ATIVO', 'build.zip', 1, '" + data + "', 1)");
	}

	@Test
	void buildsDisponiveis() throws Exception {
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H11 BUILDS");
		// A Linux server that is active, the baseline case in which builds may be offered.
		int servidor = BancoTeste.inserir("insert into tb_cliente_servidor (id_cliente_empresa, status, os, nome, id_org) values ("
				+ d.clienteEmpresa + ", 'ATIVO', 'LINUX', 'H11 BUILDS', 1)");
		// Template for a current project that allows release updates; the title goes into the %s
		// placeholder.
		String projeto = "insert into tb_projeto (titulo, id_produto, status, permite_atualizar_release, id_org) values ('%s', " + d.produto + ", 'CORRENTE', 1, 1)";
		int projetoA = BancoTeste.inserir(String.format(projeto, "H11 BUILDS A"));
		int a1 = build(projetoA, "H11-A1", "2026-01-01");
		int projetoB = BancoTeste.inserir(String.format(projeto, "H11 BUILDS B"));
		int b1 = build(projetoB, "H11-B1", "2026-02-01");
		// Project B now requires build A1 to be installed first, which is what the next steps
		// depend on.
		BancoTeste.executar("update tb_projeto set id_build_projeto_requerido = " + a1 + " where id_projeto = " + projetoB);
		ClienteServidorAtualizacaoManager m = FacadeFactoryLocal.with(ClienteServidorAtualizacaoManager.class);

		// first install: only the latest current project
		assertEquals(List.of(b1), ids(m, d.clienteEmpresa, servidor));
		// with the required build installed, the next project's build is offered
		BancoTeste.executar("insert into tb_cliente_servidor_atualizacao (id_cliente_servidor, id_build_projeto, data_atualizacao, id_org) values ("
				+ servidor + ", " + a1 + ", now(), 1)");
		// After A1 is recorded as installed on this server, B1, which requires it, must still be
		// offered.
		assertTrue(ids(m, d.clienteEmpresa, servidor).contains(b1));

		// nothing for a Windows server or a suspended client; both ids are required
		BancoTeste.executar("update tb_cliente_servidor set os = 'WINDOWS' where id_cliente_servidor = " + servidor);
		// Changing only the OS to Windows empties the list.
		assertEquals(List.of(), ids(m, d.clienteEmpresa, servidor));
		// The OS is set back to Linux so the next check covers the suspension alone.
		BancoTeste.executar("update tb_cliente_servidor set os = 'LINUX' where id_cliente_servidor = " + servidor);
		BancoTeste.executar("update tb_cliente_empresa set servico_suspenso = 1 where id_cliente_empresa = " + d.clienteEmpresa);
		assertEquals(List.of(), ids(m, d.clienteEmpresa, servidor));
		// A null server id must be refused rather than treated as "all servers".
		assertThrows(GenericException.class, () -> m.findBuildsDisponiveisParaAtualizacao(d.clienteEmpresa, null));
	}

	/**
	 * Turns the offered builds into their ids so they can be compared with plain integer lists.
	 */
	static List<Integer> ids(ClienteServidorAtualizacaoManager m, int cliente, int servidor) throws Exception {
		return m.findBuildsDisponiveisParaAtualizacao(cliente, servidor).stream().map(b -> b.getIdBuildProjeto()).collect(Collectors.toList());
	}

	/**
	 * Asserts that the call throws GenericException and that the message contains the given
	 * fragment; the full message is printed if the assertion fails.
	 */
	static void erro(String mensagem, org.junit.jupiter.api.function.Executable e) {
		GenericException ex = assertThrows(GenericException.class, e);
		assertTrue(ex.getMessage().contains(mensagem), ex.getMessage());
	}

	@Test
	void agendaECancelaPelaApi() throws Exception {
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H11 API");
		// Template for a server of this client; the OS goes into %s, so the same client gets one
		// Linux and one Windows server.
		String sqlServidor = "insert into tb_cliente_servidor (id_cliente_empresa, status, os, nome, id_org) values (" + d.clienteEmpresa + ", 'ATIVO', '%s', 'H11 API', 1)";
		int servidor = BancoTeste.inserir(String.format(sqlServidor, "LINUX"));
		int windows = BancoTeste.inserir(String.format(sqlServidor, "WINDOWS"));
		int projeto = BancoTeste.inserir("insert into tb_projeto (titulo, id_produto, status, permite_atualizar_release, id_org) values ('H11 API', "
				+ d.produto + ", 'CORRENTE', 1, 1)");
		int build = build(projeto, "H11-API1", "2026-03-01");
		// An older build of the same project, marked unavailable on the next line to test the
		// availability check.
		int indisponivel = build(projeto, "H11-API0", "2026-02-01");
		BancoTeste.executar("update tb_build_projeto set disponivel_cliente = 0 where id_build_projeto = " + indisponivel);
		ClienteServidorAtualizacaoManager m = FacadeFactoryLocal.with(ClienteServidorAtualizacaoManager.class);
		// A fixed future time, so the stored data_programada can be matched exactly in the query
		// below.
		Timestamp data = Timestamp.valueOf("2027-01-10 22:00:00");
		// Shared table-and-filter prefix that DadosRequisicaoTeste.contar extends with extra
		// conditions.
		String agenda = "tb_cliente_servidor_agenda_atualizacao where id_cliente_servidor = " + servidor;

		// Refusals in order: an unavailable build, a Windows server, and an empty name for the
		// client user who schedules.
		erro("não está disponível", () -> m.agendarAtualizacaoApi(d.clienteEmpresa, servidor, indisponivel, data, Session.getUsuario(), "Joana"));
		erro("não permite agendar", () -> m.agendarAtualizacaoApi(d.clienteEmpresa, windows, build, data, Session.getUsuario(), "Joana"));
		erro("obrigatório", () -> m.agendarAtualizacaoApi(d.clienteEmpresa, servidor, build, data, Session.getUsuario(), ""));
		// None of the refused calls may leave a schedule row behind.
		assertEquals(0, DadosRequisicaoTeste.contar(agenda));

		// A valid call stores one pending, waiting row with the build, the time and the client
		// user's name.
		m.agendarAtualizacaoApi(d.clienteEmpresa, servidor, build, data, Session.getUsuario(), "Joana");
		assertEquals(1, DadosRequisicaoTeste.contar(agenda + " and status = 'PENDENTE' and situacao = 'AGUARDANDO' and id_build_projeto = " + build
				+ " and data_programada = '2027-01-10 22:00:00' and usuario_cliente_agendamento = 'Joana'"));

		// Cancelling turns that row into cancelled and concluded and records who cancelled it; the
		// row is not deleted.
		m.cancelarAtualizacaoApi(d.clienteEmpresa, servidor, Session.getUsuario(), "Pedro");
		assertEquals(1, DadosRequisicaoTeste.contar(agenda + " and status = 'CANCELADO' and situacao = 'CONCLUIDO' and usuario_cliente_cancelamento = 'Pedro'"));
		// Once nothing is pending, a second cancel fails with a message saying no updates are
		// scheduled.
		erro("Não há atualizações agendadas", () -> m.cancelarAtualizacaoApi(d.clienteEmpresa, servidor, Session.getUsuario(), "Pedro"));
	}

	/** The updater reports the update done: schedule ATUALIZADO, installed build recorded, linked tickets told and forwarded (production). */
	@Test
	void registraAtualizacaoFeita() throws Exception {
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H11 FEITA");
		// The server is in the production environment, the case the method comment above
		// describes.
		int servidor = BancoTeste.inserir("insert into tb_cliente_servidor (id_cliente_empresa, status, os, ambiente, nome, id_org) values ("
				+ d.clienteEmpresa + ", 'ATIVO', 'LINUX', 'PRODUCAO', 'H11 FEITA', 1)");
		int projeto = BancoTeste.inserir("insert into tb_projeto (titulo, id_produto, status, permite_atualizar_release, id_org) values ('H11 FEITA', "
				+ d.produto + ", 'CORRENTE', 1, 1)");
		int build = build(projeto, "H11-FEITA1", "2026-04-01");
		// Target status for tickets after the update; it only has to allow forwarding.
		int emTeste = BancoTeste.inserir("insert into tb_status_requisicao (descricao, permite_encaminhar, id_org) values ('H11 FEITA em teste', 1, 1)");
		// This status asks for a client update record and names emTeste as the status to forward
		// to after the update.
		int liberado = BancoTeste.inserir("insert into tb_status_requisicao (descricao, permite_encaminhar, registrar_atualizacao_cliente,"
				+ " id_status_requisicao_encaminhamento_pos_atualizacao, id_org) values ('H11 FEITA liberado', 1, 1, " + emTeste + ", 1)");
		// One ticket sits in the flagged status.
		int req = d.requisicao("H11 FEITA chamado", "CHAMADO", liberado);
		// The other sits in status 1, which has no update record; both tickets are linked to the
		// build below.
		int semRegistro = d.requisicao("H11 FEITA sem registro", "CHAMADO", 1);
		for (int r : new int[] { req, semRegistro }) {
			BancoTeste.executar("insert into tb_build_projeto_requisicao (id_build_projeto, id_requisicao, id_org) values (" + build + ", " + r + ", 1)");
		}
		ClienteServidorAtualizacaoManager m = FacadeFactoryLocal.with(ClienteServidorAtualizacaoManager.class);
		// Schedules the update for the current time, through the same API checked in the previous
		// test.
		m.agendarAtualizacaoApi(d.clienteEmpresa, servidor, build, new Timestamp(System.currentTimeMillis()), Session.getUsuario(), "Joana");
		// the updater takes it
		BancoTeste.executar("update tb_cliente_servidor_agenda_atualizacao set situacao = 'ATUALIZACAO' where id_cliente_servidor = " + servidor);

		// Registration needs the server's schedule in situation ATUALIZACAO, set by the update
		// statement just above.
		m.doRegistrarAtualizacao(d.clienteEmpresa, servidor);

		// The schedule row must now be ATUALIZADO and CONCLUIDO with a conclusion date. Its id is
		// read so the server row can be checked against it.
		int agenda = ((Number) DadosRequisicaoTeste.valor("select id_cliente_servidor_agenda_atualizacao from tb_cliente_servidor_agenda_atualizacao"
				+ " where status = 'ATUALIZADO' and situacao = 'CONCLUIDO' and data_conclusao is not null and id_cliente_servidor = " + servidor)).intValue();
		// The server's current-update pointer must refer to that schedule row.
		assertEquals(agenda, ((Number) DadosRequisicaoTeste.valor("select id_atualizacao_atual from tb_cliente_servidor where id_cliente_servidor = " + servidor)).intValue());
		// The install history gets exactly one row for this server and build.
		assertEquals(1, DadosRequisicaoTeste.contar("tb_cliente_servidor_atualizacao where id_cliente_servidor = " + servidor + " and id_build_projeto = " + build));
		// The message shown to the client names the build and the server. The doubled quotes are
		// SQL escapes for the quotes around the server name.
		assertEquals(1, DadosRequisicaoTeste.contar("tb_mensagem where id_requisicao = " + req + " and visivel_cliente = 1"
				+ " and mensagem like 'Chamado atualizado no cliente com o build H11-FEITA1 no servidor ''H11 FEITA''%'"));
		// The flagged ticket is forwarded from liberado to emTeste, with a note that names the
		// build.
		assertEquals(1, DadosRequisicaoTeste.contar("tb_encaminhamento where id_requisicao = " + req + " and id_status_anterior = " + liberado
				+ " and id_status_novo = " + emTeste + " and observacao like 'Chamado disponibilizado para teste no build H11-FEITA1%'"));
		// The ticket whose status has no update record gets no message at all.
		assertEquals(0, DadosRequisicaoTeste.contar("tb_mensagem where id_requisicao = " + semRegistro));
		// nothing left to register
		assertThrows(GenericException.class, () -> m.doRegistrarAtualizacao(d.clienteEmpresa, servidor));
	}
}
