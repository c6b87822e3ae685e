/*
 * A persistent bean that maps one row of tb_votacao_ira_usuario: a user's ira and pp values for a
 * product, keyed by a generated id. Its default query joins tb_usuario as us and tb_produto as
 * prod, so each loaded row also carries the user's name and the product's name in the
 * underscore-prefixed properties. These joined properties come only from the query and are not
 * mapped columns of the table.
 */
package director.persistencia.tables.votacao.ira;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value="tb_votacao_ira_usuario", generator="gen_tb_votacao_ira_usuario", excludeFields="")
@QueryDefault(alias="viu", from=" tb_votacao_ira_usuario viu " +
		"\tjoin tb_usuario us on us.id_usuario = viu.id_usuario " +
		"\tjoin tb_produto prod on prod.id_produto = viu.id_produto ",
                        where=" 1=1 ")
public class VotacaoIRAUsuario extends Base {
	private Integer idVotacaoIRAUsuario;
	private Integer idUsuario;
	private Integer idProduto;
	private Integer ira;
	private Integer pp;

    //Propriedades de campos joinados na query;
	private String _nome;
	private String _produto;
	
	/**
	 * The insert event ignores a row while this key is still null.
	 */
	@Field(value="id_votacao_ira_usuario", isPrimaryKey=true)
	public Integer getIdVotacaoIRAUsuario() {
		return idVotacaoIRAUsuario;
	}
	
	public void setIdVotacaoIRAUsuario(Integer idVotacaoIRAUsuario) {
		this.idVotacaoIRAUsuario = idVotacaoIRAUsuario;
	}

	@Field("id_usuario")
	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	@Field("ira")
	public Integer getIra() {
		return ira;
	}

	public void setIra(Integer ira) {
		this.ira = ira;
	}

	@Field("pp")
	public Integer getPp() {
		return pp;
	}

	public void setPp(Integer pp) {
		this.pp = pp;
	}
	
	/**
	 * Reads column nome from the us join of the default query; renaming that alias in the from
	 * clause breaks this lookup.
	 */
	@Lookup(columnAlias="us", column="nome", alias="_nome")
	public String get_nome() {
		return _nome;
	}
	
	public void set_nome(String _nome) {
		this._nome = _nome;
	}

	@Field("id_produto")
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}
	
	/**
	 * Same pattern as _nome, but reads nome from the prod join, the product table.
	 */
	@Lookup(columnAlias="prod", column="nome", alias="_produto")
	public String get_produto() {
		return _produto;
	}
	
	public void set_produto(String _produto) {
		this._produto = _produto;
	}
}
