/*
 * Tests the employee form: the setup inserts a profile, an employee tied to it and a professional
 * profile, and keeps their ids in static fields. The test finds the employee through the employee
 * search window and edits the knowledge, education and hourly cost fields. It then checks those
 * values as saved columns. Finally it adds a function by choosing a professional profile in that
 * profile's search window, and removes it again, checking the table and tb_funcionario_funcao each
 * time.
 */
package director.gui.cadastros.rh;

import static director.TelaTeste.selecionar;
import static director.TelaTeste.janela;
import static director.BancoTeste.inserir;
import static director.BancoTeste.texto;
import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.gui.Botao;
import base.gui.consultas.basicos.FrameConsultaFuncionario;
import director.BancoTeste;
import director.TelaTeste;
import director.gui.consultas.basicos.FrameConsultaPerfilProfissional;
import director.persistencia.tables.basicos.Funcionario;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.DoubleTextField;
import jdaap.gui.components.text.TextArea;
import jdaap.gui.components.text.TextField;

/** an employee found through the employee search, knowledge and cost fields saved, professional profiles added and removed. */
class FrameCadastroFuncionarioDirectorTest {

	/**
	 * Ids of the employee and the professional profile created in preparar, used to find rows in
	 * the search tables and in SQL checks.
	 */
	static int funcionario, perfilProfissional;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		// Uses the generated id that inserir returns: the profile inserted here becomes the
		// employee's id_perfil on the next line.
		int perfil = inserir("insert into tb_perfil (nome, tipo_pessoa) values ('FUNC_H15_RH', 'FISICA')");
		funcionario = inserir("insert into tb_funcionario (id_perfil, status, id_org) values (" + perfil + ", 'ATIVO', 1)");
		perfilProfissional = inserir("insert into tb_perfil_profissional (descricao, id_org) values ('PERFPROF_H15_ANALISTA', 1)");
	}

	@Test
	void consultaAlteraEFuncoes() throws Exception {
		TelaTeste.edt(() -> {
			FrameCadastroFuncionarioDirector tela = new FrameCadastroFuncionarioDirector(null, true);
			// the signed-in administrator sees the cost tab
			JTabbedPane tab = (JTabbedPane) campo(tela, "tab");
			// A cost tab titled "Financeiro" must exist; indexOfTab returns -1 when there is none.
			assertTrue(tab.indexOfTab("Financeiro") >= 0);
			((Botao) campo(tela, "btConsultar")).doClick();
			FrameConsultaFuncionario consulta = janela(FrameConsultaFuncionario.class);
			consulta.getFramePesquisa().getTfSearch().setValue("FUNC_H15_RH");
			// Runs the search with the typed name so the seeded employee is among the table rows.
			consulta.pesquisar();
			// The search table holds the base Funcionario type, while the form's object is the
			// director Funcionario checked below.
			selecionar(consulta.getTable(), o -> ((base.persistencia.tables.basicos.Funcionario) o).getIdFuncionario() == funcionario);
			// Fires the table's "selecionar" action directly, which hands the selected row to the
			// form.
			consulta.getTable().getActionMap().get("selecionar").actionPerformed(null);
			assertEquals(funcionario, ((Funcionario) tela.getObjeto()).getIdFuncionario());

			((Botao) campo(tela, "btAlterar")).doClick();
			((TextArea) campo(tela, "tfConhecimentosBasicos")).setValue("Java, SQL");
			((TextField) campo(tela, "tfFormacao")).setValue("Sistemas de Informação");
			((DoubleTextField) campo(tela, "tfCustoHora")).setValue(55.5);
			((Botao) campo(tela, "btSalvar")).doClick();
			// concat_ws joins the three columns with '|', so the expected text covers knowledge,
			// education and hourly cost in one comparison; 55.5 must come back as "55.5".
			assertEquals("Java, SQL|Sistemas de Informação|55.5", texto("select concat_ws('|', conhecimento_basico, formacao, custo_hora) from tb_funcionario where id_funcionario = " + funcionario));

			// a professional profile chosen in its search becomes a function; then removed
			tela.adicionarFuncao();
			FrameConsultaPerfilProfissional perfis = janela(FrameConsultaPerfilProfissional.class);
			perfis.pesquisar();
			selecionar(perfis.getTable(), o -> ((director.persistencia.tables.basicos.PerfilProfissional) o).getIdPerfilProfissional() == perfilProfissional);
			perfis.getTable().getActionMap().get("selecionar").actionPerformed(null);
			TableBase<?> funcoes = (TableBase<?>) campo(tela, "tableFuncoes");
			assertEquals(1, funcoes.getRowCount());
			// group_concat over the employee's functions must return only the one profile id, so
			// exactly one function row was stored.
			assertEquals(String.valueOf(perfilProfissional), texto("select group_concat(id_perfil_profissional) from tb_funcionario_funcao where id_funcionario = " + funcionario));
			// removerFuncao works on the selected row, so row 0 is selected first.
			funcoes.setRowSelectionInterval(0, 0);
			tela.removerFuncao();
			assertEquals(0, funcoes.getRowCount());
			// The count is read as text, so zero rows compare as "0".
			assertEquals("0", texto("select count(*) from tb_funcionario_funcao where id_funcionario = " + funcionario));
			// Both search windows and the form are disposed, because each stays open after its
			// selection.
			consulta.dispose();
			perfis.dispose();
			tela.dispose();
		});
	}
}
