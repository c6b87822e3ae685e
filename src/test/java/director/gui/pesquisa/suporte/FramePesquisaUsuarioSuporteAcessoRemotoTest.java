/*
 * Walks the remote-access permissions screen end to end for one user and one client company
 * created once for the class, then checks a history search. gerenciaAcessoRemoto adds the user
 * through the user lookup, disables access, sets and removes access hours, releases and removes a
 * client, and finally removes the user, reading the stored state after each step through acesso or
 * count queries. Private actions are called by reflection through acao, and selecionarMeu selects
 * the test user's row before each action, since the actions work on the selected rows.
 */
package director.gui.pesquisa.suporte;

import static director.TelaTeste.janela;
import static director.BancoTeste.inserir;
import static director.BancoTeste.texto;
import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.sql.Time;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.gui.Botao;
import base.gui.consultas.permissoes.FrameConsultaUsuario;
import base.persistencia.tables.permissoes.Usuario;
import director.BancoTeste;
import director.TelaTeste;
import director.persistencia.tables.suporte.UsuarioSuporteAcessoRemoto;
import jdaap.gui.components.data.TimeField;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.TextField;

/** remote-access permissions (add, disable, hours, per-client release, remove) and access history. */
class FramePesquisaUsuarioSuporteAcessoRemotoTest {

