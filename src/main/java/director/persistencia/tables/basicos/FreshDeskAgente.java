/*
 * Bean for tb_fresh_desk_agente rows, loaded by a default query that inner-joins support
 * attendant, fresh agent, user, employee and profile tables. Because every join is inner, a row is
 * returned only when the whole chain fda to tsa to us to tf to tp resolves. Only id_agente
 * (primary key), id_suporte_atendente and id_fresh_agent are @Field columns. The other properties
 * use @Lookup to read columns from joined aliases, so they hold values only after a load through
 * that query.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * BD – Não gerar Bean (não modificar anotações de geração)
 */
@Table(value = "tb_fresh_desk_agente", generator = "gen_tb_fresh_desk_agente",
		excludeFields = "")
@QueryDefault(alias = "fda", 
	from = "tb_fresh_desk_agente AS fda "+
			" join tb_suporte_atendente tsa on (tsa.id_suporte_atendente = fda.id_suporte_atendente) "+
			" join tb_fresh_agent AS fa on (fda.id_fresh_agent = fa.id_fresh_agent) "+
			" join tb_usuario us ON (us.id_usuario = tsa.id_usuario) "+
			" join tb_funcionario tf on (tf.id_funcionario  = us.id_funcionario) "+
			" join tb_perfil tp on (tp.id_perfil = tf.id_perfil)", 
		where = " 1=1 ")
		
		
public class FreshDeskAgente extends Base {

	private Integer idAgente;
	private String nomeAgente;
	private Integer idSuporteAtendente;
	private Integer idFreshagent;
	private Long idFreshDeskAgent;
	private Integer idUsuario;
	private String _nome;
	
	/**
	 * Primary key column id_agente.
	 */
	@Field(value="id_agente",isPrimaryKey=true)
	public Integer getIdAgente() {
		return idAgente;
	}
	
	
	public void setIdAgente(Integer idAgente) {
		this.idAgente = idAgente;
	}
	
	/**
	 * Filled from fa.nome, the joined tb_fresh_agent row, under the alias agente.
	 */
	@Lookup(columnAlias="fa", column="nome", alias="agente")
	public String getNomeAgente() {
		return nomeAgente;
	}
	
	
	public void setNomeAgente(String nomeAgente) {
		this.nomeAgente = nomeAgente;
	}
	/**
	 * Column linking to tb_suporte_atendente; the default query joins on it to reach the user and
	 * profile.
	 */
	@Field(value="id_suporte_atendente")
	public Integer getIdSuporteAtendente() {
		return idSuporteAtendente;
	}
	
	public void setIdSuporteAtendente(Integer idSuporteAtendente) {
		this.idSuporteAtendente = idSuporteAtendente;
	}
	
	@Field(value="id_fresh_agent")
	public Integer getIdFreshagent() {
		return idFreshagent;
	}
	
	public void setIdFreshagent(Integer idFreshagent) {
		this.idFreshagent = idFreshagent;
	}
	
	/**
	 * Profile name from tp, reached through tsa.id_usuario to us, then us.id_funcionario to tf,
	 * then tf.id_perfil to tp.
	 */
	@Lookup(columnAlias="tp", column="nome", alias="_nome")
	public String get_nome() {
		return _nome;
	}
	
	
	public void set_nome(String _nome) {
		this._nome = _nome;
	}
	
	/**
	 * Read as Long from fa.id_fresh_desk, while idFreshagent, the key of that same joined row, is
	 * an Integer.
	 */
	@Lookup(columnAlias="fa", column="id_fresh_desk", alias="freshDeskAgent")
	public Long getIdFreshDeskAgent() {
		return idFreshDeskAgent;
	}
	
	
	public void setIdFreshDeskAgent(Long idFreshDeskAgent) {
		this.idFreshDeskAgent = idFreshDeskAgent;
	}
	
	/**
	 * User id read from us, which the query joins through tsa.id_usuario.
	 */
	@Lookup(columnAlias="us", column="id_usuario", alias="idUsuario")
	public Integer getIdUsuario() {
		return idUsuario;
	}
	
	
	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}
	
	/**
	 * Lists every property except idFreshDeskAgent.
	 */
	@Override
	public String toString() {
		return "FreshDeskAgente [idAgente=" + idAgente + ", nomeAgente="
				+ nomeAgente + ", idSuporteAtendente=" + idSuporteAtendente
				+ ", idFreshagent=" + idFreshagent + ", idUsuario=" + idUsuario
				+ ", _nome=" + _nome + "]";
	}
	
	
}
