/*
 * Maps a row of tb_projeto_etapa, one etapa of a project, with a description, a delivery date, a
 * completion flag and a color kept in two forms. The default query inner-joins tb_projeto, so only
 * etapas whose id_projeto matches an existing project are read. setCor and setCorHex keep cor and
 * corHex in step by converting through ColorUtil; only cor is bound to a column.
 */
package director.persistencia.tables.basicos;

import java.sql.Date;

import jdaap.gui.util.ColorUtil;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_projeto_etapa", generator = "gen_tb_projeto_etapa", excludeFields = "")
@QueryDefault(alias = "pe",
	from = " tb_projeto_etapa pe"
			+ " inner join tb_projeto proj on proj.id_projeto = pe.id_projeto ",
	where = " 1=1 ")
public class ProjetoEtapa extends Base {

	private Integer idProjetoEtapa;
	
	private Integer idProjeto;
	
	private String descricao;
	
	private Date dataEntrega;
	
	/**
	 * Integer completion flag; ProjetoAtividade reads the same column as etapaConcluida.
	 */
	private Integer concluido;
	
	private String cor;
	
	private String corHex;
	
	@Field(value = "id_projeto_etapa", isPrimaryKey = true)
	public Integer getIdProjetoEtapa() {
		return idProjetoEtapa;
	}

	public void setIdProjetoEtapa(Integer idProjetoEtapa) {
		this.idProjetoEtapa = idProjetoEtapa;
	}

	@Field("id_projeto")
	public Integer getIdProjeto() {
		return idProjeto;
	}

	public void setIdProjeto(Integer idProjeto) {
		this.idProjeto = idProjeto;
	}

	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Field("data_entrega")
	public Date getDataEntrega() {
		return dataEntrega;
	}

	public void setDataEntrega(Date dataEntrega) {
		this.dataEntrega = dataEntrega;
	}

	@Field("concluido")
	public Integer getConcluido() {
		return concluido;
	}

	public void setConcluido(Integer concluido) {
		this.concluido = concluido;
	}

	@Field("cor")
	public String getCor() {
		return cor;
	}

	/**
	 * A non-empty value also refreshes corHex through ColorUtil.rgbToHex. A null or empty value
	 * replaces only cor, and corHex keeps whatever it held.
	 */
	public void setCor(String cor) {
		this.cor = cor;
		if(cor != null && !cor.isEmpty())
			this.corHex = ColorUtil.rgbToHex(cor);
	}
	
	public String getCorHex() {
		return corHex;
	}
	
	/**
	 * Mirrors setCor: a non-empty hex value rewrites cor through ColorUtil.hexToRgb, so the column
	 * value follows the hex form; null or empty changes only corHex.
	 */
	public void setCorHex(String corHex) {
		this.corHex = corHex;
		if(corHex != null && !corHex.isEmpty())
			this.cor = ColorUtil.hexToRgb(corHex);
	}
	
}
