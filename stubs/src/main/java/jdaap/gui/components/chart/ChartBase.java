// Stand-in for the in-house framework jdaap: the items a chart draws.
package jdaap.gui.components.chart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class ChartBase {

	private final ArrayList<IChartItem> values = new ArrayList<>();

	public void setValues(Collection<? extends IChartItem> itens) {
		values.clear();
		if (itens != null) {
			values.addAll(itens);
		}
	}

	/** The items, by ordem() (items without ordem keep their place after the ordered ones). */
	public List<IChartItem> getValues() {
		ArrayList<IChartItem> r = new ArrayList<>(values);
		r.sort(Comparator.comparing(IChartItem::ordem, Comparator.nullsLast(Comparator.naturalOrder())));
		return r;
	}
}
