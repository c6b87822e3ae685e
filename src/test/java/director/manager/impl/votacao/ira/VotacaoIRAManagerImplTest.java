/*
 * Tests that putting requisitions up for rating links a backlog requisition to each voter of its
 * product exactly once and leaves a non-backlog requisition unlinked. Two voters are set up for
 * the product, and one of them already holds the backlog requisition, so the run must add only the
 * missing link.
 */
package director.manager.impl.votacao.ira;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import director.BancoTeste;
import director.manager.votacao.ira.VotacaoIRAManager;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.Requisicao;

/** a backlog ticket is put up for rating once to every voter of its product; a ticket off the backlog is not. */
class VotacaoIRAManagerImplTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	@Test
	void adicionaChamadoParaVotacao() throws Exception {
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H11 VOTAR");
		// Both requisitions are alike in status and type; the backlog flag set below is the only
		// difference between them.
		int backlog = d.requisicao("H11 VOTAR backlog", "CHAMADO", 1);
		int fora = d.requisicao("H11 VOTAR fora", "CHAMADO", 1);
		BancoTeste.executar("update tb_requisicao set backlog = 1 where id_requisicao = " + backlog);
		String votante = "insert into tb_votacao_ira_usuario (id_usuario, id_produto, id_org) values (%d, " + d.produto + ", 1)";
		int jaTem = BancoTeste.inserir(String.format(votante, DadosRequisicaoTeste.usuario("h11votar1")));
		int novo = BancoTeste.inserir(String.format(votante, DadosRequisicaoTeste.usuario("h11votar2")));
		// The first voter is already linked to the backlog requisition, so the assertion further
		// down shows the call adds no duplicate.
		BancoTeste.executar("insert into tb_votacao_ira_requisicao (id_votacao_ira_usuario, id_requisicao, id_org) values (" + jaTem + ", " + backlog + ", 1)");
		VotacaoIRAManager m = FacadeFactoryLocal.with(VotacaoIRAManager.class);

		for (int id : new int[] { backlog, fora }) {
			Requisicao r = new Requisicao();
			r.setIdRequisicao(id);
			// Each requisition gets the same call, with null as the last argument.
			m.adicionarChamadoParaVotacao(r, Session.getUsuario(), null);
		}

		assertEquals(1, DadosRequisicaoTeste.contar("tb_votacao_ira_requisicao where id_requisicao = " + backlog + " and id_votacao_ira_usuario = " + jaTem));
		// The new link for the second voter is expected to carry organisation 1.
		assertEquals(1, DadosRequisicaoTeste.contar("tb_votacao_ira_requisicao where id_requisicao = " + backlog + " and id_votacao_ira_usuario = " + novo
				+ " and id_org = 1"));
		assertEquals(0, DadosRequisicaoTeste.contar("tb_votacao_ira_requisicao where id_requisicao = " + fora));
	}
}
