/*
 * Follows a WhatsApp phone attendance from the attendance history screen. Setup creates two
 * products for one client company, and only one has a support configuration with priority, start
 * and conclusion requisition statuses and requisition type. The test starts an attendance in the
 * "novo" window and checks the requisition, attendance and forwarding rows it creates. It then
 * finishes the attendance with 45 minutes in the "finalizar" window and checks that finishing it
 * again brings a message. Screen work runs on the event thread in separate blocks, and windows are
 * located with janela between them.
 */
package director.gui.consultas.suporte;

import static director.TelaTeste.janela;
import static director.BancoTeste.inserir;
import static director.BancoTeste.texto;
import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.gui.Botao;
import base.persistencia.tables.suporte.AtendimentoTelefone;
import director.BancoTeste;
import director.TelaTeste;
import director.gui.cadastros.suporte.FrameCadastroAtendimentoTelefoneFinalizar;
import director.gui.cadastros.suporte.FrameCadastroAtendimentoTelefoneNovo;
import director.gui.components.lov.ClienteFuncionarioProjetoLov;
import director.gui.components.lov.ProdutoLov;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.TimerTextField;

/** start a WhatsApp attendance from the history screen (requisition, attendance, forwarding), then finish it with its hours. */
class FrameConsultaAtendimentoTelefoneTest {

