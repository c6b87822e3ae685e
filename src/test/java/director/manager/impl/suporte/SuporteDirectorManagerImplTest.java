/*
 * Tests the support-centre manager against the test database. Each test inserts its own company,
 * employee, support users and support configuration with plain SQL, then calls the manager through
 * the local facade. Results are checked by counting or reading rows that the calls wrote. The
 * first test covers chat tokens: issue, reuse, expiry, renewal and deactivation. The second opens
 * a ticket from the centre and checks the defaults it takes from the configuration. The third
 * covers sign-in of a support user and a client concluding its own ticket.
 */
package director.manager.impl.suporte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.suporte.SuporteRequisicao;
import base.persistencia.tables.suporte.SuporteUsuario;
import base.persistencia.tables.suporte.chat.ChatAutenticacaoTokenSuporteUsuario;
import base.security.Session;
import director.BancoTeste;
import director.manager.suporte.SuporteDirectorManager;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import director.persistencia.tables.basicos.Requisicao;
import swa.persistency.exceptions.GenericException;

/** support-centre services: chat tokens of support users and tickets opened from the support centre. */
class SuporteDirectorManagerImplTest {

	/**
	 * Runs once before any test of the class, so the database is prepared before the first row is
	 * inserted.
	 */
	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	/**
	 * Expects the call to throw GenericException and its message to contain the given text; the
	 * full message is passed as the failure text so a mismatch shows what was actually thrown.
	 */
	static void erro(String mensagem, Executable e) {
		GenericException ex = assertThrows(GenericException.class, e);
		assertTrue(ex.getMessage().contains(mensagem), ex.getMessage());
	}

	/**
	 * Inserts a support user of the given company and employee and returns the int that
	 * BancoTeste.inserir gives back, used by the tests as the new user's id.
	 */
	static int suporteUsuario(DadosRequisicaoTeste d, String login, String status) throws Exception {
		return BancoTeste.inserir("insert into tb_suporte_usuario (id_cliente_empresa, id_cliente_funcionario, login, status, id_org) values ("
				+ d.clienteEmpresa + ", " + d.clienteFuncionario + ", '" + login + "', '" + status + "', 1)");
	}

	@Test
	void tokenDoChatDoUsuarioDeSuporte() throws Exception {
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H11 TOKEN");
		int su = suporteUsuario(d, "h11token", "ATIVO");
		int inativo = suporteUsuario(d, "h11tokeninativo", "INATIVO");
		SuporteDirectorManager m = FacadeFactoryLocal.with(SuporteDirectorManager.class);

		// The first request for an active user of the right contract creates a token; the count
		// that follows expects exactly one active, unexpired row bound to that user, contract and
		// access token.
		ChatAutenticacaoTokenSuporteUsuario t1 = m.getTokenToSuporteUsuario(su, d.clienteEmpresa, Session.getUsuario());
		assertEquals(1, DadosRequisicaoTeste.contar("tb_chat_autenticacao_token_suporte_usuario where ativo = 1 and data_expiracao > now()"
				+ " and id_suporte_usuario = " + su + " and id_contrato_suporte = " + d.clienteEmpresa + " and access_token = '" + t1.getAccessToken() + "'"));
		// A null contract still returns the same access token, so an active, unexpired token is
		// reused rather than replaced.
		assertEquals(t1.getAccessToken(), m.getTokenToSuporteUsuario(su, null, Session.getUsuario()).getAccessToken());
		assertFalse(m.tokenSuporteUsuarioExpirou(t1, Session.getUsuario()));

		// past its expiry: reported expired, switched off and replaced by a new one
		BancoTeste.executar("update tb_chat_autenticacao_token_suporte_usuario set data_expiracao = now() - interval 1 minute"
				+ " where id_suporte_usuario = " + su);
		// Only the stored row's expiry was moved into the past and t1 itself was not changed, so
		// this expects the check to read the stored expiry.
		assertTrue(m.tokenSuporteUsuarioExpirou(t1, Session.getUsuario()));
		ChatAutenticacaoTokenSuporteUsuario t2 = m.getTokenToSuporteUsuario(su, d.clienteEmpresa, Session.getUsuario());
		assertNotEquals(t1.getAccessToken(), t2.getAccessToken());
		// After renewal exactly one token of the user is still active, so the expired one was
		// switched off when t2 was issued.
		assertEquals(1, DadosRequisicaoTeste.contar("tb_chat_autenticacao_token_suporte_usuario where ativo = 1 and id_suporte_usuario = " + su));
		m.inativarTokenSuporteUsuario(t2, Session.getUsuario());
		assertTrue(m.tokenSuporteUsuarioExpirou(t2, Session.getUsuario()));

		// Adding 1000 to the company id gives a contract the support user does not belong to.
		erro("não pertence ao contrato", () -> m.getTokenToSuporteUsuario(su, d.clienteEmpresa + 1000, Session.getUsuario()));
		// The inactive user is refused even with a null contract, so the status check does not
		// depend on a contract being given.
		erro("não está ativo", () -> m.getTokenToSuporteUsuario(inativo, null, Session.getUsuario()));
	}

