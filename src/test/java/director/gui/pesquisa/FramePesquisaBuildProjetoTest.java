/*
 * Creates a product with a current project and two builds, then links two requisitions to the
 * newer build and one to the older. The test searches builds by product and checks their order and
 * requisition counts. It then opens the requisition list of the first build and checks which
 * requisitions it holds. Everything runs on the event thread and both windows are disposed at the
 * end.
 */
package director.gui.pesquisa;

import static director.BancoTeste.inserir;
import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import base.gui.components.combo.AbstractComboBoxFlex;
import director.BancoTeste;
import director.TelaTeste;
import director.gui.consultas.requisicao.FrameConsultaBuildProjetoRequisicoes;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.Requisicao;
import jdaap.gui.components.table.TableBase;

/** I3 Version history ("Histórico de Versões"): builds of a product and the requisitions each holds (rows named "versao h16"). */
public class FramePesquisaBuildProjetoTest {

	@Test
	void buildsDoProdutoERequisicoesDeCadaUm() throws Exception {
		BancoTeste.preparar();
		int produto = inserir("insert into tb_produto(nome, status, id_org) values ('Produto versao h16', 'ATIVO', 1)");
		// the product filter offers only products of a current project
		int projeto = inserir("insert into tb_projeto(nome, id_produto, status, id_org) values ('Projeto versao h16', " + produto + ", 'CORRENTE', 1)");
		// The two builds differ in generation date, and that date decides which one is listed
		// first.
		int build20 = inserir("insert into tb_build_projeto(descricao, data_geracao_build, id_projeto, id_org) values ('2.0', '2026-03-01', " + projeto + ", 1)");
		int build21 = inserir("insert into tb_build_projeto(descricao, data_geracao_build, id_projeto, id_org) values ('2.1', '2026-04-01', " + projeto + ", 1)");
		int prioridade = inserir("insert into tb_prioridade(descricao, id_org) values ('Normal versao h16', 1)");
		int perfil = inserir("insert into tb_perfil(nome, id_org) values ('Cliente versao h16', 1)");
		int cliente = inserir("insert into tb_cliente_empresa(razao_social, id_perfil, id_org) values ('Cliente versao h16', " + perfil + ", 1)");
		int funcionario = inserir("insert into tb_cliente_funcionario(id_cliente_empresa, id_perfil, id_org) values (" + cliente + ", " + perfil + ", 1)");
		int tipo = inserir("insert into tb_tipo_requisicao(descricao, id_org) values ('Tipo versao h16', 1)");
		// Each requisition gets every foreign key the insert sets, all pointing to rows created
		// just above.
		int[] req = new int[3];
		for (int i = 0; i < req.length; i++)
			req[i] = inserir("insert into tb_requisicao(titulo, id_status_requisicao, id_cliente_funcionario, id_usuario_cadastro, "
					+ "id_usuario_desenvolvedor, id_prioridade, id_tipo_requisicao, id_produto, id_org) values ('Req versao h16', 1, " + funcionario
					+ ", 1, 1, " + prioridade + ", " + tipo + ", " + produto + ", 1)");
		// Build 2.1 holds req[0] and req[1] and build 2.0 holds req[2], which gives the expected
		// counts of 2 and 1.
		BancoTeste.executar("insert into tb_build_projeto_requisicao(id_build_projeto, id_requisicao, id_org) values (" + build21 + ", " + req[0]
				+ ", 1), (" + build21 + ", " + req[1] + ", 1), (" + build20 + ", " + req[2] + ", 1)");

		TelaTeste.edt(() -> {
			FramePesquisaBuildProjeto tela = new FramePesquisaBuildProjeto(null, true);
			((AbstractComboBoxFlex<?>) campo(tela, "tfProduto")).setValue(produto);
			tela.pesquisar();
			List<String> builds = new ArrayList<>();
			for (Object o : ((TableBase<?>) campo(tela, "table")).getDados())
				builds.add(((BuildProjeto) o).getDescricao() + " " + ((BuildProjeto) o).get_qtdeRequisicoes());
			assertEquals(List.of("2.1 2", "2.0 1"), builds, "newest first, with the number of requisitions");

			// Row 0 is build 2.1, the newest.
			BuildProjeto build = (BuildProjeto) ((TableBase<?>) campo(tela, "table")).getDados().get(0);
			// The requisition screen is built for that build and its table is read right after
			// construction, with no search call.
			FrameConsultaBuildProjetoRequisicoes reqs = new FrameConsultaBuildProjetoRequisicoes(tela, false, build);
			List<Integer> ids = new ArrayList<>();
			for (Object o : ((TableBase<?>) campo(reqs, "tbRequisicoes")).getDados())
				ids.add(((Requisicao) o).getIdRequisicao());
			// Sorted so the check does not depend on the screen's row order.
			ids.sort(null);
			assertEquals(List.of(req[0], req[1]), ids);
			reqs.dispose();
			tela.dispose();
		});
	}
}
