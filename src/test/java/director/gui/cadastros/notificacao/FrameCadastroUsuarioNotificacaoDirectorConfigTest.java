/*
 * Checks that a user's notification subscriptions are stored in one row per user and reloaded when
 * the screen opens again. The test creates a user and makes it the session user. It saves two
 * boxes, reopens the screen to read them back, changes two boxes and saves again. The table is
 * then read directly.
 */
package director.gui.cadastros.notificacao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import director.BancoTeste;
import swa.persistency.DBConnection;
import swa.persistency.manager.impl.ObjectManagerImpl;

/** O1: a user's own notification subscriptions, saved once per user and shown again when the screen reopens. */
class FrameCadastroUsuarioNotificacaoDirectorConfigTest {

	/**
	 * The checkboxes are private, so they are read by reflection using the field name given.
	 */
	private static JCheckBox check(FrameCadastroUsuarioNotificacaoDirectorConfig tela, String nome) throws Exception {
		Field f = FrameCadastroUsuarioNotificacaoDirectorConfig.class.getDeclaredField(nome);
		f.setAccessible(true);
		return (JCheckBox) f.get(tela);
	}

	/**
	 * Returns one string per row of the user: the organisation id followed by the four flags, each
	 * read as an int.
	 */
	private static List<String> linhas(int usuario) throws Exception {
		List<String> linhas = new ArrayList<>();
		try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("select id_organizacao, requisicao_assinatura_encaminhamento, requisicao_assinatura_mensagem, "
						+ "requisicao_assinatura_anexo, cliente_atualizacao_realizada from tb_usuario_notificacao_director where id_usuario = " + usuario)) {
			while (rs.next())
				linhas.add(rs.getInt(1) + "|" + rs.getInt(2) + "|" + rs.getInt(3) + "|" + rs.getInt(4) + "|" + rs.getInt(5));
		}
		return linhas;
	}

	@Test
	void o1_assinaturasSalvasERelidasPorUsuario() throws Exception {
		BancoTeste.preparar();
		int usuario = BancoTeste.inserir("insert into tb_usuario (nome, login, status, id_org) values ('H17 Assinante', 'h17assinante', 'ATIVO', 1)");
		// The screen loads and saves the subscriptions of the session user, so the new user is set
		// there first.
		Session.setUsuario(new ObjectManagerImpl().findByPrimaryKey(new Usuario(usuario), null));
		boolean[] relidos = new boolean[4];
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					FrameCadastroUsuarioNotificacaoDirectorConfig tela = new FrameCadastroUsuarioNotificacaoDirectorConfig(null, true);
					check(tela, "requisicaoAssinaturaMensagem").setSelected(true);
					check(tela, "clienteAtualizacaoRealizada").setSelected(true);
					// The first save on a new user is expected to succeed.
					assertTrue(tela.insertOrUpdate());
					tela.dispose();

					// A new screen instance must read the saved flags back from the database.
					tela = new FrameCadastroUsuarioNotificacaoDirectorConfig(null, true);
					relidos[0] = check(tela, "requisicaoAssinaturaEncaminhamento").isSelected();
					relidos[1] = check(tela, "requisicaoAssinaturaMensagem").isSelected();
					relidos[2] = check(tela, "clienteAtualizacaoRealizada").isSelected();
					// The second save clears one box and sets another, so the final row can only
					// match if the stored row was updated.
					check(tela, "clienteAtualizacaoRealizada").setSelected(false);
					check(tela, "requisicaoAssinaturaAnexo").setSelected(true);
					assertTrue(tela.insertOrUpdate());
					tela.dispose();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} finally {
			// Preparation is repeated in finally, so it runs even when the Swing block fails.
			BancoTeste.preparar();
		}
		assertEquals(false, relidos[0]);
		assertEquals(true, relidos[1]);
		assertEquals(true, relidos[2]);
		// One row for organisation 1, with encaminhamento 0, mensagem 1, anexo 1 and atualizacao
		// 0, shows the second save replaced the first values without adding a row.
		assertEquals(List.of("1|0|1|1|0"), linhas(usuario));
	}
}
