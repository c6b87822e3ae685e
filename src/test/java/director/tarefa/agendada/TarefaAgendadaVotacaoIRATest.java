/*
 * Runs the IRA voting reminder task once over three voters and counts the reminder notifications
 * each one gets. Only the voter whose product has a backlog ticket still to rate should get one.
 */
package director.tarefa.agendada;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;

/** voters with backlog tickets still to rate get the reminder; those who rated, or whose product has no backlog, do not. */
class TarefaAgendadaVotacaoIRATest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	static long lembretes(int usuario) throws Exception {
		// Joins each user's notification row to its notification and matches the reminder text by
		// its prefix.
		return DadosRequisicaoTeste.contar("tb_notificacao_usuario nu join tb_notificacao_sistema n on n.id_notificacao = nu.id_notificacao"
				+ " where nu.id_usuario = " + usuario + " and n.descricao like 'Existem chamados para avaliação no backlog%'");
	}

	@Test
	void lembraQuemTemVotoPendente() throws Exception {
		DadosRequisicaoTeste comBacklog = DadosRequisicaoTeste.criar("H11 IRA backlog");
		DadosRequisicaoTeste semBacklog = DadosRequisicaoTeste.criar("H11 IRA vazio");
		int req = comBacklog.requisicao("H11 IRA req", "CHAMADO", 1);
		// The flag puts the ticket in the backlog that the reminder looks at.
		BancoTeste.executar("update tb_requisicao set backlog = 1 where id_requisicao = " + req);
		int pendente = DadosRequisicaoTeste.usuario("h11irapendente");
		int votou = DadosRequisicaoTeste.usuario("h11iravotou");
		int semChamados = DadosRequisicaoTeste.usuario("h11irasem");
		BancoTeste.executar("insert into tb_votacao_ira_usuario (id_usuario, id_produto, id_org) values (" + pendente + ", " + comBacklog.produto + ", 1)");
		int votacao = BancoTeste.inserir("insert into tb_votacao_ira_usuario (id_usuario, id_produto, id_org) values (" + votou + ", "
				+ comBacklog.produto + ", 1)");
		// Rating req under votou's voting row leaves that voter nothing pending.
		BancoTeste.executar("insert into tb_votacao_ira_requisicao (id_votacao_ira_usuario, id_requisicao, importancia, relevancia, abrangencia,"
				+ " id_org) values (" + votacao + ", " + req + ", 1, 2, 3, 1)");
		// The second product has no tickets, so this voter has nothing to rate.
		BancoTeste.executar("insert into tb_votacao_ira_usuario (id_usuario, id_produto, id_org) values (" + semChamados + ", " + semBacklog.produto + ", 1)");

		new TarefaAgendadaVotacaoIRA().execute(null);

		// A single run leaves the pending voter exactly one reminder.
		assertEquals(1, lembretes(pendente));
		assertEquals(0, lembretes(votou));
		assertEquals(0, lembretes(semChamados));
	}
}