	@Test
	void abreChamadoPelaCentral() throws Exception {
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H11 CENTRAL");
		int responsavel = DadosRequisicaoTeste.usuario("h11central");
		// The configuration row for the product supplies the status, type, priority and default
		// responsible that the opened ticket must take.
		int status = BancoTeste.inserir("insert into tb_status_requisicao (descricao, id_org) values ('H11 CENTRAL aberto', 1)");
		BancoTeste.executar("insert into tb_suporte_configuracao (id_produto, id_prioridade, id_tipo_requisicao, id_status_requisicao,"
				+ " id_usuario_responsavel_padrao, id_org) values (" + d.produto + ", " + d.prioridade + ", " + d.tipo + ", " + status + ", " + responsavel + ", 1)");
		int su = suporteUsuario(d, "h11central", "ATIVO");
		SuporteRequisicao sr = new SuporteRequisicao();
		sr.setIdSuporteUsuario(su);
		sr.setIdProduto(d.produto);
		sr.setTitulo("H11 CENTRAL chamado");
		sr.setDescricao("não abre o boletim");
		SuporteDirectorManager m = FacadeFactoryLocal.with(SuporteDirectorManager.class);

		Requisicao r = m.abrirChamadoSimple(sr, false, Session.getUsuario());
		assertNotNull(r.getIdRequisicao());
		// Expected row: tipo_chamado CHAMADO, visible to the client (1), status and developer from
		// the configuration, employee from the support user, then type and priority from the
		// configuration, joined with '|'.
		assertEquals("CHAMADO|1|" + status + "|" + responsavel + "|" + d.clienteFuncionario + "|" + d.tipo + "|" + d.prioridade,
				DadosRequisicaoTeste.valor("select concat_ws('|', tipo_chamado, visivel_cliente, id_status_requisicao, id_usuario_desenvolvedor,"
						+ " id_cliente_funcionario, id_tipo_requisicao, id_prioridade) from tb_requisicao where id_requisicao = " + r.getIdRequisicao()));
		// The opening also writes one forwarding to the default responsible in the configured
		// status, whose note starts with the fixed centre text.
		assertEquals(1, DadosRequisicaoTeste.contar("tb_encaminhamento where id_requisicao = " + r.getIdRequisicao() + " and id_usuario_novo = "
				+ responsavel + " and id_status_novo = " + status + " and observacao like 'Chamado aberto pela central de suporte%'"));
		// The responsible gets a notification whose description contains the new id and the title.
		assertEquals(1, DadosRequisicaoTeste.contar("tb_notificacao_usuario nu join tb_notificacao_sistema n on n.id_notificacao = nu.id_notificacao"
				+ " where nu.id_usuario = " + responsavel + " and n.descricao like '%" + r.getIdRequisicao() + " - H11 CENTRAL chamado%'"));

		// a suspended client and a missing title open nothing
		BancoTeste.executar("update tb_cliente_empresa set servico_suspenso = 1 where id_cliente_empresa = " + d.clienteEmpresa);
		// The title is still set here, so suspension alone causes the refusal.
		erro("está suspenso", () -> m.abrirChamadoSimple(sr, false, Session.getUsuario()));
		sr.setTitulo(null);
		// The company is still suspended, yet the title error is expected, so the title is checked
		// before suspension.
		erro("Informe o título", () -> m.abrirChamadoSimple(sr, false, Session.getUsuario()));
		// Only the first, successful call left a requisition for the product; both refused calls
		// inserted nothing.
		assertEquals(1, DadosRequisicaoTeste.contar("tb_requisicao where id_produto = " + d.produto));
	}

