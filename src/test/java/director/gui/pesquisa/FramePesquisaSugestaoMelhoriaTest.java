/*
 * Checks that the improvement-suggestion search lists only SUGESTAO_MELHORIA requisitions and, for
 * a consultant, only those of client companies linked to him. Data sets A and B each get a
 * suggestion, and A also gets a CHAMADO that must never show. pesquisar runs the search on the
 * event thread and returns the ids as a sorted set, so order and repeats do not matter. The
 * session user is switched to the consultant and restored in finally.
 */
package director.gui.pesquisa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import director.BancoTeste;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.Requisicao;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** the suggestions search lists only SUGESTAO_MELHORIA requisitions, and a consultant only those of his clients. */
class FramePesquisaSugestaoMelhoriaTest {

	/** Ids listed by the screen after a search for the text. */
	static Set<Integer> pesquisar(FramePesquisaRequisicao tela, String texto) throws Exception {
		// Filled inside the lambda and read after invokeAndWait returns, which waits for the
		// lambda to finish.
		List<Integer> ids = new ArrayList<Integer>();
		SwingUtilities.invokeAndWait(() -> {
			tela.getTfSearch().setText(texto);
			tela.pesquisar();
			for (Object o : tela.getTable().getDados()) {
				ids.add(((Requisicao) o).getIdRequisicao());
			}
		});
		return new TreeSet<Integer>(ids);
	}

	@Test
	void listaSugestoesDoFiltroEClientesDoConsultor() throws Exception {
		BancoTeste.preparar();
		DadosRequisicaoTeste a = DadosRequisicaoTeste.criar("H14R9 A");
		DadosRequisicaoTeste b = DadosRequisicaoTeste.criar("H14R9 B");
		int sugA = a.requisicao("H14R9 sug A", "SUGESTAO_MELHORIA", 1);
		a.requisicao("H14R9 chamado A", "CHAMADO", 1);
		int sugB = b.requisicao("H14R9 sug B", "SUGESTAO_MELHORIA", 1);
		int consultor = DadosRequisicaoTeste.usuario("h14r9consultor");
		// Links the consultant only to A's client company.
		BancoTeste.executar("insert into tb_cliente_empresa_consultor (id_cliente_empresa, id_usuario, id_org) values (" + a.clienteEmpresa + ", " + consultor + ", 1)");

		FramePesquisaSugestaoMelhoria[] tela = new FramePesquisaSugestaoMelhoria[1];
		SwingUtilities.invokeAndWait(() -> tela[0] = new FramePesquisaSugestaoMelhoria(null, true));
		Usuario admin = Session.getUsuario();
		try {
			// The admin sees both suggestions, and A's CHAMADO is excluded by type.
			assertEquals(new TreeSet<Integer>(List.of(sugA, sugB)), pesquisar(tela[0], "H14R9"));
			Session.setUsuario(new ObjectManagerImpl().findByPrimaryKey(new Usuario(consultor), null));
			// The same frame is reused, and the next search follows the new session user, leaving
			// only A's suggestion.
			assertEquals(Set.of(sugA), pesquisar(tela[0], "H14R9"));
		} finally {
			Session.setUsuario(admin);
			SwingUtilities.invokeAndWait(tela[0]::dispose);
		}
	}
}
