/*
 * Covers two BI screens. b1 opens the BI access screen with a BI configuration and base URL set,
 * captures messages of the browser channel through TelaTeste.Mensagens, and checks both the URL
 * opened and that an unexpired token was stored. b4 builds a sector with two active and one
 * inactive employee plus forwardings, then runs the development dashboard first without and then
 * with a sector, checking the single warning and the rendered report text from
 * TelaTeste.relatorio.
 */
package director.gui.reports.bi;

import static director.BancoTeste.inserir;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.security.Session;
import director.BancoTeste;
import director.TelaTeste;
import swa.persistency.DBConnection;

/** BI-Director in the browser and the report "Dashboard Desenvolvimento". */
class RelatoriosBITest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	/** opening the screen renews the BI token and opens the BI web app signed in as the session user. */
	@Test
	void b1_abreBIDirectorNoNavegadorComTokenRenovado() throws Exception {
		// Clearing the tokens means the single unexpired token counted at the end can only come
		// from opening the screen.
		BancoTeste.executar("delete from tb_powerbi_token");
		BancoTeste.executar("insert into tb_powerbi_configuracao (client_id, id_org) values ('h17-client', 1)");
		// The browser URL is built from this property; the finally block clears it so later tests
		// see no BI URL.
		System.setProperty("bi.url", "http://h17-bi.example/directorWeb/");
		List<String> navegador;
		// Messages sent to the "jdaap.browser" channel while the block is open are collected in
		// m.lista, which the assertion still reads after the block closes.
		try (TelaTeste.Mensagens m = new TelaTeste.Mensagens("jdaap.browser")) {
			navegador = m.lista;
			// Building the screen is enough to renew the token and open the browser; it is
			// disposed at once.
			SwingUtilities.invokeAndWait(() -> new FrameAcessoBIDirector(null, true).dispose());
		} finally {
			System.clearProperty("bi.url");
		}
		// The URL appends bi-director/auth/ followed by the session user's id and password to the
		// configured base.
		assertEquals(List.of("Abrir no navegador: http://h17-bi.example/directorWeb/bi-director/auth/" + Session.getUsuario().getIdUsuario()
				+ "/" + Session.getUsuario().getSenha()), navegador);
		try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("select count(*) from tb_powerbi_token where token_auth_expiration > now()")) {
			rs.next();
			assertEquals(1, rs.getInt(1));
		}
	}

	/** the sector picks its active employees; the report gives each one's requisitions, forwardings and hours (hh:mm) of the months. */
	@Test
	void b4_dashboardDesenvolvimentoImprimeHorasDosFuncionariosDoSetor() throws Exception {
		int setor = inserir("insert into tb_setor (descricao, id_org) values ('H17 Setor Dashboard', 1)");
		int ana = inserir("insert into tb_funcionario (id_perfil, id_setor, status) values ("
				+ inserir("insert into tb_perfil (nome) values ('H17 Ana Dashboard')") + ", " + setor + ", 'ATIVO')");
		inserir("insert into tb_funcionario (id_perfil, id_setor, status) values ("
				+ inserir("insert into tb_perfil (nome) values ('H17 Bia Dashboard')") + ", " + setor + ", 'ATIVO')");
		inserir("insert into tb_funcionario (id_perfil, id_setor, status) values ("
				+ inserir("insert into tb_perfil (nome) values ('H17 Caio Inativo')") + ", " + setor + ", 'INATIVO')");
		// Only Ana gets a user, and forwardings point at users, so Bia's row stays at zero.
		int usuario = inserir("insert into tb_usuario (nome, login, status, id_funcionario, id_org) values ('h17ana', 'h17ana', 'A', " + ana + ", 1)");
		// Hours are counted in minutes: the first two forwardings fall in the report's months and
		// sum to 2 + 63 = 65 minutes, printed as 01:05, while the third lies in the following
		// month and is left out. Both counted ones are on requisition 1, so Ana shows 1
		// requisition and 2 forwardings.
		BancoTeste.executar("insert into tb_encaminhamento (id_requisicao, id_usuario_novo, data_encaminhamento, horas) values (1, " + usuario
				+ ", '2026-02-03', 2), (1, " + usuario + ", '2026-04-30 18:00', 63), (2, " + usuario + ", '2026-05-01', 9)");
		List<String> mensagens;
		try (TelaTeste.Mensagens m = new TelaTeste.Mensagens()) {
			mensagens = m.lista;
			TelaTeste.edt(() -> {
				FrameReportsDashboardDesenvolvimento tela = new FrameReportsDashboardDesenvolvimento(null, true);
				// The days are not used: the heading shows whole months, and the forwarding dated
				// before the start day and the one after the end day still count.
				tela.tfPeriodoInicio.setDate(Date.valueOf("2026-02-15"));
				tela.tfPeriodoFim.setDate(Date.valueOf("2026-04-20"));
				// Without a sector the report is refused with "Informe o Setor", the only message
				// captured.
				tela.gerarRelatorio();
				tela.tfSetor.setValue(setor);
				tela.gerarRelatorio();
				tela.dispose();
			});
		}
		assertEquals(List.of("[INFO] Informação: Informe o Setor"), mensagens);
		String relatorio = TelaTeste.relatorio();
		assertTrue(relatorio.startsWith("Dashboard Desenvolvimento|Período de 02/2026 Até 04/2026 | Setor: H17 Setor Dashboard | |"), relatorio);
		// Caio is INATIVO and absent from the ending, so only active employees of the sector are
		// listed, even those with no hours.
		assertTrue(relatorio.endsWith("|H17 Ana Dashboard|1|2|01:05|H17 Bia Dashboard|0|0||"), relatorio);
	}
}
