/*
 * Checks the staff-side scheduling of updates for a set of client servers. The test builds three
 * servers: a Linux server of a client that accepts updates, a Linux server of a client that does
 * not, and a Windows server of the accepting client. It also adds a pending schedule and a ticket
 * linked to the build. It first asks which servers are eligible, then schedules the whole list.
 * Finally it checks that the old schedule was cancelled, that only the eligible server got a new
 * one, that the server points at it, and that a notification was written.
 */
package director.manager.impl.servidor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import director.BancoTeste;
import director.manager.servidor.ClienteServidorAtualizacaoManager;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.basicos.BuildProjeto;
import swa.persistency.exceptions.GenericException;

/** I2 schedule client updates (rows named h16). */
public class ClienteServidorAtualizacaoManagerImplTest {

	/**
	 * Builds a server object that holds only its id, so the manager has to work from the id alone.
	 */
	static ClienteServidor servidor(int id) {
		ClienteServidor s = new ClienteServidor();
		s.setIdClienteServidor(id);
		return s;
	}

	@Test
	void agendarAtualizacaoCancelaPendentesENotificaAutores() throws Exception {
		BancoTeste.preparar();
		int perfil = BancoTeste.inserir("insert into tb_perfil(nome, id_org) values ('Cliente atu h16', 1)");
		int cliente = BancoTeste.inserir("insert into tb_cliente_empresa(razao_social, id_perfil, permite_receber_atualizacoes, servico_suspenso, id_org) "
				+ "values ('Cliente atu h16', " + perfil + ", 1, 0, 1)");
		// A second client with permite_receber_atualizacoes = 0; its server must be filtered out
		// even though it runs Linux.
		perfil = BancoTeste.inserir("insert into tb_perfil(nome, id_org) values ('Sem atu h16', 1)");
		int semAtualizacao = BancoTeste.inserir("insert into tb_cliente_empresa(razao_social, id_perfil, permite_receber_atualizacoes, servico_suspenso, id_org) "
				+ "values ('Sem atu h16', " + perfil + ", 0, 0, 1)");
		String servidorSql = "insert into tb_cliente_servidor(id_cliente_empresa, nome, gerenciado_swa, os, status, id_org) values ";
		int linux = BancoTeste.inserir(servidorSql + "(" + cliente + ", 'linux atu h16', 1, 'UBUNTU', 'ATIVO', 1)");
		int semAtu = BancoTeste.inserir(servidorSql + "(" + semAtualizacao + ", 'sem atu h16', 1, 'UBUNTU', 'ATIVO', 1)");
		int windows = BancoTeste.inserir(servidorSql + "(" + cliente + ", 'windows atu h16', 1, 'WINDOWS', 'ATIVO', 1)");
		// SQL list of the three server ids, so the queries below look only at this test's rows.
		String ids = "(" + linux + ", " + semAtu + ", " + windows + ")";
		int projeto = BancoTeste.inserir("insert into tb_projeto(nome, id_org) values ('Projeto atu h16', 1)");
		int idBuild = BancoTeste.inserir("insert into tb_build_projeto(descricao, id_projeto, id_org) values ('1.6.51', " + projeto + ", 1)");
		// A schedule that is already pending for the Linux server; the new schedule must cancel
		// it.
		BancoTeste.inserir("insert into tb_cliente_servidor_agenda_atualizacao(status, situacao, id_cliente_servidor, id_build_projeto, id_org) "
				+ "values ('PENDENTE', 'AGUARDANDO', " + linux + ", " + idBuild + ", 1)");
		int status = BancoTeste.inserir("insert into tb_status_requisicao(descricao, permite_encaminhar, id_org) values ('Build h16', 1, 1)");
		int funcionario = BancoTeste.inserir("insert into tb_cliente_funcionario(id_cliente_empresa, nome, id_org) values (" + cliente + ", 'Func atu h16', 1)");
		// The ticket is registered by user 1, who is expected to receive the notification checked
		// below.
		int requisicao = BancoTeste.inserir("insert into tb_requisicao(titulo, id_status_requisicao, id_cliente_funcionario, id_usuario_cadastro, id_org) "
				+ "values ('Req atu h16', " + status + ", " + funcionario + ", 1, 1)");
		// Linking the ticket to the build is what makes the ticket part of the notification.
		BancoTeste.inserir("insert into tb_build_projeto_requisicao(id_build_projeto, id_requisicao, id_usuario_criacao, id_org) "
				+ "values (" + idBuild + ", " + requisicao + ", 1, 1)");

		ClienteServidorAtualizacaoManager gm = FacadeFactoryLocal.with(ClienteServidorAtualizacaoManager.class);
		BuildProjeto build = new BuildProjeto();
		build.setIdBuildProjeto(idBuild);
		// Loads the stored build, so the calls below work with the persisted row.
		build = gm.findByOnlyPrimaryKey(build, Session.getUsuario());
		ArrayList<ClienteServidor> servidores = new ArrayList<>(List.of(servidor(linux), servidor(semAtu), servidor(windows)));

		List<Integer> atualizaveis = new ArrayList<>();
		// Only the Linux server of the client that accepts updates passes the filter, as the
		// assertion message says.
		for (ClienteServidor s : gm.filtrarClientesAtualizaveis(servidores, build, Session.getUsuario()))
			atualizaveis.add(s.getIdClienteServidor());
		assertEquals(List.of(linux), atualizaveis, "Linux servers of clients that take updates");

		Timestamp quando = Timestamp.valueOf(LocalDateTime.of(2030, 1, 2, 22, 30));
		// All three servers are passed in; the manager filters them itself, so only the Linux
		// server gets a row.
		gm.agendarAtualizacao(servidores, build, quando, false, Session.getUsuario(), null);

		// Rows are ordered by schedule id. The old row becomes cancelled and concluded, with a
		// null date, and is followed by the new pending one at the requested time.
		assertEquals(List.of(linux + " | CANCELADO | CONCLUIDO | null", linux + " | PENDENTE | AGUARDANDO | 2030-01-02 22:30:00"),
				ClienteServidorManagerImplTest.consulta("select id_cliente_servidor, status, situacao, data_programada from tb_cliente_servidor_agenda_atualizacao "
						+ "where id_cliente_servidor in " + ids + " order by id_cliente_servidor_agenda_atualizacao"));
		// The join counts a pending schedule only where it is the server's
		// id_ultima_agenda_atualizacao, so exactly one row proves the pointer moved to the new
		// schedule.
		assertEquals(List.of(linux + " | 1"), ClienteServidorManagerImplTest.consulta("select s.id_cliente_servidor, count(*) from tb_cliente_servidor s "
				+ "join tb_cliente_servidor_agenda_atualizacao a on a.id_cliente_servidor_agenda_atualizacao = s.id_ultima_agenda_atualizacao "
				+ "and a.status = 'PENDENTE' where s.id_cliente_servidor in " + ids + " group by 1"), "the new schedule is the server's last");
		// The notification text must match exactly, with the time formatted day/month/year
		// hour:minute. It is found by the "#id," fragment and addressed to user 1.
		assertEquals(List.of("1 | O chamado #" + requisicao + ",  foi agendado para atualização em 02/01/2030 22:30"),
				ClienteServidorManagerImplTest.consulta("select nu.id_usuario, n.descricao from tb_notificacao_sistema n "
						+ "join tb_notificacao_usuario nu on nu.id_notificacao = n.id_notificacao where n.descricao like '%#" + requisicao + ",%'"));

		// A build object with no id is refused with "Nenhum build informado."
		GenericException e = assertThrows(GenericException.class, () -> gm.agendarAtualizacao(servidores, new BuildProjeto(), quando, false,
				Session.getUsuario(), null));
		assertEquals("Nenhum build informado.", e.getMessage());
	}
}
