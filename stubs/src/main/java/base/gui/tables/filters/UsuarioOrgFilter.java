// Stand-in for the in-house framework's user column filter: the users of the session's organisation to filter a search by.
package base.gui.tables.filters;

import java.util.ArrayList;

import javax.swing.JDialog;

import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import jdaap.gui.components.table.filter.ObjectFilter;

public class UsuarioOrgFilter extends ObjectFilter {

	private static final long serialVersionUID = 1L;

	public UsuarioOrgFilter(JDialog owner, String field) {
		super(owner, field);
	}

	/** The active users of the organisation whose name starts with the typed text. */
	public ArrayList findValues() {
		try {
			Usuario u = new Usuario();
			u.setStatus("A");
			String texto = tfDescricao.getValue() == null ? "" : tfDescricao.getValue().toString().replace("'", "''");
			String where = " us.nome like '" + texto + "%' ";
			if (Session.getOrganizacao() != null && Session.getOrganizacao().getId_org() != null) {
				where += " and us.id_org = " + Session.getOrganizacao().getId_org() + " ";
			}
			return base.gui.cadastros.AbstractFrameCadastro.with().findByOthersFields(u, Session.getUsuario(), where, " us.nome ", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	public String getFieldDescricao() {
		return "nome";
	}

	public String getFieldValue() {
		return "idUsuario";
	}
}
