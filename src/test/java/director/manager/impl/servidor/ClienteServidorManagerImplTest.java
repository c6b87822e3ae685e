/*
 * Tests the client server manager against an SSH server from Apache SSHD. The server is started
 * in-process on the loopback address with a free port, accepts one user and password, and answers
 * the commands listed in RESPOSTAS. Helpers insert a client and its server rows pointing at that
 * SSH server, then read the rows back through the manager; consulta turns a query's rows into
 * strings with columns joined by ' | '. The tests call the status, info, restart and build update
 * operations, then check the server rows and the history rows each operation writes. They also
 * check refusals for a wrong password, a suspended client and missing arguments.
 */
package director.manager.impl.servidor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.command.AbstractCommandSupport;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import director.BancoTeste;
import director.manager.servidor.ClienteServidorManager;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.release.ReleaseConfiguracao;
import swa.persistency.DBConnection;
import swa.persistency.exceptions.GenericException;

/**
 * I1 remote operations on client servers (rows named h16), over SSH to a server the test starts in-process on this machine:
 * it runs nothing, it answers the commands below (any other with no output).
 */
public class ClienteServidorManagerImplTest {

	/**
	 * Keys must match the commands exactly, trailing spaces included, once the command factory has
	 * rewritten the sudo prefix.
	 */
	static final Map<String, String> RESPOSTAS = Map.of("sudo ps -C java --no-headers | wc -l", "  2\n", "nproc", "4\n",
			"java -version 2>&1 | head -n 1 | awk -F '\"' '{print $2}' ", "17.0.9\n",
			"/bin/bash /usr/java/tomcat/bin/version.sh", "Server version: Apache Tomcat/9.0.80\nServer number:  9.0.80.0\n",
			"uptime | sed 's/.*up \\([^,]*\\), .*/\\1/'", "12 days\n", "hostname", "srv-h16\n", "df -h | awk 'NR==2{print $5}'", "37%\n",
			"free -m | awk 'NR==2 {print $2}' ", "7900\n", "mysql --version|awk '{ print $5 }'|awk -F\\, '{ print $1 }' ", "8.0.35\n",
			"lsb_release -id | awk 'NR==2 {print $2,$3,$4}' ", "Ubuntu 22.04.3 LTS\n");

	/**
	 * Started before all tests and stopped after them; its host and port are written into every
	 * server row.
	 */
	static SshServer ssh;

	@BeforeAll
	static void servidorSsh() throws Exception {
		BancoTeste.preparar();
		ssh = SshServer.setUpDefaultServer();
		ssh.setHost(InetAddress.getLoopbackAddress().getHostAddress());
		// Port 0 lets the system choose a free port, which servidores later reads with getPort.
		ssh.setPort(0);
		ssh.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		// Only user swa with password h16 logs in, so a row with any other password fails
		// authentication.
		ssh.setPasswordAuthenticator((usuario, senha, sessao) -> "swa".equals(usuario) && "h16".equals(senha));
		// Every exec command writes its canned answer and exits with 0; a command missing from the
		// map writes nothing.
		ssh.setCommandFactory((canal, comando) -> new AbstractCommandSupport(comando, null) {
			@Override
			public void run() {
				try {
					// the password sudo reads is the client's input; the command is answered as the director wrote it
					getOutputStream().write(RESPOSTAS.getOrDefault(comando.replace("sudo -S -p '' ", "sudo "), "").getBytes(StandardCharsets.UTF_8));
					getOutputStream().flush();
					onExit(0);
				} catch (Exception e) {
					// A failed write ends the command with exit status 1 and the exception's
					// message.
					onExit(1, e.getMessage());
				}
			}
		});
		ssh.start();
	}

	@AfterAll
	static void pararSsh() throws Exception {
		ssh.stop();
	}

