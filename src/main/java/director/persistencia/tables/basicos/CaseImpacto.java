/*
 * Entity bean for a row of tb_case_impacto, which pairs a case (id_case) with a case it impacts
 * (id_case_impactado). Three @Field getters map the table's own columns, with id_case_impacto as
 * the primary key. Eight @Lookup getters read the number, description, module and project names of
 * both cases from the tables joined in @QueryDefault. Each join chain walks case to module to
 * project: c1/m1/p1 for the source case and c2/m2/p2 for the impacted one, so both ends can be
 * shown by name.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * New keys are drawn from the generator gen_tb_case_impacto named here.
 */
@Table(value = "tb_case_impacto", generator = "gen_tb_case_impacto", excludeFields = "")
@QueryDefault(alias = "ci", from = " tb_case_impacto ci, tb_case c1, tb_modulo m1, tb_projeto p1, tb_case c2, tb_modulo m2, tb_projeto p2 ", where = " ci.id_case = c1.id_case "+
	" and c1.id_modulo = m1.id_modulo "+
	" and m1.id_projeto = p1.id_projeto "+
	" and ci.id_case_impactado = c2.id_case "+
	" and c2.id_modulo = m2.id_modulo "+
	" and m2.id_projeto = p2.id_projeto ")
public class CaseImpacto extends Base implements Serializable {

	/**
	 * Primary key, per the isPrimaryKey flag on its getter.
	 */
	private Integer idCaseImpacto;
	private Integer idCase;
	private Integer idCaseImpactado;
	private String _numeroCase1;
	private String _case1;
	private String _modulo1;
	private String _projeto1;
	/**
	 * The ...2 group mirrors the ...1 group for the impacted case, reading c2, m2 and p2; pointing
	 * one of these at a ...1 alias would label the impacted case with the source case's data.
	 */
	private String _numeroCase2;
	private String _case2;
	private String _modulo2;
	private String _projeto2;

	
	@Field(value = "id_case_impacto", isPrimaryKey = true)
	public Integer getIdCaseImpacto() {
		return idCaseImpacto;
	}

	/**
	 * @param idCaseImpacto
	 *            the idCaseImpacto to set
	 */
	public void setIdCaseImpacto(Integer idCaseImpacto) {
		this.idCaseImpacto = idCaseImpacto;
	}

	@Field("id_case")
	public Integer getIdCase() {
		return idCase;
	}

	/**
	 * @param idCase
	 *            the idCase to set
	 */
	public void setIdCase(Integer idCase) {
		this.idCase = idCase;
	}

	@Field("id_case_impactado")
	public Integer getIdCaseImpactado() {
		return idCaseImpactado;
	}

	/**
	 * @param idCaseImpactado
	 *            the idCaseImpactado to set
	 */
	public void setIdCaseImpactado(Integer idCaseImpactado) {
		this.idCaseImpactado = idCaseImpactado;
	}

	@Lookup(columnAlias = "c1", column = "numero", alias = "_numeroCase1")
	public String get_numeroCase1() {
		return _numeroCase1;
	}

	/**
	 * @param _numeroCase1 the _numeroCase1 to set
	 */
	public void set_numeroCase1(String _numeroCase1) {
		this._numeroCase1 = _numeroCase1;
	}

	@Lookup(columnAlias = "c1", column = "descricao", alias = "_case1")
	public String get_case1() {
		return _case1;
	}

	/**
	 * @param _case1 the _case1 to set
	 */
	public void set_case1(String _case1) {
		this._case1 = _case1;
	}

	@Lookup(columnAlias = "m1", column = "descricao", alias = "_modulo1")
	public String get_modulo1() {
		return _modulo1;
	}

	/**
	 * @param _modulo1 the _modulo1 to set
	 */
	public void set_modulo1(String _modulo1) {
		this._modulo1 = _modulo1;
	}

	@Lookup(columnAlias = "p1", column = "nome", alias = "_projeto1")
	public String get_projeto1() {
		return _projeto1;
	}

	/**
	 * @param _projeto1 the _projeto1 to set
	 */
	public void set_projeto1(String _projeto1) {
		this._projeto1 = _projeto1;
	}

	@Lookup(columnAlias = "c2", column = "numero", alias = "_numeroCase2")
	public String get_numeroCase2() {
		return _numeroCase2;
	}

	/**
	 * @param _numeroCase2 the _numeroCase2 to set
	 */
	public void set_numeroCase2(String _numeroCase2) {
		this._numeroCase2 = _numeroCase2;
	}

	@Lookup(columnAlias = "c2", column = "descricao", alias = "_case2")
	public String get_case2() {
		return _case2;
	}

	/**
	 * @param _case2 the _case2 to set
	 */
	public void set_case2(String _case2) {
		this._case2 = _case2;
	}

	@Lookup(columnAlias = "m2", column = "descricao", alias = "_modulo2")
	public String get_modulo2() {
		return _modulo2;
	}

	/**
	 * @param _modulo2 the _modulo2 to set
	 */
	public void set_modulo2(String _modulo2) {
		this._modulo2 = _modulo2;
	}

	@Lookup(columnAlias = "p2", column = "nome", alias = "_projeto2")
	public String get_projeto2() {
		return _projeto2;
	}

	/**
	 * @param _projeto2 the _projeto2 to set
	 */
	public void set_projeto2(String _projeto2) {
		this._projeto2 = _projeto2;
	}
}
