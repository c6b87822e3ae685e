/*
 * Checks that the cost task prices only forwardings logged by an active employee, inside that
 * employee's cost period and on a status that counts hours. Each of the four forwardings breaks at
 * most one of these conditions, so exactly one must be priced.
 */
package director.tarefa.agendada;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;

/** the daily task prices the logged hours of active employees inside their cost period, on statuses that count hours. */
class TarefaAgendadaFuncionarioCustoHoraTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	/**
	 * usuarioComCusto reads this, so the test sets it before it creates users; left unset it would
	 * be 0.
	 */
	static int setor;

	static int usuarioComCusto(String nome, String status) throws Exception {
		int func = BancoTeste.inserir("insert into tb_funcionario (id_perfil, status, nome, id_org) values (1, '" + status + "', '" + nome + "', 1)");
		// The cost period runs from 10 days ago to 10 days ahead at 120, so a forwarding 1 day old
		// falls inside it and one 20 days old does not.
		BancoTeste.executar("insert into tb_funcionario_custo_hora (id_funcionario, id_setor, data_inicio, data_fim, valor_custo_hora, id_org)"
				+ " values (" + func + ", " + setor + ", current_date - interval 10 day, current_date + interval 10 day, 120, 1)");
		return BancoTeste.inserir("insert into tb_usuario (nome, login, status, id_funcionario, id_grupo_usuario, id_perfil, id_org)"
				+ " values ('" + nome + "', '" + nome + "', 'A', " + func + ", 1, 1, 1)");
	}

	static int encaminhamento(int status, int usuario, String dias) throws Exception {
		// Every forwarding logs 30 in horas; the day offset is spliced into the interval text as
		// given.
		return BancoTeste.inserir("insert into tb_encaminhamento (id_status_novo, id_usuario_novo, horas, data_encaminhamento, id_org)"
				+ " values (" + status + ", " + usuario + ", 30, now() - interval " + dias + " day, 1)");
	}

	static Object custo(int enc) throws Exception {
		return DadosRequisicaoTeste.valor("select valor_custo from tb_encaminhamento where id_encaminhamento = " + enc);
	}

	@Test
	void atualizaCustoDasHoras() throws Exception {
		int conta = BancoTeste.inserir("insert into tb_status_requisicao (descricao, contabiliza_horas, id_org) values ('H11 CUSTO conta', 1, 1)");
		int naoConta = BancoTeste.inserir("insert into tb_status_requisicao (descricao, contabiliza_horas, id_org) values ('H11 CUSTO nao', 0, 1)");
		setor = BancoTeste.inserir("insert into tb_setor (descricao, id_org) values ('H11 CUSTO setor', 1)");
		int ativo = usuarioComCusto("h11custoativo", "ATIVO");
		int inativo = usuarioComCusto("h11custoinativo", "DESLIGADO");
		int dentro = encaminhamento(conta, ativo, "1");
		int statusSemHoras = encaminhamento(naoConta, ativo, "1");
		int foraDoPeriodo = encaminhamento(conta, ativo, "20");
		int deInativo = encaminhamento(conta, inativo, "1");

		new TarefaAgendadaFuncionarioCustoHora().execute(null);

		// The expected 60.00 equals 30 / 60 × 120, so the 30 is priced as half an hour; compareTo
		// ignores the scale that BigDecimal.equals would also compare.
		assertEquals(0, new BigDecimal("60.00").compareTo((BigDecimal) custo(dentro)));
		// Null means the row was left alone: a status with contabiliza_horas 0, a date 20 days
		// back and a DESLIGADO employee each keep their row from being priced.
		assertNull(custo(statusSemHoras));
		assertNull(custo(foraDoPeriodo));
		assertNull(custo(deInativo));
	}
}
