/*
 * Holds one slice of a per-project request-status chart on tb_grafico. categoria names the slice,
 * valor is the plotted number and percentual is the share shown in the label. Both line value and
 * column key are left null.
 */
package director.persistencia.tables.graficos;

import jdaap.gui.components.chart.IChartItem;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_grafico", generator = "gen_tb_grafico", excludeFields = { "id_usuario_criacao",
	"id_usuario_alteracao", "data_criacao", "data_alteracao", "id_org" })
public class GraficoStatusRequisicaoProjeto extends Base implements IChartItem {
	private String categoria;
	private Double valor;
	private Double percentual;

	@Field
	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	@Field
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Field
	public Double getPercentual() {
		return percentual;
	}

	public void setPercentual(Double percentual) {
		this.percentual = percentual;
	}

	// Appends the share to the name, so categoria "Aberta" with percentual 12.5 gives "Aberta
	// (12.5%)", and a null percentual gives "Aberta (0%)". Double.toString keeps the decimal, so
	// 40 prints as "40.0%".
	public String categoria() {
		String perc = "0%";
		if (percentual != null) {
			perc = percentual.toString() + "%";
		}
		return getCategoria() + " (" + perc + ")";
	}

	public Comparable lineValue() {
		return null;
	}

	@Override
	public Integer ordem() {
		return null;
	}

	@Override
	public Double valor() {
		return getValor();
	}

	public String categoriaColumn() {
		return null;
	}

}
