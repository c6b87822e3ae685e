/*
 * A table-column filter that offers the session organization's client companies whose name starts
 * with the typed text, for the user to pick. findValues queries through ObjectManager, and
 * getFieldDescricao and getFieldValue give the ClienteEmpresa property names _nome and
 * idClienteEmpresa.
 */
package director.gui.table.filters;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.persistencia.tables.basicos.ClienteEmpresa;

import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.table.filter.ObjectFilter;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

public class ClienteEmpresaFilter extends ObjectFilter{

	public ClienteEmpresaFilter(Window owner, String field) {
		super(owner, field);
	}

	public ArrayList findValues() {
		try {
			ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
			ClienteEmpresa ce = new ClienteEmpresa();
			ce.setId_org(Session.getOrganizacao().getId_org());
			// Appending % makes the typed text a prefix pattern, so Acme is sent as Acme%.
			ce.set_nome(tfDescricao.getValue()+"%");
			ArrayList al = om.findByOthersFields(ce, Session.getUsuario(), "", " p.nome ", null);
			return al;

		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
		// Reached only after a RemoteException or GenericException was printed; the empty list
		// offers no choices.
		return new ArrayList();
	}

	public String getFieldDescricao() {
		return "_nome";
	}

	public String getFieldValue() {
		return "idClienteEmpresa";
	}

}
