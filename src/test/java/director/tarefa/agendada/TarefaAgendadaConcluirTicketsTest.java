/*
 * Runs the ticket-concluding task once over four tickets that share a product and each differ by
 * one condition, then checks that only the one idle too long in a self-concluding status, and
 * already forwarded, is concluded. The product's support configuration supplies the concluding
 * status, the default forwarder and the message template the task fills in.
 */
package director.tarefa.agendada;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;

/** idle tickets in a status that concludes itself go back, concluded, to their last forwarder with a client-visible message; one never forwarded is left as it is. */
class TarefaAgendadaConcluirTicketsTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	@Test
	void concluiTicketsParados() throws Exception {
		DadosRequisicaoTeste d = DadosRequisicaoTeste.criar("H11 CONCLUIR");
		// Concludes itself after 5 days; with TAG_DIAS in the template below, this yields the
		// expected 'Concluído após 5 dias sem retorno.'
		int aguardando = BancoTeste.inserir("insert into tb_status_requisicao (descricao, concluir_ticket_automaticamente,"
				+ " dias_para_concluir_ticket_automaticamente, id_org) values ('H11 aguardando cliente', 1, 5, 1)");
		int outro = BancoTeste.inserir("insert into tb_status_requisicao (descricao, id_org) values ('H11 em análise', 1)");
		int concluido = BancoTeste.inserir("insert into tb_status_requisicao (descricao, id_org) values ('H11 concluído', 1)");
		BancoTeste.executar("insert into tb_suporte_configuracao (id_produto, id_status_requisicao_conclusao, id_usuario_encaminhamento_padrao,"
				+ " mensagem_pos_conclusao_ticket, id_org) values (" + d.produto + ", " + concluido + ", 1, 'Concluído após TAG_DIAS dias sem retorno.', 1)");
		int atendente = DadosRequisicaoTeste.usuario("h11concluir");
		// idle too, but never forwarded to anyone: left as it is, and the tickets after it are still concluded
		int semEncaminhamento = d.requisicao("H11 sem encaminhamento", "TICKET", aguardando);
		int parado = d.requisicao("H11 parado", "TICKET", aguardando);
		int recente = d.requisicao("H11 recente", "TICKET", aguardando);
		int outroStatus = d.requisicao("H11 outro status", "TICKET", outro);
		// Each of these three gets a forwarding into the waiting status with the attendant as the
		// new user, so the attendant is the one a concluded ticket is handed back to and notified.
		for (int req : new int[] { parado, recente, outroStatus }) {
			BancoTeste.executar("insert into tb_encaminhamento (id_requisicao, id_status_anterior, id_status_novo, id_usuario_anterior, id_usuario_novo,"
					+ " id_usuario_encaminhamento, data_encaminhamento, id_org) values (" + req + ", " + outro + ", " + aguardando + ", 1, " + atendente + ", "
					+ atendente + ", now() - interval 8 day, 1)");
		}
		// Idleness is set through data_ultimo_encaminhamento: 6 days is past the 5-day limit, so
		// parado qualifies, while outroStatus fails on its status and semEncaminhamento on having
		// no forwarding row.
		BancoTeste.executar("update tb_requisicao set data_ultimo_encaminhamento = now() - interval 6 day where id_requisicao in (" + parado + ", "
				+ outroStatus + ", " + semEncaminhamento + ")");
		// 2 days is under the 5-day limit, so recente must keep its status.
		BancoTeste.executar("update tb_requisicao set data_ultimo_encaminhamento = now() - interval 2 day where id_requisicao = " + recente);

		// Called directly, with a null argument, instead of through a scheduler.
		new TarefaAgendadaConcluirTickets().execute(null);

		assertEquals(1, DadosRequisicaoTeste.contar("tb_encaminhamento where id_requisicao = " + parado + " and id_status_novo = " + concluido
				+ " and id_status_anterior = " + aguardando + " and id_usuario_novo = " + atendente + " and observacao = 'Conclusão automática.'"));
		assertEquals("Concluído após 5 dias sem retorno.", DadosRequisicaoTeste.valor("select mensagem from tb_mensagem where visivel_cliente = 1"
				+ " and id_requisicao = " + parado));
		assertEquals(1, DadosRequisicaoTeste.contar("tb_notificacao_usuario nu join tb_notificacao_sistema n on n.id_notificacao = nu.id_notificacao"
				+ " where nu.id_usuario = " + atendente + " and n.descricao like '%Chamado " + parado + " concluído automaticamente%'"));
		// None of the other three may get a concluding forwarding or any message at all.
		for (int req : new int[] { recente, outroStatus, semEncaminhamento }) {
			assertEquals(0, DadosRequisicaoTeste.contar("tb_encaminhamento where id_requisicao = " + req + " and id_status_novo = " + concluido));
			assertEquals(0, DadosRequisicaoTeste.contar("tb_mensagem where id_requisicao = " + req));
		}
	}
}
