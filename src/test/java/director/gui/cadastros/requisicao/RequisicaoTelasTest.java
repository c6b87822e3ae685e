/*
 * Exercises requisitions through the screens and managers the program uses: the registration form,
 * the interaction timeline, forwarding, messages, SQL and attachments, copying, and opening a
 * development requisition from a ticket. One shared data set is created once for the class. A
 * handler on the jdaap.messages logger records every message text, so a test can tell that a
 * screen warned instead of saving. Screens are driven on the event thread via edt, and their
 * fields are reached by name through campo. Outcomes are checked by counting database rows
 * afterwards.
 */
package director.gui.cadastros.requisicao;

import static director.TelaTeste.campo;
import static director.TelaTeste.edt;

import static director.persistencia.tables.basicos.DadosRequisicaoTeste.contar;
import static director.BancoTeste.inserir;
import static director.persistencia.tables.basicos.DadosRequisicaoTeste.valor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import director.BancoTeste;
import director.TelaTeste;
import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.cache.DirectorCache;
import director.gui.consultas.basicos.FrameConsultaUsuarioDirector;
import director.manager.requisicao.InteracaoRequisicaoManager;
import director.manager.requisicao.RequisicaoManager;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.InteracaoRequisicao;
import director.persistencia.tables.basicos.Requisicao;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.html.HtmlEditor;
import jdaap.gui.components.lov.ObjectLov;
import jdaap.gui.components.text.TextArea;
import jdaap.gui.components.text.TextField;
import jdaap.gui.components.text.FileField;

/** Tickets jobs through their screens and managers, as the program opens them. */
class RequisicaoTelasTest {

