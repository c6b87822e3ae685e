/*
 * Maps a product feature row of tb_funcionalidade_produto to a bean and adds values read from
 * joined tables through the default query. That query joins each feature to its module and the
 * module to its product, so @Lookup getters can read the module description, the product name and
 * computed values under aliases f, m and p. The @ValidateDelete and @ValidateInsert annotations
 * attach checking queries with messages. A delete is checked against videos that reference the
 * feature, and an insert is checked against an existing feature with the same product and code.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;
import java.util.List;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.annotation.validate.ValidateDelete;
import swa.persistency.annotation.validate.ValidateInsert;
import swa.persistency.annotation.validate.ValidateItem;
import swa.persistency.beans.Base;

/**
 * Both joins are inner joins, so a feature row is read only when its module and that module's
 * product both exist.
 */
@Table(value = "tb_funcionalidade_produto", generator = "gen_tb_funcionalidade_produto", excludeFields = "")
@QueryDefault(alias = "f", from = " tb_funcionalidade_produto f "
		+ "inner join tb_modulo_produto m on m.id_modulo_produto = f.id_modulo_produto "
		+ "inner join tb_produto p on p.id_produto = m.id_produto ", where = " m.id_produto = p.id_produto ")
@ValidateDelete(itens = {
		@ValidateItem(query = " tb_video vid  where vid.id_funcionalidade_produto = ':idFuncionalidadeProduto' ", 
				message = "Não é possível remover este registro da funcionalidade devido a ela estar associada a algum(ns) vídeo(s)")
		})
@ValidateInsert(itens = { 
		@ValidateItem(query = " tb_funcionalidade_produto  where id_produto = ':idProduto' and codigo = ':codigo' ", 
			message = "Já existe uma funcionalidade deste produto utilizando este códig")
	})
public class FuncionalidadeProduto extends Base implements Serializable
{

	private Integer idFuncionalidadeProduto;
	private Integer idModuloProduto;
	private Integer idProduto;
	private String descricao;
	private String linkDocumentacao;
	private String codigo;
	private Integer core;
	private String nomeClasseTela;
	
	// Filled through @Lookup getters, not @Field columns, so these values come from the default
	// query's expressions and joined tables.
	private String _nomeClasseTelaMd5;
	private String indice;
	private Integer nrSubItens;

	private String _modulo;
	private String _produtoNome;
	
	// Its getter carries neither @Field nor @Lookup, so no annotation here ties this list to a
	// column; it holds only what set_videosFuncionalidade is given.
	private List<Video> _videosFuncionalidade;// not generated

	public FuncionalidadeProduto()
	{
		super();
	}

	@Field(value = "id_funcionalidade_produto", isPrimaryKey = true)
	public Integer getIdFuncionalidadeProduto()
	{
		return this.idFuncionalidadeProduto;
	}

	public void setIdFuncionalidadeProduto(Integer value)
	{
		this.idFuncionalidadeProduto = value;
	}

	@Field(value = "id_modulo_produto")
	public Integer getIdModuloProduto()
	{
		return this.idModuloProduto;
	}

	public void setIdModuloProduto(Integer value)
	{
		this.idModuloProduto = value;
	}

	@Field(value = "id_produto")
	public Integer getIdProduto()
	{
		return this.idProduto;
	}

	public void setIdProduto(Integer value)
	{
		this.idProduto = value;
	}

	@Field(value = "descricao")
	public String getDescricao()
	{
		return this.descricao;
	}

	public void setDescricao(String value)
	{
		this.descricao = value;
	}

	@Field(value = "link_documentacao")
	public String getLinkDocumentacao()
	{
		return this.linkDocumentacao;
	}

	public void setLinkDocumentacao(String value)
	{
		this.linkDocumentacao = value;
	}

	@Field(value = "codigo")
	public String getCodigo()
	{
		return this.codigo;
	}

	public void setCodigo(String value)
	{
		this.codigo = value;
	}

	@Field(value = "core")
	public Integer getCore()
	{
		return this.core;
	}

	public void setCore(Integer value)
	{
		this.core = value;
	}

	// Reads f.indice through a lookup, even though the column belongs to this table, instead of
	// declaring it as a @Field.
	@Lookup(columnAlias = "f", column = "indice", alias = "indice")
	public String getIndice()
	{
		return indice;
	}

	public void setIndice(String indice)
	{
		this.indice = indice;
	}

	@Lookup(columnAlias = "m", column = "descricao", alias = "_modulo")
	public String get_modulo()
	{
		return _modulo;
	}

	public void set_modulo(String _modulo)
	{
		this._modulo = _modulo;
	}

	// columnAlias and column split one subquery between them; joined by a dot they form
	// count(id_funcionalidade_produto)-1 over rows where indice like concat(f.indice, '%') and
	// id_produto = f.id_produto. The count includes the row itself, hence the minus one. For
	// example, with indices 1, 1.1 and 1.2 in one product, row 1 matches three rows and gets 2.
	@Lookup(columnAlias = "(select count(id_funcionalidade_produto)-1 from tb_funcionalidade_produto where indice like concat(f", column = "indice, '%') and id_produto = f.id_produto)", alias = "nrSubItens")
	public Integer getNrSubItens()
	{
		return nrSubItens;
	}

	public void setNrSubItens(Integer nrSubItens)
	{
		this.nrSubItens = nrSubItens;
	}

	@Field(value = "nome_classe_tela")
	public String getNomeClasseTela()
	{
		return nomeClasseTela;
	}

	public void setNomeClasseTela(String nomeClasseTela)
	{
		this.nomeClasseTela = nomeClasseTela;
	}

	@Lookup(columnAlias = "p", column = "nome", alias = "_produtoNome")
	public String get_produtoNome()
	{
		return _produtoNome;
	}

	public void set_produtoNome(String _produtoNome)
	{
		this._produtoNome = _produtoNome;
	}

	public List<Video> get_videosFuncionalidade()
	{
		return _videosFuncionalidade;
	}

	public void set_videosFuncionalidade(List<Video> _videosFuncionalidade)
	{
		this._videosFuncionalidade = _videosFuncionalidade;
	}

	// Uses the same split as the sub-item count: joined by a dot, the two parts form
	// md5(f.nome_classe_tela), the hash of the screen class name column.
	@Lookup(columnAlias = "md5(f", column = "nome_classe_tela)", alias = "_nomeClasseTelaMd5")
	public String get_nomeClasseTelaMd5()
	{
		return _nomeClasseTelaMd5;
	}

	public void set_nomeClasseTelaMd5(String _nomeClasseTelaMd5)
	{
		this._nomeClasseTelaMd5 = _nomeClasseTelaMd5;
	}
}
