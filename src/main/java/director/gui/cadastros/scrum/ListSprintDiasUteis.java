/*
 * Builds a checkable list holding one SprintDiaUtil row per calendar day from dataInicio to
 * dataTermino, both included. Both setters must be called before refresh, which clears and
 * rebuilds the rows. For example, equal start and end dates give one row, and an end date before
 * the start gives none.
 */
package director.gui.cadastros.scrum;

import java.sql.Date;
import java.util.ArrayList;

import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.list.ListComponent;
import jdaap.gui.components.table.CellConfig;

public class ListSprintDiasUteis extends ListComponent {
	
	private Date dataInicio;
	private Date dataTermino;

	public ArrayList<CellConfig> getColumns() {
		ArrayList<CellConfig> columns = new ArrayList<>();
		columns.add(new CellConfig("...", "selected", 10, true));
		columns.add(new CellConfig("Data", "data", 200));
		return columns;
	}
	
	@Override
	public ArrayList<SprintDiaUtil> getSelectedObjects() {
		return super.getSelectedObjects();
	}

	public void refresh() {
		this.clear();
		Date data = dataInicio;
		ArrayList<SprintDiaUtil> datas = new ArrayList<>(0);
		// Comparison ignores time of day, so the end date is included even if it carries a later
		// time.
		while (DateUtil.compareOnlyDates(data, dataTermino) <= 0) {
			SprintDiaUtil diaUtil = new SprintDiaUtil();
			diaUtil.setData(data);
			datas.add(diaUtil);
			data = DateUtil.adicionaDias(data, 1);
		}
		setDados(datas);
	}

	public void setDataTermino(Date dataTermino) {
		this.dataTermino = dataTermino;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}
	
	@Override
	public SprintDiaUtil populaObjeto() {
		SprintDiaUtil sprintDiaUtil = new SprintDiaUtil();
		sprintDiaUtil.setData(DateUtil.getSQLDate());
		return sprintDiaUtil;
	}

}
