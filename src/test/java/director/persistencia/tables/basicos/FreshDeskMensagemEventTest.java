package director.persistencia.tables.basicos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import base.security.Session;
import director.BancoTeste;
import swa.persistency.DBConnection;
import swa.persistency.event.EventType;

/** D1 entry: the DAO event on a new message queues the FRESH_DESK_MENSAGEM routine for that message (inserts only). */
class FreshDeskMensagemEventTest {

	@Test
	void d1_novaMensagemEnfileiraRotinaFreshDesk() throws Exception {
		BancoTeste.preparar();
		Mensagem mensagem = new Mensagem();
		mensagem.setIdMensagem(917031);

		new FreshDeskMensagemEvent().execute(mensagem, EventType.AFTER_UPDATE, Session.getUsuario(), null, null);
		new FreshDeskMensagemEvent().execute(mensagem, EventType.AFTER_INSERT, Session.getUsuario(), null, null);

		List<String> fila = new ArrayList<>();
		try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("select rotina, tipo_referencia, status, id_usuario_criacao from tb_fila_processamento where id_referencia = 917031")) {
			while (rs.next())
				fila.add(rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getString(3) + "|" + rs.getInt(4));
		}
		assertEquals(List.of("FRESH_DESK_MENSAGEM|MENSAGEM|AGUARDANDO|1"), fila);
	}
}
