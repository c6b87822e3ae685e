/*
 * Lists the active servers of the session organization, labelled "id - nome". The list can be
 * narrowed to one client company, taken from a linked ClienteEmpresaLov or from a ClienteEmpresa
 * set directly. Nothing loads on construction: the owner wires the lov with setTfClienteEmpresa
 * and then calls refresh. When a client is required and neither source supplies one, the query is
 * skipped and only the optional placeholder is shown.
 */
package director.gui.components.combo;

import base.gui.components.combo.AbstractComboBoxFlex;
import base.security.Session;

import director.gui.components.lov.ClienteEmpresaLov;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteServidor;

import java.util.ArrayList;

@SuppressWarnings({ "serial", "unchecked" })
public class ComboBoxClienteServidor extends AbstractComboBoxFlex {
	
	private ClienteEmpresaLov tfClienteEmpresa;	
	private boolean isClienteObrigatorio = false;
	private ClienteEmpresa clienteEmpresa;
	
	public ComboBoxClienteServidor() {
		super(new ArrayList(), "idClienteServidor# - #nome", "idClienteServidor");		
	}

	public void changeSelectionEvent() {
	}

	public void refresh() {
		clear();
		ArrayList<ClienteServidor> servidores = new ArrayList<ClienteServidor>();
		addItemTodos(servidores);
		ClienteServidor cs = populaObjeto();
		if(cs != null) {			
			try {
				// Servers are sorted by name with no extra where fragment. If the query throws,
				// the trace is printed and the list, holding only the placeholder if any, is still
				// passed to setDados.
				ArrayList<ClienteServidor> al = with().findByOthersFields(cs, Session.getUsuario(), null, "ser.nome asc", null);
				servidores.addAll(al);
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		setDados(servidores);
	}
	public void addItemTodos(ArrayList modulos) {
		if(!itemTodos) return;
		ClienteServidor modulo = new ClienteServidor();
		modulo.setNome("-- Todos --");
		modulos.add(modulo);
	}

	@Override
	public ClienteServidor populaObjeto() {
		// tfClienteEmpresa is read without a null check, so setTfClienteEmpresa must be called
		// before refresh.
		ClienteEmpresa ce = tfClienteEmpresa.getObject();
		if(isClienteObrigatorio && ce == null && clienteEmpresa == null){
			return null;
		}
		ClienteServidor cs = new ClienteServidor();
		cs.setId_org(Session.getOrganizacao().getIdOrg());
		cs.setStatus("ATIVO");
		if(ce!=null)
			cs.setIdClienteEmpresa(ce.getIdClienteEmpresa());
		// When both sources are present, the directly set clienteEmpresa wins because its id is
		// written last. For example, lov client 3 and field client 7 give a filter on 7.
		if(clienteEmpresa!=null)
			cs.setIdClienteEmpresa(clienteEmpresa.getIdClienteEmpresa());
		return cs;
	}
	@Override
	public ClienteServidor getObject() {
		ClienteServidor modulo = (ClienteServidor) super.getObject();
		if(modulo!=null) {
			if(modulo.getIdClienteServidor()!=null)
				return modulo;
		}
		return null;
	}

	public void setTfClienteEmpresa(ClienteEmpresaLov tfClienteEmpresa) {
		this.tfClienteEmpresa = tfClienteEmpresa;
	}

	public void setClienteObrigatorio(boolean isClienteObrigatorio) {
		this.isClienteObrigatorio = isClienteObrigatorio;
	}

	public void setClienteEmpresa(ClienteEmpresa clienteEmpresa) {
		this.clienteEmpresa = clienteEmpresa;
	}
}
