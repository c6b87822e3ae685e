/*
 * Sets up one NPS group with two evaluations and two participant companies, then drives the
 * participant screen on the first evaluation. The test loads the answers and participant
 * companies, removes one company, and emits the report. The report text is collected through
 * TelaTeste after the screen is disposed.
 */
package director.gui.cadastros.nps;

import static director.BancoTeste.inserir;
import static director.BancoTeste.texto;
import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import director.BancoTeste;
import director.TelaTeste;
import director.persistencia.tables.nps.NpsParticipanteDirector;
import jdaap.gui.components.table.TableBase;

/** N1: an evaluation's answers and participant companies listed, a company removed, the results report. */
class FrameCadastroNpsAvaliacaoParticipanteDirectorTest {

	/**
	 * These ids are set once in preparar and used by the single test.
	 */
	static int grupo, avaliacao, outra, empresaA, empresaB;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		// The group row takes only its column defaults; its generated id ties both evaluations
		// together.
		grupo = inserir("insert into tb_nps_grupo_avaliacao values ()");
		avaliacao = inserir("insert into tb_nps_avaliacao (id_nps_grupo_avaliacao, descricao_nps_avaliacao, data_inicio, data_fim, id_org) values (" + grupo + ", 'NPS_H15_PART', '2022-01-01', '2022-01-31', 1)");
		// This second evaluation is in the same group, and its answer must not show up when the
		// first one is loaded.
		outra = inserir("insert into tb_nps_avaliacao (id_nps_grupo_avaliacao, descricao_nps_avaliacao, data_inicio, data_fim, id_org) values (" + grupo + ", 'NPS_H15_PART_2', '2022-06-01', '2022-06-30', 1)");
		empresaA = empresa("CLI_H15_NPS_A");
		empresaB = empresa("CLI_H15_NPS_B");
		// Beto of company B is inserted before Ana of company A, so the expected order A then B
		// comes from the screen's sort and not from insertion order.
		inserir("insert into tb_nps_participante (id_nps_avaliacao, id_cliente_empresa, nome, nota, optou_nao_avaliar, id_org) values (" + avaliacao + ", " + empresaB + ", 'Beto', 6, 'SIM', 1)");
		inserir("insert into tb_nps_participante (id_nps_avaliacao, id_cliente_empresa, nome, nota, optou_nao_avaliar, id_org) values (" + avaliacao + ", " + empresaA + ", 'Ana', 9, 'SIM', 1)");
		inserir("insert into tb_nps_participante (id_nps_avaliacao, id_cliente_empresa, nome, nota, optou_nao_avaliar, id_org) values (" + outra + ", " + empresaA + ", 'Outra avaliação', 10, 'SIM', 1)");
		// These rows are the evaluation's participant companies, which are separate from the
		// answers.
		inserir("insert into tb_nps_cliente_empresa_participante (id_nps_avaliacao, id_cliente_empresa, id_org) values (" + avaliacao + ", " + empresaA + ", 1)");
		inserir("insert into tb_nps_cliente_empresa_participante (id_nps_avaliacao, id_cliente_empresa, id_org) values (" + avaliacao + ", " + empresaB + ", 1)");
	}

	/**
	 * Creates a legal-person profile and a client company with the same name, and returns the
	 * company id.
	 */
	static int empresa(String nome) throws Exception {
		int perfil = inserir("insert into tb_perfil (nome, tipo_pessoa) values ('" + nome + "', 'JURIDICA')");
		return inserir("insert into tb_cliente_empresa (razao_social, id_perfil, id_org) values ('" + nome + "', " + perfil + ", 1)");
	}

	@Test
	void listaRespostasERemoveCliente() throws Exception {
		TelaTeste.edt(() -> {
			FrameCadastroNpsAvaliacaoParticipanteDirector tela = new FrameCadastroNpsAvaliacaoParticipanteDirector(null, true);
			((base.gui.components.combo.ComboBoxNpsGrupoAvaliacao) campo(tela, "tfGrupoAvaliacao")).setValue(grupo);
			((base.gui.components.combo.ComboBoxNpsAvaliacao) campo(tela, "tfAvaliacao")).setValue(avaliacao);
			((base.gui.Botao) campo(tela, "btCarregar")).doClick();
			// the evaluation's answers, by company name
			TableBase<?> respostas = (TableBase<?>) campo(tela, "tbRespostas");
			// Two answers are expected; the third answer belongs to the other evaluation and is
			// excluded.
			assertEquals(2, respostas.getRowCount());
			assertEquals("Ana", ((NpsParticipanteDirector) respostas.getObjectAtRow(0)).getNome());
			assertEquals("CLI_H15_NPS_B", ((NpsParticipanteDirector) respostas.getObjectAtRow(1)).get_clienteEmpresaRazaoSocial());
			// its participant companies; one removed
			TableBase<?> clientes = (TableBase<?>) campo(tela, "tbClientes");
			assertEquals(2, clientes.getRowCount());
			// The row of company A is found by id, since the table order of participant companies
			// is not asserted.
			for (int i = 0; i < clientes.getRowCount(); i++) {
				if (empresaA == ((base.persistencia.tables.nps.NpsClienteEmpresaParticipante) clientes.getObjectAtRow(i)).getIdClienteEmpresa()) {
					clientes.setRowSelectionInterval(i, i);
				}
			}
			((base.gui.Botao) campo(tela, "btRemoverParticipante")).doClick();
			// The removal drops the row from the table, and the query below confirms it was
			// deleted in the database.
			assertEquals(1, clientes.getRowCount());
			// Only company B is left as a participant of the evaluation.
			assertEquals(String.valueOf(empresaB), texto("select group_concat(id_cliente_empresa) from tb_nps_cliente_empresa_participante where id_nps_avaliacao = " + avaliacao));
			((base.gui.Botao) campo(tela, "btEmitirRelatorio")).doClick();
			tela.dispose();
		});
		// the report: the evaluation's answers with their classification
		String relatorio = TelaTeste.relatorio();
		// The report header names the evaluation.
		assertTrue(relatorio.startsWith("Resultados da Pesquisa NPS|Avaliação: NPS_H15_PART | Organização: "), relatorio);
		// Company A's answer still appears although A was removed as a participant company. A
		// score of 9 is classed Promotor and a score of 6 Detrator, following the usual NPS bands.
		assertTrue(relatorio.endsWith("|CLI_H15_NPS_A|Ana|9|Promotor||CLI_H15_NPS_B|Beto|6|Detrator||"), relatorio);
	}
}
