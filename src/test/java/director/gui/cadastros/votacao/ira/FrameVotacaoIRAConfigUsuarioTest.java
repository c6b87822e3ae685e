/*
 * Tests the IRA voter setup screen for a product with IRA voting enabled. The Add button opens a
 * user search window. The test reads its offered user ids through oferecidos, selects user 1 and
 * confirms with the table's "selecionar" action. A second search must no longer offer that user,
 * and the voter row is checked in the database after the screen closes.
 */
package director.gui.cadastros.votacao.ira;

import static director.TelaTeste.campo;
import static director.TelaTeste.clicar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.persistencia.tables.permissoes.Usuario;
import director.BancoTeste;
import director.ChamadoTeste;
import director.TelaTeste;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.consultas.votacao.ira.FrameConsultaUsuarioVotacaoIRA;
import jdaap.gui.components.table.TableBase;

/** IRA voters of a product: the add search offers active users not yet voters; the chosen ones are added with IRA and PP. */
class FrameVotacaoIRAConfigUsuarioTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	/**
	 * Collects the user ids listed in the search window's table in row order, so an id's index is
	 * also its row for selection.
	 */
	private static List<Integer> oferecidos(FrameConsultaUsuarioVotacaoIRA fu) {
		List<Integer> r = new ArrayList<>();
		for (Object o : fu.getTable().getDados()) {
			r.add(((Usuario) o).getIdUsuario());
		}
		return r;
	}

	@Test
	void adicionaVotantesAtivosDoProduto() throws Exception {
		int produto = ChamadoTeste.base("H12_IRA_USU");
		// Voting is enabled on the fresh product before the screen works with it.
		BancoTeste.executar("update tb_produto set habilitar_votacao_ira = 1 where id_produto = " + produto);
		// An inactive user (status 'I') is inserted so the search can be shown to leave it out.
		BancoTeste.executar("insert into tb_usuario (nome, login, status, id_funcionario, id_grupo_usuario, id_perfil, id_org) values ('Inativo H12', 'h12inat', 'I', 1, 1, 1, 1)");
		int inativo = ChamadoTeste.inteiro("select id_usuario from tb_usuario where login = 'h12inat'");
		TelaTeste.edt(() -> {
			FrameVotacaoIRAConfigUsuario tela = new FrameVotacaoIRAConfigUsuario(null, true);
			((ComboBoxProduto) campo(tela, "tfProduto")).setValue(produto);
			clicar(tela, "btAdd");
			FrameConsultaUsuarioVotacaoIRA fu = TelaTeste.janela(FrameConsultaUsuarioVotacaoIRA.class);
			fu.pesquisar();
			List<Integer> ofertas = oferecidos(fu);
			assertTrue(ofertas.contains(1), ofertas.toString());
			assertTrue(!ofertas.contains(inativo), ofertas.toString());
			int linha = ofertas.indexOf(1);
			fu.getTable().setRowSelectionInterval(linha, linha);
			// The "selecionar" action is fired directly with a null event to take the selected row
			// into the voter table.
			fu.getTable().getActionMap().get("selecionar").actionPerformed(null);
			// After one selection the voter table holds exactly that one user.
			assertEquals(1, ((TableBase<?>) campo(tela, "tbUsuarios")).getDados().size());

			clicar(tela, "btAdd");
			fu = TelaTeste.janela(FrameConsultaUsuarioVotacaoIRA.class);
			fu.pesquisar();
			// A second search leaves out user 1, who is already a voter.
			assertTrue(!oferecidos(fu).contains(1), oferecidos(fu).toString());
			fu.dispose();
			tela.dispose();
		});
		// No save button is clicked, so adding through the search is expected to store the voter,
		// with both ira and pp set to 1.
		assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_votacao_ira_usuario where id_usuario = 1 and ira = 1 and pp = 1 and id_produto = " + produto));
	}
}