	/**
	 * Holds the client, product, priority and type created once under the h10t prefix and shared
	 * by every test; each test creates its own requisitions on top of it.
	 */
	private static DadosRequisicaoTeste dados;
	/**
	 * Every access locks the list itself, because the logger calls publish on whichever thread
	 * logs the message.
	 */
	private static final List<String> mensagens = new ArrayList<>();
	/**
	 * Keeps only the message text of each record; flush and close have nothing to release.
	 */
	private static final Handler captura = new Handler() {
		@Override
		public void publish(LogRecord r) {
			synchronized (mensagens) {
				mensagens.add(r.getMessage());
			}
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		dados = DadosRequisicaoTeste.criar("h10t");
		// Attached once for the class and removed in encerrar, so later test classes do not keep
		// filling the list.
		Logger.getLogger("jdaap.messages").addHandler(captura);
	}

	@AfterAll
	static void encerrar() {
		Logger.getLogger("jdaap.messages").removeHandler(captura);
	}

	@BeforeEach
	void limpar() {
		// Cleared before every test, so avisou sees only warnings raised by the running test.
		synchronized (mensagens) {
			mensagens.clear();
		}
	}

	/**
	 * True when any captured message contains texto as a substring, so a longer message still
	 * matches.
	 */
	private static boolean avisou(String texto) {
		synchronized (mensagens) {
			return mensagens.stream().anyMatch(m -> m.contains(texto));
		}
	}

	/**
	 * Polls the count up to 100 times, 100 ms apart (about ten seconds), until a row matches. On
	 * timeout it returns quietly and leaves the failure to the assertion that follows.
	 */
	private static void esperar(String condicao) throws Exception {
		for (int i = 0; i < 100 && contar(condicao) == 0; i++) {
			Thread.sleep(100);
		}
	}

	@Test
	void r1CadastroDeRequisicaoRecusaTipoTodosESalvaNoStatusInicial() throws Exception {
		Requisicao ultima = new Requisicao();
		ultima.setIdProduto(dados.produto);
		ultima.setIdClienteFuncionario(dados.clienteFuncionario);
		ultima.setIdUsuarioDesenvolvedor(1);
		ultima.setIdPrioridade(dados.prioridade);
		ultima.setIdTipoRequisicao(dados.tipo);
		ultima.setTipoChamado("TODOS");
		DirectorCache.getInstance().setUltimaRequisicaoCadastrada(ultima);
		edt(() -> {
			FrameCadastroRequisicao f = new FrameCadastroRequisicao(null, true);
			try {
				f.insertState(null);
				// a new requisition picks its product; an edit keeps it
				AbstractButton pesquisaProduto = ((ObjectLov) campo(f, "tfProduto")).getButton();
				assertTrue(pesquisaProduto.isEnabled());
				ObjectLov cliente = campo(f, "tfClienteFuncionario");
				assertEquals(dados.clienteFuncionario, cliente.getValue());
				// The client taken from the cached requisition has no restriction, and the status
				// label reports that.
				assertTrue(((javax.swing.JLabel) campo(f, "lbStatusCliente")).getText().contains("Cliente sem restrições"));
				((TextField) campo(f, "tfTitulo")).setText("h10t cadastro tela");
				((HtmlEditor) campo(f, "tfDescricao")).setValue("descrita na tela");
				AbstractButton salvar = campo(f, "btSalvar");
				salvar.doClick();
				assertTrue(avisou("Selecione um tipo de chamado"));
				assertEquals(0, contar("tb_requisicao where titulo = 'h10t cadastro tela'"));

				((Combo) campo(f, "tipoChamado")).setValue("CHAMADO");
				salvar.doClick();
				Requisicao salva = f.getObjeto();
				assertNotNull(salva.getIdRequisicao());
				// The saved row is in a status flagged as initial, typed CHAMADO, registered by
				// user 1 and for the cached client.
				assertEquals(1, contar("tb_requisicao r join tb_status_requisicao sr on sr.id_status_requisicao = r.id_status_requisicao"
						+ " where r.id_requisicao = " + salva.getIdRequisicao() + " and sr.definir_status_inicial = 1 and r.tipo_chamado = 'CHAMADO'"
						+ " and r.id_usuario_cadastro = 1 and r.id_cliente_funcionario = " + dados.clienteFuncionario));
				// Saving replaces the cached last requisition with the one just inserted.
				assertEquals(salva.getIdRequisicao(), DirectorCache.getInstance().getUltimaRequisicaoCadastrada().getIdRequisicao());

				// an edit saves and queues the FreshDesk sync of the requisition
				((AbstractButton) campo(f, "btAlterar")).doClick();
				// Alterar disables the product search button that a new record had enabled.
				assertFalse(pesquisaProduto.isEnabled());
				((TextField) campo(f, "tfTitulo")).setText("h10t cadastro editada");
				salvar.doClick();
				assertEquals("h10t cadastro editada", valor("select titulo from tb_requisicao where id_requisicao = " + salva.getIdRequisicao()));
				// After the insert and the edit there is exactly one queue row for this
				// requisition.
				assertEquals(1, contar("tb_fila_processamento where rotina = 'FRESH_DESK_REQUISICAO' and id_referencia = " + salva.getIdRequisicao()));

				// Novo then starts from no record: a second one is inserted, its untouched combos saved as they show
				((AbstractButton) campo(f, "btNovo")).doClick();
				((TextField) campo(f, "tfTitulo")).setText("h10t cadastro segunda");
				((HtmlEditor) campo(f, "tfDescricao")).setValue("segunda");
				salvar.doClick();
				// pago 'NAO' and visivel_cliente 0 are what the untouched combos showed. The id
				// check proves a new row was inserted rather than the first one updated.
				assertEquals(1, contar("tb_requisicao where titulo = 'h10t cadastro segunda' and pago = 'NAO' and visivel_cliente = 0 and id_requisicao <> "
						+ salva.getIdRequisicao()));
			} finally {
				f.dispose();
			}
		});
	}

	@Test
	void r2LinhaDoTempoDaRequisicao() throws Exception {
		// The requisition starts in status 1. The five interaction rows below are timed an hour
		// apart, so their order is fixed.
		int id = dados.requisicao("h10t linha do tempo", "CHAMADO", 1);
		inserir("insert into tb_encaminhamento (id_requisicao, id_status_novo, id_usuario_novo, id_usuario_encaminhamento, observacao,"
				+ " data_encaminhamento, visivel_cliente, id_org) values (" + id + ", 1, 1, 1, 'enc', '2026-01-01 10:00:00', 1, 1)");
		inserir("insert into tb_mensagem (id_requisicao, mensagem, data, id_usuario, visivel_cliente, id_org) values (" + id
				+ ", 'msg interna', '2026-01-01 11:00:00', 1, 0, 1)");
		inserir("insert into tb_sql_requisicao (id_requisicao, descricao, data, id_usuario, id_org) values (" + id + ", 'update x', '2026-01-01 12:00:00', 1, 1)");
		inserir("insert into tb_arquivo_requisicao (id_requisicao, descricao, arquivo, data, id_usuario, status, visivel_cliente, id_org) values ("
				+ id + ", 'anexo', 'a.txt', '2026-01-01 13:00:00', 1, 'ATIVO', 1, 1)");
		inserir("insert into tb_arquivo_requisicao (id_requisicao, descricao, arquivo, data, id_usuario, status, visivel_cliente, id_org) values ("
				+ id + ", 'apagado', 'b.txt', '2026-01-01 14:00:00', 1, 'INATIVO', 1, 1)");
		InteracaoRequisicaoManager m = FacadeFactoryLocal.with(InteracaoRequisicaoManager.class);

		ArrayList<InteracaoRequisicao> todas = m.findInteracoesRequisicao(id, false, false, Session.getUsuario());
		// The four active rows come back in time order, and the INATIVO attachment is left out.
		assertEquals(List.of("Encaminhamento", "Mensagem", "SQL", "Anexo"), todas.stream().map(InteracaoRequisicao::getTipo).toList());
		// The user column holds the user's name, not its id.
		assertEquals("Administrador", todas.get(0).getUsuario());
		// With the second argument true, only the client-visible rows remain, so the internal
		// message and the SQL entry drop out.
		assertEquals(List.of("Encaminhamento", "Anexo"),
				m.findInteracoesRequisicao(id, true, false, Session.getUsuario()).stream().map(InteracaoRequisicao::getTipo).toList());
		// With the third argument true, all five rows come back, the INATIVO attachment included.
		assertEquals(5, m.findInteracoesRequisicao(id, false, true, Session.getUsuario()).size());
	}

	@Test
	void r3EncaminharPelaAcaoDaRequisicao() throws Exception {
		int dev = DadosRequisicaoTeste.usuario("h10t_dev");
		// agendamento_contato = 1 makes forwarding into this status demand a contact return date.
		int contato = inserir("insert into tb_status_requisicao (descricao, tipo, status, permite_encaminhar, agendamento_contato, id_org)"
				+ " values ('h10t agendar contato', 'NAO_INFORMADO', 'ATIVO', 1, 1, 1)");
		int id = dados.requisicao("h10t encaminhar", "CHAMADO", 1);
		int outra = dados.requisicao("h10t encaminhar 2", "CHAMADO", 1);
		Requisicao r = new Requisicao();
		r.setIdRequisicao(id);
		Requisicao r2 = new Requisicao();
		r2.setIdRequisicao(outra);
		// as the search of requisitions forwards the selected rows (FramePesquisaRequisicao.encaminharRequisicao)
		Encaminhamento enc = new Encaminhamento();
		enc.setIdRequisicao(id);
		enc.setRequisicoes(new ArrayList<>(List.of(r, r2)));
		edt(() -> {
			// The call returns with the forwarding dialog still open, so the dialog is found among
			// the open windows and the last displayable one is taken.
			RequisicaoAction.encaminharRequisicao(null, r, enc);
			FrameCadastroEncaminhamento f = null;
			for (Window w : Window.getWindows()) {
				if (w instanceof FrameCadastroEncaminhamento && w.isDisplayable()) {
					f = (FrameCadastroEncaminhamento) w;
				}
			}
			assertNotNull(f);
			try {
				AbstractButton salvar = campo(f, "btSalvar");
				salvar.doClick();
				// Saving without a status warns and writes nothing.
				assertTrue(avisou("Informe o status"));
				((ObjectLov) campo(f, "tfStatus")).setValue(contato);
				// the user picked through the user search shows the user's name
				((ObjectLov) campo(f, "tfUsuario")).pesquisar();
				// Picks the h10t_dev row in the user search window that pesquisar opened.
				TelaTeste.escolher(TelaTeste.janela(FrameConsultaUsuarioDirector.class), "h10t_dev");
				assertEquals("h10t_dev", ((TextField) campo(campo(f, "tfUsuario"), "tfDescricao")).getText());
				salvar.doClick();
				// The contact-scheduling status blocks the save until a return date is given, so
				// no forward exists yet.
				assertTrue(avisou("Informe a data de retorno do contato"));
				assertEquals(0, contar("tb_encaminhamento where id_requisicao = " + id));
				((SQLData) campo(f, "tfDataRetornoContato")).setValue(java.sql.Date.valueOf("2026-12-24"));
				salvar.doClick();
			} finally {
				f.dispose();
			}
		});
		// The forward records the previous status and user (both 1) as well as the new status and
		// the developer.
		assertEquals(1, contar("tb_encaminhamento where id_requisicao = " + id + " and id_status_novo = " + contato + " and id_usuario_novo = " + dev
				+ " and id_status_anterior = 1 and id_usuario_anterior = 1"));
		// The second selected requisition is forwarded to the same status in the same save.
		assertEquals(1, contar("tb_encaminhamento where id_requisicao = " + outra + " and id_status_novo = " + contato));
		// The requisition itself takes the new status, the developer and the return date.
		assertEquals(1, contar("tb_requisicao where id_requisicao = " + id + " and id_status_requisicao = " + contato
				+ " and id_usuario_desenvolvedor = " + dev + " and data_retorno_contato = '2026-12-24'"));
		assertEquals(1, contar("tb_fila_processamento f join tb_encaminhamento e on e.id_encaminhamento = f.id_referencia"
				+ " where f.rotina = 'FRESH_DESK_ENCAMINHAMENTO' and e.id_requisicao = " + id));
	}

	@Test
	void r4MensagemSqlEAnexoPelasTelas() throws Exception {
		int id = dados.requisicao("h10t interacoes", "CHAMADO", 1);
		Requisicao r = new Requisicao();
		r.setIdRequisicao(id);
		// The accented file name with a space checks how the stored file name is rewritten.
		File arquivo = new File(Files.createTempDirectory("h10t").toFile(), "relatório final.txt");
		Files.writeString(arquivo.toPath(), "conteudo");
		edt(() -> {
			FrameCadastroMensagem fm = new FrameCadastroMensagem(null, true, r);
			((HtmlEditor) campo(fm, "tfMensagem")).setValue("h10t mensagem da tela");
			((AbstractButton) campo(fm, "btSalvar")).doClick();
			fm.dispose();

			FrameCadastroSqlRequisicao fs = new FrameCadastroSqlRequisicao(null, true, r);
			((HtmlEditor) campo(fs, "tfSql")).setValue("update h10t set x = 1");
			((AbstractButton) campo(fs, "btSalvar")).doClick();
			fs.dispose();

			FrameCadastroArquivoRequisicao fa = new FrameCadastroArquivoRequisicao(null, true, r);
			((FileField) campo(fa, "tfFile")).setValue(arquivo);
			((TextArea) campo(fa, "tfDescricao")).setValue("h10t anexo da tela");
			((AbstractButton) campo(fa, "btSalvar")).doClick();
		});
		// The message is saved by user 1 and queued for sync in the same step.
		assertEquals(1, contar("tb_mensagem m join tb_fila_processamento f on f.id_referencia = m.id_mensagem and f.rotina = 'FRESH_DESK_MENSAGEM'"
				+ " where m.id_requisicao = " + id + " and m.mensagem like '%h10t mensagem da tela%' and m.id_usuario = 1"));
		// The SQL entry is saved by user 1 with a date set.
		assertEquals(1, contar("tb_sql_requisicao where id_requisicao = " + id + " and descricao like '%update h10t%' and id_usuario = 1 and data is not null"));
		String anexo = "tb_arquivo_requisicao a join tb_fila_processamento f on f.id_referencia = a.id_arquivo_requisicao"
				+ " and f.rotina = 'FRESH_DESK_CADASTRO_ARQUIVO_REQUISICAO' where a.id_requisicao = " + id;
		// Polls until the attachment and its queue row exist before checking their columns.
		esperar(anexo);
		// arquivo keeps the name as chosen. file_name is '1' followed by 14 more digits, an
		// underscore, the name without the accent with any single character where the space was,
		// and '.txt'.
		assertEquals(1, contar(anexo + " and a.descricao = 'h10t anexo da tela' and a.arquivo = 'relatório final.txt'"
				+ " and a.file_name regexp '^1[0-9]{14}_relatorio.final[.]txt$'"));
	}

	@Test
	void r5CopiaEConversaoDeRequisicao() throws Exception {
		// Starts in status 2; the assertion below expects the copy in a status flagged as initial.
		int id = dados.requisicao("h10t original", "CHAMADO", 2);
		inserir("insert into tb_mensagem (id_requisicao, mensagem, data, id_usuario, visivel_cliente, id_org) values (" + id + ", 'h10t msg copiada', now(), 1, 1, 1)");
		inserir("insert into tb_encaminhamento (id_requisicao, id_status_anterior, id_status_novo, id_usuario_anterior, id_usuario_novo,"
				+ " id_usuario_encaminhamento, observacao, data_encaminhamento, id_org) values (" + id + ", 1, 2, 1, 1, 1, '<p>h10t obs</p>', now(), 1)");
		Requisicao r = new Requisicao();
		r.setIdRequisicao(id);
		RequisicaoManager m = FacadeFactoryLocal.with(RequisicaoManager.class);
		// attachments copied too (checked by default in the screen): the storage the framework is configured with is found
		Requisicao copia = m.copiarRequisicao(r, "h10t convertida", dados.tipo, true, true, true, false, false, false, false, false, true,
				Session.getUsuario());
		int nova = copia.getIdRequisicao();
		// The copy carries the new title, is typed SUGESTAO_MELHORIA after conversion to
		// dados.tipo, and starts in an initial status.
		assertEquals(1, contar("tb_requisicao r join tb_status_requisicao sr on sr.id_status_requisicao = r.id_status_requisicao where r.id_requisicao = "
				+ nova + " and r.tipo_chamado = 'SUGESTAO_MELHORIA' and sr.definir_status_inicial = 1 and r.titulo = 'h10t convertida'"));
		assertEquals(1, contar("tb_mensagem where id_requisicao = " + nova + " and mensagem = 'h10t msg copiada'"));
		// The forward is carried over as a message that starts with 'Encaminhamento:' and ends
		// with the forward's observation.
		assertEquals(1, contar("tb_mensagem where id_requisicao = " + nova + " and mensagem like 'Encaminhamento:%<p>h10t obs</p>'"));
		// A NORMAL link between copy and original is accepted in either direction.
		assertEquals(1, contar("tb_requisicao_associacao where tipo = 'NORMAL' and ((id_requisicao = " + nova + " and id_requisicao_associada = " + id
				+ ") or (id_requisicao = " + id + " and id_requisicao_associada = " + nova + "))"));
	}

	@Test
	void r6TicketAbreChamadoDeDesenvolvimento() throws Exception {
		int dev = DadosRequisicaoTeste.usuario("h10t_dev6");
		int aguardaDev = inserir("insert into tb_status_requisicao (descricao, tipo, status, permite_encaminhar, id_org)"
				+ " values ('h10t aguardando dev', 'NAO_INFORMADO', 'ATIVO', 1, 1)");
		// The product's support configuration names the status a ticket moves to once a
		// development requisition is opened from it.
		inserir("insert into tb_suporte_configuracao (id_produto, id_status_requisicao_ticket_pos_abertura_chamado_dev, id_org) values ("
				+ dados.produto + ", " + aguardaDev + ", 1)");
		int ticket = dados.requisicao("h10t ticket", "TICKET", 1);
		int tag = inserir("insert into tb_tag (descricao, id_produto, id_org) values ('h10t tag', " + dados.produto + ", 1)");
		inserir("insert into tb_requisicao_tag (id_requisicao, id_tag, id_org) values (" + ticket + ", " + tag + ", 1)");
		Requisicao r = new Requisicao();
		r.setIdRequisicao(ticket);
		Usuario desenvolvedor = new Usuario(dev);
		// The developer is passed to abrirChamadoDev loaded, not by id alone.
		desenvolvedor = FacadeFactoryLocal.with(RequisicaoManager.class).findByOnlyPrimaryKey(desenvolvedor, Session.getUsuario());
		Requisicao chamado = FacadeFactoryLocal.with(RequisicaoManager.class).abrirChamadoDev(r, desenvolvedor, "DEV - h10t ticket",
				false, false, false, false, false, false, false, false, false, Session.getUsuario());
		int id = chamado.getIdRequisicao();
		// The new requisition is a CHAMADO hidden from the client, with user 1 as tester and the
		// chosen developer.
		assertEquals(1, contar("tb_requisicao where id_requisicao = " + id + " and tipo_chamado = 'CHAMADO' and visivel_cliente = 0"
				+ " and id_usuario_tester = 1 and id_usuario_desenvolvedor = " + dev));
		// The ticket's tag is carried over to the new requisition.
		assertEquals(1, contar("tb_requisicao_tag where id_requisicao = " + id + " and id_tag = " + tag));
		// Links run both ways with different types: TICKET from the new requisition to the ticket,
		// and DEV from the ticket to the new requisition.
		assertEquals(1, contar("tb_requisicao_associacao where tipo = 'TICKET' and id_requisicao = " + id + " and id_requisicao_associada = " + ticket));
		assertEquals(1, contar("tb_requisicao_associacao where tipo = 'DEV' and id_requisicao = " + ticket + " and id_requisicao_associada = " + id));
		// The ticket moves to the status set in the support configuration.
		assertEquals(aguardaDev, valor("select id_status_requisicao from tb_requisicao where id_requisicao = " + ticket));
		// The developer receives a notification.
		assertEquals(1, contar("tb_notificacao_usuario where id_usuario = " + dev));
	}
}
