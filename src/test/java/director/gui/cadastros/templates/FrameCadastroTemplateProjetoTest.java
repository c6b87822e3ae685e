/*
 * Checks the template-copy action. A template with two linked requisitions is built through SQL,
 * loaded by primary key and set on the template screen, and actionReplicarTemplate is called
 * directly on the event thread. The test then finds the copy by its derived description and
 * compares its requisition links with the original's.
 */
package director.gui.cadastros.templates;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import base.security.Session;
import director.BancoTeste;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.TemplateProjeto;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** "Copiar Template" duplicates the template with the same requisitions and shows the copy. */
class FrameCadastroTemplateProjetoTest {

	@Test
	void copiaTemplateComRequisicoes() throws Exception {
		BancoTeste.preparar();
		int template = BancoTeste.inserir("insert into tb_template_projeto (descricao, id_org) values ('H14P4c template', 1)");
		for (int i = 1; i <= 2; i++) {
			int tr = BancoTeste.inserir("insert into tb_template_requisicao (titulo, tipo_chamado, id_status_requisicao, id_org) values ('H14P4c req " + i + "', 'CHAMADO', 1, 1)");
			BancoTeste.executar("insert into tb_template_projeto_requisicao (id_template_projeto, id_template_requisicao, id_org) values (" + template + ", " + tr + ", 1)");
		}
		TemplateProjeto tp = new TemplateProjeto();
		tp.setIdTemplateProjeto(template);
		TemplateProjeto carregado = new ObjectManagerImpl().findByPrimaryKey(tp, Session.getUsuario());

		// A one-element array lets the lambda hand the id shown on screen back to the test thread.
		Integer[] mostrado = new Integer[1];
		SwingUtilities.invokeAndWait(() -> {
			FrameCadastroTemplateProjeto tela = new FrameCadastroTemplateProjeto(null, true);
			try {
				tela.setObjeto(carregado);
				// After the copy, the screen's current object must be the new template, not the
				// original.
				tela.actionReplicarTemplate();
				mostrado[0] = ((TemplateProjeto) tela.getObjeto()).getIdTemplateProjeto();
			} finally {
				tela.dispose();
			}
		});
		// The copy's description is the original one prefixed with "Copia -".
		Object copia = DadosRequisicaoTeste.valor("select id_template_projeto from tb_template_projeto where descricao = 'Copia -H14P4c template'");
		assertEquals(((Number) copia).intValue(), mostrado[0]);
		// Equal id lists mean the copy links the very same template requisitions; the ordered
		// group_concat makes the comparison independent of insert order.
		assertEquals(DadosRequisicaoTeste.valor("select group_concat(id_template_requisicao order by id_template_requisicao) from tb_template_projeto_requisicao where id_template_projeto = " + template),
				DadosRequisicaoTeste.valor("select group_concat(id_template_requisicao order by id_template_requisicao) from tb_template_projeto_requisicao where id_template_projeto = " + copia));
		// The count guards against both lists being null, which would also make the previous
		// comparison pass.
		assertEquals(2L, DadosRequisicaoTeste.contar("tb_template_projeto_requisicao where id_template_projeto = " + copia));
	}
}
