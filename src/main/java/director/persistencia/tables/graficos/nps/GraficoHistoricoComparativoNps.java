/*
 * Holds one point of a month-by-month NPS comparison read from tb_grafico. Each row pairs a month
 * (ano, mes, the label descMes and dataBase) with a tipoCliente and the qtdParticipantesNota
 * plotted for it. Through IChartItem, tipoCliente is returned as the category and descMes as the
 * column key, while line value and order stay null. avaliacao is mapped but is not read by any
 * chart method.
 */
package director.persistencia.tables.graficos.nps;

import java.sql.Date;

import jdaap.gui.components.chart.IChartItem;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_grafico", generator = "gen_tb_grafico", excludeFields = { "id_usuario_criacao",
		"id_usuario_alteracao", "data_criacao", "data_alteracao", "id_org" })
public class GraficoHistoricoComparativoNps extends Base implements IChartItem {

	private Integer ano;
	private Integer mes;
	private Date dataBase;
	private Integer qtdParticipantesNota;
	private String avaliacao;
	private String tipoCliente;
	private String descMes;

	@Field
	public Integer getAno() {
		return this.ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	@Field
	public Integer getMes() {
		return this.mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	@Field("desc_mes")
	public String getDescMes() {
		return this.descMes;
	}

	public void setDescMes(String descMes) {
		this.descMes = descMes;
	}

	public String categoria() {
		return tipoCliente;
	}

	public String categoriaColumn() {
		return descMes;
	}

	// A null count is written back into the field as 0 before boxing. After the first call,
	// getQtdParticipantesNota therefore also returns 0 instead of null; a count of 12 plots as
	// 12.0.
	@Override
	public Double valor() {
		if (qtdParticipantesNota == null)
			qtdParticipantesNota = 0;
		return new Double(qtdParticipantesNota);
	}

	@Override
	public Integer ordem() {
		return null;
	}

	public Comparable lineValue() {
		return null;
	}

	@Field("data_base")
	public Date getDataBase() {
		return dataBase;
	}

	public void setDataBase(Date base) {
		this.dataBase = base;
	}

	@Field("qtd_participantes_nota")
	public Integer getQtdParticipantesNota() {
		return qtdParticipantesNota;
	}

	public void setQtdParticipantesNota(Integer qtdParticipantesNota) {
		this.qtdParticipantesNota = qtdParticipantesNota;
	}

	@Field("avaliacao")
	public String getAvaliacao() {
		return avaliacao;
	}

	public void setAvaliacao(String avaliacao) {
		this.avaliacao = avaliacao;
	}

	@Field("tipo_cliente")
	public String getTipoCliente() {
		return tipoCliente;
	}

	public void setTipoCliente(String tipo) {
		this.tipoCliente = tipo;
	}
}
