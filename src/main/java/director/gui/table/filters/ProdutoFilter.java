/*
 * A table-column filter listing the session organization's products whose name starts with the
 * typed text. It returns nome as the description property, which is the field filled with the
 * search text, and idProduto as the value property.
 */
package director.gui.table.filters;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.persistencia.tables.basicos.Produto;

import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.table.filter.ObjectFilter;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

public class ProdutoFilter extends ObjectFilter {

	public ProdutoFilter(Window owner, String field) {
		super(owner, field);
	}

	public ArrayList findValues() {
		try {
			ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
			Produto p = new Produto();
			p.setId_org(Session.getOrganizacao().getId_org());
			// A trailing % is added to the typed text, so Web is searched as Web%.
			p.setNome(tfDescricao.getValue()+"%");
			ArrayList al = om.findByOthersFields(p, Session.getUsuario(), "", " nome ", null);
			return al;

		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
		// After a printed RemoteException or GenericException this empty list leaves the filter
		// with nothing to choose.
		return new ArrayList();
	}

	public String getFieldDescricao() {
		return "nome";
	}

	public String getFieldValue() {
		return "idProduto";
	}
}