	@Test
	void entraEConcluiTicketNaCentral() throws Exception {
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H11 CONCLUI");
		DadosRequisicaoTeste outro = DadosRequisicaoTeste.criar("H11 CONCLUI outro");
		int conclusao = BancoTeste.inserir("insert into tb_status_requisicao (descricao, id_org) values ('H11 CONCLUI concluído', 1)");
		// Configuration for this product only: the conclusion status a concluded ticket moves to,
		// with default forwarding user 1.
		BancoTeste.executar("insert into tb_suporte_configuracao (id_produto, id_status_requisicao_conclusao, id_usuario_encaminhamento_padrao, id_org)"
				+ " values (" + d.produto + ", " + conclusao + ", 1, 1)");
		int su = suporteUsuario(d, "h11conclui", "ATIVO");
		int suOutro = suporteUsuario(outro, "h11concluioutro", "ATIVO");
		// Both users get the same password so that, further down, only the company setting differs
		// between them.
		BancoTeste.executar("update tb_suporte_usuario set senha = 's3nha' where id_suporte_usuario in (" + su + ", " + suOutro + ")");
		SuporteDirectorManager m = FacadeFactoryLocal.with(SuporteDirectorManager.class);

		// sign-in of the support centre
		assertEquals(su, m.findByLoginSenha("h11conclui", "s3nha").getIdSuporteUsuario());
		// A wrong password returns null rather than throwing.
		assertNull(m.findByLoginSenha("h11conclui", "errada"));
		BancoTeste.executar("update tb_cliente_empresa set permite_receber_suporte = 0 where id_cliente_empresa = " + outro.clienteEmpresa);
		// A company not allowed to receive support makes a correct login throw instead of
		// returning the user.
		erro("não está habilitado", () -> m.findByLoginSenha("h11concluioutro", "s3nha"));

		// the client concludes its ticket: forwarding to the conclusion status, visible, with the comment as message
		int req = d.requisicao("H11 CONCLUI ticket", "TICKET", 1);
		Requisicao r = new Requisicao();
		r.setIdRequisicao(req);
		SuporteUsuario alheio = new SuporteUsuario();
		alheio.setIdSuporteUsuario(suOutro);
		// A support user of another company cannot conclude this ticket.
		erro("não pertence ao cliente", () -> m.concluirTicket(r, alheio, null, "x"));
		SuporteUsuario dono = new SuporteUsuario();
		dono.setIdSuporteUsuario(su);
		m.concluirTicket(r, dono, null, "Resolvido, obrigado");
		// The % in the pattern stands for the text between the fixed words; the client's comment
		// is appended after the line break.
		assertEquals(1, DadosRequisicaoTeste.contar("tb_encaminhamento where id_requisicao = " + req + " and id_status_anterior = 1 and id_status_novo = "
				+ conclusao + " and visivel_cliente = 1 and id_cliente_funcionario = " + d.clienteFuncionario
				+ " and observacao like 'Ticket concluído % na central de suporte.<br/>Resolvido, obrigado'"));
		assertEquals(1, DadosRequisicaoTeste.contar("tb_mensagem where id_requisicao = " + req + " and visivel_cliente = 1 and mensagem = 'Resolvido, obrigado'"));
	}
}
