// Stand-in for the in-house framework jdaap: line chart (JFreeChart) of IChartItems: one line per categoria(), one point per categoriaColumn() (or lineValue()).
package jdaap.gui.components.chart;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

public class SimpleLineChart extends AbstractChart {

	private static final long serialVersionUID = 1L;

	/** Title of the chart. */
	public void setText(String titulo) {
		setTitle(titulo);
	}

	@Override
	protected JFreeChart criaChart() {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		for (IChartItem item : getBase().getValues()) {
			String serie = item.categoria() != null ? item.categoria() : "";
			Comparable<?> x = item.categoriaColumn() != null ? item.categoriaColumn()
					: item.lineValue() != null ? item.lineValue() : serie;
			dataset.addValue(item.valor(), serie, x);
		}
		return ChartFactory.createLineChart(titulo, "", "", dataset, PlotOrientation.VERTICAL, includeLegenda, true, false);
	}
}
