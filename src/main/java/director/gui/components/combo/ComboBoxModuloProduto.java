/*
 * Lists the modules of a product for the session organization, shown by descricao and keyed by
 * idModuloProduto. The product comes from a linked ComboBoxProduto when it has a selection,
 * otherwise from a Produto set directly. With neither, the probe carries only the organization id.
 * The constructor loads at once, and ComboBoxProduto refreshes this box whenever its selection or
 * data changes.
 */
package director.gui.components.combo;

import base.gui.components.combo.AbstractComboBoxFlex;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.persistencia.tables.basicos.ModuloProduto;
import director.persistencia.tables.basicos.Produto;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@SuppressWarnings("serial")
public class ComboBoxModuloProduto extends AbstractComboBoxFlex{
	
	private ComboBoxProduto comboProduto;
	private Produto produto;

	public ComboBoxModuloProduto() {
		super(new ArrayList(), "descricao", "idModuloProduto");
		refresh();
	}

	public void changeSelectionEvent() {
	}

	public void refresh() {
		clear();
		ArrayList<ModuloProduto> modulos = new ArrayList<ModuloProduto>();
		addItemTodos(modulos);
		ModuloProduto modulo = populaObjeto();
		if(modulo!=null) {
			try {
				ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
				// Modules are sorted by m.descricao. setDados is reached only when the lookup and
				// the query both succeed.
				ArrayList al = om.findByOthersFields(modulo, Session.getUsuario(), "", "m.descricao", null);
				modulos.addAll(al);
				setDados(modulos);
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
		}
	}
	public void addItemTodos(ArrayList modulos) {
		if(!itemTodos) return;
		ModuloProduto modulo = new ModuloProduto();
		modulo.setDescricao("-- Todos --");
		modulos.add(modulo);
	}

	@Override
	public ModuloProduto populaObjeto() {
		ModuloProduto modulo = new ModuloProduto();
		modulo.setId_org(Session.getOrganizacao().getId_org());
		// The combo's selection takes precedence over the produto field. A placeholder selection
		// counts as none, because ComboBoxProduto.getObject returns null for an entry without
		// idProduto.
		if(comboProduto!=null && comboProduto.getObject()!=null) {
			modulo.setIdProduto(comboProduto.getObject().getIdProduto());
		}else if(produto!=null && produto.getIdProduto()!=null) {
			modulo.setIdProduto(produto.getIdProduto());
		}
		return modulo;
	}
	@Override
	public ModuloProduto getObject() {
		ModuloProduto modulo = (ModuloProduto) super.getObject();
		if(modulo!=null) {
			if(modulo.getIdModuloProduto()!=null)
				return modulo;
		}
		return null;
	}

	public ComboBoxProduto getComboProduto() {
		return comboProduto;
	}
	public void setComboProduto(ComboBoxProduto comboProduto) {
		this.comboProduto = comboProduto;
	}

	public Produto getProduto() {
		return produto;
	}
	public void setProduto(Produto produto) {
		this.produto = produto;
	}
}