	/**
	 * Ids created in preparar and used by both tests and by the helpers.
	 */
	static int usuario, empresa;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		// Unique name and login, so the searches below match only this user.
		usuario = inserir("insert into tb_usuario (nome, login, status, id_grupo_usuario, id_org) values ('USR_H15_REMOTO', 'usr.h15.remoto', 'A', 1, 1)");
		int perfil = inserir("insert into tb_perfil (nome, tipo_pessoa) values ('CLI_H15_REMOTO', 'JURIDICA')");
		empresa = inserir("insert into tb_cliente_empresa (razao_social, id_perfil, id_org) values ('CLI_H15_REMOTO', " + perfil + ", 1)");
	}

	/**
	 * Calls a private no-argument method declared on the screen's own class, for actions reached
	 * without a button.
	 */
	static void acao(Object tela, String metodo) throws Exception {
		java.lang.reflect.Method m = tela.getClass().getDeclaredMethod(metodo);
		m.setAccessible(true);
		m.invoke(tela);
	}

	static void selecionarMeu(TableBase<?> t) {
		t.clearSelection();
		for (int i = 0; i < t.getRowCount(); i++) {
			Object o = t.getObjectAtRow(i);
			// The lookup table holds Usuario rows while the permissions table holds
			// UsuarioSuporteAcessoRemoto rows; both give the user id, which the comparison below
			// unboxes.
			Integer id = o instanceof Usuario ? ((Usuario) o).getIdUsuario() : ((UsuarioSuporteAcessoRemoto) o).getIdUsuario();
			if (id == usuario) {
				// clearSelection above ensures only this row ends up selected.
				t.setRowSelectionInterval(i, i);
				return;
			}
		}
		// Fails the test when the user is not in the table, instead of acting on an empty
		// selection.
		throw new AssertionError("usuário não listado");
	}

	static String acesso() throws Exception {
		// Packs the access flag and the two hours into one string with "-" for a null hour, so
		// "1|-|-" means enabled with no hours and "0|08:00:00|18:30:00" means disabled with a
		// window.
		return texto("select concat_ws('|', acesso_habilitado, ifnull(horario_acesso_inicio, '-'), ifnull(horario_acesso_termino, '-')) from tb_usuario_suporte_acesso_remoto where id_usuario = " + usuario);
	}

	@Test
	void gerenciaAcessoRemoto() throws Exception {
		TelaTeste.edt(() -> {
			FramePesquisaUsuarioSuporteAcessoRemoto tela = new FramePesquisaUsuarioSuporteAcessoRemoto(null, true);
			// add: the user lookup lists users not yet allowed; the chosen ones are added, enabled
			((Botao) campo(tela, "btAddUsuario")).doClick();
			FrameConsultaUsuario consulta = janela(FrameConsultaUsuario.class);
			assertNotNull(consulta);
			selecionarMeu(consulta.getTable());
			// Firing the lookup's "selecionar" action confirms the selected user; the next check
			// shows the user stored as enabled with no hours.
			consulta.getTable().getActionMap().get("selecionar").actionPerformed(null);
			assertEquals("1|-|-", acesso());
			((TextField) campo(tela, "tfSearch")).setValue("USR_H15_REMOTO");
			tela.pesquisar();
			TableBase<?> t = (TableBase<?>) campo(tela, "table");
			// The unique name makes the result exactly one row, this user.
			assertEquals(1, t.getRowCount());
			// disable
			selecionarMeu(t);
			((Botao) campo(tela, "btDesabilitar")).doClick();
			assertEquals("0|-|-", acesso());
			// allowed hours for the selected users, then removed
			selecionarMeu(t);
			// Opens the hours dialog for the selected user; janela then fetches the open dialog by
			// its class.
			acao(tela, "actionDefinirHorariosAcesso");
			FrameSuporteAcessoRemotoDefinirHorario horario = janela(FrameSuporteAcessoRemotoDefinirHorario.class);
			((TimeField) campo(horario, "tfHoraInicio")).setValue(Time.valueOf("08:00:00"));
			((TimeField) campo(horario, "tfHoraTermino")).setValue(Time.valueOf("18:30:00"));
			((Botao) campo(horario, "btSalvar")).doClick();
			// Saving the dialog stores both hours and leaves access disabled.
			assertEquals("0|08:00:00|18:30:00", acesso());
			selecionarMeu(t);
			acao(tela, "actionRemoverHorariosAcesso");
			// Removing the hours sets both back to null, shown as "-".
			assertEquals("0|-|-", acesso());
			// per-client release: the user's clients listed, and removed
			String idAcesso = texto("select id_usuario_suporte_acesso_remoto from tb_usuario_suporte_acesso_remoto where id_usuario = " + usuario);
			// The release row needs the access record's own id, read back as text above and placed
			// into this insert.
			inserir("insert into tb_usuario_suporte_acesso_remoto_cliente (id_usuario_suporte_acesso_remoto, id_cliente_empresa, id_org, data_criacao) values (" + idAcesso + ", " + empresa + ", 1, now())");
			selecionarMeu(t);
			((Botao) campo(tela, "btLiberacaoCliente")).doClick();
			FrameControleLiberacaoAcessoUsuarioRemotoCliente porCliente = janela(FrameControleLiberacaoAcessoUsuarioRemotoCliente.class);
			TableBase<?> clientes = (TableBase<?>) campo(porCliente, "tbClientes");
			assertEquals(1, clientes.getRowCount());
			// Column 1 of the clients table model holds the company name.
			assertEquals("CLI_H15_REMOTO", clientes.getModel().getValueAt(0, 1));
			clientes.setRowSelectionInterval(0, 0);
			((Botao) campo(porCliente, "btRemover")).doClick();
			// The row leaves the table and the count query confirms it left the database too.
			assertEquals(0, clientes.getRowCount());
			assertEquals("0", texto("select count(*) from tb_usuario_suporte_acesso_remoto_cliente where id_usuario_suporte_acesso_remoto = " + idAcesso));
			porCliente.dispose();
			// removed from the list
			selecionarMeu(t);
			((Botao) campo(tela, "btRemover")).doClick();
			// Removing the user empties the filtered table and the count below shows the access
			// record deleted.
			assertEquals(0, t.getRowCount());
			assertEquals("0", texto("select count(*) from tb_usuario_suporte_acesso_remoto where id_usuario = " + usuario));
			// The four windows opened during the test are disposed here at the end.
			consulta.dispose();
			horario.dispose();
			tela.dispose();
		});
	}

	@Test
	void historicoDeAcessos() throws Exception {
		// One history row for the test user and company; the search by company name must return it
		// alone.
		inserir("insert into tb_usuario_suporte_acesso_remoto_historico (id_usuario, id_cliente_empresa, id_org, data_criacao) values (" + usuario + ", " + empresa + ", 1, '2022-05-10 10:00:00')");
		TelaTeste.edt(() -> {
			FramePesquisaUsuarioSuporteHistoricoAcessoRemoto tela = new FramePesquisaUsuarioSuporteHistoricoAcessoRemoto(null, true);
			((TextField) campo(tela, "tfSearch")).setValue("CLI_H15_REMOTO");
			tela.pesquisar();
			TableBase<?> t = (TableBase<?>) campo(tela, "table");
			assertEquals(1, t.getRowCount());
			// The single row found belongs to the test user.
			assertEquals(usuario, ((director.persistencia.tables.suporte.UsuarioSuporteAcessoRemotoHistorico) t.getObjectAtRow(0)).getIdUsuario());
			tela.dispose();
		});
	}
}
