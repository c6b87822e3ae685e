/*
 * Tests phone and chat attendance in SuporteAtendimentoManager. Shared setup creates a product, a
 * client company and a contact, and keeps a support configuration in memory for the phone tests.
 * The phone tests start an attendance, move its opening forwarding in time, and check the minutes
 * counted. The chat test stores a configuration and two overlapping time records, and checks that
 * the second chat counts only the time not counted yet. The last test checks the messages for
 * refused inputs.
 */
package director.manager.impl.suporte;

import static director.ChamadoTeste.inteiro;
import static director.BancoTeste.inserir;
import static director.BancoTeste.texto;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.suporte.AtendimentoTelefone;
import base.persistencia.tables.suporte.SuporteConfiguracao;
import base.persistencia.tables.suporte.chat.AtendimentoChat;
import base.security.Session;
import director.BancoTeste;
import director.manager.suporte.SuporteAtendimentoManager;
import swa.persistency.exceptions.GenericException;

/** phone attendance rules (phone title, minutes since the last hour-counting forwarding of the day, refused inputs) and chat hours. */
class SuporteAtendimentoManagerImplTest {

	/**
	 * Set once in preparar and shared by the phone tests.
	 */
	static int produto, funcionario;
	/**
	 * Kept in memory only. The chat test stores its own configuration row, reusing this priority
	 * and type.
	 */
	static SuporteConfiguracao configuracao;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		produto = inserir("insert into tb_produto (nome, status, id_org) values ('PROD_H15_ATMGR', 'ATIVO', 1)");
		int prioridade = inserir("insert into tb_prioridade (descricao, id_org) values ('PRI_H15_ATMGR', 1)");
		int tipo = inserir("insert into tb_tipo_requisicao (descricao, id_org) values ('TIPO_H15_ATMGR', 1)");
		// The company profile is JURIDICA and the contact profile below is FISICA; both names
		// appear in the attendance title.
		int perfilEmpresa = inserir("insert into tb_perfil (nome, tipo_pessoa) values ('CLI_H15_ATMGR', 'JURIDICA')");
		int empresa = inserir("insert into tb_cliente_empresa (razao_social, id_perfil, id_org) values ('CLI_H15_ATMGR', " + perfilEmpresa + ", 1)");
		int perfil = inserir("insert into tb_perfil (nome, tipo_pessoa) values ('Contato H15 Mgr', 'FISICA')");
		funcionario = inserir("insert into tb_cliente_funcionario (id_cliente_empresa, id_perfil, status, id_org) values (" + empresa + ", " + perfil + ", 'ATIVO', 1)");
		configuracao = new SuporteConfiguracao();
		configuracao.setIdProduto(produto);
		configuracao.setIdPrioridade(prioridade);
		configuracao.setIdTipoRequisicaoAtTel(tipo);
		// Status 1 opens a phone attendance and status 2 concludes it.
		configuracao.setIdStatusRequisicaoAtTelInicial(1);
		configuracao.setIdStatusRequisicaoAtTelConclusao(2);
	}

	/**
	 * Fetches the manager anew on each call.
	 */
	static SuporteAtendimentoManager manager() {
		return FacadeFactoryLocal.with(SuporteAtendimentoManager.class);
	}

	@Test
	void tempoDesdeUltimoEncaminhamentoDoDia() throws Exception {
		AtendimentoTelefone at = manager().iniciarAtendimentoTelefone(configuracao, produto, funcionario, "TELEFONICO", Session.getUsuario());
		assertTrue(at.getTitulo().startsWith("Atendimento Telefônico - Contato H15 Mgr (CLI_H15_ATMGR) "), at.getTitulo());
		// the opening forwarding 40 minutes ago (or at midnight, when the day is younger)
		BancoTeste.executar("update tb_encaminhamento set data_encaminhamento = greatest(now() - interval 40 minute, curdate()) where id_requisicao = " + at.getIdRequisicao());
		// The expected minutes come from the database clock, the same clock the stored forwarding
		// time used.
		int esperado = inteiro("select timestampdiff(minute, data_encaminhamento, now()) from tb_encaminhamento where id_requisicao = " + at.getIdRequisicao());
		int minutos = manager().calculaTempoAtendimento(configuracao, at, Session.getUsuario());
		// Allows one minute of difference, because a minute can roll over between the query and
		// the manager call.
		assertTrue(Math.abs(esperado - minutos) <= 1, esperado + " / " + minutos);
		// yesterday's forwarding, or one whose status does not count hours, gives nothing
		BancoTeste.executar("update tb_encaminhamento set data_encaminhamento = now() - interval 1 day where id_requisicao = " + at.getIdRequisicao());
		assertEquals(0, manager().calculaTempoAtendimento(configuracao, at, Session.getUsuario()));
		BancoTeste.executar("update tb_encaminhamento set data_encaminhamento = now(), id_status_novo = 3 where id_requisicao = " + at.getIdRequisicao());
		// Forwarding now, but into status 3, counts no time.
		assertEquals(0, manager().calculaTempoAtendimento(configuracao, at, Session.getUsuario()));
	}

	@Test
	void horasDoChatDescontamOQueJaFoiContado() throws Exception {
		int produtoChat = inserir("insert into tb_produto (nome, status, id_org) values ('PROD_H15_CHATHORAS', 'ATIVO', 1)");
		// The chat configuration is stored, with status 1 as the opening status and 2 as the
		// concluding one.
		inserir("insert into tb_suporte_configuracao (id_produto, id_prioridade, id_tipo_requisicao_at_via_chat, id_status_requisicao_at_via_chat_inicial, id_status_requisicao_at_via_chat_conclusao, id_org) values ("
				+ produtoChat + ", " + configuracao.getIdPrioridade() + ", " + configuracao.getIdTipoRequisicaoAtTel() + ", 1, 2, 1)");
		int perfilEmpresa = inserir("insert into tb_perfil (nome, tipo_pessoa) values ('CLI_H15_CHATHORAS', 'JURIDICA')");
		int empresa = inserir("insert into tb_cliente_empresa (razao_social, id_perfil, id_produto, id_org) values ('CLI_H15_CHATHORAS', " + perfilEmpresa + ", " + produtoChat + ", 1)");
		int perfil = inserir("insert into tb_perfil (nome, tipo_pessoa) values ('Contato H15 Chat', 'FISICA')");
		int cf = inserir("insert into tb_cliente_funcionario (id_cliente_empresa, id_perfil, status, id_org) values (" + empresa + ", " + perfil + ", 'ATIVO', 1)");
		int su = inserir("insert into tb_suporte_usuario (id_cliente_empresa, id_cliente_funcionario, status, id_org) values (" + empresa + ", " + cf + ", 'ATIVO', 1)");
		// The agent is user 1, working on the chat product.
		int sa = inserir("insert into tb_suporte_atendente (id_usuario, status, id_produto, id_org) values (1, 'ATIVO', " + produtoChat + ", 1)");
		int chat1 = inserir("insert into tb_atendimento_chat (id_suporte_usuario, id_suporte_atendente, id_produto, status, id_org) values (" + su + ", " + sa + ", " + produtoChat + ", 'EM_ANDAMENTO', 1)");
		int chat2 = inserir("insert into tb_atendimento_chat (id_suporte_usuario, id_suporte_atendente, id_produto, status, id_org) values (" + su + ", " + sa + ", " + produtoChat + ", 'EM_ANDAMENTO', 1)");
		// the agent's time on each chat today: 10:00-10:45, then 10:30-11:00 overlapping it
		int a1 = inserir("insert into tb_atendimento_chat_apontamento (id_atendimento_chat, id_suporte_atendente, data, data_hora_inicio, data_hora_fim, contabilizado, id_org) values ("
				+ chat1 + ", " + sa + ", curdate(), concat(curdate(), ' 10:00:00'), concat(curdate(), ' 10:45:00'), 0, 1)");
		inserir("insert into tb_atendimento_chat_apontamento (id_atendimento_chat, id_suporte_atendente, data, data_hora_inicio, data_hora_fim, contabilizado, id_org) values ("
				+ chat2 + ", " + sa + ", curdate(), concat(curdate(), ' 10:30:00'), concat(curdate(), ' 11:00:00'), 0, 1)");
		AtendimentoChat chat = new AtendimentoChat();
		chat.setIdAtendimentoChat(chat1);
		// Counting chat1 creates the ticket for that chat.
		manager().contabilizarHorasAtendimentoViaChat(chat, Session.getUsuario());
		String req1 = String.valueOf(inteiro("select id_requisicao from tb_requisicao where id_atendimento_chat = " + chat1));
		assertTrue(texto("select titulo from tb_requisicao where id_requisicao = " + req1).startsWith("Atendimento via Chat - Contato H15 Chat (CLI_H15_CHATHORAS) "));
		// Reads as status:hours in forwarding order. The opening forwarding to status 1 carries
		// 45, from 10:00 to 10:45. The concluding forwarding to status 2 carries no hours.
		assertEquals("1:45,2:-", texto("select group_concat(concat(id_status_novo, ':', ifnull(horas, '-')) order by id_encaminhamento) from tb_encaminhamento where id_requisicao = " + req1));
		// The counted time record is flagged, so a later count can see that it was already used.
		assertEquals(1, inteiro("select contabilizado from tb_atendimento_chat_apontamento where id_atendimento_chat_apontamento = " + a1));
		// The ticket is tagged "Atendimento via Chat".
		assertEquals("Atendimento via Chat", texto("select t.descricao from tb_requisicao_tag rt join tb_tag t on t.id_tag = rt.id_tag where rt.id_requisicao = " + req1));
		// the second chat counts only the 15 minutes not already counted
		chat.setIdAtendimentoChat(chat2);
		manager().contabilizarHorasAtendimentoViaChat(chat, Session.getUsuario());
		String req2 = String.valueOf(inteiro("select id_requisicao from tb_requisicao where id_atendimento_chat = " + chat2));
		// 10:30 to 11:00 is 30 minutes. The 10:30 to 10:45 part was already counted for chat1,
		// which leaves 15.
		assertEquals("1:15,2:-", texto("select group_concat(concat(id_status_novo, ':', ifnull(horas, '-')) order by id_encaminhamento) from tb_encaminhamento where id_requisicao = " + req2));
		// The tag was reused for the second chat, not created again for this product.
		assertEquals(1, inteiro("select count(*) from tb_tag where descricao = 'Atendimento via Chat' and id_produto = " + produtoChat));
	}
	@Test
	void recusaEntradasInvalidas() throws Exception {
		// An attendance with no ticket id, used for the refusal cases.
		AtendimentoTelefone semRequisicao = new AtendimentoTelefone();
		assertEquals("Cód Requisição não informado",
				assertThrows(GenericException.class, () -> manager().calculaTempoAtendimento(configuracao, semRequisicao, Session.getUsuario())).getMessage());
		// A null configuration is refused before anything is created.
		assertEquals("Nenhum configuracao informada!",
				assertThrows(GenericException.class, () -> manager().iniciarAtendimentoTelefone(null, produto, funcionario, "EMAIL", Session.getUsuario())).getMessage());
		assertEquals("Nenhum atendimento informado!",
				assertThrows(GenericException.class, () -> manager().finalizarAtendimentoTelefone(configuracao, semRequisicao, Session.getUsuario())).getMessage());
		// Starts a real attendance so that only the hour check can fail.
		AtendimentoTelefone at = manager().iniciarAtendimentoTelefone(configuracao, produto, funcionario, "EMAIL", Session.getUsuario());
		// Negative hours must be refused when finishing.
		at.setHoras(-1);
		assertEquals("Total de horas Invalido.",
				assertThrows(GenericException.class, () -> manager().finalizarAtendimentoTelefone(configuracao, at, Session.getUsuario())).getMessage());
		// The refused finish left the attendance still in progress.
		assertEquals(1, inteiro("select count(*) from tb_atendimento_telefone where status = 'EM_ANDAMENTO' and id_atendimento_telefone = " + at.getIdAtendimentoTelefone()));
	}
}
