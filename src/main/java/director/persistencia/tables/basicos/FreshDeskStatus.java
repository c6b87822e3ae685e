/*
 * Mapping row that pairs a local requisicao status with a Fresh Desk status. The table itself
 * stores only its own key and the two foreign ids. The default query left-joins
 * tb_status_requisicao and tb_fresh_status, so a mapping row is returned even when either side is
 * missing. The lookup properties are then null. Those lookups add the requisicao status
 * description and colour, plus the Fresh Desk status name and remote id.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_fresh_desk_status", generator = "gen_tb_fresh_desk_status", excludeFields = "")
@QueryDefault(
alias = "fdStatus", 
from = "tb_fresh_desk_status fdStatus "
		+ "left join tb_status_requisicao sr on sr.id_status_requisicao = fdStatus.id_status_requisicao "
		+ "left join tb_fresh_status fs on fs.id_fresh_status = fdStatus.id_fresh_status",
where = " 1=1 ")
public class FreshDeskStatus extends Base implements Serializable{
	private Integer idStatus;
	private Integer idStatusRequisicao;
	/**
	 * This field and cor are lookup-only values taken from tb_status_requisicao, not columns of
	 * this table.
	 */
	private String statusRequisicao;
	private String cor;
	private Integer idFreshStatus;
	private String _nome;
	private Integer _idFreshDesk;
	
	
	@Field(isPrimaryKey = true, value = "id_status")
	public Integer getIdStatus() {
		return idStatus;
	}
	
	public void setIdStatus(Integer idStatus) {
		this.idStatus = idStatus;
	}
	
	@Field("id_fresh_status")
	public Integer getIdFreshStatus() {
		return idFreshStatus;
	}
	public void setIdFreshStatus(Integer idFreshStatus) {
		this.idFreshStatus = idFreshStatus;
	}
	
	/**
	 * The lookup alias nomeStatus differs from the property name _nome; it is the name of the
	 * Fresh Desk status from alias fs.
	 */
	@Lookup(
		columnAlias = "fs", 
		column = "nome", 
		alias = "nomeStatus")	
	public String get_nome() {
		return _nome;
	}
	public void set_nome(String _nome) {
		this._nome = _nome;
	}
	

	@Field("id_status_requisicao")
	public Integer getIdStatusRequisicao() {
		return idStatusRequisicao;
	}
	
	public void setIdStatusRequisicao(Integer idStatusRequisicao) {
		this.idStatusRequisicao = idStatusRequisicao;
	}

	@Lookup(
			columnAlias = "sr", 
			column = "descricao", 
			alias = "statusRequisicao")	
	public String getStatusRequisicao() {
		return statusRequisicao;
	}
	public void setStatusRequisicao(String statusRequisicao) {
		this.statusRequisicao = statusRequisicao;
	}

	/**
	 * The remote Fresh Desk id of the joined status, read through fs; it is null when
	 * id_fresh_status matches nothing.
	 */
	@Lookup(
			columnAlias = "fs", 
			column = "id_fresh_desk", 
			alias = "idFreshDesk")	
	public Integer get_idFreshDesk() {
		return _idFreshDesk;
	}
	public void set_idFreshDesk(Integer _idFreshDesk) {
		this._idFreshDesk = _idFreshDesk;
	}
	
	/**
	 * Colour of the joined requisicao status; it is null when no tb_status_requisicao row matches.
	 */
	@Lookup(
			columnAlias = "sr", 
			column = "cor", 
			alias = "corStatus")	
	public String getCor() {
		return cor;
	}
	public void setCor(String cor) {
		this.cor = cor;
	}
	
	
	
}
