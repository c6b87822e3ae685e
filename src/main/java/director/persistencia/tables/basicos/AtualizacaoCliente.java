/*
 * Maps tb_atualizacao_cliente, a row that joins a project to a client company with an atualizado
 * flag. The default query joins the project for its title, and the client company and its profile
 * for the client name. The @Lookup getters expose both as read-only display values.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * Keys come from the gen_tb_atualizacao_cliente generator.
 */
@Table(value = "tb_atualizacao_cliente", generator="gen_tb_atualizacao_cliente", excludeFields="")
@QueryDefault(
  alias = "ac",
  from = " tb_atualizacao_cliente ac, tb_projeto p, tb_cliente_empresa ce, tb_perfil pe ",
  where = " ac.id_projeto = p.id_projeto "
		  + " and ac.id_cliente = ce.id_cliente_empresa "
		  + " and ce.id_perfil = pe.id_perfil ")

public class AtualizacaoCliente extends Base {

	private Integer idAtualizacaoCliente;	
	private Integer idProjeto;
	/**
	 * Holds a tb_cliente_empresa id, since the default query matches it against
	 * id_cliente_empresa.
	 */
	private Integer idCliente;
	/**
	 * Integer flag column; this class does not limit its values.
	 */
	private Integer atualizado;

	private String _projeto;
	private String _cliente;

	
	/**
	 * @return the idAtualizacaoCliente 
	 */
 	@Field(value = "id_atualizacao_cliente", isPrimaryKey = true)
	public Integer getIdAtualizacaoCliente() { 
		return idAtualizacaoCliente;
	}

	/**
	 * @param idAtualizacaoCliente the idAtualizacaoCliente to set
	 */
	public void setIdAtualizacaoCliente(Integer idAtualizacaoCliente) {
		this.idAtualizacaoCliente = idAtualizacaoCliente;
	}
        
 	@Field("id_cliente")
	public Integer getIdCliente() {
		return idCliente;
	}

	/**
	 * @param idCliente the idCliente to set
	 */
	public void setIdCliente(Integer idCliente) {
		this.idCliente = idCliente;
	}
        
		/**
		 * The client name is the company's profile name, pe.nome, reached through ce.id_perfil.
		 */
		@Lookup(columnAlias="pe", column="nome", alias = "_cliente")	
	public String get_cliente() {
		return _cliente;
	}

	public void set_cliente(String cliente) {		
		this._cliente = cliente;
	}
        
        @Field
	public Integer getAtualizado() {
		return atualizado;
	}

	/**
	 * @param atualizado the atualizado to set
	 */
	public void setAtualizado(Integer atualizado) {
		this.atualizado = atualizado;
	}
        
        @Field("id_projeto")
	public Integer getIdProjeto() {
		return idProjeto;
	}

	/**
	 * @param idProjeto the idProjeto to set
	 */
	public void setIdProjeto(Integer idProjeto) {
		this.idProjeto = idProjeto;
	}

	/**
	 * @return the _projeto
	 */
	@Lookup(columnAlias="p", column = "titulo", alias = "_projeto")
	public String get_projeto() {
		return _projeto;
	}

	/**
	 * @param _projeto the _projeto to set
	 */
	public void set_projeto(String _projeto) {
		this._projeto = _projeto;
	}
}
