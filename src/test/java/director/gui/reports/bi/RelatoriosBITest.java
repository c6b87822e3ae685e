package director.gui.reports.bi;

import static director.BancoTeste.inserir;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.security.Session;
import director.BancoTeste;
import director.TelaTeste;
import swa.persistency.DBConnection;

/** B1 (BI-Director in the browser) and B4 (report "Dashboard Desenvolvimento"). */
class RelatoriosBITest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	/** B1: opening the screen renews the BI token and opens the BI web app signed in as the session user. */
	@Test
	void b1_abreBIDirectorNoNavegadorComTokenRenovado() throws Exception {
		BancoTeste.executar("delete from tb_powerbi_token");
		BancoTeste.executar("insert into tb_powerbi_configuracao (client_id, id_org) values ('h17-client', 1)");
		System.setProperty("bi.url", "http://h17-bi.example/directorWeb/");
		List<String> navegador;
		try (TelaTeste.Mensagens m = new TelaTeste.Mensagens("jdaap.browser")) {
			navegador = m.lista;
			SwingUtilities.invokeAndWait(() -> new FrameAcessoBIDirector(null, true).dispose());
		} finally {
			System.clearProperty("bi.url");
		}
		assertEquals(List.of("Abrir no navegador: http://h17-bi.example/directorWeb/bi-director/auth/" + Session.getUsuario().getIdUsuario()
				+ "/" + Session.getUsuario().getSenha()), navegador);
		try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("select count(*) from tb_powerbi_token where token_auth_expiration > now()")) {
			rs.next();
			assertEquals(1, rs.getInt(1));
		}
	}

	/** B4: the sector picks its active employees; the report gets month starts, sector and the employees' ids. */
	@Test
	void b4_dashboardDesenvolvimentoRecebeSetorEFuncionarios() throws Exception {
		int setor = inserir("insert into tb_setor (descricao, id_org) values ('H17 Setor Dashboard', 1)");
		int ana = inserir("insert into tb_funcionario (id_perfil, id_setor, status) values ("
				+ inserir("insert into tb_perfil (nome) values ('H17 Ana Dashboard')") + ", " + setor + ", 'ATIVO')");
		int bia = inserir("insert into tb_funcionario (id_perfil, id_setor, status) values ("
				+ inserir("insert into tb_perfil (nome) values ('H17 Bia Dashboard')") + ", " + setor + ", 'ATIVO')");
		inserir("insert into tb_funcionario (id_perfil, id_setor, status) values ("
				+ inserir("insert into tb_perfil (nome) values ('H17 Caio Inativo')") + ", " + setor + ", 'INATIVO')");
		List<String> mensagens;
		Map<String, Object>[] parametros = new Map[1];
		try (TelaTeste.Mensagens m = new TelaTeste.Mensagens()) {
			mensagens = m.lista;
			SwingUtilities.invokeAndWait(() -> {
				FrameReportsDashboardDesenvolvimento tela = new FrameReportsDashboardDesenvolvimento(null, true);
				tela.tfPeriodoInicio.setDate(Date.valueOf("2026-02-15"));
				tela.tfPeriodoFim.setDate(Date.valueOf("2026-04-20"));
				tela.gerarRelatorio();
				tela.tfSetor.setValue(setor);
				parametros[0] = tela.getParametrosExtras();
				tela.dispose();
			});
		}
		assertTrue(mensagens.get(0).contains("Informe o Setor"), mensagens.toString());
		assertEquals("2026-02-01", parametros[0].get("P_PERIODO_INICIO"));
		assertEquals("2026-04-01", parametros[0].get("P_PERIODO_FIM"));
		assertEquals(setor, parametros[0].get("P_ID_SETOR"));
		assertEquals(ana + "," + bia, parametros[0].get("P_IDS_FUNCIONARIO"));
		assertEquals("Período de 02/2026 Até 04/2026 | Setor: H17 Setor Dashboard | ", parametros[0].get("P_PARAMETROS"));
	}
}
