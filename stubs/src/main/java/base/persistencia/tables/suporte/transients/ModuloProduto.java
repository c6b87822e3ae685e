// Stand-in for the in-house framework's product-module view (tb_modulo_produto with its product name) used by the support screens.
package base.persistencia.tables.suporte.transients;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_modulo_produto", generator = "gen_tb_modulo_produto", excludeFields = "")
@QueryDefault(alias = "m", from = " tb_modulo_produto m inner join tb_produto p on (p.id_produto = m.id_produto) ", where = " 1=1 ")
public class ModuloProduto extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idModuloProduto;
	private Integer idProduto;
	private String descricao;
	private Integer ordem;
	private String _produto;

	@Field(value = "id_modulo_produto", isPrimaryKey = true)
	public Integer getIdModuloProduto() {
		return idModuloProduto;
	}

	public void setIdModuloProduto(Integer idModuloProduto) {
		this.idModuloProduto = idModuloProduto;
	}

	@Field("id_produto")
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Field("ordem")
	public Integer getOrdem() {
		return ordem;
	}

	public void setOrdem(Integer ordem) {
		this.ordem = ordem;
	}

	@Lookup(columnAlias = "p", column = "nome", alias = "_produto")
	public String get_produto() {
		return _produto;
	}

	public void set_produto(String _produto) {
		this._produto = _produto;
	}

	public String toString() {
		return descricao;
	}
}
