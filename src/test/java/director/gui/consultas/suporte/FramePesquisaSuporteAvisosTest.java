/*
 * The test puts one client company in place before it runs and then drives the notices search
 * screen through the full life of a notice. It opens the registration window from the search and
 * saves a notice, then checks the stored columns. Next it inserts a target client and a read-user
 * row straight into the database, reloads the window so they show, and removes the client through
 * the "Remover" button. Last, it filters the search by type and status. The company id set up in
 * preparar is the only state shared with the test.
 */
package director.gui.consultas.suporte;

import static director.TelaTeste.janela;
import static director.BancoTeste.inserir;
import static director.BancoTeste.texto;
import static director.TelaTeste.campo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.sql.Timestamp;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.gui.Botao;
import director.BancoTeste;
import director.TelaTeste;
import director.gui.cadastros.suporte.FrameCadastroSuporteStatusServicoAviso;
import director.persistencia.tables.suporte.status.servico.SuporteStatusServicoAviso;
import director.persistencia.tables.suporte.status.servico.SuporteStatusServicoAvisoPesquisa;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.TimestampField;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.TextField;

/** a service-status notice written from the notices search, its target clients, and the search by type/status. */
class FramePesquisaSuporteAvisosTest {

	/**
	 * Id of the client company inserted in preparar; the test links it to the notice as its target
	 * client.
	 */
	static int empresa;

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
		// The profile is inserted first because the company row needs its id in id_perfil.
		int perfil = inserir("insert into tb_perfil (nome, tipo_pessoa) values ('CLI_H15_AVISO', 'JURIDICA')");
		empresa = inserir("insert into tb_cliente_empresa (razao_social, id_perfil, id_org) values ('CLI_H15_AVISO', " + perfil + ", 1)");
	}

	/**
	 * Depth-first walk of the component tree that returns the first AbstractButton whose text
	 * equals texto. A match is returned before its own children are searched, and null comes back
	 * when nothing matches. Calling equals on texto means buttons with no text are simply skipped,
	 * but texto itself must not be null.
	 */
	static AbstractButton botao(Container c, String texto) {
		for (Component x : c.getComponents()) {
			if (x instanceof AbstractButton && texto.equals(((AbstractButton) x).getText())) {
				return (AbstractButton) x;
			}
			if (x instanceof Container) {
				AbstractButton b = botao((Container) x, texto);
				if (b != null) {
					return b;
				}
			}
		}
		// The caller dereferences the result directly, so a missing button ends the test with an
		// exception.
		return null;
	}

	@Test
	void cadastraAvisoEPesquisa() throws Exception {
		TelaTeste.edt(() -> {
			FramePesquisaSuporteAvisos tela = new FramePesquisaSuporteAvisos(null, true);
			// actionNovo opens the registration window, which janela then finds by its class.
			tela.actionNovo();
			FrameCadastroSuporteStatusServicoAviso cad = janela(FrameCadastroSuporteStatusServicoAviso.class);
			((Botao) campo(cad, "btNovo")).doClick();
			((TextField) campo(cad, "titulo")).setValue("AVISO_H15");
			((java.awt.TextArea) campo(cad, "descricao")).setText("Servidor em manutenção");
			((TimestampField) campo(cad, "dataInicial")).setValue(Timestamp.valueOf("2030-01-01 08:00:00"));
			((TimestampField) campo(cad, "dataFinal")).setValue(Timestamp.valueOf("2030-01-02 18:00:00"));
			((Combo) campo(cad, "status")).setValue("ATIVO");
			((Combo) campo(cad, "tipo")).setValue("CRITICO");
			((Botao) campo(cad, "btSalvar")).doClick();
			// The title is used only by this test, so the query picks out the notice just saved.
			int id = Integer.parseInt(texto("select id_suporte_status_servico_aviso from tb_suporte_status_servico_aviso where titulo = 'AVISO_H15'"));
			// concat_ws joins type, status and both timestamps with '|', so one comparison checks
			// all four stored values.
			assertEquals("CRITICO|ATIVO|2030-01-01 08:00:00|2030-01-02 18:00:00", texto("select concat_ws('|', tipo, status, data_inicial, data_final) from tb_suporte_status_servico_aviso where id_suporte_status_servico_aviso = " + id));

			// its target clients, listed and removed
			inserir("insert into tb_suporte_status_servico_aviso_cliente (id_suporte_status_servico_aviso, id_cliente_empresa, id_org) values (" + id + ", " + empresa + ", 1)");
			// One user row with lido = 1; the search later reports exactly this as one user who
			// saw the notice.
			inserir("insert into tb_suporte_status_servico_aviso_usuario (id_suporte_status_servico_aviso, lido, id_org) values (" + id + ", 1, 1)");
			// Setting the window's own object again makes it reload, which brings in the rows
			// inserted directly above.
			cad.setObjeto(cad.getObjeto());
			TableBase<?> clientes = (TableBase<?>) campo(cad, "tbClientes");
			assertEquals(1, clientes.getRowCount());
			// Column 1 of the table model holds the client company id.
			assertEquals(empresa, clientes.getModel().getValueAt(0, 1));
			// A row has to be selected before "Remover" is pressed.
			clientes.setRowSelectionInterval(0, 0);
			botao(cad.getContentPane(), "Remover").doClick();
			assertEquals(0, clientes.getRowCount());
			// The query shows that the removal also deleted the row in the database, not just the
			// table row.
			assertEquals("0", texto("select count(*) from tb_suporte_status_servico_aviso_cliente where id_suporte_status_servico_aviso = " + id));
			cad.dispose();

			// the search by type and status, with how many users saw it
			((Combo) campo(tela, "cbTipo")).setValue("CRITICO");
			((Combo) campo(tela, "cbStatus")).setValue("ATIVO");
			tela.pesquisar();
			TableBase<?> t = (TableBase<?>) campo(tela, "table");
			// Other notices may match the same type and status, so the rows are scanned for this
			// notice's id.
			SuporteStatusServicoAvisoPesquisa achado = null;
			for (int i = 0; i < t.getRowCount(); i++) {
				if (((SuporteStatusServicoAviso) t.getObjectAtRow(i)).getIdSuporteStatusServicoAviso() == id) {
					achado = (SuporteStatusServicoAvisoPesquisa) t.getObjectAtRow(i);
				}
			}
			assertNotNull(achado);
			// The count of 1 comes from the single lido = 1 user row inserted earlier.
			assertEquals(1, achado.getQtdUsuariosVisualizaram());
			((Combo) campo(tela, "cbTipo")).setValue("AVISO");
			tela.pesquisar();
			for (int i = 0; i < t.getRowCount(); i++) {
				// Every row must now have type AVISO; if the list is empty, the loop passes
				// without checking anything.
				assertEquals("AVISO", ((SuporteStatusServicoAviso) t.getObjectAtRow(i)).getTipo());
			}
			tela.dispose();
		});
	}
}
