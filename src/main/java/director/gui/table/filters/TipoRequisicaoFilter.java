/*
 * A table-column filter listing the session organization's requisition types whose description
 * starts with the typed text. findValues fills a TipoRequisicao example with the organization and
 * the pattern, while descricao and idTipoRequisicao name its label and value properties.
 */
package director.gui.table.filters;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.persistencia.tables.basicos.TipoRequisicao;

import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.table.filter.ObjectFilter;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

public class TipoRequisicaoFilter extends ObjectFilter{

	public TipoRequisicaoFilter(Window owner, String field) {
		super(owner, field);
	}

	public ArrayList findValues() {
		try {
			ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
			TipoRequisicao t = new TipoRequisicao();
			t.setId_org(Session.getOrganizacao().getId_org());
			// The typed text plus %, for example Bug%, is set on the same descricao property that
			// getFieldDescricao returns.
			t.setDescricao(tfDescricao.getValue()+"%");
			ArrayList al = om.findByOthersFields(t, Session.getUsuario(), "", " descricao ", null);
			return al;

		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
		// When the lookup throws RemoteException or GenericException the trace is printed and no
		// types are offered.
		return new ArrayList();
	}

	public String getFieldDescricao() {
		return "descricao";
	}

	public String getFieldValue() {
		return "idTipoRequisicao";
	}
}
