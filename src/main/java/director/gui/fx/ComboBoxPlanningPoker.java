package director.gui.fx;

import base.gui.components.combo.AbstractComboBoxFlex;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.persistencia.tables.votacao.ira.PlanningPoker;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

public class ComboBoxPlanningPoker extends AbstractComboBoxFlex {

	public ComboBoxPlanningPoker() {
		super(new ArrayList(0), "descricao", "idPlanningPoker");
		refresh();
	}

	/**
	 * With false, the combo stays empty until refresh is called.
	 */
	public ComboBoxPlanningPoker(boolean isTriggerRefresh) {
		super(new ArrayList(0), "descricao", "idPlanningPoker");
		if (isTriggerRefresh) {
			refresh();
		}
	}

	public void refresh() {
		// The list is rebuilt from scratch on each refresh, so repeated calls do not duplicate
		// entries.
		clear();
		ArrayList dados = new ArrayList(0);
		addItemTodos(dados);
		// populaObjeto returns a blank PlanningPoker, which serves as the search example passed to
		// findByOthersFields.
		PlanningPoker obj = (PlanningPoker) populaObjeto();
		if (obj != null) {
			try {
				ObjectManager om = (ObjectManager) FacadeFactoryLocal.newInstance(ObjectManager.class);
				ArrayList al = om.findByOthersFields(obj, Session.getUsuario(), "", "pp.descricao", null);
				dados.addAll(al);
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
		}
		setDados(dados);
	}

	public void addItemTodos(ArrayList dados) {
		PlanningPoker obj = new PlanningPoker();
		if (itemTodos) {
			// This placeholder has no id, so selecting it makes getObject return null.
			obj.setDescricao("-- Todos --");
			dados.add(obj);
		}
	}

	public Object populaObjeto() {
		PlanningPoker obj = new PlanningPoker();
		return obj;
	}

	public PlanningPoker getObject() {
		PlanningPoker obj = (PlanningPoker) super.getObject();
		if (obj == null || obj.getIdPlanningPoker() == null) {
			return null;
		}
		return obj;		
	}
}
