/*
 * Gives a base client a city, loads it and opens the mobile-client form as a child of the control
 * screen. It checks the token shown, tries an invalid URL, which must log a validation message and
 * save nothing, then saves a valid one. The control screen is then searched by token, with status
 * ATIVO finding one row carrying the URL and INATIVO finding none. Messages are captured for the
 * dialog's lifetime by a Mensagens closed through try-with-resources.
 */
package director.gui.cadastros.basicos;

import static director.TelaTeste.campo;
import static director.TelaTeste.clicar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.security.Session;
import director.BancoTeste;
import director.ChamadoTeste;
import director.TelaTeste;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteMobile;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.text.TextField;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** a mobile-app client for a chosen client (as FrameControleClienteMobile adds it): API URL validated, token from the client id, listed by status. */
class FrameCadastroClienteMobileTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	@Test
	void cadastraComUrlValidaEToken() throws Exception {
		ChamadoTeste.base("H12_MOBILE");
		int id = ChamadoTeste.inteiro("select id_cliente_empresa from tb_cliente_empresa where nome = 'H12_MOBILE'");
		// A state, a city in it, then the base profile pointed at that city; max() picks one id if
		// the same name exists more than once.
		BancoTeste.executar("insert into tb_estado (descricao, sigla) values ('EST_H12', 'HX')");
		BancoTeste.executar("insert into tb_cidade (descricao, id_estado) select 'CID_H12', max(id_estado) from tb_estado where sigla = 'HX'");
		BancoTeste.executar("update tb_perfil set id_cidade = (select max(id_cidade) from tb_cidade where descricao = 'CID_H12') where nome = 'H12_MOBILE'");
		ClienteEmpresa c = new ClienteEmpresa();
		c.setIdClienteEmpresa(id);
		ClienteEmpresa cliente = new ObjectManagerImpl().findByOnlyPrimaryKey(c, Session.getUsuario());
		// "1" followed by the id zero-padded to five digits: id 42 gives "100042"; an id over
		// 99999 just adds digits, since %05d does not truncate.
		String token = "1" + String.format("%05d", id);
		// The handler is attached before the dialog opens, so the validation message is captured.
		try (TelaTeste.Mensagens msg = new TelaTeste.Mensagens()) {
			TelaTeste.edt(() -> {
				FrameControleClienteMobile controle = new FrameControleClienteMobile(null, true);
				FrameCadastroClienteMobile tela = new FrameCadastroClienteMobile(controle, true);
				tela.setClienteEmpresa(cliente);
				assertEquals(token, ((TextField) campo(tela, "tfToken")).getValue());
				((Combo) campo(tela, "comboStatus")).setValue("ATIVO");
				((TextField) campo(tela, "tfUrlApi")).setValue("não é url");
				clicar(tela, "btSalvar");
				assertTrue(msg.contem("Informe uma URL válida"), msg.lista.toString());
				// No row for the client proves the invalid URL stopped the save.
				assertEquals(0, ChamadoTeste.inteiro("select count(*) from tb_cliente_mobile where id_cliente_empresa = " + id));
				((TextField) campo(tela, "tfUrlApi")).setValue("https://api.h12.example/mobile");
				clicar(tela, "btSalvar");
				tela.dispose();

				((Combo) campo(controle, "tfStatus")).setValue("ATIVO");
				// The token alone identifies this client's row in the search.
				controle.getTfSearch().setValue(token);
				controle.pesquisar();
				assertEquals(1, controle.getTable().getDados().size());
				assertEquals("https://api.h12.example/mobile", ((ClienteMobile) controle.getTable().getDados().get(0)).getUrlApi());
				((Combo) campo(controle, "tfStatus")).setValue("INATIVO");
				controle.pesquisar();
				assertEquals(0, controle.getTable().getDados().size());
				controle.dispose();
			});
		}
		// Rechecked in the database after the screens closed: status, token and client id all as
		// saved.
		assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_cliente_mobile where status = 'ATIVO' and token = '" + token + "' and id_cliente_empresa = " + id));
	}
}
