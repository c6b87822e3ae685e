// Stand-in for the in-house framework's chart row of a bar chart read from a query (ordem, descricao = series, categoria, valor).
package base.persistencia.tables.bi;

import jdaap.gui.components.chart.IChartItem;
import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_grafico", generator = "gen_tb_grafico", excludeFields = {"id_usuario_criacao", "id_usuario_alteracao", "data_criacao", "data_alteracao", "id_org"})
public class ChartDataBar extends Base implements IChartItem {

	private static final long serialVersionUID = 1L;

	private Integer ordem;
	private String descricao;
	private String categoria;
	private Double valor;

	@Field("ordem")
	public Integer getOrdem() {
		return ordem;
	}

	public void setOrdem(Integer ordem) {
		this.ordem = ordem;
	}

	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Field("categoria")
	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	@Field("valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Override
	public Integer ordem() {
		return ordem;
	}

	@Override
	public Double valor() {
		return valor == null ? 0.0 : valor;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Comparable lineValue() {
		return descricao;
	}

	@Override
	public String categoria() {
		return categoria;
	}

	@Override
	public String categoriaColumn() {
		return descricao;
	}
}
