/*
 * Tests the sprint search and the sprint forms against one kanban board created once for the
 * class. Each test inserts named sprints on that board, and a fresh message collector records the
 * warnings shown. One test covers the status filter, cancelling, which is allowed only while a
 * sprint is waiting, and blocking new tickets. Another calls the static status change directly, to
 * show that concluding needs every ticket closed and dated. The last picks working days within the
 * sprint's three-day range and computes total sprint hours.
 */
package director.gui.cadastros.scrum;

import static director.BancoTeste.texto;
import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import base.security.Session;
import director.BancoTeste;
import director.ChamadoTeste;
import director.TelaTeste;
import director.persistencia.tables.scrum.Sprint;
import jdaap.gui.components.combo.Combo;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** sprint list (status filter, status changes and their rules, blocking new tickets) and working days. */
class FramePesquisaSprintTest {

	/**
	 * Board every sprint in this class is attached to; nomes uses it to ignore sprints created by
	 * other classes.
	 */
	private static int idQuadro;
	/**
	 * Collector for messages shown during one test, replaced before each test and closed after it.
	 */
	private director.TelaTeste.Mensagens mensagens;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		BancoTeste.executar("insert into tb_quadro_kanban (nome, status, id_org) values ('QK_H12_SPRINT', 'ATIVO', 1)");
		idQuadro = ChamadoTeste.inteiro("select id_quadro_kanban from tb_quadro_kanban where nome = 'QK_H12_SPRINT'");
	}

	@BeforeEach
	void ouvir() {
		mensagens = new director.TelaTeste.Mensagens();
	}

	@AfterEach
	void parar() {
		mensagens.close();
	}

	/**
	 * Every sprint runs from 2024-03-01 to 2024-03-03; the id is read back by name, so each name
	 * must be unique.
	 */
	private static int novaSprint(String nome, String status) throws Exception {
		BancoTeste.executar("insert into tb_sprint (nome, status, data_inicio, data_termino, id_quadro_kanban, id_org) values ('" + nome + "', '"
				+ status + "', '2024-03-01', '2024-03-03', " + idQuadro + ", 1)");
		return ChamadoTeste.inteiro("select id_sprint from tb_sprint where nome = '" + nome + "'");
	}

	/**
	 * Loads the sprint from the database by primary key as the signed-in user, so the object
	 * reflects its stored state.
	 */
	private static Sprint sprint(int id) throws Exception {
		Sprint s = new Sprint();
		s.setIdSprint(id);
		return new ObjectManagerImpl().findByOnlyPrimaryKey(s, Session.getUsuario());
	}

	/**
	 * Selects the sprint's row and stops there; an unlisted sprint fails the test with an
	 * AssertionError.
	 */
	private static void selecionar(FramePesquisaSprint tela, int id) {
		for (int i = 0; i < tela.getTable().getDados().size(); i++) {
			if (((Sprint) tela.getTable().getDados().get(i)).getIdSprint() == id) {
				tela.getTable().setRowSelectionInterval(i, i);
				return;
			}
		}
		throw new AssertionError("sprint " + id + " não listada");
	}

	/**
	 * Keeps only sprints whose name starts with SP_H12_ and that sit on this class's board, in
	 * table order.
	 */
	private static List<String> nomes(FramePesquisaSprint tela) {
		List<String> r = new ArrayList<>();
		for (Object o : tela.getTable().getDados()) {
			String n = ((Sprint) o).getNome();
			if (n.startsWith("SP_H12_") && Integer.valueOf(idQuadro).equals(((Sprint) o).getIdQuadroKanban())) { // this class's board only
				r.add(n);
			}
		}
		return r;
	}

	@Test
	void listaAlteraStatusEBloqueia() throws Exception {
		int aguardando = novaSprint("SP_H12_A", "AGUARDANDO");
		int desenv = novaSprint("SP_H12_D", "DESENVOLVIMENTO");
		novaSprint("SP_H12_C", "CONCLUIDO");
		// Runs on the event thread and waits; checked exceptions are wrapped, and the form is
		// disposed even when an assertion fails.
		SwingUtilities.invokeAndWait(() -> {
			FramePesquisaSprint tela = new FramePesquisaSprint(null, true);
			try {
				((Combo) campo(tela, "tfStatusSprint")).setValue("1");
				tela.pesquisar();
				assertEquals(List.of("SP_H12_A", "SP_H12_D"), nomes(tela));
				selecionar(tela, desenv);
				// Cancelling a sprint in development is refused, with the message checked after
				// the block.
				TelaTeste.menu(tela, "btAlterarStatus", "Cancelar");
				selecionar(tela, aguardando);
				// The waiting sprint is cancelled, so it drops out of the filtered list.
				TelaTeste.menu(tela, "btAlterarStatus", "Cancelar");
				assertEquals(List.of("SP_H12_D"), nomes(tela));

				selecionar(tela, desenv);
				// The sprint in development gets the block on adding new tickets.
				TelaTeste.menu(tela, "btOpcoes", "Bloquear adicionar novos chamados");
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				tela.dispose();
			}
		});
		assertEquals("CANCELADO", texto("select status from tb_sprint where id_sprint = " + aguardando));
		assertEquals("DESENVOLVIMENTO", texto("select status from tb_sprint where id_sprint = " + desenv));
		assertTrue(mensagens.contem("Não é permitido cancelar uma Sprint com status diferente de Aguardando"), mensagens.lista.toString());
		assertEquals(1, ChamadoTeste.inteiro("select bloquear_adicao_chamado from tb_sprint where id_sprint = " + desenv));
		// The block must touch only the selected sprint, so the waiting one has none.
		assertEquals(0, ChamadoTeste.inteiro("select count(*) from tb_sprint where bloquear_adicao_chamado = 1 and id_sprint = " + aguardando));
	}

	@Test
	void concluirExigeChamadosFechadosComDataPrevista() throws Exception {
		int id = novaSprint("SP_H12_FIM", "DESENVOLVIMENTO");
		// Ticket with status 2 and no planned completion date, so the first conclusion attempt
		// fails on the missing date.
		BancoTeste.executar("insert into tb_requisicao (titulo, id_sprint, id_status_requisicao, id_org) values ('REQ_H12_SPFIM', " + id + ", 2, 1)");
		FramePesquisaSprint.alterarStatusSprint(null, sprint(id), "CONCLUIDO");
		assertTrue(mensagens.contem("chamados sem data prevista de conclusão"), mensagens.lista.toString());
		assertEquals("DESENVOLVIMENTO", texto("select status from tb_sprint where id_sprint = " + id));

		// Clears earlier messages so the next check sees only what this attempt shows.
		mensagens.lista.clear();
		// The date is set but status 1 counts as open, so concluding is still refused.
		BancoTeste.executar("update tb_requisicao set data_prevista_conclusao = '2024-03-03', id_status_requisicao = 1 where titulo = 'REQ_H12_SPFIM'");
		FramePesquisaSprint.alterarStatusSprint(null, sprint(id), "CONCLUIDO");
		assertTrue(mensagens.contem("chamados em aberto"), mensagens.lista.toString());
		assertEquals("DESENVOLVIMENTO", texto("select status from tb_sprint where id_sprint = " + id));

		// With status 2 and a date, the ticket no longer blocks conclusion.
		BancoTeste.executar("update tb_requisicao set id_status_requisicao = 2 where titulo = 'REQ_H12_SPFIM'");
		FramePesquisaSprint.alterarStatusSprint(null, sprint(id), "CONCLUIDO");
		assertEquals("CONCLUIDO", texto("select status from tb_sprint where id_sprint = " + id));
		// A concluded sprint can still be set back to waiting.
		FramePesquisaSprint.alterarStatusSprint(null, sprint(id), "AGUARDANDO");
		assertEquals("AGUARDANDO", texto("select status from tb_sprint where id_sprint = " + id));
	}

	@Test
	void diasUteisEHorasDaSprint() throws Exception {
		int id = novaSprint("SP_H12_DIAS", "AGUARDANDO");
		Sprint s = sprint(id);
		SwingUtilities.invokeAndWait(() -> {
			try {
				FrameCadastroSprintDiasUteis dias = new FrameCadastroSprintDiasUteis(null, true, s);
				ListSprintDiasUteis lista = (ListSprintDiasUteis) campo(dias, "list");
				jdaap.gui.components.table.TableBase<?> tabela = campo(lista, "table");
				// The sprint covers 01 to 03 March, so the working-days list offers three days.
				assertEquals(3, tabela.getDados().size());
				((SprintDiaUtil) tabela.getDados().get(0)).setSelected(true);
				((SprintDiaUtil) tabela.getDados().get(2)).setSelected(true);
				// Saves only the first and last days, the ones selected above.
				dias.insertOrUpdate();

				FrameCadastroSprint cadastro = new FrameCadastroSprint(null, true);
				cadastro.setObjeto(s);
				List<String> listadas = new ArrayList<>();
				for (Object o : ((jdaap.gui.components.table.TableBase<?>) campo(cadastro, "tableDiasUteis")).getDados()) {
					listadas.add(String.valueOf(((director.persistencia.tables.scrum.SprintData) o).getDiaUtil()));
				}
				// The sprint form lists just the two saved days, in date order.
				assertEquals(List.of("2024-03-01", "2024-03-03"), listadas);

				((jdaap.gui.components.text.IntTextField) campo(cadastro, "tfNrParticipantes")).setValue(3);
				((jdaap.gui.components.text.IntTextField) campo(cadastro, "tfNrDiasUteis")).setValue(2);
				((jdaap.gui.components.text.TimerTextField) campo(cadastro, "tfHorasParticipanteDia")).setValue(360);
				// Total hours = 3 participants × 2 days × 360 minutes = 2160 minutes, which is 36
				// × 60.
				cadastro.calculaHorasTotais();
				assertEquals(36 * 60, ((jdaap.gui.components.text.TimerTextField) campo(cadastro, "tfHorasSprint")).getValue());
				cadastro.dispose();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// Two tb_sprint_data rows, one per selected day.
		assertEquals(2, ChamadoTeste.inteiro("select count(*) from tb_sprint_data where id_sprint = " + id));
	}
}
