// Stand-in for the in-house framework's chart row of a pie chart read from a query: the bar chart's row (ordem,
// descricao = slice, categoria, valor).
package base.persistencia.tables.bi;

import swa.persistency.annotation.Table;

@Table(value = "tb_grafico", generator = "gen_tb_grafico", excludeFields = {"id_usuario_criacao", "id_usuario_alteracao", "data_criacao", "data_alteracao", "id_org"})
public class ChartDataPie extends ChartDataBar {

	private static final long serialVersionUID = 1L;

	/** A pie has one slice per description (the queries put the slice name in descricao). */
	@Override
	public String categoria() {
		return getDescricao();
	}
}
