package director.gui.components.combo;

import base.gui.components.combo.AbstractComboBoxFlex;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.persistencia.tables.basicos.TipoRequisicao;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@SuppressWarnings({ "serial", "unchecked" })
public class ComboBoxTipoRequisicao extends AbstractComboBoxFlex {
	
	public ComboBoxTipoRequisicao() {
		super(new ArrayList(), "descricao", "idTipoRequisicao");
		refresh();
	}

	public void changeSelectionEvent() {
	}

	public void refresh() {
		clear();
		ArrayList<TipoRequisicao> tipos = new ArrayList<TipoRequisicao>();
		addItemTodos(tipos);
		TipoRequisicao tipo = populaObjeto();
		if(tipo!=null) {
			try {
				ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
				// Sorted by descricao with an empty where fragment. setDados is reached only when
				// the lookup and the query succeed.
				ArrayList al = om.findByOthersFields(tipo, Session.getUsuario(), "", "descricao", null);
				tipos.addAll(al);
				setDados(tipos);
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
		}
	}
	public void addItemTodos(ArrayList tipos) {
		TipoRequisicao tipo = new TipoRequisicao();
		tipo.setDescricao("-- Todos --");
		tipos.add(tipo);
	}

	@Override
	public TipoRequisicao populaObjeto() {
		// Only id_org is set on the probe.
		TipoRequisicao tipo = new TipoRequisicao();
		tipo.setId_org(Session.getOrganizacao().getId_org());
		return tipo;
	}
	@Override
	public TipoRequisicao getObject() {
		TipoRequisicao tipo = (TipoRequisicao) super.getObject();
		if(tipo!=null) {
			if(tipo.getIdTipoRequisicao()!=null)
				return tipo;
		}
		return null;
	}

}
