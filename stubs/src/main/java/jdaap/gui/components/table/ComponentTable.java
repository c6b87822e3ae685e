// Stand-in for the in-house framework jdaap: table component of an action screen (PanelComponents); columns set with setColumnsConfig.
// Without a column declaration (the framework's screen declarations are not rebuilt) it shows the rows' own fields.
package jdaap.gui.components.table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;

public class ComponentTable extends TableBase<Object> {

	private static final long serialVersionUID = 1L;

	public ComponentTable() {
		super(new ArrayList<CellConfig>(), true);
	}

	@Override
	public void setDados(Collection<?> dados) {
		if (getColumnCount() == 0 && dados != null && !dados.isEmpty()) {
			ArrayList<CellConfig> colunas = new ArrayList<CellConfig>();
			for (Field f : dados.iterator().next().getClass().getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers())) {
					colunas.add(new CellConfig(f.getName(), f.getName(), 100));
				}
			}
			setColumnsConfig(colunas, true);
		}
		super.setDados(dados);
	}
}
