/*
 * Holds one row of tb_fresh_desk_mensagem, which links a message id to an external numeric id and
 * a sync status, with getter annotations telling the persistence framework which column each
 * property maps to.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The default query starts from tb_mensagem and left-joins this table, so messages with no linked
 * row still come back.
 */
@Table(value = "tb_fresh_desk_mensagem", generator = "gen_tb_fresh_desk_mensagem", excludeFields = "")
@QueryDefault(alias = "fdm", from = "tb_mensagem tm "
		+ "	join tb_requisicao r on r.id_requisicao = tm.id_requisicao "
		+ "	left join tb_fresh_desk_mensagem fdm on fdm.id_mensagem = tm.id_mensagem ", where = " 1=1 ")
public class FreshDeskMensagem extends Base {

	private Integer idFreshDeskMensagem;
	private Integer idMensagem;
	private Long freshDeskId;
	private String status;

	/**
	 * These are the expected status values, but setStatus accepts any string, so nothing here
	 * enforces them.
	 */
	public static final String AGUARDANDO = "AGUARDANDO";
	public static final String SINCRONIZADO = "SINCRONIZADO";
	public static final String ERRO = "ERRO";

	@Field(value = "id_fresh_desk_mensagem", isPrimaryKey = true)
	public Integer getIdFreshDeskMensagem() {
		return idFreshDeskMensagem;
	}

	public void setIdFreshDeskMensagem(Integer idFreshDeskMensagem) {
		this.idFreshDeskMensagem = idFreshDeskMensagem;
	}

	@Field("fresh_desk_id")
	public Long getFreshDeskId() {
		return freshDeskId;
	}

	public void setFreshDeskId(Long freshDeskId) {
		this.freshDeskId = freshDeskId;
	}

	@Field("id_mensagem")
	public Integer getIdMensagem() {
		return idMensagem;
	}

	public void setIdMensagem(Integer idMensagem) {
		this.idMensagem = idMensagem;
	}

	/**
	 * This column name is capitalised, unlike the others, and is passed to the framework as
	 * written.
	 */
	@Field("Status")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
