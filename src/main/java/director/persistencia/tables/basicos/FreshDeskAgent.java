/*
 * Maps one row of tb_fresh_desk_agent to a bean that the swa persistency layer reads and writes.
 * Each getter's @Field annotation binds the property to its column, and id_fresh_desk_agent is the
 * primary key. The default query LEFT JOINs tb_funcionario on id_funcionario, so agent rows load
 * even when no employee row matches. The three String constants are values for the status
 * property.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * BD – Não gerar Bean (não modificar anotações de geração)
 */
@Table(value = "tb_fresh_desk_agent", generator = "gen_tb_fresh_desk_agent",
		excludeFields = "")
@QueryDefault(alias = "fda", 
	from = "tb_fresh_desk_agent AS fda"+
			" LEFT JOIN tb_funcionario AS func ON fda.id_funcionario = func.id_funcionario", 
		where = " 1=1 ")
public class FreshDeskAgent extends Base {

	//////// >> CODE GENERATION FIELDS ////////
	
	private Integer idFreshDeskAgent;//id_fresh_desk_agent
	/**
	 * Numeric id kept as Long in the fresh_desk_id column, separate from the Integer primary key.
	 */
	private Long freshDeskId;//fresh_desk_id
	private Integer idFuncionario;//id_funcionario
	private String freshDeskAgent;//fresh_desk_agent
	private String status;//Status
	private Long freshDeskOrgAgentId;//fresh_desk_org_agent_id

	
	/**
	 * Status values for the status property; the setter accepts any String and does not check
	 * against these.
	 */
	public static final String AGUARDANDO = "AGUARDANDO";
	public static final String SINCRONIZADO = "SINCRONIZADO";
	public static final String ERRO = "ERRO";
	
	/**
	 * Primary key column; the getters carry the column mapping, and the setters have no
	 * annotations.
	 */
	@Field(value="id_fresh_desk_agent",isPrimaryKey=true)
	public Integer getIdFreshDeskAgent() {return idFreshDeskAgent;}
	public void setIdFreshDeskAgent(Integer idFreshDeskAgent) {this.idFreshDeskAgent = idFreshDeskAgent;}

	@Field(value="fresh_desk_id")
	public Long getFreshDeskId() {return freshDeskId;}
	public void setFreshDeskId(Long freshDeskId) {this.freshDeskId = freshDeskId;}

	@Field(value="id_funcionario")
	public Integer getIdFuncionario() {return idFuncionario;}
	public void setIdFuncionario(int idFuncionario) {this.idFuncionario = idFuncionario;}

	@Field(value="fresh_desk_agent")
	public String getFreshDeskAgent() {return freshDeskAgent;}
	public void setFreshDeskAgent(String freshDeskAgent) {this.freshDeskAgent = freshDeskAgent;}

	/**
	 * Column name is written "Status" with a capital S, unlike the other lowercase column names
	 * here.
	 */
	@Field(value="Status")
	public String getStatus() {return status;}
	public void setStatus(String status) {this.status = status;}

	@Field(value="fresh_desk_org_agent_id")
	public Long getFreshDeskOrgAgentId() {return freshDeskOrgAgentId;}
	public void setFreshDeskOrgAgentId(Long freshDeskOrgAgentId) {this.freshDeskOrgAgentId = freshDeskOrgAgentId;}



	//////// << CODE GENERATION FIELDS ////////
	
}
