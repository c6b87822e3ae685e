/*
 * Runs the whole life of a chat canned message from its list screen on the event thread. Cadastrar
 * opens the registration window. A save without a title must store nothing, and a save with the
 * title stores the message. The list search then finds it, Editar reopens it for a title change,
 * and Remover deletes it. The table is read with texto after each step, and one message collector
 * serves the whole class.
 */
package director.gui.consultas.suporte;

import static director.TelaTeste.janela;
import static director.BancoTeste.texto;
import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;


import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.gui.Botao;
import director.BancoTeste;
import director.TelaTeste;
import director.gui.cadastros.suporte.FrameCadastroSuporteMensagemPadrao;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextArea;
import jdaap.gui.components.text.TextField;

/** chat canned messages written, found, edited and removed from their list. */
class FrameConsultaAtendimentoChatMsgPadraoTest {

	/**
	 * Shared by the class and closed only in fim, so messages from any step can be checked.
	 */
	static final TelaTeste.Mensagens mensagens = new TelaTeste.Mensagens();

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	@AfterAll
	static void fim() {
		mensagens.close();
	}

	@Test
	void cadastraEditaERemove() throws Exception {
		TelaTeste.edt(() -> {
			FrameConsultaAtendimentoChatMsgPadrao tela = new FrameConsultaAtendimentoChatMsgPadrao(null, true);
			((Botao) campo(tela, "btCadastrar")).doClick();
			// janela returns the registration window opened by the click.
			FrameCadastroSuporteMensagemPadrao cad = janela(FrameCadastroSuporteMensagemPadrao.class);
			((IntTextField) campo(cad, "tfOrdem")).setValue(7);
			((TextArea) campo(cad, "tfDescricao")).setValue("Bom dia, em que posso ajudar?");
			// title missing: asked for, nothing saved
			((Botao) campo(cad, "btSalvar")).doClick();
			assertTrue(mensagens.contem("Informe o titulo!"), mensagens.lista.toString());
			// Count 0 confirms the save without a title wrote no row.
			assertEquals("0", texto("select count(*) from tb_atendimento_chat_mensagem_padrao where descricao = 'Bom dia, em que posso ajudar?'"));
			((TextField) campo(cad, "tfTitulo")).setValue("MSG_H15_SAUDACAO");
			((Botao) campo(cad, "btSalvar")).doClick();
			// The order and text typed before the missing-title message are kept and saved
			// together with the title.
			assertEquals("7|Bom dia, em que posso ajudar?", texto("select concat_ws('|', ordem, descricao) from tb_atendimento_chat_mensagem_padrao where titulo = 'MSG_H15_SAUDACAO'"));

			// found by its title, edited in place
			((TextField) campo(tela, "tfSearch")).setValue("MSG_H15");
			// Searching "MSG_H15" lists the new message as the only row.
			tela.pesquisar();
			TableBase<?> t = (TableBase<?>) campo(tela, "table");
			assertEquals(1, t.getRowCount());
			t.setRowSelectionInterval(0, 0);
			((Botao) campo(tela, "btEditar")).doClick();
			// Editar opens a new registration window loaded with the selected row, as the title
			// check shows.
			cad = janela(FrameCadastroSuporteMensagemPadrao.class);
			assertEquals("MSG_H15_SAUDACAO", ((TextField) campo(cad, "tfTitulo")).getValue());
			((TextField) campo(cad, "tfTitulo")).setValue("MSG_H15_BOM_DIA");
			((Botao) campo(cad, "btSalvar")).doClick();
			// Still one matching row: the title change updated the message in place, and its order
			// 7 was kept.
			assertEquals("1", texto("select count(*) from tb_atendimento_chat_mensagem_padrao where titulo like 'MSG_H15%'"));
			assertEquals("7", texto("select ordem from tb_atendimento_chat_mensagem_padrao where titulo = 'MSG_H15_BOM_DIA'"));

			// removed
			t.setRowSelectionInterval(0, 0);
			((Botao) campo(tela, "btRemover")).doClick();
			// Removing the selected row leaves no "MSG_H15" message in the table.
			assertEquals("0", texto("select count(*) from tb_atendimento_chat_mensagem_padrao where titulo like 'MSG_H15%'"));
			tela.dispose();
		});
	}
}
