/*
 * Holds one monthly point of the overall NPS index chart on tb_grafico. The row carries the month
 * (ano, mes, descMes, dataBase), the tipoCliente, avaliacao with its idNpsAvaliacao, and
 * qtdParticipantesNota as a Double, which valor() plots. categoria has only a setter and is
 * returned with a percent sign, and descMes is the column key. totalParticipantesAvaliacao has no
 * @Field and is not read by the chart methods.
 */
package director.persistencia.tables.graficos.nps;

import java.sql.Date;

import jdaap.gui.components.chart.IChartItem;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_grafico", generator = "gen_tb_grafico", excludeFields = { "id_usuario_criacao",
	"id_usuario_alteracao", "data_criacao", "data_alteracao", "id_org" })
public class GraficoIndiceGeralNps extends Base implements IChartItem {

	private Integer ano;
	private Integer mes;
	// This is a Double rather than the Integer used in the comparative chart, so fractional values
	// such as 42.5 are kept.
	private Double qtdParticipantesNota;
	private Integer idNpsAvaliacao;
	private Integer totalParticipantesAvaliacao;
	private Date dataBase;
	private String avaliacao;
	private String tipoCliente;
	private String descMes;
	private String categoria;

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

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

	// Appends " %" to the stored text, so categoria "NPS" gives "NPS %". If setCategoria was never
	// called, string concatenation yields "null %".
	public String categoria() {
		return categoria + " %";
	}

	public String categoriaColumn() {
		return descMes;
	}

	// As in the comparative bean, a null value is stored back into the field as 0.0, so the getter
	// returns 0.0 afterwards; a value of 37.5 plots unchanged.
	@Override
	public Double valor() {
		if (qtdParticipantesNota == null) {
			qtdParticipantesNota = 0.0;
		}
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
	public Double getQtdParticipantesNota() {
		return qtdParticipantesNota;
	}

	public void setQtdParticipantesNota(Double qtdParticipantesNota) {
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

	@Field("id_nps_avaliacao")
	public Integer getIdNpsAvaliacao() {
		return idNpsAvaliacao;
	}

	public void setIdNpsAvaliacao(Integer idAvaliacao) {
		this.idNpsAvaliacao = idAvaliacao;
	}

	public Integer getTotalParticipantesAvaliacao() {
		return totalParticipantesAvaliacao;
	}

	public void setTotalParticipantesAvaliacao(Integer totalParticipantesAvaliacao) {
		this.totalParticipantesAvaliacao = totalParticipantesAvaliacao;
	}
}
