/*
 * Maps rows of tb_case; each case belongs to a module, and its project is reached through that
 * module. The default query joins case, module and project in its where clause, so a case whose
 * module or project is missing is not returned. Several @Lookup annotations spread one SQL
 * expression across columnAlias and column, which yields counts of linked rows and the colour of
 * the latest request's status. @Events registers CaseEvent to run before every insert and every
 * delete.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

@Table(value="tb_case", generator="gen_tb_case", excludeFields="")
@QueryDefault(alias="c", from=" tb_case c, tb_modulo m, tb_projeto p ", where=" c.id_modulo = m.id_modulo and m.id_projeto = p.id_projeto ")
@Events(events = {@Event(eventClass=CaseEvent.class, eventType=EventType.BEFORE_INSERT),
				  @Event(eventClass=CaseEvent.class, eventType=EventType.BEFORE_DELETE)})
public class Case extends Base implements Serializable {
	
	private Integer idCase;
	private Integer idModulo;
	private String descricao;
	private String numero;
	private String numeroBase;
	private String indice;
	private String _modulo;
	private Integer _idProjeto;
	private String _projeto;
	private Integer _nrRequisicoes;
	private Integer _nrRequisitos;
	private Integer _nrCodigoFonte;
	private Integer _nrCasesImpacto;
	private String _corStatus;
	
	@Field(value="id_case", isPrimaryKey=true)
	public Integer getIdCase() {
		return idCase;
	}
	
	public void setIdCase(Integer idCase) {
		this.idCase = idCase;
	}
	
	@Field("id_modulo")
	public Integer getIdModulo() {
		return idModulo;
	}
	
	public void setIdModulo(Integer idModulo) {
		this.idModulo = idModulo;
	}
	
	@Field
	public String getDescricao() {
		return descricao;
	}
	
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	@Field
	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	// Has no @Field or @Lookup annotation, so the annotations give it no column; it stays whatever
	// the caller sets.
	public String getNumeroBase() {
		return numeroBase;
	}

	public void setNumeroBase(String numeroBase) {
		this.numeroBase = numeroBase;
	}

	// columnAlias and column are split so that alias, a dot and column read as
	// index_case(c.numero), a database function applied to the case number. The result is stored
	// in indice even though the field has no underscore.
	@Lookup(columnAlias="index_case(c", column="numero) ", alias="indice")
	public String getIndice() {
		return indice;
	}

	public void setIndice(String indice) {
		this.indice = indice;
	}

	@Lookup(columnAlias="m", column="descricao", alias="_modulo")
	public String get_modulo() {
		return _modulo;
	}
	
	public void set_modulo(String modulo) {
		_modulo = modulo;
	}
	
	@Lookup(columnAlias="p", column="id_projeto", alias="_idProjeto")
	public Integer get_idProjeto() {
		return _idProjeto;
	}

	public void set_idProjeto(Integer idProjeto) {
		_idProjeto = idProjeto;
	}

	// The project's nome column, reached through the module's id_projeto.
	@Lookup(columnAlias="p", column="nome", alias="_projeto")
	public String get_projeto() {
		return _projeto;
	}

	public void set_projeto(String projeto) {
		_projeto = projeto;
	}

	// Read as one subquery, (select count(r.id_requisicao) ... where r.id_case = c.id_case), so a
	// case with no requests gets 0.
	@Lookup(columnAlias="(select count(r", column="id_requisicao) nr from tb_requisicao r where r.id_case = c.id_case)", alias="_nrRequisicoes")
	public Integer get_nrRequisicoes() {
		return _nrRequisicoes;
	}

	public void set_nrRequisicoes(Integer nrRequisicoes) {
		_nrRequisicoes = nrRequisicoes;
	}

	// Takes the colour of the status of the case's most recently inserted request, ordering by
	// data_insercao descending and keeping one row. A case with no requests gets null.
	@Lookup(columnAlias="(select sr", column="cor from tb_requisicao r, tb_status_requisicao sr where r.id_status_requisicao = sr.id_status_requisicao and r.id_case = c.id_case order by r.data_insercao desc limit 1)", alias="_corStatus")
	public String get_corStatus() {
		return _corStatus;
	}

	public void set_corStatus(String corStatus) {
		_corStatus = corStatus;
	}

	// Same split pattern: counts the requirements whose id_case equals this case.
	@Lookup(columnAlias="(select count(req", column="id_requisito) nr from tb_requisito req where req.id_case = c.id_case)", alias="_nrRequisitos")
	public Integer get_nrRequisitos() {
		return _nrRequisitos;
	}

	public void set_nrRequisitos(Integer _nrRequisitos) {
		this._nrRequisitos = _nrRequisitos;
	}

	// Same split pattern: counts the source-code entries whose id_case equals this case.
	@Lookup(columnAlias="(select count(cf", column="id_codigo_fonte) nr from tb_codigo_fonte cf where cf.id_case = c.id_case)", alias="_nrCodigoFonte")
	public Integer get_nrCodigoFonte() {
		return _nrCodigoFonte;
	}

	public void set_nrCodigoFonte(Integer _nrCodigoFonte) {
		this._nrCodigoFonte = _nrCodigoFonte;
	}

	// Same split pattern: counts the impact rows in tb_case_impacto recorded for this case.
	@Lookup(columnAlias="(select count(ci", column="id_case_impacto) nr from tb_case_impacto ci where ci.id_case = c.id_case)", alias="_nrCasesImpacto")
	public Integer get_nrCasesImpacto() {
		return _nrCasesImpacto;
	}

	public void set_nrCasesImpacto(Integer nrCasesImpacto) {
		this._nrCasesImpacto = nrCasesImpacto;
	}

	
	
}
