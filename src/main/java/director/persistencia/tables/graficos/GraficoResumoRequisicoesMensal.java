/*
 * Holds one month's row of the requests summary, mapped by @Table onto tb_grafico, and hands it to
 * a chart through its IChartItem methods. The chart reads mesReferencia as both the line value and
 * the column key, and plots saldo. novos and finalizados travel with the row but none of the chart
 * methods reads them. categoria is filled through its setter and returned as the item's category.
 */
package director.persistencia.tables.graficos;

import jdaap.gui.components.chart.IChartItem;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_grafico", generator = "gen_tb_grafico", excludeFields = { "id_usuario_criacao",
	"id_usuario_alteracao", "data_criacao", "data_alteracao", "id_org" })
public class GraficoResumoRequisicoesMensal extends Base implements IChartItem {

	private String mesReferencia;
	private Integer novos;
	private Integer finalizados;
	private Integer saldo;
	private Integer ano;
	private Integer mes;
	private String categoria;

	// Returns the same string that categoriaColumn returns, so for one month the line key and the
	// column key are identical.
	public Comparable lineValue() {
		return mesReferencia;
	}

	@Override
	public Integer ordem() {
		// Always null, so this row supplies no explicit ordering value.
		return null;
	}

	@Override
	public Double valor() {
		// A null saldo plots as 0.0 rather than failing on unboxing; saldo 7 plots as 7.0, and
		// saldo -2 plots as -2.0.
		if (saldo == null) {
			return 0.0;
		} else {
			return saldo.doubleValue();
		}
	}

	public String categoriaColumn() {
		return mesReferencia;
	}

	public String categoria() {
		return categoria;
	}

	@Field("mes_referencia")
	public String getMesReferencia() {
		return mesReferencia;
	}

	public void setMesReferencia(String mesReferencia) {
		this.mesReferencia = mesReferencia;
	}

	@Field
	public Integer getNovos() {
		return novos;
	}

	public void setNovos(Integer novos) {
		this.novos = novos;
	}

	@Field
	public Integer getFinalizados() {
		return finalizados;
	}

	public void setFinalizados(Integer finalizados) {
		this.finalizados = finalizados;
	}

	@Field
	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	@Field
	public Integer getMes() {
		return mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	@Field
	public Integer getSaldo() {
		return saldo;
	}

	public void setSaldo(Integer saldo) {
		this.saldo = saldo;
	}

	// Carries no @Field annotation, unlike the getters above.
	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

}
