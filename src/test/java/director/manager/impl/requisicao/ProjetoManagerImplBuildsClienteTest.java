/*
 * Checks the project manager's list of clients of a product together with the builds each client
 * received, using a product, project, two builds and three clients made here. Build-client rows
 * are saved through the screen controller's manager, as the screen does. The test first confirms
 * that each client product then points at its newest build-client row, and then calls
 * findClientesBuilds with each filter flag on its own.
 */
package director.manager.impl.requisicao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import director.BancoTeste;
import director.ChamadoTeste;
import director.manager.requisicao.ProjetoManager;
import director.persistencia.tables.basicos.BuildCliente;
import director.persistencia.tables.basicos.ClienteProduto;
import director.persistencia.tables.basicos.Projeto;
import jdaap.gui.constructor.TelaController;
import swa.persistency.exceptions.GenericException;

/** I4 Builds per client ("Builds e Atualizações"), on a product/project of its own (rows named "build h16"). */
public class ProjetoManagerImplBuildsClienteTest {

	@Test
	void clientesDoProdutoComSeusBuilds() throws Exception {
		BancoTeste.preparar();
		int produto = BancoTeste.inserir("insert into tb_produto(nome, status, id_org) values ('Produto build h16', 'ATIVO', 1)");
		int idProjeto = BancoTeste.inserir("insert into tb_projeto(nome, id_produto, id_org) values ('Projeto build h16', " + produto + ", 1)");
		// Two builds of the project, 1.0 and then 1.1 with the later date, so 1.1 is the last
		// build.
		String buildSql = "insert into tb_build_projeto(descricao, data_geracao_build, id_projeto, id_org) values ";
		int b10 = BancoTeste.inserir(buildSql + "('1.0', '2026-01-01', " + idProjeto + ", 1)");
		int b11 = BancoTeste.inserir(buildSql + "('1.1', '2026-02-01', " + idProjeto + ", 1)");
		// A is on the last build, B on the first and takes no updates, C is inactive
		String clienteSql = "insert into tb_cliente_empresa(razao_social, status, permite_receber_atualizacoes, id_org) values ";
		// C gets a product row too, but the expected lists show that an inactive client is never
		// listed.
		int a = BancoTeste.inserir(clienteSql + "('A build h16', 'ATIVO', 1, 1)");
		int b = BancoTeste.inserir(clienteSql + "('B build h16', 'ATIVO', 0, 1)");
		int c = BancoTeste.inserir(clienteSql + "('C build h16', 'INATIVO', 1, 1)");
		String cpSql = "insert into tb_cliente_produto(id_cliente_empresa, id_produto, id_org) values ";
		int cpA = BancoTeste.inserir(cpSql + "(" + a + ", " + produto + ", 1)");
		int cpB = BancoTeste.inserir(cpSql + "(" + b + ", " + produto + ", 1)");
		BancoTeste.inserir(cpSql + "(" + c + ", " + produto + ", 1)");
		// builds marked as updated as the screen saves them: each client product points at its newest ("Versão Atual")
		atualizado(b10, cpA);
		// Client A receives 1.0 and then 1.1, and client B receives only 1.0. The returned
		// build-client ids are kept to compare with each product's recent-build link.
		int recenteA = atualizado(b11, cpA);
		int recenteB = atualizado(b10, cpB);
		// After the three saves, A's product points at its second build-client row and B's at its
		// only one.
		assertEquals(List.of(recenteA, recenteB), List.of(ChamadoTeste.inteiro("select id_build_recente from tb_cliente_produto where id_cliente_produto = " + cpA),
				ChamadoTeste.inteiro("select id_build_recente from tb_cliente_produto where id_cliente_produto = " + cpB)));

		ProjetoManager gm = FacadeFactoryLocal.with(ProjetoManager.class);
		Projeto projeto = new Projeto();
		projeto.setIdProjeto(idProjeto);
		projeto.setIdProduto(produto);
		// The expected build lists are written the way List.toString prints the ids, such as "[10,
		// 11]".
		String todos = "[" + b10 + ", " + b11 + "]", primeiro = "[" + b10 + "]";

		// With both flags false, the two active clients are listed: A with both builds, B with
		// only the first.
		assertEquals(List.of("A build h16 " + todos, "B build h16 " + primeiro),
				resumo(gm.findClientesBuilds(projeto, "%build h16", Session.getUsuario(), false, false)), "active clients and the builds each got");
		// The fourth argument set to true keeps only clients not on the last build, leaving B.
		assertEquals(List.of("B build h16 " + primeiro), resumo(gm.findClientesBuilds(projeto, "%build h16", Session.getUsuario(), true, false)),
				"only those not on the last build");
		// The fifth argument set to true keeps only clients that accept updates, leaving A.
		assertEquals(List.of("A build h16 " + todos), resumo(gm.findClientesBuilds(projeto, "%build h16", Session.getUsuario(), false, true)),
				"only those that take updates");

		// A project with no id is refused with exactly this message.
		GenericException e = assertThrows(GenericException.class, () -> gm.findClientesBuilds(new Projeto(), null, Session.getUsuario(), false, false));
		assertEquals("Nenhum projeto informado para a consulta de builds.", e.getMessage());
	}

	/**
	 * Saves a build as updated for a client product through the screen controller's manager and
	 * returns the new build-client id.
	 */
	static int atualizado(int build, int clienteProduto) throws Exception {
		BuildCliente bc = new BuildCliente();
		bc.setIdBuildProjeto(build);
		bc.setIdClienteProduto(clienteProduto);
		bc.setAtualizado(1);
		return ((BuildCliente) TelaController.getInstance().getManager().insertOrUpdate(bc)).getIdBuildCliente();
	}

	/**
	 * Turns each client product into "name [build ids]", in the order the manager returns them, so
	 * a whole result can be compared as one list.
	 */
	static List<String> resumo(ArrayList<ClienteProduto> clientes) {
		List<String> r = new ArrayList<>();
		for (ClienteProduto c : clientes) {
			List<Integer> builds = new ArrayList<>();
			for (BuildCliente b : c.getBuilds())
				builds.add(b.getIdBuildProjeto());
			r.add(c.get_cliente() + " " + builds);
		}
		return r;
	}
}
