/*
 * Mapping row that pairs a local requisicao type with a Fresh Desk type, in the same way the
 * status mapping pairs statuses. Its own columns are the key and the two foreign ids. Left joins
 * to tb_tipo_requisicao and tb_fresh_tipo add the type description and the Fresh Desk type name
 * and remote id as lookups. Any lookup whose join finds no row stays null.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_fresh_desk_tipo", generator = "gen_tb_fresh_desk_tipo", excludeFields = "")
@QueryDefault(
alias = "fdt", 
from = "tb_fresh_desk_tipo fdt "
		+ "left join tb_tipo_requisicao tr on tr.id_tipo_requisicao = fdt.id_tipo_requisicao "
		+ "left join tb_fresh_tipo ft on ft.id_fresh_tipo = fdt.id_fresh_tipo",
where = " 1=1 ")
public class FreshDeskTipo extends Base  implements Serializable{
	private Integer idTipo;
	private Integer idTipoRequisicao;
	private String tipoRequisicao;
	private Integer idFreshTipo;
	private String _nome;
	private Integer _idFreshDesk;
	
	
	@Field(isPrimaryKey = true, value = "id_tipo")
	public Integer getIdTipo() {
		return idTipo;
	}
	
	/**
	 * The parameter is named idStatus, but it sets idTipo, the primary key.
	 */
	public void setIdTipo(Integer idStatus) {
		this.idTipo = idStatus;
	}
	
	@Field("id_fresh_tipo")
	public Integer getIdFreshTipo() {
		return idFreshTipo;
	}
	public void setIdFreshTipo(Integer idFreshTipo) {
		this.idFreshTipo = idFreshTipo;
	}
	
	/**
	 * Name of the joined Fresh Desk type, read from alias ft and exposed as nomeTipo.
	 */
	@Lookup(
		columnAlias = "ft", 
		column = "nome", 
		alias = "nomeTipo")	
	public String get_nome() {
		return _nome;
	}
	public void set_nome(String _nome) {
		this._nome = _nome;
	}
	

	@Field("id_tipo_requisicao")
	public Integer getIdTipoRequisicao() {
		return idTipoRequisicao;
	}
	
	public void setIdTipoRequisicao(Integer idTipoRequisicao) {
		this.idTipoRequisicao = idTipoRequisicao;
	}

	/**
	 * Description of the joined requisicao type; the setter's parameter name says status, but it
	 * sets tipoRequisicao.
	 */
	@Lookup(
			columnAlias = "tr", 
			column = "descricao", 
			alias = "tipoRequisicao")	
	public String getTipoRequisicao() {
		return tipoRequisicao;
	}
	public void setTipoRequisicao(String statusRequisicao) {
		this.tipoRequisicao = statusRequisicao;
	}

	/**
	 * The Fresh Desk type's remote id, read through ft; it is null when id_fresh_tipo matches no
	 * row.
	 */
	@Lookup(
			columnAlias = "ft", 
			column = "id_fresh_desk", 
			alias = "idFreshDesk")	
	public Integer get_idFreshDesk() {
		return _idFreshDesk;
	}
	public void set_idFreshDesk(Integer _idFreshDesk) {
		this._idFreshDesk = _idFreshDesk;
	}
	
	
}
