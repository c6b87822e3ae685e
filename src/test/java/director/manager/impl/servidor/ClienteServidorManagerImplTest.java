package director.manager.impl.servidor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import director.BancoTeste;
import director.manager.servidor.ClienteServidorManager;
import director.persistencia.tables.basicos.ClienteServidor;
import swa.persistency.DBConnection;
import swa.persistency.exceptions.GenericException;

/** I1 remote operations on client servers (rows named h16); SSH is a stand-in that logs and answers nothing. */
public class ClienteServidorManagerImplTest {

	static List<String> consulta(String sql) throws Exception {
		List<String> linhas = new ArrayList<>();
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

	// restart the service: only SWA-managed Linux servers of clients whose service is not suspended; every operation logged
	@Test
	void reiniciarServicoSoNosServidoresGerenciados() throws Exception {
		BancoTeste.preparar();
		int perfil = BancoTeste.inserir("insert into tb_perfil(nome, id_org) values ('Cliente srv h16', 1)");
		int cliente = BancoTeste.inserir("insert into tb_cliente_empresa(razao_social, id_perfil, servico_suspenso, id_org) values "
				+ "('Cliente srv h16', " + perfil + ", 0, 1)");
		perfil = BancoTeste.inserir("insert into tb_perfil(nome, id_org) values ('Suspenso srv h16', 1)");
		int suspenso = BancoTeste.inserir("insert into tb_cliente_empresa(razao_social, id_perfil, servico_suspenso, id_org) values "
				+ "('Suspenso srv h16', " + perfil + ", 1, 1)");
		String[] servidor = { // client, name, managed by SWA, OS
				cliente + ", 'ubuntu h16', 1, 'UBUNTU'", cliente + ", 'centos h16', 1, 'CENTOS7'", cliente + ", 'windows h16', 1, 'WINDOWS'",
				cliente + ", 'proprio h16', 0, 'UBUNTU'", suspenso + ", 'suspenso h16', 1, 'UBUNTU'" };
		int[] id = new int[servidor.length];
		for (int i = 0; i < servidor.length; i++)
			id[i] = BancoTeste.inserir("insert into tb_cliente_servidor(id_cliente_empresa, nome, gerenciado_swa, os, url, porta, usuario, "
					+ "status, status_servico, id_org) values (" + servidor[i] + ", 'srv" + (i + 1) + ".h16', 22, 'swa', 'ATIVO', 1, 1)");
		String ids = java.util.Arrays.toString(id).replace('[', '(').replace(']', ')');

		ClienteServidorManager gm = FacadeFactoryLocal.with(ClienteServidorManager.class);
		ArrayList<ClienteServidor> servidores = new ArrayList<>();
		for (int i : id) {
			ClienteServidor s = new ClienteServidor();
			s.setIdClienteServidor(i);
			servidores.add(gm.findByOnlyPrimaryKey(s, Session.getUsuario()));
		}
		gm.reiniciarServico(servidores, Session.getUsuario());

		// the status check after the restart gets no process count from the stand-in: logged as failed, restart too
		assertEquals(List.of(
				id[0] + " | Reiniciou o serviço do SWA.JACAD | sudo systemctl restart jacad ",
				id[0] + " | Tentou Verificar o status do serviço do SWA.JACAD | For input string: \"\"",
				id[0] + " | Tentou reiniciar o serviço do SWA.JACAD | For input string: \"\"",
				id[1] + " | Reiniciou o serviço do SWA.JACAD | sudo service jacad31 restart",
				id[1] + " | Tentou Verificar o status do serviço do SWA.JACAD | For input string: \"\"",
				id[1] + " | Tentou reiniciar o serviço do SWA.JACAD | For input string: \"\"",
				id[4] + " | Tentou reiniciar o serviço do SWA.JACAD | * Bloqueio da operação por serviço suspenso ao cliente"),
				consulta("select id_cliente_servidor, descricao, comando from tb_controle_servidor_historico "
						+ "where id_cliente_servidor in " + ids + " order by id_controle_servidor_historico"));
		assertEquals(List.of(id[0] + " | 0", id[1] + " | 0", id[2] + " | 1", id[3] + " | 1", id[4] + " | 1"),
				consulta("select id_cliente_servidor, status_servico from tb_cliente_servidor where id_cliente_servidor in " + ids
						+ " order by 1"), "no answer to the process count: service marked down");

		GenericException e = assertThrows(GenericException.class, () -> gm.reiniciarServico(new ArrayList<>(), Session.getUsuario()));
		assertEquals("Nenhum servidor informado para esta operação.", e.getMessage());
		e = assertThrows(GenericException.class, () -> gm.verificarStatus(servidores, null));
		assertEquals("Nenhum Usuário informado.", e.getMessage());
	}
}
