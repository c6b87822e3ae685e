/*
 * Persistence bean linking a local requisicao to its Fresh Desk record, storing the remote id and
 * name. The default query inner-joins tb_requisicao, so it returns only link rows whose requisicao
 * exists. That join also supplies the requisicao title as a read-only lookup. As an ISchedulable
 * it hands jobs its primary key and the tag FRESH_DESK_REQUISICAO.
 */
package director.persistencia.tables.basicos;

import base.persistencia.tables.job.ISchedulable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_fresh_desk_requisicao", generator = "gen_tb_fresh_desk_requisicao", excludeFields = "")
@QueryDefault(
		alias = "fdr", 
		from = "tb_fresh_desk_requisicao fdr "
				+ "\t join tb_requisicao r on fdr.id_requisicao = r.id_requisicao ", 
		where = " 1=1 ")

public class FreshDeskRequisicao extends Base implements ISchedulable {
	private Integer idFreshDeskRequisicao;
	private Integer idRequisicao;
	private Integer freshDeskId;
	private String freshDeskName;
	/**
	 * Deprecated, but still read and written through the status column.
	 */
	@Deprecated
	private String status;
	/**
	 * Not stored in this table; it is filled from the joined requisicao's titulo column.
	 */
	private String _titulo;

	@Field(value = "id_fresh_desk_requisicao", isPrimaryKey = true)
	public Integer getIdFreshDeskRequisicao() {
		return idFreshDeskRequisicao;
	}

	public void setIdFreshDeskRequisicao(Integer idFreshDeskRequisicao) {
		this.idFreshDeskRequisicao = idFreshDeskRequisicao;
	}

	@Field("fresh_desk_name")
	public String getFreshDeskName() {
		return freshDeskName;
	}

	@Field("id_requisicao")
	public Integer getIdRequisicao() {
		return idRequisicao;
	}

	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}

	@Field("fresh_desk_id")
	public Integer getFreshDeskId() {
		return freshDeskId;
	}

	public void setFreshDeskId(Integer idFreshDesk) {
		this.freshDeskId = idFreshDesk;
	}

	public void setFreshDeskName(String freshDeskName) {
		this.freshDeskName = freshDeskName;
	}

	/**
	 * The lookup reads titulo from the query alias r, so it only has a value when the row was
	 * loaded through the default query.
	 */
	@Lookup(columnAlias = "r", column = "titulo", alias = "_titulo")
	public String get_titulo() {
		return _titulo;
	}

	public void set_titulo(String _titulo) {
		this._titulo = _titulo;
	}

	@Field("status")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the primary key, which stays null until the row has a key.
	 */
	@Override
	public Integer getJobIdReferencia() {
		return getIdFreshDeskRequisicao();
	}

	@Override
	public String getJobTipoReferencia() {
		return "FRESH_DESK_REQUISICAO";
	}

}
