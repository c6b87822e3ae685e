// Stand-in for the in-house framework jdaap: common part of the JFreeChart panels (items, title, redraw).
package jdaap.gui.components.chart;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Collection;

import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

public abstract class AbstractChart extends JPanel {

	private static final long serialVersionUID = 1L;

	private final ChartBase base = new ChartBase();
	protected String titulo = "";
	protected boolean includeLegenda = true;
	private JFreeChart chart;

	protected AbstractChart() {
		super(new BorderLayout());
		setPreferredSize(new Dimension(400, 300));
	}

	public ChartBase getBase() {
		return base;
	}

	public void setDados(Collection<? extends IChartItem> itens) {
		base.setValues(itens);
	}

	public void setTitle(String titulo) {
		this.titulo = titulo == null ? "" : titulo;
	}

	public void setIncludeLegenda(boolean includeLegenda) {
		this.includeLegenda = includeLegenda;
	}

	public void setPreferredSize(int width, int height) {
		setPreferredSize(new Dimension(width, height));
	}

	/** The chart last drawn (null before updateChart). */
	public JFreeChart getChart() {
		return chart;
	}

	protected abstract JFreeChart criaChart();

	/** Redraws the chart from the current items. */
	public void updateChart() {
		chart = criaChart();
		removeAll();
		add(new ChartPanel(chart), BorderLayout.CENTER);
		revalidate();
		repaint();
	}
}
