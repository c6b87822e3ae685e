/*
 * Holds one week's row of the requests summary on tb_grafico, keyed by dataReferencia (column
 * data_ref) with semana, mes and ano alongside it. It has the same lineValue, ordem, valor,
 * categoriaColumn and categoria methods as the monthly row. It does not declare IChartItem,
 * however, so here they are plain public methods rather than overrides. novos and finalizados are
 * mapped but are not read by those methods.
 */
package director.persistencia.tables.graficos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_grafico", generator = "gen_tb_grafico", excludeFields = { "id_usuario_criacao",
	"id_usuario_alteracao", "data_criacao", "data_alteracao", "id_org" })
public class GraficoResumoRequisicoesSemanal extends Base {

	private String dataReferencia;
	private Integer novos;
	private Integer finalizados;
	private Integer saldo;
	private Integer ano;
	private Integer semana;
	private Integer mes;
	private String categoria;

	// Returns the week's reference string, which categoriaColumn also returns, so both keys match
	// within one week.
	public Comparable lineValue() {
		return dataReferencia;
	}

	public Integer ordem() {
		return null;
	}

	// saldo is the plotted value: null becomes 0.0, and saldo -3 gives -3.0.
	public Double valor() {
		if (saldo == null) {
			return 0.0;
		} else {
			return saldo.doubleValue();
		}
	}

	public String categoriaColumn() {
		return dataReferencia;
	}

	public String categoria() {
		return categoria;
	}

	@Field("data_ref")
	public String getDataReferencia() {
		return dataReferencia;
	}

	public void setDataReferencia(String dataReferencia) {
		this.dataReferencia = dataReferencia;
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
	public Integer getSemana() {
		return semana;
	}

	public void setSemana(Integer semana) {
		this.semana = semana;
	}

	@Field
	public Integer getMes() {
		return mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	@Field
	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	@Field
	public Integer getSaldo() {
		return saldo;
	}

	public void setSaldo(Integer saldo) {
		this.saldo = saldo;
	}

	// Has no @Field annotation, unlike the numeric getters, so categoria sits outside the
	// annotated mapping.
	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

}
