/*
 * Tests the entity events of Modulo through the ObjectManager. Changing a module's number rewrites
 * the leading part of each of its case numbers and leaves the cases of other modules alone. An
 * update to a number another module of the project already has is refused, and so is an update
 * with no number. Neither refused update changes the stored data.
 */
package director.persistencia.tables.basicos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;
import director.BancoTeste;
import director.ChamadoTeste;
import swa.persistency.DBConnection;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

/** a module whose number changes renumbers its WBS cases; numbers are unique per project and required on update. */
class ModuloEventTest {

	@BeforeAll
	static void preparar() throws Exception {
		BancoTeste.preparar();
	}

	/**
	 * Case numbers of a module as one comma-separated string in text order. The aggregate always
	 * yields a row, so next() is not tested; with no cases the value is null.
	 */
	private static String numeros(int idModulo) throws Exception {
		try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("select group_concat(numero order by numero) from tb_case where id_modulo = " + idModulo)) {
			rs.next();
			return rs.getString(1);
		}
	}

	@Test
	void renumeraCasosDoModulo() throws Exception {
		int produto = ChamadoTeste.base("H12_MODULO");
		BancoTeste.executar("insert into tb_projeto (titulo, id_produto, status, id_usuario, id_org) values ('MOD_H12_PJ', " + produto + ", 'CORRENTE', 1, 1)");
		int projeto = ChamadoTeste.inteiro("select id_projeto from tb_projeto where titulo = 'MOD_H12_PJ'");
		BancoTeste.executar("insert into tb_modulo (descricao, numero, id_projeto, id_org) values ('MD_H12_3', '3', " + projeto + ", 1), ('MD_H12_4', '4', " + projeto + ", 1)");
		int m3 = ChamadoTeste.inteiro("select id_modulo from tb_modulo where descricao = 'MD_H12_3'");
		int m4 = ChamadoTeste.inteiro("select id_modulo from tb_modulo where descricao = 'MD_H12_4'");
		// Module 3 gets a two-level and a three-level case, so the renumbering must change only
		// the leading part of each number.
		BancoTeste.executar("insert into tb_case (id_modulo, numero, id_org) values (" + m3 + ", '3.1', 1), (" + m3 + ", '3.2.1', 1), (" + m4 + ", '4.1', 1)");

		ObjectManager om = FacadeFactoryLocal.with(ObjectManager.class);
		Modulo m = new Modulo();
		m.setIdModulo(m3);
		m = om.findByOnlyPrimaryKey(m, Session.getUsuario());
		m.setNumero("7");
		om.update(m, Session.getUsuario());
		// Only the leading 3 is replaced: 3.1 and 3.2.1 become 7.1 and 7.2.1, while module 4 keeps
		// 4.1.
		assertEquals("7.1,7.2.1", numeros(m3));
		assertEquals("4.1", numeros(m4));

		// m is reassigned above and so cannot be captured by the lambdas; repetido is the same
		// object under an effectively final name.
		Modulo repetido = m;
		repetido.setNumero("4");
		GenericException e = assertThrows(GenericException.class, () -> om.update(repetido, Session.getUsuario()));
		assertTrue(e.getMessage().contains("Já existe um modulo com este numero"), e.getMessage());
		repetido.setNumero(null);
		e = assertThrows(GenericException.class, () -> om.update(repetido, Session.getUsuario()));
		assertTrue(e.getMessage().contains("Modulo deve conter um numero"), e.getMessage());
		assertEquals("7.1,7.2.1", numeros(m3));
		// The stored number is read through the integer helper and turned into text, and it is
		// still 7 after both refused updates.
		assertEquals("7", ChamadoTeste.inteiro("select numero from tb_modulo where id_modulo = " + m3) + "");
	}
}
