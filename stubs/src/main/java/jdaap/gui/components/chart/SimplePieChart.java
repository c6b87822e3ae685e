// Stand-in for the in-house framework jdaap: pie chart (JFreeChart) of IChartItems: one slice per categoria(), sized by valor().
package jdaap.gui.components.chart;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.DefaultPieDataset;

public class SimplePieChart extends AbstractChart {

	private static final long serialVersionUID = 1L;

	@Override
	protected JFreeChart criaChart() {
		DefaultPieDataset<String> dataset = new DefaultPieDataset<>();
		for (IChartItem item : getBase().getValues()) {
			String chave = item.categoria() != null ? item.categoria() : String.valueOf(item.categoriaColumn());
			Number atual = dataset.getKeys().contains(chave) ? dataset.getValue(chave) : null;
			double valor = item.valor() == null ? 0 : item.valor();
			dataset.setValue(chave, atual == null ? valor : atual.doubleValue() + valor);
		}
		JFreeChart chart = ChartFactory.createPieChart(titulo, dataset, includeLegenda, true, false);
		((PiePlot<?>) chart.getPlot()).setLabelGenerator(new StandardPieSectionLabelGenerator("{0}: {1} ({2})"));
		return chart;
	}
}
