/*
 * Checks that the NPS director manager stores answers from client systems as participants of a
 * survey. The test builds one running and one closed survey in a single group, and registers one
 * client in both while a second client stays out. It then sends a first batch, resends one user's
 * answer to show an update, and sends three faulty batches that must each be refused whole.
 */
package director.manager.impl.nps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.nps.NpsResposta;
import base.security.Session;
import director.BancoTeste;
import director.manager.nps.NpsDirectorManager;
import director.persistencia.tables.basicos.DadosRequisicaoTeste;
import swa.persistency.exceptions.GenericException;

/** NPS answers sent by client systems become (or update) participants of a running survey the client takes part in. */
class NpsDirectorManagerImplTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	/**
	 * Builds an answer for a client and login. A null note also leaves the answer text null, which
	 * is the case stored as opted out below.
	 */
	static NpsResposta resposta(int cliente, String login, String nome, Integer nota) {
		NpsResposta r = new NpsResposta();
		r.setIdClienteEmpresa(cliente);
		r.setLogin(login);
		r.setNome(nome);
		r.setNota(nota);
		r.setResposta(nota == null ? null : "nota " + nota);
		return r;
	}

	@Test
	void gravaRespostas() throws Exception {
		int cliente = DadosRequisicaoTeste.criar("H11 NPS").clienteEmpresa;
		int outroCliente = DadosRequisicaoTeste.criar("H11 NPS fora").clienteEmpresa;
		int grupo = BancoTeste.inserir("insert into tb_nps_grupo_avaliacao () values ()");
		String avaliacao = "insert into tb_nps_avaliacao (id_nps_grupo_avaliacao, descricao_nps_avaliacao, data_inicio, data_fim, id_org)"
				+ " values (" + grupo + ", 'H11 NPS', current_date - interval %d day, current_date + interval %d day, 1)";
		int vigente = BancoTeste.inserir(String.format(avaliacao, 1, 10));
		int encerrada = BancoTeste.inserir(String.format(avaliacao, 30, -1));
		// Only the first client is registered, in both surveys; the second client takes part in
		// none.
		for (int av : new int[] { vigente, encerrada }) {
			BancoTeste.executar("insert into tb_nps_cliente_empresa_participante (id_nps_avaliacao, id_cliente_empresa, id_org) values (" + av + ", "
					+ cliente + ", 1)");
		}
		NpsDirectorManager manager = FacadeFactoryLocal.with(NpsDirectorManager.class);
		String participantes = "tb_nps_participante where id_nps_avaliacao = " + vigente;

		ArrayList<NpsResposta> lista = new ArrayList<>(List.of(resposta(cliente, "h11a", "Ana", 9), resposta(cliente, "h11b", "Bia", null)));
		// The returned list carries the generated participant ids, which the next check uses to
		// find Ana's row.
		lista = manager.insertRespostas(lista, vigente, Session.getUsuario());
		assertEquals(2, DadosRequisicaoTeste.contar(participantes));
		// concat_ws skips null values. Ana's row reads note 9, opt-out SIM, her name and her
		// client.
		assertEquals("9|SIM|Ana|" + cliente, DadosRequisicaoTeste.valor("select concat_ws('|', nota, optou_nao_avaliar, nome, id_cliente_empresa) from "
				+ participantes + " and login = 'h11a' and id_nps_participante = " + lista.get(0).getIdNpsParticipante()));
		// Bia sent no note, so coalesce falls through to the opt-out flag, stored as NAO.
		assertEquals("NAO", DadosRequisicaoTeste.valor("select coalesce(nota, optou_nao_avaliar) from " + participantes + " and login = 'h11b'"));

		// the same user answering again updates the row and keeps what the resend leaves out
		manager.insertRespostas(new ArrayList<>(List.of(resposta(cliente, "h11a", null, 10))), vigente, Session.getUsuario());
		// Still two rows, so the same login was updated rather than added. The new note is 10, and
		// the name left null in the resend keeps "Ana".
		assertEquals(2, DadosRequisicaoTeste.contar(participantes));
		assertEquals("10|Ana", DadosRequisicaoTeste.valor("select concat_ws('|', nota, nome) from " + participantes + " and login = 'h11a'"));

		// refused: client not taking part, survey over, note out of 0..10; a refused batch writes nothing
		String[][] erros = { { "" + outroCliente, "" + vigente, "5", "não participa" }, { "" + cliente, "" + encerrada, "5", "não está na vigência" },
				{ "" + cliente, "" + vigente, "11", "Nota NPS inválida" } };
		// In each case the first answer is valid and the second is faulty. The error message must
		// name the reason.
		for (String[] e : erros) {
			ArrayList<NpsResposta> l = new ArrayList<>(List.of(resposta(cliente, "h11c", "Caio", 7),
					resposta(Integer.parseInt(e[0]), "h11d", "Duda", Integer.parseInt(e[2]))));
			GenericException ex = assertThrows(GenericException.class, () -> manager.insertRespostas(l, Integer.parseInt(e[1]), Session.getUsuario()));
			assertTrue(ex.getMessage().contains(e[3]), ex.getMessage());
		}
		// Neither the valid nor the faulty answer of any refused batch was written, so a batch is
		// stored all-or-nothing.
		assertEquals(0, DadosRequisicaoTeste.contar("tb_nps_participante where login in ('h11c', 'h11d')"));
	}
}
