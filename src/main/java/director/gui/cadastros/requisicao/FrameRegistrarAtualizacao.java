/*
 * Shows the client update records of one project in a table whose first column is an editable
 * checkbox, and saves every record when confirmed. The constructor stores the project and then
 * loads the records whose project id matches it. That load writes into the table built by
 * initComponents, so the table must already exist when it runs. insertOrUpdate writes each row
 * back through an ObjectManager and closes the dialog only if every update succeeds.
 */
package director.gui.cadastros.requisicao;

import base.gui.cadastros.FrameCadastroModelo2;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.persistencia.tables.basicos.AtualizacaoCliente;
import director.persistencia.tables.basicos.Projeto;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.table.TableModelBase;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

public class FrameRegistrarAtualizacao extends FrameCadastroModelo2 {

	private Projeto projeto;
	private TableBase table;

	public FrameRegistrarAtualizacao(Window w, boolean modal, Projeto projeto) {
		super(w, modal);
		this.projeto = projeto;
		// Loads nothing when projeto is null, leaving the table as initComponents created it.
		refreshRealizarAtualizacao();
	}

	public void initComponents() {
		TableModelBase model = new TableModelBase(new ArrayList(), new String[] { "...", "Cliente" },
				new String[] { "atualizado", "_cliente" },
				new Boolean[] { Boolean.valueOf(true), Boolean.valueOf(false) }) {
			@Override
			public Class getColumnClass(int c) {
				if (c == 0) {
					return java.lang.Boolean.class;
				} else {
					return super.getColumnClass(c);
				}
			}

			@Override
			public Object getValueAt(int row, int column) {
				AtualizacaoCliente ac = (AtualizacaoCliente) getDados().get(row);
				if(ac != null && column == 0) {
					// The stored flag is an Integer: only 1 shows as checked, while null or any
					// other value, such as 2, shows as unchecked.
					if(ac.getAtualizado() != null && ac.getAtualizado() == 1) {
						return java.lang.Boolean.TRUE;
					} else {
						return java.lang.Boolean.FALSE;
					}
				} else {
					return super.getValueAt(row, column);
				}
			}
			
			@Override
			public void setValueAt(Object value, int row, int col) {
				if(col==0) {
					AtualizacaoCliente ac = (AtualizacaoCliente) getDados().get(row);
					if(value instanceof Boolean) {
						// Ticking stores 1 and unticking stores 0, so a null flag becomes 0 once
						// edited; a non-Boolean value for column 0 falls through to the base
						// model.
						if ((Boolean)value==true) {
							ac.setAtualizado(1);	
						} else {
							ac.setAtualizado(0);
						}
						return;
					}
				} 
				
				super.setValueAt(value, row, col);
			}
		};

		table = new TableBase(model, new Integer[0], new Integer[0], true);
		panelCenter.setLayout(new GridBagLayout());
		Scroll scroll = new Scroll(table);
		scroll.setPreferredSize(new Dimension(400, 350));
		panelCenter.add(scroll, grid().expandAll());
	}

	public boolean insertOrUpdate() {
		ArrayList<AtualizacaoCliente> cliente = (ArrayList<AtualizacaoCliente>) table.getDados();
		
		// Stops at the first failing update and returns false with the dialog still open; records
		// updated before it are not rolled back here.
		for(AtualizacaoCliente ac : cliente) {
			try {
				ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
				om.update(ac, Session.getUsuario());
			} catch (Exception e) {
				e.printStackTrace();
				MessagesDialog.showException(this, e);
				return false;
			}
		}
		dispose();
		return true;
	}

	public void refreshRealizarAtualizacao() {
		if(projeto!=null) {
			
			// Only the project id is set on this probe record, which serves as the search example
			// for findByOthersFields.
			AtualizacaoCliente ac = new AtualizacaoCliente();
			ac.setIdProjeto(projeto.getIdProjeto());
			try {
				ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
				this.table.setDados((ArrayList) om.findByOthersFields(ac, Session.getUsuario(), "", "_cliente",null));
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}

			
		}
	}
}
