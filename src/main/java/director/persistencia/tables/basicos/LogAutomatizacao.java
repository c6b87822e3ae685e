/*
 * Maps one row of tb_automatizacao_tarefa. Each row holds ids that tie an automation task to an
 * integration and to an external conversation, the JSON payload it carries, and a status with its
 * error message. The default query reads the table alone, and its 1=1 condition leaves it
 * unfiltered.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value="tb_automatizacao_tarefa",generator="gen_tb_automatizacao_tarefa",excludeFields="")
@QueryDefault(
		alias="c",
		from=" tb_automatizacao_tarefa c ",
		where=" 1=1 "
)
public class LogAutomatizacao extends Base implements Serializable{

	/**
	 * idLog and idIntegracao are Integer, while idIntegracaoFreshdesk and idConversation are Long.
	 */
	private Integer idLog;
	private Integer idIntegracao;
	private Long idIntegracaoFreshdesk;
	private String json;
	
	/**
	 * The expected status values. setStatus accepts any string, so nothing in this class limits
	 * the column to these three.
	 */
	public static final String PENDENTE = "PENDENTE";
	public static final String CONCLUIDO = "CONCLUIDO";
	public static final String ERRO = "ERRO";
	
	private String status;
	private String erro;
	private String alteracao;
	private Long idConversation;
	
	
	
	/**
	 * The only key column, flagged auto-increment even though the table annotation also names a
	 * generator.
	 */
	@Field(value="id_log", isPrimaryKey=true, isAutoIncrement=true)
	public Integer getIdLog(){
		return idLog;
	}
	public void setIdLog(Integer idLog){
		this.idLog = idLog;
	}
	@Field(value="id_integracao",isPrimaryKey=false)
	public Integer getIdIntegracao() {
		return idIntegracao;
	}
	public void setIdIntegracao(Integer idIntegracao) {
		this.idIntegracao = idIntegracao;
	}
	@Field(value="id_integracao_freshdesk",isPrimaryKey=false)
	public Long getIdIntegracaoFreshdesk() {
		return idIntegracaoFreshdesk;
	}
	public void setIdIntegracaoFreshdesk(Long idIntegracaoFreshdesk) {
		this.idIntegracaoFreshdesk = idIntegracaoFreshdesk;
	}
	@Field(value="json",isPrimaryKey=false)
	public String getJson() {
		return json;
	}
	public void setJson(String json) {
		this.json = json;
	}
	/**
	 * The column name starts with a capital S, unlike every other column mapped here.
	 */
	@Field(value="Status",isPrimaryKey=false)
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	@Field(value="id_conversation", isPrimaryKey=false)
	public Long getIdConversation() {
		return idConversation;
	}
	public void setIdConversation(Long idConversation) {
		this.idConversation = idConversation;
	}
	@Field(value="alteracao", isPrimaryKey=false)
	public String getAlteracao(){
		return alteracao;
	}
	public void setAlteracao(String alteracao){
		this.alteracao = alteracao;
	}
	/**
	 * The erro property maps to column msg_erro, not to a column named erro.
	 */
	@Field(value="msg_erro", isPrimaryKey=false)
	public String getErro(){
		return erro;
	}
	public void setErro(String erro){
		this.erro=erro;
	}
	
}
