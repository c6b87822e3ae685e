/*
 * Opens the professional-profile form and saves with only the skills filled, expecting the
 * "Informe a descrição" message and no row. It then fills the description and saves again,
 * expecting one row carrying those skills and id_org 1.
 */
package director.gui.cadastros.basicos;

import static director.BancoTeste.texto;
import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.gui.Botao;
import director.BancoTeste;
import director.TelaTeste;
import jdaap.gui.components.text.TextArea;
import jdaap.gui.components.text.TextField;

/** a professional profile saved from its form; the description is required. */
class FrameCadastroPerfilProfissionalTest {

	static final TelaTeste.Mensagens mensagens = new TelaTeste.Mensagens();

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	@AfterAll
	static void fim() {
		mensagens.close();
	}

	@Test
	void salvaPerfilProfissional() throws Exception {
		TelaTeste.edt(() -> {
			FrameCadastroPerfilProfissional tela = new FrameCadastroPerfilProfissional(null, true);
			((Botao) campo(tela, "btNovo")).doClick();
			((TextArea) campo(tela, "tfHabilidades")).setValue("HAB_H15_PERFPROF");
			((Botao) campo(tela, "btSalvar")).doClick();
			assertTrue(mensagens.contem("Informe a descrição"), mensagens.lista.toString());
			// texto returns the value as a string, hence "0" rather than 0.
			assertEquals("0", texto("select count(*) from tb_perfil_profissional where habilidades = 'HAB_H15_PERFPROF'"));
			((TextField) campo(tela, "tfDescricao")).setValue("PERFPROF_H15_DEV");
			((Botao) campo(tela, "btSalvar")).doClick();
			// concat_ws joins skills and id_org with "|" so one comparison checks both.
			assertEquals("HAB_H15_PERFPROF|1", texto("select concat_ws('|', habilidades, id_org) from tb_perfil_profissional where descricao = 'PERFPROF_H15_DEV'"));
			tela.dispose();
		});
	}
}
