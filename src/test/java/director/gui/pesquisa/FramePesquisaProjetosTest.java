/*
 * Tests the project search filters and two menu reports against rows inserted once in preparar:
 * two products, and four projects that mix status, product and organisation. titulos keeps only
 * titles with the PJ_H12_ prefix, in table order, so other rows in the shared test database do not
 * affect the asserts. The report test adds sector projects dated with makedate over the current
 * year, so the year-based expectations hold whenever it runs. Reports are read back with
 * TelaTeste.relatorio after menu items are triggered.
 */
package director.gui.pesquisa;

import static director.ChamadoTeste.inteiro;
import static director.TelaTeste.campo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.gui.components.combo.ComboBoxSetor;
import director.BancoTeste;
import director.TelaTeste;
import director.persistencia.tables.pesquisa.PesquisaProjeto;
import jdaap.gui.components.combo.Combo;
import director.gui.components.combo.ComboBoxProduto;

/** the project search lists the rows its getWhere() selects (organisation, status, product) and no others. */
class FramePesquisaProjetosTest {

	/**
	 * Product ids filled in preparar and used by both tests.
	 */
	private static int prodA;
	private static int prodB;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		BancoTeste.executar("insert into tb_produto (nome, status, id_org) values ('PROD_H12_PJA', 'ATIVO', 1), ('PROD_H12_PJB', 'ATIVO', 1)");
		prodA = inteiro("select id_produto from tb_produto where nome = 'PROD_H12_PJA'");
		prodB = inteiro("select id_produto from tb_produto where nome = 'PROD_H12_PJB'");
		// PJ_H12_4 is in organisation 2 and must never be listed; PJ_H12_2 is PARADO; PJ_H12_3 is
		// the only one on product B.
		BancoTeste.executar("insert into tb_projeto (titulo, id_produto, status, id_usuario, id_org) values "
				+ "('PJ_H12_1', " + prodA + ", 'CORRENTE', 1, 1), ('PJ_H12_2', " + prodA + ", 'PARADO', 1, 1), "
				+ "('PJ_H12_3', " + prodB + ", 'CORRENTE', 1, 1), ('PJ_H12_4', " + prodA + ", 'CORRENTE', 1, 2)");
	}

	private static List<String> titulos(FramePesquisaProjetos tela) {
		List<String> r = new ArrayList<>();
		for (Object o : tela.getTable().getDados()) {
			String t = ((PesquisaProjeto) o).getTitulo();
			// Rows with no title or another prefix are skipped.
			if (t != null && t.startsWith("PJ_H12_")) {
				r.add(t);
			}
		}
		return r;
	}

	@Test
	void filtraPorStatusEProduto() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			FramePesquisaProjetos tela = new FramePesquisaProjetos(null, true);
			try {
				((Combo) campo(tela, "tfStatus")).setValue("CORRENTE");
				((ComboBoxProduto) campo(tela, "tfProduto")).setValue(prodA);
				tela.getBtBuscar().doClick();
				// CORRENTE on product A gives only PJ_H12_1; PJ_H12_4 matches both filters but is
				// in another organisation.
				assertEquals(List.of("PJ_H12_1"), titulos(tela));
				((Combo) campo(tela, "tfStatus")).setValue("");
				tela.getBtBuscar().doClick();
				// Clearing status adds the PARADO project of product A.
				assertEquals(List.of("PJ_H12_1", "PJ_H12_2"), titulos(tela));
				((ComboBoxProduto) campo(tela, "tfProduto")).setValue(null);
				tela.getBtBuscar().doClick();
				// Clearing the product as well adds PJ_H12_3 from product B.
				assertEquals(List.of("PJ_H12_1", "PJ_H12_2", "PJ_H12_3"), titulos(tela));
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				tela.dispose();
			}
		});
	}
	/** menu reports: the schedule of the sector's projects; the calendar of the year's projects of the sector in the status chosen. */
	@Test
	void relatoriosCronogramaECalendario() throws Exception {
		int setor = BancoTeste.inserir("insert into tb_setor (descricao, id_org) values ('SETOR_H12_PJ', 1)");
		// makedate(year, n) is the n-th day of that year, so day 10 is 10 January and day 20 is 20
		// January. PJ_R12_3 lies in the previous year, and PJ_R12_4 has no sector.
		BancoTeste.executar("insert into tb_projeto (titulo, id_produto, status, id_setor, id_usuario, data_inicio, data_prevista_termino, id_org) values "
				+ "('PJ_R12_1', " + prodA + ", 'CORRENTE', " + setor + ", 1, makedate(year(now()), 10), makedate(year(now()), 200), 1), "
				+ "('PJ_R12_2', " + prodA + ", 'PARADO', " + setor + ", 1, makedate(year(now()), 20), null, 1), "
				+ "('PJ_R12_3', " + prodA + ", 'CORRENTE', " + setor + ", 1, makedate(year(now()) - 1, 20), makedate(year(now()) - 1, 30), 1), "
				+ "('PJ_R12_4', " + prodA + ", 'CORRENTE', null, 1, makedate(year(now()), 10), null, 1)");
		// Kept in an array so the same frame can be reused across the two event-thread blocks and
		// disposed in the second.
		FramePesquisaProjetos[] tela = new FramePesquisaProjetos[1];
		TelaTeste.edt(() -> {
			tela[0] = new FramePesquisaProjetos(null, true);
			((ComboBoxSetor) campo(tela[0], "tfSetor")).setValue(setor);
			// Only the sector filter is set when the schedule report is produced.
			TelaTeste.itemMenu(tela[0], "Cronograma de Projetos");
		});
		String cronograma = TelaTeste.relatorio();
		TelaTeste.edt(() -> {
			((Combo) campo(tela[0], "tfStatus")).setValue("CORRENTE");
			TelaTeste.itemMenu(tela[0], "Calendário de Projetos");
			tela[0].dispose();
		});
		String calendario = TelaTeste.relatorio();
		// The schedule lists the sector's projects whatever their year or status, including last
		// year's PJ_R12_3 and PJ_R12_2, which is PARADO and starts on 20/01.
		assertTrue(cronograma.contains("|PJ_R12_3|") && cronograma.contains("|PJ_R12_1|") && cronograma.contains("|PJ_R12_2||PARADO|20/01/"), cronograma);
		// PJ_R12_4 has no sector and so is outside the sector schedule.
		assertFalse(cronograma.contains("PJ_R12_4"), cronograma);
		// The calendar's last row is PJ_R12_1 with product, status, and start and end dates in
		// dd/MM/yyyy of the current year.
		assertTrue(calendario.endsWith("|PJ_R12_1|PROD_H12_PJA|CORRENTE|10/01/" + java.time.Year.now() + "|19/07/" + java.time.Year.now() + "|"), calendario);
	}
}
