/*
 * Drives the employee cost-per-hour screen against a prepared database. The shared fixtures create
 * one employee with a user, a sector and a cost of 60 for the current year, plus three forwardings
 * for that user. One test saves two employees through the employee form and checks which of them
 * the screen's status filter lists. The other test selects the fixture employee, copies its cost
 * row to the next year twice and runs the cost update; the priced forwardings are checked after
 * the screen work ends. Screen work runs inside TelaTeste.edt, and the static Mensagens collector
 * records the dialog texts asserted on.
 */
package director.gui.cadastros.financeiro;

import static director.TelaTeste.selecionar;
import static director.BancoTeste.inserir;
import static director.BancoTeste.texto;
import static director.TelaTeste.campo;
import static director.TelaTeste.clicar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.persistencia.tables.basicos.Funcionario;
import director.BancoTeste;
import director.TelaTeste;
import director.gui.cadastros.rh.FrameCadastroFuncionarioDirector;
import director.persistencia.tables.financeiro.FuncionarioCustoHora;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.lov.ObjectLov;
import jdaap.gui.components.table.TableBase;

/** an employee's cost per hour copied to the next year (once), and "Atualizar Custos" pricing the year's counted forwarding minutes. */
class FrameCadastroCustoHoraFuncionarioTest {

	/**
	 * The copy target ANO + 1 follows the clock; the forwarding dated ANO - 1 falls before the
	 * fixture cost row's start.
	 */
	static final int ANO = LocalDate.now().getYear();
	/**
	 * Keys filled by preparar and read by the tests: the employee, and the three forwardings whose
	 * valor_custo the second test checks.
	 */
	static int funcionario, contado, naoContado, foraDoPeriodo;
	/**
	 * Created once for the class, so it collects the messages of every test until fim closes it.
	 */
	static final TelaTeste.Mensagens mensagens = new TelaTeste.Mensagens();

	@BeforeAll
	static void preparar() throws Exception {
		// Readies the test database before the fixtures go in; each inserir returns the new row's
		// key, which the later inserts chain on.
		BancoTeste.preparar();
		// a person of the organisation's client (tb_org.id_cliente), whose employees the screen lists
		int perfil = inserir("insert into tb_perfil (nome, tipo_pessoa, id_cliente) select 'FUNC_H15_CUSTO', 'FISICA', id_cliente from tb_org where id_org = 1");
		funcionario = inserir("insert into tb_funcionario (id_perfil, status, id_org) values (" + perfil + ", 'ATIVO', 1)");
		// The forwardings below point at this user rather than at the employee; the user's
		// id_funcionario is what ties them to the employee.
		int usuario = inserir("insert into tb_usuario (nome, login, status, id_funcionario, id_grupo_usuario, id_org) values ('FUNC_H15_CUSTO', 'func.h15.custo', 'A', " + funcionario + ", 1, 1)");
		int setor = inserir("insert into tb_setor (descricao, id_org) values ('SETOR_H15_CUSTO', 1)");
		// A single cost row covering the whole year at 60; the second test expects it to be the
		// only row listed, and expects the copy to keep its value and sector.
		inserir("insert into tb_funcionario_custo_hora (id_funcionario, id_setor, data_inicio, data_fim, valor_custo_hora, id_org) values (" + funcionario + ", " + setor + ", '" + ANO + "-01-01', '" + ANO + "-12-31', 60, 1)");
		// 90 minutes on a status that counts hours, the same on one that does not, and 30 minutes the year before
		contado = inserir("insert into tb_encaminhamento (id_usuario_novo, id_status_novo, horas, data_encaminhamento, id_org) values (" + usuario + ", 1, 90, '" + ANO + "-03-10 10:00:00', 1)");
		// Same minutes and day as the counted forwarding, but with status 3, so its valor_custo
		// stays null after the update.
		naoContado = inserir("insert into tb_encaminhamento (id_usuario_novo, id_status_novo, horas, data_encaminhamento, id_org) values (" + usuario + ", 3, 90, '" + ANO + "-03-10 11:00:00', 1)");
		// Dated the year before, outside ANO's cost row, so it is not priced either.
		foraDoPeriodo = inserir("insert into tb_encaminhamento (id_usuario_novo, id_status_novo, horas, data_encaminhamento, id_org) values (" + usuario + ", 1, 30, '" + (ANO - 1) + "-12-20 10:00:00', 1)");
	}

	@AfterAll
	static void fim() {
		mensagens.close();
	}

