/*
 * Lists the sprints of the session organization by nome, keyed by idSprint. The base class is
 * typed with Sprint here. Nothing loads at construction: set the status filter, then call refresh.
 */
package director.gui.components.combo;

import base.gui.components.combo.AbstractComboBoxFlex;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.persistencia.tables.scrum.Sprint;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@SuppressWarnings("serial")
public class ComboBoxSprint extends AbstractComboBoxFlex<Sprint> {

	/**
	 * Copied onto the probe by populaObjeto on each refresh, so a change takes effect on the next
	 * refresh.
	 */
	private String status;

	public ComboBoxSprint() {
		super(new ArrayList(), "nome", "idSprint");
	}

	public void changeSelectionEvent() {
	}

	public void refresh() {
		clear();
		ArrayList<Sprint> dados = new ArrayList<Sprint>();
		addItemTodos(dados);
		Sprint sprint = populaObjeto();
		if(sprint!=null) {
			try {
				ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
				// Sorted by sp.nome with an empty where fragment. setDados runs only after a
				// successful lookup and query.
				ArrayList al = om.findByOthersFields(sprint, Session.getUsuario(), "", "sp.nome", null);
				dados.addAll(al);
				setDados(dados);
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
		}
	}
	public void addItemTodos(ArrayList projetos) {
		if(!itemTodos) return;
		Sprint obj = new Sprint();
		obj.setNome("-- Todos --");
		projetos.add(obj);
	}

	@Override
	public Sprint populaObjeto() {
		Sprint sprint = new Sprint();
		sprint.setId_org(Session.getOrganizacao().getId_org());
		// A null status is passed through to the probe unchanged.
		sprint.setStatus(status);
		return sprint;
	}
	@Override
	public Sprint getObject() {
		Sprint obj = (Sprint) super.getObject();
		if(obj!=null) {
			if(obj.getIdSprint()!=null)
				return obj;
		}
		return null;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
