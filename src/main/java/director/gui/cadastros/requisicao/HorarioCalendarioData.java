/*
 * Persistent bean for rows of tb_horario, mapped through swa.persistency annotations. Each getter
 * marked @Field maps a property to a column, and the column is named explicitly where it differs,
 * as with data_fixa or nr_aulas. Keys come from the gen_tb_horario generator. PanelCalendarioData
 * reads dataFixa to label and fill a day cell, and the other fields are plain values with matching
 * getters and setters.
 */
package director.gui.cadastros.requisicao;

import java.sql.Date;
import java.sql.Time;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * excludeFields keeps the inherited organisation and creation/change user and date columns out of
 * this table's mapping.
 */
@Table(value = "tb_horario", generator = "gen_tb_horario", excludeFields = {"id_org", "id_usuario_criacao", "id_usuario_alteracao", "data_criacao", "data_alteracao"})
public class HorarioCalendarioData extends Base {
	
	private Integer ano;
	private Integer mes;
	// Exact date of a calendar cell. PanelCalendarioData shows a day number and project bars only
	// when this is non-null.
	private Date dataFixa;
					
	private String disciplina;
	// Stored in the dia_semana column.
	private Integer diaSemana;
	private Integer linha;
	private Integer coluna;
	private Integer nr;
	private Integer nrAulas;
	private Time cargaHoraria;
	private String idsDisciplinaProfessor;
	private String sigla;
	private String legenda;
	private String cor;
	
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
	
	// Explicit names map camelCase properties to snake_case columns, for example dataFixa to
	// data_fixa.
	@Field(value="data_fixa")
	public Date getDataFixa() {
		return dataFixa;
	}
	public void setDataFixa(Date dataFixa) {
		this.dataFixa = dataFixa;
	}
	
	@Field
	public String getDisciplina() {
		return disciplina;
	}
	public void setDisciplina(String disciplina) {
		this.disciplina = disciplina;
	}
	
	@Field(value="dia_semana")
	public Integer getDiaSemana() {
		return diaSemana;
	}
	public void setDiaSemana(Integer diaSemana) {
		this.diaSemana = diaSemana;
	}
	
	@Field
	public Integer getLinha() {
		return linha;
	}
	public void setLinha(Integer linha) {
		this.linha = linha;
	}
	
	@Field
	public Integer getColuna() {
		return coluna;
	}
	public void setColuna(Integer coluna) {
		this.coluna = coluna;
	}
	
	@Field
	public Integer getNr() {
		return nr;
	}
	public void setNr(Integer nr) {
		this.nr = nr;
	}
	
	@Field(value="nr_aulas")
	public Integer getNrAulas() {
		return nrAulas;
	}
	public void setNrAulas(Integer nrAulas) {
		this.nrAulas = nrAulas;
	}
	
	@Field(value="carga_horaria")
	public Time getCargaHoraria() {
		return cargaHoraria;
	}
	public void setCargaHoraria(Time cargaHoraria) {
		this.cargaHoraria = cargaHoraria;
	}
	
	@Field(value="ids_disciplina_professor")
	public String getIdsDisciplinaProfessor() {
		return idsDisciplinaProfessor;
	}
	public void setIdsDisciplinaProfessor(String idsDisciplinaProfessor) {
		this.idsDisciplinaProfessor = idsDisciplinaProfessor;
	}
	
	@Field
	public String getSigla() {
		return sigla;
	}
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}
	
	@Field
	public String getLegenda() {
		return legenda;
	}
	public void setLegenda(String legenda) {
		this.legenda = legenda;
	}
	
	@Field
	public String getCor() {
		return cor;
	}
	public void setCor(String cor) {
		this.cor = cor;
	}
}