	/** employees made in the employee form, one left Ativo (as shown) and one Inativo, listed by the status chosen; TODOS lists both. */
	@Test
	void listaFuncionariosDoCadastroPorStatus() throws Exception {
		// Two new profiles with no employee yet; the employee form creates one employee for each
		// of them.
		int ativo = inserir("insert into tb_perfil (nome, tipo_pessoa, id_cliente) select 'FUNC_H16_NOVO', 'FISICA', id_cliente from tb_org where id_org = 1");
		int inativo = inserir("insert into tb_perfil (nome, tipo_pessoa, id_cliente) select 'FUNC_H20_INATIVO', 'FISICA', id_cliente from tb_org where id_org = 1");
		TelaTeste.edt(() -> {
			for (int perfil : new int[] { ativo, inativo }) {
				FrameCadastroFuncionarioDirector cadastro = new FrameCadastroFuncionarioDirector(null, true);
				clicar(cadastro, "btNovo");
				((ObjectLov) campo(cadastro, "tfPerfil")).setValue(perfil);
				// Only the second profile changes status; the first keeps whatever status the form
				// offers after btNovo.
				if (perfil == inativo) {
					((Combo) campo(cadastro, "tfStatus")).setValue("INATIVO");
				}
				clicar(cadastro, "btSalvar");
				cadastro.dispose();
			}
			FrameCadastroCustoHoraFuncionario tela = new FrameCadastroCustoHoraFuncionario(null, true);
			TableBase<?> funcionarios = campo(tela, "tableFunc");
			Combo status = campo(tela, "tfStatus");
			// Each case pairs a status value with the profiles expected, in table order; the blank
			// value lists both, the active one first.
			for (Object[] caso : new Object[][] { { "ATIVO", List.of(ativo) }, { "INATIVO", List.of(inativo) }, { " ", List.of(ativo, inativo) } }) {
				status.setValue((String) caso[0]);
				List<Integer> listados = new ArrayList<>();
				// The shared database also holds other employees, so only the two new profiles are
				// collected.
				for (int i = 0; i < funcionarios.getRowCount(); i++) {
					int perfil = ((Funcionario) funcionarios.getObjectAtRow(i)).getIdPerfil();
					if (perfil == ativo || perfil == inativo) {
						listados.add(perfil);
					}
				}
				// Passing the status value as the message names the case that failed.
				assertEquals(caso[1], listados, (String) caso[0]);
			}
			tela.dispose();
		});
	}

	@Test
	void copiaProximoAnoEAtualizaCustos() throws Exception {
		TelaTeste.edt(() -> {
			FrameCadastroCustoHoraFuncionario tela = new FrameCadastroCustoHoraFuncionario(null, true);
			tela.listaFuncionarios();
			TableBase<?> funcionarios = (TableBase<?>) campo(tela, "tableFunc");
			// Selecting the employee is what fills tableCustos with its rows, so the count of 1
			// below depends on this step.
			selecionar(funcionarios, o -> ((Funcionario) o).getIdFuncionario() == funcionario);
			TableBase<?> custos = (TableBase<?>) campo(tela, "tableCustos");
			assertEquals(1, custos.getRowCount());
			custos.setRowSelectionInterval(0, 0);
			// With ANO's row selected, the copy adds a row for ANO + 1, so the table grows from 1
			// row to 2.
			tela.copiarProximoAno();
			assertEquals(2, custos.getRowCount());
			// round drops the stored decimals, so 60 reads as 60, and the subquery checks the
			// copied sector by its description.
			assertEquals((ANO + 1) + "-01-01|" + (ANO + 1) + "-12-31|60|SETOR_H15_CUSTO", texto("select concat_ws('|', data_inicio, data_fim, round(valor_custo_hora), (select descricao from tb_setor s where s.id_setor = fch.id_setor)) from tb_funcionario_custo_hora fch where year(data_inicio) = " + (ANO + 1) + " and id_funcionario = " + funcionario));
			// the next year has one already: refused
			selecionar(custos, o -> ((FuncionarioCustoHora) o).getDataInicio().toString().equals(ANO + "-01-01"));
			// ANO's row is selected again, but its target year ANO + 1 already has a row from the
			// first copy, so the count must stay at 2.
			tela.copiarProximoAno();
			assertTrue(mensagens.contem("Não foi possível copiar o registro para o próximo ano."), mensagens.lista.toString());
			assertEquals("2", texto("select count(*) from tb_funcionario_custo_hora where id_funcionario = " + funcionario));
			// the refused row keeps its key
			assertNotNull(((FuncionarioCustoHora) custos.getOnlySelectedItem()).getIdFuncionarioCustoHora());
			// "Atualizar Custos" for this year (the interval offered)
			tela.atualizarCusto();
			tela.dispose();
		});
		// 90 counted minutes at 60 per hour give 60 × 90 / 60 = 90.00; format renders the value as
		// text with two decimals.
		assertEquals("90.00", texto("select format(valor_custo, 2) from tb_encaminhamento where id_encaminhamento = " + contado));
		assertEquals(null, texto("select valor_custo from tb_encaminhamento where id_encaminhamento = " + naoContado));
		assertEquals(null, texto("select valor_custo from tb_encaminhamento where id_encaminhamento = " + foraDoPeriodo));
	}
}
