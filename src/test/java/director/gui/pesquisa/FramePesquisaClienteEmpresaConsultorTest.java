/*
 * Switches the session organization to client 9312 for the class and restores it afterwards. The
 * test seeds a client company under a profile of that client and a new user. It adds the user as
 * consultant by picking the client and then the user in the chooser windows, and checks the link
 * row. It then checks that the user is listed and no longer offered, and finally removes it.
 * linhaDoUsuario finds a user's row in the user chooser.
 */
package director.gui.pesquisa;

import static director.TelaTeste.clicar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.gui.consultas.permissoes.FrameConsultaUsuario;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import director.BancoTeste;
import director.ChamadoTeste;
import director.TelaTeste;
import director.gui.consultas.basicos.FrameConsultaClienteEmpresa;
import director.persistencia.tables.basicos.ClienteEmpresaConsultor;

/** a user added as consultant of a client (client, then users not yet consultants of it), listed, then removed. */
class FramePesquisaClienteEmpresaConsultorTest {

	private static Integer idClienteAntes;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		idClienteAntes = Session.getOrganizacao().getIdCliente();
		Session.getOrganizacao().setIdCliente(9312);
	}

	@AfterAll
	static void restaurar() {
		Session.getOrganizacao().setIdCliente(idClienteAntes);
	}

	/**
	 * Returns the first row holding the given user id, or -1 if the table has none.
	 */
	private static int linhaDoUsuario(FrameConsultaUsuario fu, int id) {
		for (int i = 0; i < fu.getTable().getDados().size(); i++) {
			if (((Usuario) fu.getTable().getDados().get(i)).getIdUsuario() == id) {
				return i;
			}
		}
		return -1;
	}

	@Test
	void adicionaListaERemoveConsultor() throws Exception {
		int produto = ChamadoTeste.base("H12_CONSULTOR");
		BancoTeste.executar("insert into tb_perfil (nome, id_cliente, id_org) values ('CLI_H12_CONS', 9312, 1)");
		// The company gets a product and an active status, and its profile is the one just
		// inserted for client 9312.
		BancoTeste.executar("insert into tb_cliente_empresa (razao_social, id_perfil, id_produto, status, id_org) select 'CLI_H12_CONS', max(id_perfil), "
				+ produto + ", 'ATIVO', 1 from tb_perfil where nome = 'CLI_H12_CONS'");
		int cliente = ChamadoTeste.inteiro("select id_cliente_empresa from tb_cliente_empresa where nome = 'CLI_H12_CONS'");
		BancoTeste.executar("insert into tb_usuario (nome, login, status, id_funcionario, id_grupo_usuario, id_perfil, id_org) values ('Consultor H12', 'h12cons', 'A', 1, 1, 1, 1)");
		int usuario = ChamadoTeste.inteiro("select id_usuario from tb_usuario where login = 'h12cons'");

		TelaTeste.edt(() -> {
			FramePesquisaClienteEmpresaConsultor tela = new FramePesquisaClienteEmpresaConsultor(null, true);
			// The button opens the client chooser. Choosing a client then opens the user chooser.
			clicar(tela, "btAddConsultor");
			// Picks the company by name and expects exactly one match.
			assertEquals(1, TelaTeste.escolher(TelaTeste.janela(FrameConsultaClienteEmpresa.class), "CLI_H12_CONS"));
			FrameConsultaUsuario fu = TelaTeste.janela(FrameConsultaUsuario.class);
			int linha = linhaDoUsuario(fu, usuario);
			fu.getTable().setRowSelectionInterval(linha, linha);
			// Fires the table's "selecionar" action directly, with no event, as a double-click or
			// Enter would.
			fu.getTable().getActionMap().get("selecionar").actionPerformed(null);
			assertEquals(1, ChamadoTeste.inteiro("select count(*) from tb_cliente_empresa_consultor where id_usuario = " + usuario + " and id_cliente_empresa = " + cliente));

			// listed; a user already consultant of the client is not offered again
			tela.getTfSearch().setValue("CLI_H12_CONS");
			tela.pesquisar();
			assertEquals(1, tela.getTable().getDados().size());
			assertEquals(usuario, ((ClienteEmpresaConsultor) tela.getTable().getDados().get(0)).getIdUsuario());
			clicar(tela, "btAddConsultor");
			TelaTeste.escolher(TelaTeste.janela(FrameConsultaClienteEmpresa.class), "CLI_H12_CONS");
			fu = TelaTeste.janela(FrameConsultaUsuario.class);
			// User 1 is still offered, so the chooser is not empty. Only the user who is already a
			// consultant is filtered out.
			assertTrue(linhaDoUsuario(fu, 1) >= 0);
			assertEquals(-1, linhaDoUsuario(fu, usuario));
			fu.dispose();

			tela.getTable().setRowSelectionInterval(0, 0);
			// Removing the selected consultant also clears it from the table. The database check
			// after the event-thread block confirms that no link rows remain for the company.
			clicar(tela, "btRemoverConsultor");
			assertEquals(0, tela.getTable().getDados().size());
			tela.dispose();
		});
		assertEquals(0, ChamadoTeste.inteiro("select count(*) from tb_cliente_empresa_consultor where id_cliente_empresa = " + cliente));
	}
}
