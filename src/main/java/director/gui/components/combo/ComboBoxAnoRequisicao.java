/*
 * Fills a combo box with AnoRequisicao rows fetched through an ObjectManager, using the ano field
 * both as the label and as the key. The constructor loads the data at once. refresh clears the
 * box, queries with a new AnoRequisicao as the probe, and passes the results to setDados.
 */
package director.gui.components.combo;

import base.gui.components.combo.AbstractComboBoxFlex;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.persistencia.tables.basicos.AnoRequisicao;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@SuppressWarnings({ "serial", "unchecked" })
public class ComboBoxAnoRequisicao extends AbstractComboBoxFlex {
	
	public ComboBoxAnoRequisicao() {
		super(new ArrayList(), "ano", "ano");
		refresh();
	}

	public void changeSelectionEvent() {
	}

	public void refresh() {
		clear();
		ArrayList dados = new ArrayList();
		AnoRequisicao obj = populaObjeto();
		if(obj!=null) {
			try {
				ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
				// The probe from populaObjeto has no fields set, so the only inputs to the search
				// are that empty object and the session user.
				ArrayList al = om.findByOthersFields(obj, Session.getUsuario());
				dados.addAll(al);
				setDados(dados);
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
		}
	}
	public void addItemTodos(ArrayList produtos) {
		// This class adds no placeholder entry, whether itemTodos is on or off.
		if(!itemTodos) return;
	}

	@Override
	public AnoRequisicao populaObjeto() {
		AnoRequisicao obj = new AnoRequisicao();
		return obj;
	}
	@Override
	public AnoRequisicao getObject() {
		// An entry without an ano counts as no selection, so callers get null instead of a blank
		// object.
		AnoRequisicao obj = (AnoRequisicao) super.getObject();
		if(obj!=null) {
			if(obj.getAno()!=null)
				return obj;
		}
		return null;
	}

}