	static List<String> consulta(String sql) throws Exception {
		List<String> linhas = new ArrayList<>();
		// Each query opens its own connection, which try-with-resources closes together with the
		// statement and the result set.
		try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			while (rs.next()) {
				StringBuilder s = new StringBuilder();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
					s.append(i > 1 ? " | " : "").append(rs.getString(i));
				linhas.add(s.toString());
			}
		}
		return linhas;
	}

	/** Server rows of a client of their own on the test's SSH server: "name, managed by SWA, OS, password" each. */
	static ArrayList<ClienteServidor> servidores(int cliente, String... servidor) throws Exception {
		ClienteServidorManager gm = FacadeFactoryLocal.with(ClienteServidorManager.class);
		ArrayList<ClienteServidor> servidores = new ArrayList<>();
		for (String s : servidor) {
			ClienteServidor cs = new ClienteServidor();
			// Each spec string is spliced in raw as nome, gerenciado_swa, os and senha, followed
			// by the SSH server's host and port, user swa, status ATIVO and status_servico 0.
			cs.setIdClienteServidor(BancoTeste.inserir("insert into tb_cliente_servidor(id_cliente_empresa, nome, gerenciado_swa, os, senha, url, "
					+ "porta, usuario, status, status_servico, id_org) values (" + cliente + ", " + s + ", '" + ssh.getHost() + "', " + ssh.getPort()
					+ ", 'swa', 'ATIVO', 0, 1)"));
			// The row is read back through the manager, so each returned object holds what the
			// manager loads.
			servidores.add(gm.findByOnlyPrimaryKey(cs, Session.getUsuario()));
		}
		return servidores;
	}

	/**
	 * Creates a profile and a client company for it; the restart test shows that a suspenso of 1
	 * blocks the operation.
	 */
	static int cliente(String nome, int suspenso) throws Exception {
		int perfil = BancoTeste.inserir("insert into tb_perfil(nome, id_org) values ('" + nome + "', 1)");
		return BancoTeste.inserir("insert into tb_cliente_empresa(razao_social, id_perfil, servico_suspenso, id_org) values ('" + nome + "', " + perfil
				+ ", " + suspenso + ", 1)");
	}

	// status (up with two java processes) and info read over SSH fill the server's row; a refused login is logged and marks it down
	@Test
	void statusEInfoPeloSsh() throws Exception {
		ArrayList<ClienteServidor> servidores = servidores(cliente("Cliente info h16", 0), "'info h16', 1, 'UBUNTU', 'h16'",
				"'senha errada h16', 1, 'UBUNTU', 'outra'");
		int id = servidores.get(0).getIdClienteServidor();
		ClienteServidorManager gm = FacadeFactoryLocal.with(ClienteServidorManager.class);
		// infoServidor gets only the first server; the wrong-password server is used later.
		gm.infoServidor(new ArrayList<>(servidores.subList(0, 1)), Session.getUsuario());
		// as the screen does, the next operation runs on the row read again
		gm.verificarStatus(new ArrayList<>(List.of(gm.findByOnlyPrimaryKey(servidores.get(0), Session.getUsuario()))), Session.getUsuario());
		assertEquals(List.of("1 | 4 | 17.0.9 | 9.0.80.0 | 12 days | srv-h16 | 37 | 8GB | 8 | 8.0.35 | Ubuntu 22.04.3 LTS"),
				consulta("select status_servico, quantidade_cpu, java_version, tomcat_version, uptime, hostname, disk_usage, memoria, "
						+ "quantidade_memoria, mysql_version, versao_sistema_operacional from tb_cliente_servidor where id_cliente_servidor = " + id));
		// Only the status check leaves a history row, holding the command it ran.
		assertEquals(List.of("Verificou o status do serviço do SWA.JACAD | sudo ps -C java --no-headers | wc -l"),
				consulta("select descricao, comando from tb_controle_servidor_historico where id_cliente_servidor = " + id));

		int errada = servidores.get(1).getIdClienteServidor();
		// The row starts as up so that the failed check can be seen setting it to 0.
		BancoTeste.executar("update tb_cliente_servidor set status_servico = 1 where id_cliente_servidor = " + errada);
		assertThrows(GenericException.class, () -> gm.verificarStatus(new ArrayList<>(servidores.subList(1, 2)), Session.getUsuario()));
		// left keeps the first 9 characters of the logged failure.
		assertEquals(List.of("0 | Tentou Verificar o status do serviço do SWA.JACAD | Auth fail"),
				consulta("select s.status_servico, h.descricao, left(h.comando, 9) from tb_controle_servidor_historico h join tb_cliente_servidor s on "
						+ "s.id_cliente_servidor = h.id_cliente_servidor where h.id_cliente_servidor = " + errada));
	}

	// restart the service: only SWA-managed Linux servers of clients whose service is not suspended, then the status check;
	// every operation logged (the test's server runs nothing)
	@Test
	void reiniciarServicoSoNosServidoresGerenciados() throws Exception {
		int cliente = cliente("Cliente srv h16", 0);
		ArrayList<ClienteServidor> servidores = servidores(cliente, "'ubuntu h16', 1, 'UBUNTU', 'h16'", "'centos h16', 1, 'CENTOS7', 'h16'",
				"'windows h16', 1, 'WINDOWS', 'h16'", "'proprio h16', 0, 'UBUNTU', 'h16'");
		servidores.addAll(servidores(cliente("Suspenso srv h16", 1), "'suspenso h16', 1, 'UBUNTU', 'h16'"));
		// Key order: 0 is ubuntu, 1 centos, 2 windows, 3 not managed, and 4 belongs to the
		// suspended client.
		int[] id = servidores.stream().mapToInt(ClienteServidor::getIdClienteServidor).toArray();
		// Arrays.toString gives [a, b, …]; swapping the brackets for parentheses makes an SQL IN
		// list.
		String ids = java.util.Arrays.toString(id).replace('[', '(').replace(']', ')');

		ClienteServidorManager gm = FacadeFactoryLocal.with(ClienteServidorManager.class);
		gm.reiniciarServico(servidores, Session.getUsuario());

		String status = " | Verificou o status do serviço do SWA.JACAD | sudo ps -C java --no-headers | wc -l";
		// Only servers 0 and 1 restart, each with its own OS's command and then a status check; 2
		// and 3 leave no history, and 4 is logged as blocked.
		assertEquals(List.of(
				id[0] + " | Reiniciou o serviço do SWA.JACAD | sudo systemctl restart jacad ", id[0] + status,
				id[1] + " | Reiniciou o serviço do SWA.JACAD | sudo service jacad31 restart", id[1] + status,
				id[4] + " | Tentou reiniciar o serviço do SWA.JACAD | * Bloqueio da operação por serviço suspenso ao cliente"),
				consulta("select id_cliente_servidor, descricao, comando from tb_controle_servidor_historico "
						+ "where id_cliente_servidor in " + ids + " order by id_controle_servidor_historico"));
		// Both restarted servers read two java processes and turn to 1; the others keep the 0 they
		// were inserted with.
		assertEquals(List.of(id[0] + " | 1", id[1] + " | 1", id[2] + " | 0", id[3] + " | 0", id[4] + " | 0"),
				consulta("select id_cliente_servidor, status_servico from tb_cliente_servidor where id_cliente_servidor in " + ids
						+ " order by 1"), "two java processes after the restart: service up");

		// The argument checks: an empty list and a null user each raise their own message.
		GenericException e = assertThrows(GenericException.class, () -> gm.reiniciarServico(new ArrayList<>(), Session.getUsuario()));
		assertEquals("Nenhum servidor informado para esta operação.", e.getMessage());
		e = assertThrows(GenericException.class, () -> gm.verificarStatus(servidores, null));
		assertEquals("Nenhum Usuário informado.", e.getMessage());
	}

	// a build update runs the updater on the build's file with the update FTP (password masked in the log) and records the build on the client
	@Test
	void atualizaComOArquivoDoBuild() throws Exception {
		int cliente = cliente("Cliente release h16", 0);
		// The client is allowed updates and is linked below to the project's product.
		BancoTeste.executar("update tb_cliente_empresa set permite_receber_atualizacoes = 1 where id_cliente_empresa = " + cliente);
		ArrayList<ClienteServidor> servidores = servidores(cliente, "'release h16', 1, 'UBUNTU', 'h16'");
		Projeto projeto = new Projeto();
		projeto.setIdProduto(BancoTeste.inserir("insert into tb_produto (nome, status, id_org) values ('PROD_H16_RELEASE', 'ATIVO', 1)"));
		projeto.setIdProjeto(BancoTeste.inserir("insert into tb_projeto (titulo, id_produto, id_org) values ('PROJ_H16_RELEASE', " + projeto.getIdProduto() + ", 1)"));
		BancoTeste.inserir("insert into tb_cliente_produto (id_cliente_empresa, id_produto, id_org) values (" + cliente + ", " + projeto.getIdProduto() + ", 1)");
		BuildProjeto build = new BuildProjeto();
		build.setIdBuildProjeto(BancoTeste.inserir("insert into tb_build_projeto (descricao, arquivo_build, id_org) values ('3.1.39_005', '3.1.39_005.zip', 1)"));
		build.setDescricao("3.1.39_005");
		build.setArquivoBuild("3.1.39_005.zip");
		ReleaseConfiguracao config = new ReleaseConfiguracao();
		config.setAtualizacaoFtpUrl("ftp.h16/releases");
		config.setAtualizacaoFtpUsuario("ftph16");
		config.setAtualizacaoFtpSenha("segredo");
		FacadeFactoryLocal.with(ClienteServidorManager.class).atualizarJacad(servidores, config, projeto, build, Session.getUsuario());
		// The server's first history row is the updater command run with the build's file.
		assertEquals("Aplicou a atualização 3.1.39_005 no cliente | sudo director-updater 3.1.39_005.zip ftp://ftp.h16/releases ftph16 ****",
				consulta("select descricao, comando from tb_controle_servidor_historico where id_cliente_servidor = "
						+ servidores.get(0).getIdClienteServidor() + " order by id_controle_servidor_historico").get(0));
		// A single tb_build_cliente row records the build for the client.
		assertEquals(List.of("1"), consulta("select count(*) from tb_build_cliente where id_build_projeto = " + build.getIdBuildProjeto()));
	}
}
