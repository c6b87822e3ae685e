/*
 * Bean for rows of tb_rastreabilidade, holding ids and texts for a case, a requisition, a
 * source-code class and a requisito, along with status, encaminhamentos and an impact value. It
 * declares no @QueryDefault and no @Lookup, so every annotated property is a plain column of this
 * table. It also implements Serializable.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * Keys come from gen_tb_rastreabilidade, and idCase is the primary key.
 */
@Table(value = "tb_rastreabilidade",
		excludeFields = "",
		generator = "gen_tb_rastreabilidade")
public class Rastreabilidade extends Base implements
		Serializable {

	private java.lang.Integer idCase;
	private java.lang.String numero;
	private java.lang.String indice;
	private java.lang.String case1;
	private java.lang.Integer idRequisicao;
	private java.lang.String requisicao;
	private java.lang.String status;
	private String encaminhamentos;
	private java.lang.Integer idCodigoFonte;
	private java.lang.String classe;
	private java.lang.Integer idRequisito;
	private java.lang.String requisito;
	/**
	 * impacto is a nullable Integer, and this class applies no range check to it.
	 */
	private java.lang.Integer impacto;

	private String _numeroCase;

	@Field(isPrimaryKey = true)
	public java.lang.Integer getIdCase() {
		return this.idCase;
	}

	public void setIdCase(java.lang.Integer newValue) {
		this.idCase = newValue;
	}

	@Field
	public java.lang.String getNumero() {
		return this.numero;
	}

	public void setNumero(java.lang.String newValue) {
		this.numero = newValue;
	}

	@Field
	public java.lang.String getIndice() {
		return this.indice;
	}

	public void setIndice(java.lang.String newValue) {
		this.indice = newValue;
	}

	@Field
	public java.lang.String getCase1() {
		return this.case1;
	}

	public void setCase1(java.lang.String newValue) {
		this.case1 = newValue;
	}

	@Field
	public java.lang.Integer getIdRequisicao() {
		return this.idRequisicao;
	}

	public void setIdRequisicao(java.lang.Integer newValue) {
		this.idRequisicao = newValue;
	}

	@Field
	public java.lang.String getRequisicao() {
		return this.requisicao;
	}

	public void setRequisicao(java.lang.String newValue) {
		this.requisicao = newValue;
	}

	@Field
	public java.lang.String getStatus() {
		return this.status;
	}

	public void setStatus(java.lang.String newValue) {
		this.status = newValue;
	}

	@Field
	public String getEncaminhamentos() {
		return this.encaminhamentos;
	}

	public void setEncaminhamentos(String newValue) {
		this.encaminhamentos = newValue;
	}

	@Field
	public java.lang.Integer getIdCodigoFonte() {
		return this.idCodigoFonte;
	}

	public void setIdCodigoFonte(java.lang.Integer newValue) {
		this.idCodigoFonte = newValue;
	}

	@Field
	public java.lang.String getClasse() {
		return this.classe;
	}

	public void setClasse(java.lang.String newValue) {
		this.classe = newValue;
	}

	@Field
	public java.lang.Integer getIdRequisito() {
		return this.idRequisito;
	}

	public void setIdRequisito(java.lang.Integer newValue) {
		this.idRequisito = newValue;
	}

	@Field
	public java.lang.String getRequisito() {
		return this.requisito;
	}

	public void setRequisito(java.lang.String newValue) {
		this.requisito = newValue;
	}

	@Field
	public java.lang.Integer getImpacto() {
		return this.impacto;
	}

	public void setImpacto(java.lang.Integer newValue) {
		this.impacto = newValue;
	}

	public String get_numeroCase() {
		return _numeroCase;
	}

	public void set_numeroCase(String _numeroCase) {
		this._numeroCase = _numeroCase;
	}

}