	static int produto, produtoSemConfig, funcionario, prioridade, tipo;
	/**
	 * Collects messages for the whole class; closed in fim.
	 */
	static final TelaTeste.Mensagens mensagens = new TelaTeste.Mensagens();

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		produto = inserir("insert into tb_produto (nome, status, id_org) values ('PROD_H15_ATTEL', 'ATIVO', 1)");
		produtoSemConfig = inserir("insert into tb_produto (nome, status, id_org) values ('PROD_H15_ATTEL_SEM', 'ATIVO', 1)");
		prioridade = inserir("insert into tb_prioridade (descricao, id_org) values ('PRI_H15_ATTEL', 1)");
		tipo = inserir("insert into tb_tipo_requisicao (descricao, id_org) values ('TIPO_H15_ATTEL', 1)");
		// The configuration sets status 1 as the start status and 2 as the conclusion status for
		// phone attendances; both ids reappear in the forwarding checks.
		inserir("insert into tb_suporte_configuracao (id_produto, id_prioridade, id_status_requisicao_at_tel_inicial, id_status_requisicao_at_tel_conclusao, id_tipo_requisicao_at_tel, id_org) values ("
				+ produto + ", " + prioridade + ", 1, 2, " + tipo + ", 1)");
		int perfilEmpresa = inserir("insert into tb_perfil (nome, tipo_pessoa) values ('CLI_H15_ATTEL', 'JURIDICA')");
		int empresa = inserir("insert into tb_cliente_empresa (razao_social, id_perfil, id_org) values ('CLI_H15_ATTEL', " + perfilEmpresa + ", 1)");
		inserir("insert into tb_cliente_produto (id_cliente_empresa, id_produto, id_org) values (" + empresa + ", " + produto + ", 1)");
		// The company is linked to both products, so picking the unconfigured one reaches the
		// configuration check instead of failing on the client.
		inserir("insert into tb_cliente_produto (id_cliente_empresa, id_produto, id_org) values (" + empresa + ", " + produtoSemConfig + ", 1)");
		int perfil = inserir("insert into tb_perfil (nome, tipo_pessoa) values ('Contato H15', 'FISICA')");
		funcionario = inserir("insert into tb_cliente_funcionario (id_cliente_empresa, id_perfil, status, id_org) values (" + empresa + ", " + perfil + ", 'ATIVO', 1)");
	}

	@AfterAll
	static void fim() {
		mensagens.close();
	}

	@Test
	void iniciaEFinalizaAtendimento() throws Exception {
		// A one-element array holds the screen so later event-thread blocks can reach it.
		FrameConsultaAtendimentoTelefone[] tela = new FrameConsultaAtendimentoTelefone[1];
		TelaTeste.edt(() -> {
			tela[0] = new FrameConsultaAtendimentoTelefone(null, true);
			((Botao) campo(tela[0], "btIniciarAtendimento")).doClick();
		});
		FrameCadastroAtendimentoTelefoneNovo novo = janela(FrameCadastroAtendimentoTelefoneNovo.class);
		// Timestamps taken before and after the save bracket the minute written into the
		// requisition title; if the save crosses a minute boundary, either one may appear.
		String antes = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new java.util.Date());
		TelaTeste.edt(() -> {
			((Combo) campo(novo, "tfTipo")).setValue("WHATSAPP");
			// a product without support configuration is refused
			((ProdutoLov) campo(novo, "tfProduto")).setValue(produtoSemConfig);
			((ClienteFuncionarioProjetoLov) campo(novo, "tfClienteFuncionario")).setValue(funcionario);
			((Botao) campo(novo, "btSalvar")).doClick();
			// Saving with the unconfigured product must report that no configuration was found;
			// the product is then switched to the configured one and saved again.
			assertTrue(mensagens.contem("Nenhuma configuração encontrada"), mensagens.lista.toString());
			((ProdutoLov) campo(novo, "tfProduto")).setValue(produto);
			((ClienteFuncionarioProjetoLov) campo(novo, "tfClienteFuncionario")).setValue(funcionario);
			((Botao) campo(novo, "btSalvar")).doClick();
		});
		String depois = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new java.util.Date());
		// The configured product is new, so its only requisition is the one just created.
		String idReq = texto("select id_requisicao from tb_requisicao where id_produto = " + produto);
		assertNotNull(idReq);
		String titulo = texto("select titulo from tb_requisicao where id_requisicao = " + idReq);
		assertTrue(titulo.equals("Atendimento via Whatsapp - Contato H15 (CLI_H15_ATTEL) " + antes)
				|| titulo.equals("Atendimento via Whatsapp - Contato H15 (CLI_H15_ATTEL) " + depois), titulo);
		// Requisition: type CHAMADO, start status 1 from the configuration, the configured
		// priority and type, the contact, and visivel_cliente 0.
		assertEquals("CHAMADO|1|" + prioridade + "|" + tipo + "|" + funcionario + "|0", texto("select concat_ws('|', tipo_chamado, id_status_requisicao, id_prioridade, id_tipo_requisicao, id_cliente_funcionario, visivel_cliente) from tb_requisicao where id_requisicao = " + idReq));
		// The attendance starts EM_ANDAMENTO with type WHATSAPP, user 1 as developer and the
		// contact.
		assertEquals("EM_ANDAMENTO|WHATSAPP|1|" + funcionario, texto("select concat_ws('|', status, tipo, id_usuario_desenvolvedor, id_cliente_funcionario) from tb_atendimento_telefone where id_requisicao = " + idReq));
		// Starting records a single forwarding, to the start status 1.
		assertEquals("1", texto("select group_concat(id_status_novo) from tb_encaminhamento where id_requisicao = " + idReq));

		// the history lists it (search refreshed after the start); finishing it with 45 minutes
		TelaTeste.edt(() -> {
			novo.dispose();
			// The history is searched again so the new attendance is listed; the loop keeps the
			// last row whose requisition id matches.
			tela[0].pesquisar();
			TableBase<?> t = (TableBase<?>) campo(tela[0], "table");
			int linha = -1;
			for (int i = 0; i < t.getRowCount(); i++) {
				if (((AtendimentoTelefone) t.getObjectAtRow(i)).getIdRequisicao().toString().equals(idReq)) {
					linha = i;
				}
			}
			assertTrue(linha >= 0);
			t.setRowSelectionInterval(linha, linha);
			((Botao) campo(tela[0], "btFinalizarAtendimento")).doClick();
		});
		// Finalizar opens the finishing window, which is located once the event-thread block has
		// ended.
		FrameCadastroAtendimentoTelefoneFinalizar finalizar = janela(FrameCadastroAtendimentoTelefoneFinalizar.class);
		TelaTeste.edt(() -> {
			((TimerTextField) campo(finalizar, "tfHorasEncAnterior")).setValue(45);
			((Botao) campo(finalizar, "btSalvar")).doClick();
		});
		// After saving 45 minutes the attendance is FINALIZADO, holds 45 in horas and has an end
		// time.
		assertEquals("FINALIZADO|45|1", texto("select concat_ws('|', status, horas, data_hora_fim is not null) from tb_atendimento_telefone where id_requisicao = " + idReq));
		// a conclusion forwarding; the hours go to the opening one (its status counts hours, same day)
		assertEquals("1:45,2:-", texto("select group_concat(concat(id_status_novo, ':', ifnull(horas, '-')) order by id_encaminhamento) from tb_encaminhamento where id_requisicao = " + idReq));
		// Exceptions inside are rethrown as RuntimeException so they can leave the Runnable.
		SwingUtilities.invokeAndWait(() -> {
			try {
				// a finished attendance is not finished again
				((Combo) campo(tela[0], "sbStatus")).setValue("FINALIZADO");
				// The status filter is set to FINALIZADO so the finished attendance is listed
				// again for selection.
				tela[0].pesquisar();
				TableBase<?> t = (TableBase<?>) campo(tela[0], "table");
				for (int i = 0; i < t.getRowCount(); i++) {
					if (((AtendimentoTelefone) t.getObjectAtRow(i)).getIdRequisicao().toString().equals(idReq)) {
						t.setRowSelectionInterval(i, i);
					}
				}
				// finalizarAtendimento is called directly for the selected finished row and must
				// answer with the already-finished message.
				tela[0].finalizarAtendimento();
				assertTrue(mensagens.contem("Este atendimento já está finalizado"), mensagens.lista.toString());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// The finishing window opened earlier and the history screen are released here.
			finalizar.dispose();
			tela[0].dispose();
		});
	}
}
