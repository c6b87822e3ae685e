/*
 * Persistence bean linking a local cliente funcionario record to its counterpart in Fresh Desk,
 * storing the remote org-contact id, remote id and name. The base class maps the annotated getters
 * to columns of tb_fresh_desk_cliente_funcionario. The default query inner-joins
 * tb_cliente_funcionario, so it returns only link rows whose funcionario exists. Implementing
 * ISchedulable lets a job refer to a row by its primary key together with a fixed type tag.
 */
package director.persistencia.tables.basicos;

import base.persistencia.tables.job.ISchedulable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * Primary keys come from the named generator; an empty excludeFields leaves every annotated field
 * in play.
 */
@Table(value = "tb_fresh_desk_cliente_funcionario", generator = "gen_tb_fresh_desk_cliente_funcionario", excludeFields = "")
@QueryDefault(alias = "fdcf", 
from = "tb_fresh_desk_cliente_funcionario fdcf "
		+ "	join tb_cliente_funcionario cf on fdcf.id_cliente_funcionario = cf.id_cliente_funcionario ", 
where = " 1=1 ")

public class FreshDeskClienteFuncionario extends Base implements ISchedulable {

	private Integer idFreshDeskClienteFuncionario;
	private Integer idClienteFuncionario;
	private Integer idClienteEmpresa;
	private Long freshDeskOrgContactId;
	private Long freshDeskId;
	private String freshDeskName;
	@Deprecated
	private String status;

	
	@Field(value = "id_fresh_desk_cliente_funcionario", isPrimaryKey = true)
	public Integer getIdFreshDeskClienteFuncionario() {
		return idFreshDeskClienteFuncionario;
	}

	public void setIdFreshDeskClienteFuncionario(Integer idFreshDeskClienteFuncionario) {
		this.idFreshDeskClienteFuncionario = idFreshDeskClienteFuncionario;
	}

	
	/**
	 * Marked not updatable, so once a row is written it stays tied to the same funcionario.
	 */
	@Field(value = "id_cliente_funcionario", updatable = false)
	public Integer getIdClienteFuncionario() {
		return idClienteFuncionario;
	}

	public void setIdClienteFuncionario(Integer idClienteFuncionario) {
		this.idClienteFuncionario = idClienteFuncionario;
	}

	
	@Field("fresh_desk_org_contact_id")
	public Long getFreshDeskOrgContactId() {
		return freshDeskOrgContactId;
	}

	public void setFreshDeskOrgContactId(Long freshDeskOrgContactId) {
		this.freshDeskOrgContactId = freshDeskOrgContactId;
	}

	
	@Field("fresh_desk_id")
	public Long getFreshDeskId() {
		return freshDeskId;
	}

	public void setFreshDeskId(Long idFreshDesk) {
		this.freshDeskId = idFreshDesk;
	}

	
	@Field("fresh_desk_name")
	public String getFreshDeskName() {
		return freshDeskName;
	}

	public void setFreshDeskName(String freshDeskName) {
		this.freshDeskName = freshDeskName;
	}

	
	/**
	 * Deprecated on the field but still mapped to the status column through this getter.
	 */
	@Field("status")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
    /**
     * The job reference is the primary key, so it is null until the row has been given a key.
     */
    @Override
	public Integer getJobIdReferencia() {
		return getIdFreshDeskClienteFuncionario();
	}

	@Override
	public String getJobTipoReferencia() {
		return "FRESH_DESK_CLIENTE_FUNCIONARIO";
	}

	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}

	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}
	
    
}
