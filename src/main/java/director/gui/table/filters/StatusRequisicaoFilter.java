/*
 * A filter for a requisition status column that adds two shortcut buttons, which select all open
 * or all closed statuses at once. findValues loads the statuses. The shortcuts sort them by
 * permiteEncaminhar: 1 counts as open, and null or 0 counts as closed. refresh reapplies the open
 * selection, so the filter starts each refresh with the open statuses chosen.
 */
package director.gui.table.filters;

import base.gui.Botao;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.persistencia.tables.basicos.StatusRequisicao;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.cadastro.FrameCadastro;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.filter.ObjectFilter;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

public class StatusRequisicaoFilter extends ObjectFilter{
	private Botao btAbertos;
	private Botao btFinalizados;
	
	public StatusRequisicaoFilter(Window owner, String field) {
		super(owner, field);
	}
	
	/**
	 * Builds the inherited components first and then places the button panel in row 2 of
	 * panelCenter. Only after that does it call refresh and pack, so the default selection is set
	 * and the window is sized with the new panel included.
	 */
	public void initComponents() {
		super.initComponents();
		
		btAbertos = new Botao(this, "Abertos");
		btFinalizados = new Botao(this, "Finalizados");
		
		btAbertos.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				selectSomenteAbertos();
			}
		});
		btFinalizados.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				selectSomenteFinalizados();
			}
		});
		
		Panel panel = new Panel();
		panel.add(btAbertos, FrameCadastro.grid().line(0).col(0));
		panel.add(btFinalizados, FrameCadastro.grid().line(0).col(1));
		panelCenter.add(panel, FrameCadastro.grid().line(2).col(0).west());
		refresh();
		pack();
	}

	public ArrayList findValues() {
		try {
			ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
			StatusRequisicao sr = new StatusRequisicao();
			sr.setId_org(Session.getOrganizacao().getId_org());
			// This reads tfDescricao.getText() and appends %, so Ab is matched as Ab% against
			// descricao.
			sr.setDescricao(tfDescricao.getText()+"%");
			ArrayList al = om.findByOthersFields(sr, Session.getUsuario(), "", " descricao ", null);
			return al;

		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
		// The choice list is empty when a RemoteException or GenericException was caught and
		// printed.
		return new ArrayList();
	}

	public String getFieldDescricao() {
		return "descricao";
	}

	public String getFieldValue() {
		return "idStatusRequisicao";
	}
	
	@Override
	public void refresh() {
		super.refresh();
		// Runs after the inherited refresh, so the reloaded rows get the open statuses preselected
		// rather than an empty selection.
		selectSomenteAbertos();
	}
	
	public void selectSomenteAbertos() {
		// Returns without changing anything when the table or the selection list is not set, so
		// refresh can call this before they exist without a NullPointerException.
		if (table == null || selectedValues == null) {
			return;
		}
		ArrayList<StatusRequisicao> srs = table.getDados();
		// The selection is replaced, not extended: earlier choices are cleared and only statuses
		// whose permiteEncaminhar is exactly 1 are added. A status holding 2 would fall into
		// neither shortcut.
		selectedValues.clear();
		for (StatusRequisicao sr : srs) {
			if (sr.getPermiteEncaminhar() != null && sr.getPermiteEncaminhar().intValue() == 1) {
				selectedValues.add(sr.getIdStatusRequisicao().toString());
			}
		}
		// updateUI makes the table repaint, so its rows show the new selection.
		table.updateUI();
	}
	
	public void selectSomenteFinalizados() {
		if (table == null || selectedValues == null) {
			return;
		}
		ArrayList<StatusRequisicao> srs = table.getDados();
		selectedValues.clear();
		for (StatusRequisicao sr : srs) {
			// Null counts as closed here, making this the complement of the open test except for
			// values other than 0 and 1.
			if (sr.getPermiteEncaminhar() == null || sr.getPermiteEncaminhar().intValue() == 0) {
				selectedValues.add(sr.getIdStatusRequisicao().toString());
			}
		}
		table.updateUI();
	}

	public Botao getBtAbertos() {
		return btAbertos;
	}

	public Botao getBtFinalizados() {
		return btFinalizados;
	}
}
