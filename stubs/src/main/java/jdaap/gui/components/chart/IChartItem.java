// Stand-in for the in-house framework's chart item: one value of a chart, its order, series and category.
package jdaap.gui.components.chart;

public interface IChartItem {
	Integer ordem();

	Double valor();

	/** The series (line/bar group) the value belongs to. */
	@SuppressWarnings("rawtypes")
	Comparable lineValue();

	/** The category (x axis / pie slice) of the value. */
	String categoria();

	/** The category shown as a column in tables. */
	String categoriaColumn();
}
