/*
 * Persistence bean for the Fresh Desk side of an encaminhamento: the remote id, a body text and a
 * status. The default query starts from tb_encaminhamento and left-joins
 * tb_fresh_desk_encaminhamento, so encaminhamentos that have no link row yet still come back, with
 * their fde columns null. As an ISchedulable it exposes its key and the tag ENCAMINHAMENTO.
 */
package director.persistencia.tables.basicos;

import base.persistencia.tables.job.ISchedulable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_fresh_desk_encaminhamento", generator = "gen_tb_fresh_desk_encaminhamento", excludeFields = "")
@QueryDefault(alias = "fde", 
from = "tb_encaminhamento e "
		+ "	left join tb_fresh_desk_encaminhamento fde on fde.id_encaminhamento = e.id_encaminhamento ", 
where = " 1=1 ")
public class FreshDeskEncaminhamento extends Base implements ISchedulable {

	private Integer idFreshDeskEncaminhamento;
	private Integer idEncaminhamento;
	private Integer freshDeskId;
	private String body;
	private String status;


	@Field(value = "id_fresh_desk_encaminhamento", isPrimaryKey = true)
	public Integer getIdFreshDeskEncaminhamento() {
		return idFreshDeskEncaminhamento;
	}

	public void setIdFreshDeskEncaminhamento(Integer idFreshDeskEncaminhamento) {
		this.idFreshDeskEncaminhamento = idFreshDeskEncaminhamento;
	}

	/**
	 * Not updatable: a saved row keeps pointing at the same encaminhamento.
	 */
	@Field(value = "id_encaminhamento", updatable = false)
	public Integer getIdEncaminhamento() {
		return idEncaminhamento;
	}

	public void setIdEncaminhamento(Integer idEncaminhamento) {
		this.idEncaminhamento = idEncaminhamento;
	}

	@Field("fresh_desk_id")
	public Integer getFreshDeskId() {
		return freshDeskId;
	}

	public void setFreshDeskId(Integer freshDeskId) {
		this.freshDeskId = freshDeskId;
	}

	/**
	 * The property is called body, but it maps to the column fresh_desk_body.
	 */
	@Field("fresh_desk_body")
	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	@Field("status")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}


    /**
     * The primary key, so it is null for an encaminhamento that has no link row yet.
     */
    @Override
	public Integer getJobIdReferencia() {
		return getIdFreshDeskEncaminhamento();
	}

	@Override
	public String getJobTipoReferencia() {
		return "ENCAMINHAMENTO";
	}

}
