/*
 * Seeds hour entries for two requisitions and checks the two summary tables of the hours-control
 * screen for one user over a five-day window. horas writes tb_encaminhamento rows dated a given
 * number of days back. somas turns a summary table into a map keyed by requisition or by status.
 * The screen is built, driven and disposed in separate invokeAndWait calls.
 */
package director.gui.cadastros.requisicao;

import static director.TelaTeste.campo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Date;
import java.time.LocalDate;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import base.gui.Botao;
import base.persistencia.tables.permissoes.Usuario;
import director.BancoTeste;
import director.gui.components.lov.UsuarioDirectorLov;
import director.persistencia.tables.basicos.ApontamentoHoraResumo;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.table.TableBase;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** hours summary of a user and period, by requisition and by status, counting only statuses that count hours. */
class FrameControleApontamentoHorasTest {

	/**
	 * Each call is one forward of req to usuario into status, dated dias days before now and
	 * carrying horas hours. The previous status and previous user are both 1.
	 */
	static void horas(int req, int usuario, int status, int dias, int horas) throws Exception {
		BancoTeste.executar("insert into tb_encaminhamento (id_requisicao, id_status_anterior, id_status_novo, id_usuario_anterior, id_usuario_novo,"
				+ " id_usuario_encaminhamento, data_encaminhamento, horas, id_org) values (" + req + ", 1, " + status + ", 1, " + usuario + ", 1, now() - interval "
				+ dias + " day, " + horas + ", 1)");
	}

	/**
	 * A TreeMap filled with put keeps only the last row for a key, so each table is expected to
	 * hold one row per requisition or per status.
	 */
	static Map<Integer, Integer> somas(Object tabela, boolean porStatus) {
		Map<Integer, Integer> m = new TreeMap<Integer, Integer>();
		for (Object o : ((TableBase<?>) tabela).getDados()) {
			ApontamentoHoraResumo h = (ApontamentoHoraResumo) o;
			m.put(porStatus ? h.getIdStatusRequisicao() : h.getIdRequisicao(), h.getHoras());
		}
		return m;
	}

	@Test
	void resumeHorasPorRequisicaoEStatus() throws Exception {
		BancoTeste.preparar();
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H14R13");
		int r1 = d.requisicao("H14R13 um", "CHAMADO", 1);
		int r2 = d.requisicao("H14R13 dois", "CHAMADO", 1);
		int usuario = DadosRequisicaoTeste.usuario("h14r13");
		horas(r1, usuario, 1, 0, 2);
		horas(r1, usuario, 1, 1, 3);
		horas(r2, usuario, 1, 0, 4);
		horas(r2, usuario, 2, 0, 1);
		horas(r2, usuario, 3, 0, 5);
		// This entry is ten days old, outside the last five days, and the next one belongs to
		// another user, so neither should count.
		horas(r1, usuario, 1, 10, 7);
		horas(r1, DadosRequisicaoTeste.usuario("h14r13outro"), 1, 0, 11);
		Usuario u = new ObjectManagerImpl().findByPrimaryKey(new Usuario(usuario), null);

		FrameControleApontamentoHoras[] tela = new FrameControleApontamentoHoras[1];
		SwingUtilities.invokeAndWait(() -> tela[0] = new FrameControleApontamentoHoras(null, true));
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					((UsuarioDirectorLov) campo(tela[0], "tfUsuario")).setObject(u);
					((SQLData) campo(tela[0], "tfDataInicio")).setValue(Date.valueOf(LocalDate.now().minusDays(5)));
					((SQLData) campo(tela[0], "tfDataFim")).setValue(Date.valueOf(LocalDate.now()));
					((Botao) campo(tela[0], "btCarregar")).doClick();
					// For r1, 2 + 3 = 5, with the 7 and the other user's 11 left out. For r2, 4 +
					// 1 = 5, so the 5 hours in status 3 are dropped; this holds only if status 3
					// does not count hours.
					assertEquals(Map.of(r1, 5, r2, 5), somas(campo(tela[0], "tableReq"), false));
					// By status: status 1 gets 2 + 3 + 4 = 9 and status 2 gets 1, while status 3
					// is absent.
					assertEquals(Map.of(1, 9, 2, 1), somas(campo(tela[0], "tableSit"), true));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} finally {
			// Disposal runs on the event thread in finally, so the dialog closes even when an
			// assertion fails.
			SwingUtilities.invokeAndWait(tela[0]::dispose);
		}
	}
}
