/*
 * Maps rows of the tb_fresh_agent table to a bean through annotations read by the persistence
 * library. Each @Field annotation sits on a getter and ties that property to a column, with
 * id_fresh_agent marked as the primary key. The default query aliases the table as fa and selects
 * every row, since its where clause is always true.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * BD – Não gerar Bean (não modificar anotações de geração)
 */
@Table(value = "tb_fresh_agent", generator = "gen_tb_fresh_agent",
		excludeFields = "")
@QueryDefault(alias = "fa", from = "tb_fresh_agent fa", where = " 1=1 ")
public class FreshAgent extends Base implements Serializable {

	
	private Integer idFreshAgent;
	private Long idFreshDesk;
	/**
	 * Capitalised field name, mapped to the type column through getType and setType.
	 */
	private String Type;
	private String nome;
	
	
	//////// >> CODE GENERATION FIELDS ////////
	/**
	 * ID
	 */
	@Field(value="id_fresh_agent", isPrimaryKey=true)
	public Integer getIdFreshAgent() {
		return idFreshAgent;
	}
	public void setIdFreshAgent(Integer idFreshAgent) {
		this.idFreshAgent = idFreshAgent;
	}

	/**
	 * Código de Usuário no Fresh
	 */
	@Field(value="id_fresh_desk")
	public Long getIdFreshDesk() {
		return idFreshDesk;
	}
	public void setIdFreshDesk(Long idFreshDesk) {
		this.idFreshDesk = idFreshDesk;
	}

	/**
	 * Tipo de usuário no Fresh
	 */
	@Field(value="type")
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		// The field and the parameter differ only in case, so this assignment needs no this
		// qualifier.
		Type = type;
	}

	/**
	 * Nome completo do usuário
	 */
	@Field(value="nome")
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}

	//////// << CODE GENERATION FIELDS ////////

	@Override
	public String toString() {
		// String concatenation prints unset fields as null instead of throwing.
		return "FreshAgent [idFreshAgent=" + idFreshAgent + ", idFreshDesk="
				+ idFreshDesk + ", Type=" + Type + ", nome=" + nome + "]";
	}
}
