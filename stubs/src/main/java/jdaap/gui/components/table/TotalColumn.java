// Stand-in for the in-house framework jdaap: total shown in the totals row of a table column.
package jdaap.gui.components.table;

import java.util.List;

import jdaap.gui.util.BeanUtil;

public abstract class TotalColumn {

	protected final String atributo;
	private boolean rendered = true;

	protected TotalColumn(String atributo) {
		this.atributo = atributo;
	}

	/** Total of the attribute over the rows. */
	public abstract Object calcula(List<?> dados);

	/** Sum of the attribute's numeric values (nulls skipped). */
	protected double soma(List<?> dados) {
		double total = 0;
		for (Object linha : dados) {
			Object v = BeanUtil.getProperty(linha, atributo);
			if (v instanceof Number) {
				total += ((Number) v).doubleValue();
			}
		}
		return total;
	}

	/** true: the total goes through the column's renderer; false: it is shown as plain bold text. */
	public boolean isRendered() {
		return rendered;
	}

	public void setRendered(boolean rendered) {
		this.rendered = rendered;
	}
}
