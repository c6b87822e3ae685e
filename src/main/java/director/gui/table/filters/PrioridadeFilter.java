/*
 * A table-column filter listing the session organization's priorities whose description starts
 * with the typed text. The description and value property names it returns, descricao and
 * idPrioridade, are Prioridade properties; descricao is the one filled with the search text.
 */
package director.gui.table.filters;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.persistencia.tables.basicos.Prioridade;

import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.table.filter.ObjectFilter;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

public class PrioridadeFilter extends ObjectFilter {

	public PrioridadeFilter(Window owner, String field) {
		super(owner, field);
	}

	public ArrayList findValues() {
		try {
			ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
			Prioridade p = new Prioridade();
			p.setId_org(Session.getOrganizacao().getId_org());
			// The typed text with % appended is the search value, so Alt becomes Alt%.
			p.setDescricao(tfDescricao.getValue()+"%");
			ArrayList al = om.findByOthersFields(p, Session.getUsuario(), "", " descricao ", null);
			return al;

		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
		// Any RemoteException or GenericException is printed and the filter falls back to an empty
		// choice list here.
		return new ArrayList();
	}

	public String getFieldDescricao() {
		return "descricao";
	}

	public String getFieldValue() {
		return "idPrioridade";
	}
}
