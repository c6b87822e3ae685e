/*
 * Modal dialog that lists the dates between a sprint's start and end and stores one SprintData row
 * for each date the user selects. The caller re-queries its own table once the dialog is done.
 */
package director.gui.cadastros.scrum;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;

import director.persistencia.tables.scrum.Sprint;
import director.persistencia.tables.scrum.SprintData;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.exceptions.GuiException;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM", value="sprint.cadastro")
public class FrameCadastroSprintDiasUteis extends FrameCadastroModelo2 {

	private Sprint sprint;
	private ListSprintDiasUteis list;
	public FrameCadastroSprintDiasUteis(Window window, boolean modal, Sprint sprint) {
		super(window, modal);
		this.sprint=sprint;
		// Loads the date range right away, using the sprint handed in by the caller.
		this.carregarDatas();
	}
	public void initComponents() {
		initTelaInfo("Sprint - Dias Uteis", "Informe as datas da sprint...", "sprint_50.png");
		
		this.list = new ListSprintDiasUteis();
		
		Panel panel = new Panel();
		this.list.setPreferredSize(200,300);
		panel.add(list, grid().line(0).col(1).west().expandAll());
		
		
		this.panelCenter.add(panel , grid().both().pos(0,0).expandAll());
	}
	@Override
	public boolean insertOrUpdate() {
		// An empty selection keeps the dialog open with a prompt and stores nothing.
		ArrayList<SprintDiaUtil> dates = list.getSelectedObjects();
		if(dates.isEmpty()) {
			MessagesDialog.informMessage(this, "Selecione uma data");
			return false;
			}
		
		// Dates are inserted one at a time. The first failure shows its message and returns false,
		// and rows inserted before it remain.
		for(SprintDiaUtil date : dates) {
			SprintData sd = new SprintData();
			sd.setIdSprint(this.sprint.getIdSprint());
			sd.setDiaUtil(date.getData());
			try {TelaController.getInstance().getManager().insert(sd);} 
			catch (GuiException e) {e.printStackTrace(); MessagesDialog.informMessage(this, e.getMessage()); return false;}
		}
		this.actionVoltar(null);
		return true;
	}
	public void carregarDatas() {
		// With no sprint the list gets no range. Otherwise the start and end dates are set before
		// refresh so the list is built from that range.
		if(this.sprint==null) return;
		list.setDataInicio(this.sprint.getDataInicio());
		list.setDataTermino(this.sprint.getDataTermino());
		list.refresh();
	}
}
