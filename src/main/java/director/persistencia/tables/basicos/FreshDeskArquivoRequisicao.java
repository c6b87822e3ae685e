/*
 * Bean for tb_fresh_desk_arquivo_requisicao, holding the Fresh Desk id, name, company id and
 * status for one requisition file. The default query starts from tb_arquivo_requisicao,
 * inner-joins tb_requisicao, and left-joins this table. Any file that has a requisition therefore
 * appears, with this bean's columns null when no Fresh Desk row exists yet. The class also
 * implements ISchedulable, so a job can refer to a row by its primary key plus a fixed type
 * string.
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
@Table(value = "tb_fresh_desk_arquivo_requisicao", generator = "gen_tb_fresh_desk_arquivo_requisicao",
		excludeFields = "")
@QueryDefault(alias = "fdar", 
	from = "tb_arquivo_requisicao ar "+
			"\tjoin tb_requisicao r on r.id_requisicao = ar.id_requisicao "+
			"\tleft join tb_fresh_desk_arquivo_requisicao fdar on fdar.id_arquivo_requisicao = ar.id_arquivo_requisicao "
	, 
		where = " 1=1 ")
public class FreshDeskArquivoRequisicao extends Base implements ISchedulable {

	
	
	// >> CODE GENERATION FIELDS ////////
	
	private Integer idFreshDeskArquivoRequisicao;//id_fresh_desk_arquivo_requisicao
	/**
	 * Links to tb_arquivo_requisicao; the default query's left join matches on this column.
	 */
	private Integer idArquivoRequisicao;//id_arquivo_requisicao
	private Long freshDeskOrgCompanyId;//fresh_desk_org_company_id
	private Long freshDeskId;//fresh_desk_id
	private String freshDeskName;//fresh_desk_name
	/**
	 * Free-text status; unlike FreshDeskAgent, this class defines no constants for it.
	 */
	private String status;//status
	

	@Field(value="id_fresh_desk_arquivo_requisicao",isPrimaryKey=true)
	public Integer getIdFreshDeskArquivoRequisicao() {return idFreshDeskArquivoRequisicao;}
	public void setIdFreshDeskArquivoRequisicao(Integer idFreshDeskArquivoRequisicao) {this.idFreshDeskArquivoRequisicao = idFreshDeskArquivoRequisicao;}

	/**
	 * Marked updatable=false, so this link to the file is not meant to change once the row exists.
	 */
	@Field(value="id_arquivo_requisicao", updatable=false)
	public Integer getIdArquivoRequisicao() {return idArquivoRequisicao;}
	public void setIdArquivoRequisicao(Integer idArquivoRequisicao) {this.idArquivoRequisicao = idArquivoRequisicao;}

	@Field(value="fresh_desk_org_company_id")
	public Long getFreshDeskOrgCompanyId() {return freshDeskOrgCompanyId;}
	public void setFreshDeskOrgCompanyId(Long freshDeskOrgCompanyId) {this.freshDeskOrgCompanyId = freshDeskOrgCompanyId;}

	@Field(value="fresh_desk_id")
	public Long getFreshDeskId() {return freshDeskId;}
	public void setFreshDeskId(Long freshDeskId) {this.freshDeskId = freshDeskId;}

	@Field(value="fresh_desk_name")
	public String getFreshDeskName() {return freshDeskName;}
	public void setFreshDeskName(String freshDeskName) {this.freshDeskName = freshDeskName;}

	@Field(value="status")
	public String getStatus() {return status;}
	public void setStatus(String status) {this.status = status;}


	/**
	 * Returns the primary key, which is null until the row has been saved and has an id.
	 */
	@Override
	public Integer getJobIdReferencia() {
		return this.getIdFreshDeskArquivoRequisicao();
	}

	/**
	 * Fixed type string; paired with getJobIdReferencia it tells a job which kind of record the id
	 * belongs to.
	 */
	@Override
	public String getJobTipoReferencia() {
		return "FRESH_DESK_ARQUIVO_REQUISICAO";
	}


	//////// << CODE GENERATION FIELDS ////////
 	
}
