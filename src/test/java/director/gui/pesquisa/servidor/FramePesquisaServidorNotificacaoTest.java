/*
 * Checks the server notification search: notices are inserted for hosts starting "h16-", the
 * screen's text filter is set to that prefix, and ids returns the ids of the listed notices in
 * ascending order after each search. The test shows the default date filter keeps only the current
 * month, the type filter narrows to DISCO, and clearing the start date brings back an older
 * notice. All screen work runs inside invokeAndWait, with checked exceptions wrapped so the lambda
 * compiles.
 */
package director.gui.pesquisa.servidor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

import base.gui.pesquisa.FramePesquisa;
import director.BancoTeste;
import director.persistencia.tables.basicos.servidor.ServidorNotificacao;
import jdaap.gui.components.table.TableBase;

/** I6 Server monitoring notices ("Monitoramento"), on notices of hosts h16-*. */
public class FramePesquisaServidorNotificacaoTest {

	/**
	 * Reads a private field by reflection from FramePesquisa itself, so it reaches only fields
	 * declared on that class; tfTipo and tfDataNotif are used directly instead.
	 */
	static Object campo(Object tela, String nome) throws Exception {
		Field f = FramePesquisa.class.getDeclaredField(nome);
		f.setAccessible(true);
		return f.get(tela);
	}

	@Test
	void avisosDoMesPorTipo() throws Exception {
		BancoTeste.preparar();
		LocalDate hoje = LocalDate.now();
		String sql = "insert into tb_servidor_notificacao(descricao, hostname, tipo, data_criacao) values ";
		int disco = BancoTeste.inserir(sql + "('Disco 91%', 'h16-a', 'DISCO', '" + hoje + " 08:00:00')");
		int queda = BancoTeste.inserir(sql + "('Jacad fora', 'h16-b', 'QUEDA_SERVICO', '" + hoje + " 09:00:00')");
		// The first day of last month lies outside the current month whatever today is, so this
		// notice stays hidden while the default date range holds.
		int discoAntes = BancoTeste.inserir(sql + "('Disco 95%', 'h16-a', 'DISCO', '" + hoje.minusMonths(1).withDayOfMonth(1) + " 08:00:00')");
		SwingUtilities.invokeAndWait(() -> {
			try {
				FramePesquisaServidorNotificacao tela = new FramePesquisaServidorNotificacao(null, true);
				((JTextComponent) campo(tela, "tfSearch")).setText("h16-");
				assertEquals(List.of(disco, queda), ids(tela), "this month's notices by default");
				tela.tfTipo.setValue("DISCO");
				assertEquals(List.of(disco), ids(tela));
				// A null start date removes the lower bound, bringing back discoAntes while the
				// DISCO type filter still excludes queda.
				tela.tfDataNotif.setDataInicio(null);
				assertEquals(List.of(disco, discoAntes), ids(tela));
				tela.dispose();
			} catch (Exception e) {
				// Runnable cannot throw checked exceptions; wrapping lets a failure surface from
				// invokeAndWait.
				throw new IllegalStateException(e);
			}
		});
	}

	static List<Integer> ids(FramePesquisaServidorNotificacao tela) throws Exception {
		tela.pesquisar();
		List<Integer> ids = new ArrayList<>();
		for (Object o : ((TableBase<?>) campo(tela, "table")).getDados())
			ids.add(((ServidorNotificacao) o).getIdServidorNotificacao());
		// Sorting by id makes the result independent of the table's row order.
		ids.sort(null);
		return ids;
	}
}
