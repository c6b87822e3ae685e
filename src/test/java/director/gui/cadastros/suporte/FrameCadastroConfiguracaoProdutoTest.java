/*
 * Exercises the product support configuration screens against a prepared database. preparar
 * inserts two products and a full configuration for the first only, with a ticket size limit of
 * 10. The test finds that configuration through the consultation dialog, edits the size and
 * opening message, and reads the stored row back. It then checks that a new configuration for the
 * second product is refused with a message and not stored. Finally it saves through the older
 * configuration dialog. Messages shown by the screens are captured by the static Mensagens
 * collector, which is closed after all tests.
 */
package director.gui.cadastros.suporte;

import static director.TelaTeste.janela;
import static director.BancoTeste.inserir;
import static director.BancoTeste.texto;
import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;


import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.gui.Botao;
import base.persistencia.tables.suporte.SuporteConfiguracao;
import director.BancoTeste;
import director.TelaTeste;
import director.gui.components.lov.ProdutoLov;
import director.gui.consultas.suporte.FrameConsultaConfiguracaoSuporte;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextArea;

/** a product's support configuration found through its search, edited and saved; a new one without its required settings is refused; the older dialog saves. */
class FrameCadastroConfiguracaoProdutoTest {

	/**
	 * produto owns the configuration row; produtoNovo has none, so the refused save can be checked
	 * by a count of zero.
	 */
	static int produto, produtoNovo;
	static final TelaTeste.Mensagens mensagens = new TelaTeste.Mensagens();

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		produto = inserir("insert into tb_produto (nome, status, id_org) values ('PROD_H15_CONFIG', 'ATIVO', 1)");
		produtoNovo = inserir("insert into tb_produto (nome, status, id_org) values ('PROD_H15_CONFIG_NOVO', 'ATIVO', 1)");
		int prioridade = inserir("insert into tb_prioridade (descricao, id_org) values ('PRI_H15_CONFIG', 1)");
		int tipo = inserir("insert into tb_tipo_requisicao (descricao, id_org) values ('TIPO_H15_CONFIG', 1)");
		// Stores 10 as tamanho_max_por_chamado_mb, the value the form must show once the
		// configuration is selected.
		inserir("insert into tb_suporte_configuracao (id_produto, id_prioridade, id_usuario_responsavel_padrao, id_status_requisicao, id_tipo_requisicao,"
				+ " id_usuario_encaminhamento_padrao, tamanho_max_por_chamado_mb, id_status_requisicao_correcao, id_status_requisicao_conclusao,"
				+ " id_status_requisicao_at_tel_inicial, id_status_requisicao_at_tel_conclusao, id_tipo_requisicao_at_tel, id_tipo_requisicao_at_via_chat,"
				+ " id_status_requisicao_at_via_chat_inicial, id_status_requisicao_at_via_chat_conclusao, id_org) values (" + produto + ", " + prioridade
				+ ", 1, 1, " + tipo + ", 1, 10, 1, 2, 1, 2, " + tipo + ", " + tipo + ", 1, 2, 1)");
	}

	@AfterAll
	static void fim() {
		mensagens.close();
	}

	@Test
	void consultaAlteraEValida() throws Exception {
		TelaTeste.edt(() -> {
			FrameCadastroConfiguracaoProduto tela = new FrameCadastroConfiguracaoProduto(null, true);
			((Botao) campo(tela, "btConsultar")).doClick();
			// janela returns the consultation dialog that btConsultar opened, so the test can
			// drive its search and table directly.
			FrameConsultaConfiguracaoSuporte consulta = janela(FrameConsultaConfiguracaoSuporte.class);
			consulta.getFramePesquisa().getTfSearch().setValue("PROD_H15_CONFIG");
			consulta.pesquisar();
			// the product name matches both products; only the configured one is listed
			assertEquals(1, consulta.getTable().getRowCount());
			consulta.getTable().setRowSelectionInterval(0, 0);
			// Fires the table's selecionar action, as a user's choice would, and that loads the
			// chosen configuration into tela.
			consulta.getTable().getActionMap().get("selecionar").actionPerformed(null);
			assertEquals(10, ((IntTextField) campo(tela, "tamanhoMaxPorChamadoMB")).getValue());
			assertEquals(produto, ((ProdutoLov) campo(tela, "idProduto")).getValue());
			((Botao) campo(tela, "btAlterar")).doClick();
			((IntTextField) campo(tela, "tamanhoMaxPorChamadoMB")).setValue(25);
			((TextArea) campo(tela, "mensagemAberturaTicket")).setValue("Olá P_CLIENTE, concluímos em TAG_DIAS dias");
			((Botao) campo(tela, "btSalvar")).doClick();
			// concat_ws joins both edited columns with '|', so one string checks the new size and
			// the message, placeholders stored as typed.
			assertEquals("25|Olá P_CLIENTE, concluímos em TAG_DIAS dias", texto("select concat_ws('|', tamanho_max_por_chamado_mb, mensagem_abertura_ticket) from tb_suporte_configuracao where id_produto = " + produto));

			// a new one with only the product: the first missing setting is asked for, nothing saved
			((Botao) campo(tela, "btNovo")).doClick();
			((ProdutoLov) campo(tela, "idProduto")).setValue(produtoNovo);
			((Botao) campo(tela, "btSalvar")).doClick();
			// Only the product was set, so the priority check is the first validation that fails.
			assertTrue(mensagens.contem("Selecione a Prioridade Inicial do Chamado (Ticket)"), mensagens.lista.toString());
			assertEquals("0", texto("select count(*) from tb_suporte_configuracao where id_produto = " + produtoNovo));
			consulta.dispose();
			tela.dispose();

			// the older configuration dialog writes what it saves
			FrameCadastroConfiguracaoSuporte antigo = new FrameCadastroConfiguracaoSuporte(null, true);
			// The older dialog opens with an existing record; its key is read before editing so
			// that the saved row can be found afterwards.
			int id = ((SuporteConfiguracao) antigo.getObjeto()).getIdSuporteConfiguracao();
			((IntTextField) campo(antigo, "tamanhoMaxPorChamadoMB")).setValue(33);
			((Botao) campo(antigo, "btSalvar")).doClick();
			// The 33 typed into the older dialog must reach the same row whose key was read when
			// the dialog opened.
			assertEquals("33", texto("select tamanho_max_por_chamado_mb from tb_suporte_configuracao where id_suporte_configuracao = " + id));
			antigo.dispose();
		});
	}
}
