/*
 * Drives the client search screen against the test database. It creates a profile through the
 * profile form and inserts three clients with different status, update and suspension flags, plus
 * one product row and one restriction row. It then narrows the list one filter at a time and moves
 * one client to another organisation of the user's group. The session organisation's client id is
 * set to 9313 before all tests and restored after them, which is why the new profile is tied to
 * client 9313. Final database checks show that the move re-homed the client and its product rows
 * and left the other client alone.
 */
package director.gui.pesquisa;

import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.gui.cadastros.perfil.FrameCadastroPerfil;
import base.gui.consultas.permissoes.FrameConsultaOrganizacao;
import base.security.Session;
import director.BancoTeste;
import director.ChamadoTeste;
import director.TelaTeste;
import director.gui.components.combo.ComboBoxProduto;
import director.persistencia.tables.basicos.ClienteEmpresa;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.text.TextField;

/** the client list filters (product, flags, restrictions) and moves a client to another organisation of the user's group. */
class FramePesquisaClientesTest {

	/**
	 * Session organisation's client id from before the tests, kept so restaurar can put it back
	 * and later test classes do not inherit 9313.
	 */
	private static Integer idClienteAntes;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		idClienteAntes = Session.getOrganizacao().getIdCliente();
		// 9313 is also the id_org and id_cliente of the destination organisation inserted in the
		// test, so the profile and that organisation share the same client.
		Session.getOrganizacao().setIdCliente(9313);
	}

	@AfterAll
	static void restaurar() {
		Session.getOrganizacao().setIdCliente(idClienteAntes);
	}

	/**
	 * Runs pesquisar itself, so callers only set filters, then sorts the company names in natural
	 * order so the expected lists are alphabetical whatever order the screen uses.
	 */
	private static List<String> nomes(FramePesquisaClientes tela) {
		tela.pesquisar();
		List<String> r = new ArrayList<>();
		for (Object o : tela.getTable().getDados()) {
			r.add(((ClienteEmpresa) o).getRazaoSocial());
		}
		r.sort(null);
		return r;
	}

	@Test
	void filtraEMudaDeOrganizacao() throws Exception {
		int produto = ChamadoTeste.base("H12_CLIENTES");
		// the clients' person made in the profile form, no city picked: of the organisation's client, active
		TelaTeste.edt(() -> {
			FrameCadastroPerfil perfil = new FrameCadastroPerfil(null, true);
			TelaTeste.clicar(perfil, "btNovo");
			((TextField) campo(perfil, "tfNome")).setValue("PF_H12_CLI");
			TelaTeste.clicar(perfil, "btSalvar");
			perfil.dispose();
		});
		// Expects id_cliente 9313 from the session set in preparar, status ATIVO, and '-' from
		// ifnull, meaning no city was stored.
		assertEquals("9313|ATIVO|-", BancoTeste.texto("select concat_ws('|', id_cliente, status, ifnull(id_cidade, '-')) from tb_perfil where nome = 'PF_H12_CLI'"));
		// Cross-joins the profile with a three-row derived table, giving one client per letter: A
		// is active, receives updates and is not suspended; B is active, gets no updates and is
		// suspended; C is inactive and receives updates. Grouping by letter with max(id_perfil)
		// keeps one row per letter even if several profiles share the name.
		BancoTeste.executar("insert into tb_cliente_empresa (razao_social, id_perfil, status, permite_receber_atualizacoes, servico_suspenso, id_org) "
				+ "select concat('CL_H12_', x.n), max(p.id_perfil), x.st, x.atu, x.susp, 1 from tb_perfil p, "
				+ "(select 'A' n, 'ATIVO' st, 1 atu, 0 susp union select 'B', 'ATIVO', 0, 1 union select 'C', 'INATIVO', 1, 0) x where p.nome = 'PF_H12_CLI' group by x.n");
		int a = ChamadoTeste.inteiro("select id_cliente_empresa from tb_cliente_empresa where nome = 'CL_H12_A'");
		int b = ChamadoTeste.inteiro("select id_cliente_empresa from tb_cliente_empresa where nome = 'CL_H12_B'");
		// Only A gets the product, so the product filter later must leave A alone.
		BancoTeste.executar("insert into tb_cliente_produto (id_cliente_empresa, id_produto, id_org) values (" + a + ", " + produto + ", 1)");
		// Only B has an active restriction, so the "SEM" and "COM" restriction filters separate A
		// from B.
		BancoTeste.executar("insert into tb_cliente_empresa_restricao (id_cliente_empresa, status, id_org) values (" + b + ", 'ATIVO', 1)");
		// Destination organisation, listed for user group 1 on the next line so the organisation
		// chooser can offer it.
		BancoTeste.executar("insert into tb_org (id_org, descricao, id_cliente) values (9313, 'ORG_H12_DEST', 9313)");
		BancoTeste.executar("insert into tb_grupo_usuario_lista_org (id_grupo_usuario, id_org) values (1, 9313)");

		TelaTeste.edt(() -> {
			FramePesquisaClientes tela = new FramePesquisaClientes(null, true);
			tela.getTfSearch().setValue("CL_H12_");
			((Combo) campo(tela, "tfStatus")).setValue("");
			((ComboBoxProduto) campo(tela, "tfProduto")).setSelectedIndex(0);
			((ComboBoxProduto) campo(tela, "tfProduto")).setSelectedItem(null);
			// With status blank and no product chosen, all three prefixed clients match the search
			// text.
			assertEquals(List.of("CL_H12_A", "CL_H12_B", "CL_H12_C"), nomes(tela));
			((Combo) campo(tela, "tfStatus")).setValue("INATIVO");
			assertEquals(List.of("CL_H12_C"), nomes(tela));
			((Combo) campo(tela, "tfStatus")).setValue("ATIVO");
			// Filters accumulate: status stays ATIVO, which drops C, for every check below, and
			// each checkbox is cleared before the next one is set.
			assertEquals(List.of("CL_H12_A", "CL_H12_B"), nomes(tela));
			((Check) campo(tela, "tfRecebemAtualizacao")).setSelected(true);
			// Among active clients, only A receives updates.
			assertEquals(List.of("CL_H12_A"), nomes(tela));
			((Check) campo(tela, "tfRecebemAtualizacao")).setSelected(false);
			((Check) campo(tela, "tfServicoSuspenso")).setSelected(true);
			// Among active clients, only B has service suspended.
			assertEquals(List.of("CL_H12_B"), nomes(tela));
			((Check) campo(tela, "tfServicoSuspenso")).setSelected(false);
			((Combo) campo(tela, "tfRestricoes")).setValue("SEM");
			// "SEM" keeps active clients without a restriction row (A), and "COM" keeps those with
			// one (B).
			assertEquals(List.of("CL_H12_A"), nomes(tela));
			((Combo) campo(tela, "tfRestricoes")).setValue("COM");
			assertEquals(List.of("CL_H12_B"), nomes(tela));
			((Combo) campo(tela, "tfRestricoes")).setValue("");
			((ComboBoxProduto) campo(tela, "tfProduto")).setValue(produto);
			// Product filter with status still ATIVO leaves A, the only client linked to the
			// product.
			assertEquals(List.of("CL_H12_A"), nomes(tela));

			// move A to the other organisation: it leaves this org's list
			tela.getTable().setRowSelectionInterval(0, 0);
			// The action is reached through reflection with access checks turned off, because it
			// cannot be called directly from the test.
			java.lang.reflect.Method m = FramePesquisaClientes.class.getDeclaredMethod("actionAlterarClienteOrganizacao");
			m.setAccessible(true);
			m.invoke(tela);
			// The action opens the organisation chooser, and the test picks ORG_H12_DEST in it.
			assertEquals(1, TelaTeste.escolher(TelaTeste.janela(FrameConsultaOrganizacao.class), "ORG_H12_DEST"));
			// A now belongs to organisation 9313, so the same filtered search for this
			// organisation returns nothing.
			assertEquals(List.of(), nomes(tela));
			tela.dispose();
		});
		assertEquals(9313, ChamadoTeste.inteiro("select id_org from tb_cliente_empresa where id_cliente_empresa = " + a));
		// The move also re-homes A's product link, not only the client row.
		assertEquals(9313, ChamadoTeste.inteiro("select id_org from tb_cliente_produto where id_cliente_empresa = " + a));
		// B was not selected and stays in organisation 1.
		assertEquals(1, ChamadoTeste.inteiro("select id_org from tb_cliente_empresa where id_cliente_empresa = " + b));
	}
}
