// Stand-in for the in-house framework jdaap: bar chart (JFreeChart) of IChartItems: one bar series per categoria(), one group per categoriaColumn().
package jdaap.gui.components.chart;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

public class SimpleBarChart extends AbstractChart {

	private static final long serialVersionUID = 1L;

	private boolean plotHorizontal;
	private boolean itemLabelVisible;

	public void setPlotHorizontal(boolean plotHorizontal) {
		this.plotHorizontal = plotHorizontal;
	}

	public void setItemLabelVisible(boolean itemLabelVisible) {
		this.itemLabelVisible = itemLabelVisible;
	}

	@Override
	protected JFreeChart criaChart() {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		for (IChartItem item : getBase().getValues()) {
			String serie = item.categoria() != null ? item.categoria() : "";
			String grupo = item.categoriaColumn() != null ? item.categoriaColumn() : serie;
			dataset.addValue(item.valor(), serie, grupo);
		}
		JFreeChart chart = ChartFactory.createBarChart(titulo, "", "", dataset,
				plotHorizontal ? PlotOrientation.HORIZONTAL : PlotOrientation.VERTICAL, includeLegenda, true, false);
		if (itemLabelVisible) {
			CategoryPlot plot = chart.getCategoryPlot();
			plot.getRenderer().setDefaultItemLabelGenerator(new StandardCategoryItemLabelGenerator());
			plot.getRenderer().setDefaultItemLabelsVisible(true);
		}
		return chart;
	}
}
