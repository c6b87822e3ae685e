/*
 * Seeds one requisition and a new user with four forwardings to that user, which differ in status
 * and age. It then checks which of them the hours screen lists, saves hours through the table's
 * Horas cell, and checks the filter for forwardings without hours. Screen creation, use and
 * disposal each run through invokeAndWait on the event thread.
 */
package director.gui.pesquisa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import base.persistencia.tables.permissoes.Usuario;
import director.BancoTeste;
import director.gui.components.lov.UsuarioDirectorLov;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.Encaminhamento;
import jdaap.gui.components.checkbox.Check;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** hours logging lists the chosen user's forwardings of the default period (by their date) in statuses that count hours; the Horas cell saves the hours. */
class FrameLancamentoHorasTest {

	/**
	 * Inserts a forwarding of the requisition to the user, with the given new status and a date
	 * the given number of days before now. It returns the new row's id.
	 */
	static int encaminhamento(int req, int usuario, int status, int dias) throws Exception {
		return BancoTeste.inserir("insert into tb_encaminhamento (id_requisicao, id_status_anterior, id_status_novo, id_usuario_anterior,"
				+ " id_usuario_novo, id_usuario_encaminhamento, data_encaminhamento, id_org) values (" + req + ", 1, " + status
				+ ", 1, " + usuario + ", 1, now() - interval " + dias + " day, 1)");
	}

	/**
	 * Runs the search first, so the ids always reflect the screen's current filters, in table
	 * order.
	 */
	static List<Integer> ids(FrameLancamentoHoras tela) {
		tela.pesquisar();
		List<Integer> ids = new ArrayList<Integer>();
		for (Object o : tela.getTable().getDados()) {
			ids.add(((Encaminhamento) o).getIdEncaminhamento());
		}
		return ids;
	}

	@Test
	void listaEncaminhamentosEApontaHoras() throws Exception {
		BancoTeste.preparar();
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H14R12");
		int req = d.requisicao("H14R12 req", "CHAMADO", 1);
		int usuario = DadosRequisicaoTeste.usuario("h14r12");
		// Of the four forwardings, only today's and yesterday's with status 1 are expected. The
		// status-3 one and the ten-day-old one must be excluded.
		int hoje = encaminhamento(req, usuario, 1, 0);
		encaminhamento(req, usuario, 3, 0);
		encaminhamento(req, usuario, 1, 10);
		int ontem = encaminhamento(req, usuario, 1, 1);
		Usuario u = new ObjectManagerImpl().findByPrimaryKey(new Usuario(usuario), null);

		// A one-slot array lets the lambda store the screen it creates on the event thread.
		FrameLancamentoHoras[] tela = new FrameLancamentoHoras[1];
		SwingUtilities.invokeAndWait(() -> tela[0] = new FrameLancamentoHoras(null, true));
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					tela[0].getTfSearch().setText("H14R12");
					// tfUsuario is reached through reflection and set to the freshly loaded user,
					// so only that user's forwardings are searched.
					java.lang.reflect.Field fu = FrameLancamentoHoras.class.getDeclaredField("tfUsuario");
					fu.setAccessible(true);
					((UsuarioDirectorLov) fu.get(tela[0])).setObject(u);
					List<Integer> lista = ids(tela[0]);
					assertEquals(2, lista.size());
					// Sorting into a TreeSet compares the two ids without depending on the table's
					// row order.
					assertEquals(List.of(hoje, ontem), new ArrayList<Integer>(new java.util.TreeSet<Integer>(lista)));
					int linha = lista.indexOf(hoje);
					// Maps the Horas model column to its view index, so the edit lands in the
					// right cell even if columns were moved.
					int coluna = tela[0].getTable().convertColumnIndexToView(tela[0].getTable().getColumn("Horas").getModelIndex());
					// Setting the cell value alone is expected to store the hours. The next line
					// reads them back from tb_encaminhamento.
					tela[0].getTable().setValueAt(3, linha, coluna);
					assertEquals(3, ((Number) DadosRequisicaoTeste.valor("select horas from tb_encaminhamento where id_encaminhamento = " + hoje)).intValue());
					java.lang.reflect.Field f = FrameLancamentoHoras.class.getDeclaredField("tfSomenteEncaminhamentoSemHoraRegistrada");
					f.setAccessible(true);
					((Check) f.get(tela[0])).setSelected(true);
					assertEquals(List.of(ontem), ids(tela[0]));
				} catch (Exception e) {
					// Runnable cannot throw checked exceptions. Wrapping them lets invokeAndWait
					// report the failure to the test.
					throw new RuntimeException(e);
				}
			});
		} finally {
			// Disposes the screen on the event thread even when an assertion failed.
			SwingUtilities.invokeAndWait(tela[0]::dispose);
		}
	}
}
