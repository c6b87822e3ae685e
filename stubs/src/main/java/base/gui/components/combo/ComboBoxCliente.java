// Stand-in for the in-house framework's client combo: the clients (id_cliente) of the organisations in tb_org, valued by the client code.
package base.gui.components.combo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import base.persistencia.tables.permissoes.Org;
import base.security.Session;

public class ComboBoxCliente extends AbstractComboBoxFlex<Org> {

	private static final long serialVersionUID = 1L;

	public ComboBoxCliente() {
		super(new ArrayList<Org>(), "idCliente# - #descricao", "idCliente");
		refresh();
	}

	/** One entry per client code (the first organisation of each client names it). */
	@Override
	@SuppressWarnings("unchecked")
	public void refresh() {
		Map<Integer, Org> clientes = new LinkedHashMap<Integer, Org>();
		try {
			for (Org org : (ArrayList<Org>) with().findByOthersFields(new Org(), Session.getUsuario(), null, "o.id_cliente, o.id_org", null)) {
				if (org.getIdCliente() != null && !clientes.containsKey(org.getIdCliente())) {
					clientes.put(org.getIdCliente(), org);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setDados(new ArrayList<Org>(clientes.values()));
	}
}
