/*
 * Links clients A and B to A's product, leaves C unlinked, and walks a project of that product
 * through the client-selection and update-registration screens on the event thread. Adding a
 * client moves it from the available table into the project's update list with atualizado 0. The
 * registration screen then marks it updated. Removing it deletes the tb_atualizacao_cliente row
 * and returns the client to the available list.
 */
package director.gui.cadastros.requisicao;

import static director.TelaTeste.campo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import base.security.Session;
import director.BancoTeste;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.Projeto;
import jdaap.gui.components.table.TableBase;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** "Clientes" and "Registrar Atualização": clients of the project's product not yet chosen, added, marked updated, removed. */
class FrameSelecionarClientesAtualizacaoTest {

	/**
	 * Reads the client ids shown in the available table, in row order.
	 */
	static List<Integer> disponiveis(FrameSelecionarClientesAtualizacao tela) throws Exception {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object o : ((TableBase<?>) campo(tela, "tbClientesDisponiveis")).getDados()) {
			ids.add(((ClienteEmpresa) o).getIdClienteEmpresa());
		}
		return ids;
	}

	@Test
	void escolheRegistraERemoveClientes() throws Exception {
		BancoTeste.preparar();
		DadosRequisicaoTeste a = DadosRequisicaoTeste.criar("H14Cli A");
		DadosRequisicaoTeste b = DadosRequisicaoTeste.criar("H14Cli B");
		DadosRequisicaoTeste.criar("H14Cli C");
		// Both A and B are linked to A's product, so only they are offered; C's company has no
		// such link.
		BancoTeste.executar("insert into tb_cliente_produto (id_cliente_empresa, id_produto, id_org) values (" + a.clienteEmpresa + ", " + a.produto + ", 1), ("
				+ b.clienteEmpresa + ", " + a.produto + ", 1)");
		int projeto = BancoTeste.inserir("insert into tb_projeto (titulo, id_produto, status, id_usuario, id_org) values ('H14Cli projeto', " + a.produto + ", 'CORRENTE', 1, 1)");
		Projeto p = new Projeto();
		p.setIdProjeto(projeto);
		Projeto proj = new ObjectManagerImpl().findByPrimaryKey(p, Session.getUsuario());
		// This is the part of the query that names A's update row for this project, reused by the
		// count and value queries below.
		String atualizacao = "tb_atualizacao_cliente where id_projeto = " + projeto + " and id_cliente = " + a.clienteEmpresa;

		SwingUtilities.invokeAndWait(() -> {
			try {
				FrameSelecionarClientesAtualizacao tela = new FrameSelecionarClientesAtualizacao(null, true, proj);
				assertEquals(List.of(a.clienteEmpresa, b.clienteEmpresa), disponiveis(tela));
				((TableBase<?>) campo(tela, "tbClientesDisponiveis")).setRowSelectionInterval(0, 0);
				// Row 0 is A, by the order asserted just above, so A moves into the update list
				// and only B stays available.
				tela.adicionarClientes();
				assertEquals(List.of(b.clienteEmpresa), disponiveis(tela));
				assertEquals(0, ((Number) DadosRequisicaoTeste.valor("select atualizado from " + atualizacao)).intValue());
				tela.dispose();

				FrameRegistrarAtualizacao registrar = new FrameRegistrarAtualizacao(null, true, proj);
				TableBase<?> tabela = (TableBase<?>) campo(registrar, "table");
				assertEquals(1, tabela.getDados().size());
				// Ticks the first cell of the only row, and the save then sets atualizado to 1.
				tabela.setValueAt(Boolean.TRUE, 0, 0);
				((AbstractButton) campo(registrar, "btSalvar")).doClick();
				assertEquals(1, ((Number) DadosRequisicaoTeste.valor("select atualizado from " + atualizacao)).intValue());

				// A fresh screen reloads the update list, whose only row, A, is then selected and
				// removed.
				tela = new FrameSelecionarClientesAtualizacao(null, true, proj);
				((TableBase<?>) campo(tela, "tbClientesAtualizacao")).setRowSelectionInterval(0, 0);
				tela.removerClientes();
				assertEquals(0L, DadosRequisicaoTeste.contar(atualizacao));
				// A is offered again, in the same order as at the start.
				assertEquals(List.of(a.clienteEmpresa, b.clienteEmpresa), disponiveis(tela));
				tela.dispose();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}
}
