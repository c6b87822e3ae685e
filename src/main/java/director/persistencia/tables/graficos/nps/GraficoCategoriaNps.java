/*
 * Holds one bar of an NPS category chart on tb_grafico. descricao labels the bar, qtd is plotted
 * and ordem gives its position. descricao serves at once as line value, column key and category,
 * so each row is identified by that single string.
 */
package director.persistencia.tables.graficos.nps;

import jdaap.gui.components.chart.IChartItem;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_grafico", generator = "gen_tb_grafico", excludeFields = { "id_usuario_criacao",
	"id_usuario_alteracao", "data_criacao", "data_alteracao", "id_org" })
public class GraficoCategoriaNps extends Base implements IChartItem {

	private Integer ordem;
	private String descricao;
	private Integer qtd;

	public Comparable lineValue() {
		return descricao;
	}

	// Unlike the other chart rows here, returns the stored ordem, which is null if setOrdem was
	// never given a value.
	@Override
	public Integer ordem() {
		return ordem;
	}

	@Override
	public Double valor() {
		// A null qtd plots as 0.0; qtd 15 plots as 15.0.
		if (qtd == null) {
			return 0.0;
		} else {
			return qtd.doubleValue();
		}
	}

	public String categoriaColumn() {
		return descricao;
	}

	@Field
	public Integer getQtd() {
		return qtd;
	}

	public void setQtd(Integer qtd) {
		this.qtd = qtd;
	}

	public String categoria() {
		return descricao;
	}

	@Field
	public Integer getOrdem() {
		return ordem;
	}

	public void setOrdem(Integer ordem) {
		this.ordem = ordem;
	}

	@Field
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
