// Stand-in for the in-house framework jdaap: table component of an action screen (PanelComponents); columns set with setColumnsConfig.
package jdaap.gui.components.table;

import java.util.ArrayList;

public class ComponentTable extends TableBase<Object> {

	private static final long serialVersionUID = 1L;

	public ComponentTable() {
		super(new ArrayList<CellConfig>(), true);
	}
}
