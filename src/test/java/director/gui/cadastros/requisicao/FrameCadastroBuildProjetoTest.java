/*
 * Sets up a project with three requisitions, saves a build through the build form, and checks
 * which requisitions the build links and where they are forwarded. Two requisitions sit in a
 * status marked available for build, whose post-release forwarding status is the test status. The
 * third sits in status 1. Only the first has a tester set. The save button is reached by
 * reflection and clicked on the event thread, and the database is then read back.
 */
package director.gui.cadastros.requisicao;

import static director.TelaTeste.campo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import base.security.Session;
import director.BancoTeste;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.Projeto;
import jdaap.gui.components.text.TextField;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** saving a project build links the project's requisitions available for build and forwards the open ones to the tester (or creator). */
class FrameCadastroBuildProjetoTest {

	@Test
	void buildVinculaEEncaminhaRequisicoes() throws Exception {
		BancoTeste.preparar();
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H14P2");
		int teste = BancoTeste.inserir("insert into tb_status_requisicao (descricao, tipo, status, permite_encaminhar, id_org)"
				+ " values ('H14P2 teste', 'NAO_INFORMADO', 'ATIVO', 1, 1)");
		// disponivel_para_build = 1, together with the post-release column pointing to the status
		// just inserted, makes this the status whose requisitions a build picks up and moves on.
		int dev = BancoTeste.inserir("insert into tb_status_requisicao (descricao, tipo, status, permite_encaminhar, disponivel_para_build,"
				+ " id_status_requisicao_encaminhamento_pos_release, id_org) values ('H14P2 dev', 'NAO_INFORMADO', 'ATIVO', 1, 1, " + teste + ", 1)");
		int tester = DadosRequisicaoTeste.usuario("h14p2tester");
		int comTester = d.requisicao("H14P2 com tester", "CHAMADO", dev);
		int semTester = d.requisicao("H14P2 sem tester", "CHAMADO", dev);
		int fora = d.requisicao("H14P2 fora", "CHAMADO", 1);
		BancoTeste.executar("update tb_requisicao set id_usuario_tester = " + tester + " where id_requisicao = " + comTester);
		int projeto = BancoTeste.inserir("insert into tb_projeto (titulo, id_produto, status, id_usuario, id_org) values ('H14P2 projeto', " + d.produto + ", 'CORRENTE', 1, 1)");
		for (int r : new int[] { comTester, semTester, fora }) {
			BancoTeste.executar("insert into tb_atualizacao_requisicao (id_projeto, id_requisicao, id_org) values (" + projeto + ", " + r + ", 1)");
		}
		Projeto p = new Projeto();
		p.setIdProjeto(projeto);
		// The form takes a loaded Projeto rather than an id, so the project is read back through
		// the object manager first.
		Projeto proj = new ObjectManagerImpl().findByPrimaryKey(p, Session.getUsuario());

		SwingUtilities.invokeAndWait(() -> {
			FrameCadastroBuildProjeto tela = new FrameCadastroBuildProjeto(null, true, proj);
			try {
				((TextField) campo(tela, "tfDescricao")).setValue("H14P2 build");
				((TextField) campo(tela, "tfArquivoBuild")).setValue("h14p2.zip");
				((TextField) campo(tela, "tfIdentificacao")).setValue("1.4.2");
				((jdaap.gui.components.data.SQLData) campo(tela, "tfDataGeracaoBuild")).setValue(java.sql.Date.valueOf("2031-01-15"));
				// getDeclaredField sees only fields declared by that exact class, so the loop
				// climbs the superclasses until one declares btSalvar. If none does, nothing is
				// clicked and the assertions below fail.
				for (Class<?> c = tela.getClass(); c != null; c = c.getSuperclass()) {
					try {
						java.lang.reflect.Field f = c.getDeclaredField("btSalvar");
						f.setAccessible(true);
						((AbstractButton) f.get(tela)).doClick();
						break;
					} catch (NoSuchFieldException e) {
						// next superclass
					}
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				tela.dispose();
			}
		});

		Object build = DadosRequisicaoTeste.valor("select id_build_projeto from tb_build_projeto where id_projeto = " + projeto + " and descricao = 'H14P2 build'");
		// Only comTester and semTester are linked. fora is in status 1, not the build-available
		// status, so the build leaves it out.
		assertEquals(comTester + "," + semTester, DadosRequisicaoTeste.valor("select group_concat(id_requisicao order by id_requisicao) from tb_build_projeto_requisicao where id_build_projeto = " + build));
		// Each entry reads requisition:new user:new status. comTester goes to its tester, and
		// semTester goes to user 1. Both go to the test status taken from the dev status's
		// post-release column.
		assertEquals(comTester + ":" + tester + ":" + teste + "," + semTester + ":1:" + teste, DadosRequisicaoTeste.valor("select group_concat(concat_ws(':', id_requisicao, id_usuario_novo, id_status_novo)"
				+ " order by id_requisicao) from tb_encaminhamento where observacao = 'Chamado disponibilizado para teste no build H14P2 build'"));
		// fora belongs to the same project but must not be forwarded.
		assertEquals(0L, DadosRequisicaoTeste.contar("tb_encaminhamento where id_requisicao = " + fora));
	}
}
