/*
 * Checks that the single BI configuration row round-trips through the screen. The first save, on
 * an emptied table, creates the row and a reopened screen shows it. A second save then changes
 * that same row. Every screen call runs on the Swing event thread, and the table is read
 * afterwards over a plain JDBC connection.
 */
package director.gui.cadastros.bi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

import director.BancoTeste;
import swa.persistency.DBConnection;

/** the BI configuration is one row; the screen shows it, saves a new one the first time and updates it afterwards. */
class FrameCadastroBIConfiguracaoTest {

	/**
	 * Reads the private URL field by reflection, because the test drives the screen without its
	 * buttons.
	 */
	private static JTextComponent url(FrameCadastroBIConfiguracao tela) throws Exception {
		Field f = FrameCadastroBIConfiguracao.class.getDeclaredField("tfUrlServidor");
		f.setAccessible(true);
		return (JTextComponent) f.get(tela);
	}

	@Test
	void b2_configuracaoBIGravadaEReaberta() throws Exception {
		BancoTeste.preparar();
		// Emptying the table makes the first insertOrUpdate take the insert path.
		BancoTeste.executar("delete from bi_configuracao");
		// A one-slot array carries the shown URL out of the lambda so it can be asserted after
		// invokeAndWait returns.
		String[] mostrada = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				FrameCadastroBIConfiguracao tela = new FrameCadastroBIConfiguracao(null, true);
				url(tela).setText("http://h17-bi.example:8080/directorWeb/");
				tela.insertOrUpdate();
				tela.dispose();

				// A fresh screen has to load the stored row itself, so its field proves the first
				// save was persisted.
				tela = new FrameCadastroBIConfiguracao(null, true);
				mostrada[0] = url(tela).getText();
				url(tela).setText("http://h17-bi-novo.example/directorWeb/");
				tela.insertOrUpdate();
				tela.dispose();
			} catch (Exception e) {
				// The Runnable cannot throw checked exceptions, so they are wrapped; invokeAndWait
				// then reports the failure to the test.
				throw new RuntimeException(e);
			}
		});
		assertEquals("http://h17-bi.example:8080/directorWeb/", mostrada[0]);
		List<String> linhas = new ArrayList<>();
		try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("select url_servidor, id_usuario_criacao, id_usuario_alteracao from bi_configuracao")) {
			while (rs.next())
				linhas.add(rs.getString(1) + "|" + rs.getInt(2) + "|" + rs.getInt(3));
		}
		// Exactly one row, carrying the second URL, shows that the reopened screen updated the row
		// rather than inserting another. Both user columns are expected to be 1.
		assertEquals(List.of("http://h17-bi-novo.example/directorWeb/|1|1"), linhas);
	}
}
