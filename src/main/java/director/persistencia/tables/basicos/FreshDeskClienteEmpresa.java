/*
 * Bean for tb_fresh_desk_cliente_empresa, linking one tb_cliente_empresa row to its Fresh Desk id,
 * name and company id. The default query starts from tb_cliente_empresa, inner-joins tb_perfil,
 * and left-joins this table. Every client company with a profile therefore appears, with null
 * Fresh Desk columns when no link row exists. _empresa and _cnpj have no annotation, so this class
 * maps them to no column. ISchedulable lets a job reference a row by primary key and the fixed
 * type string.
 */
package director.persistencia.tables.basicos;

import base.persistencia.tables.job.ISchedulable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * BD – Não gerar Bean (não modificar anotações de geração)
 */
@Table(value = "tb_fresh_desk_cliente_empresa", generator = "gen_tb_fresh_desk_cliente_empresa",
		excludeFields = "")
@QueryDefault(alias = "fdce", 
	from = "tb_cliente_empresa ce "+
			"\tjoin tb_perfil pe on pe.id_perfil = ce.id_perfil "+
			"\tleft join tb_fresh_desk_cliente_empresa fdce on fdce.id_cliente_empresa = ce.id_cliente_empresa "
	, 
		where = " 1=1 ")
public class FreshDeskClienteEmpresa extends Base implements ISchedulable {

	//////// >> CODE GENERATION FIELDS ////////
	
	private Integer idFreshDeskClienteEmpresa;//id_fresh_desk_cliente_empresa
	/**
	 * Key of the client company row; the left join from tb_cliente_empresa matches on this column.
	 */
	private Integer idClienteEmpresa;//id_cliente_empresa
	private Long freshDeskOrgCompanyId;//fresh_desk_org_company_id
	private Long freshDeskId;//fresh_desk_id
	private String freshDeskName;//fresh_desk_name
	
	@Deprecated
	private String status;//status
	
	@Field(value="id_fresh_desk_cliente_empresa",isPrimaryKey=true)
	public Integer getIdFreshDeskClienteEmpresa() {return idFreshDeskClienteEmpresa;}
	public void setIdFreshDeskClienteEmpresa(Integer idFreshDeskClienteEmpresa) {this.idFreshDeskClienteEmpresa = idFreshDeskClienteEmpresa;}

	/**
	 * Marked updatable=false, so the company link is not meant to change after creation.
	 */
	@Field(value="id_cliente_empresa", updatable=false)
	public Integer getIdClienteEmpresa() {return idClienteEmpresa;}
	public void setIdClienteEmpresa(Integer idClienteEmpresa) {this.idClienteEmpresa = idClienteEmpresa;}

	@Field(value="fresh_desk_org_company_id")
	public Long getFreshDeskOrgCompanyId() {return freshDeskOrgCompanyId;}
	public void setFreshDeskOrgCompanyId(Long freshDeskOrgCompanyId) {this.freshDeskOrgCompanyId = freshDeskOrgCompanyId;}

	@Field(value="fresh_desk_id")
	public Long getFreshDeskId() {return freshDeskId;}
	public void setFreshDeskId(Long freshDeskId) {this.freshDeskId = freshDeskId;}

	@Field(value="fresh_desk_name")
	public String getFreshDeskName() {return freshDeskName;}
	public void setFreshDeskName(String freshDeskName) {this.freshDeskName = freshDeskName;}

	
	private String _empresa;
	public String get_empresa() {
		return _empresa;
	}
	public void set_empresa(String _empresa) {
		this._empresa = _empresa;
	}
	
	/**
	 * Like _empresa, an unmapped property that keeps only values set through its setter.
	 */
	private String _cnpj;
	public String get_cnpj() {
		return _cnpj;
	}
	public void set_cnpj(String _cnpj) {
		this._cnpj = _cnpj;
	}
	
	
	@Field(value="status")
	public String getStatus() {return status;}
	public void setStatus(String status) {this.status = status;}


	/**
	 * Uses the primary key as the job reference, which is null before the row is saved.
	 */
	@Override
	public Integer getJobIdReferencia() {
		return this.getIdFreshDeskClienteEmpresa();
	}

	/**
	 * Type string that a job pairs with getJobIdReferencia to find this kind of record.
	 */
	@Override
	public String getJobTipoReferencia() {
		return "FRESH_DESK_CLIENTE_EMPRESA";
	}


	//////// << CODE GENERATION FIELDS ////////
 	
}
