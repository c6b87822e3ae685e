/*
 * Maps a row of tb_cliente_produto_modulo, which links a client company record to a product module
 * by their ids. The default query joins the client company, module-product and product tables, so
 * two lookup properties can carry the product name and the module description. The class also
 * identifies itself as a job reference through its primary key and a fixed type name.
 */
package director.persistencia.tables.basicos;

import base.persistencia.tables.job.ISchedulable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_cliente_produto_modulo", generator = "gen_tb_cliente_produto_modulo", excludeFields = "")
@QueryDefault(
 alias = "cpm",
 from = " tb_cliente_produto_modulo cpm " +
		"\tjoin tb_cliente_empresa ce " +
		"\ton (ce.id_cliente_empresa = cpm.id_cliente_empresa) " +
		"\tjoin tb_modulo_produto mp " +
		"\ton (mp.id_modulo_produto = cpm.id_modulo_produto) " +
		"\tjoin tb_produto p " +
		"\t\t\ton (p.id_produto = mp.id_produto) ",
 where = " 1=1 "
)
public class ClienteProdutoModulo extends Base implements ISchedulable {

	//Campos para LookUp
	private String _produto;
	private String _modulo;
	
	private Integer idClienteProdutoModulo;
	
	@Field(value="id_cliente_produto_modulo", isPrimaryKey=true) 
	public Integer getIdClienteProdutoModulo() {
		return idClienteProdutoModulo;
	}
	public void setIdClienteProdutoModulo(Integer idClienteProdutoModulo) {
		this.idClienteProdutoModulo = idClienteProdutoModulo;
	}
	

	
	private Integer idClienteEmpresa;
	
	@Field(value="id_cliente_empresa") 
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}
	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}
	

	
	private Integer idModuloProduto;
	
	@Field(value="id_modulo_produto") 
	public Integer getIdModuloProduto() {
		return idModuloProduto;
	}
	public void setIdModuloProduto(Integer idModuloProduto) {
		this.idModuloProduto = idModuloProduto;
	}

	@Lookup(column = "nome", columnAlias="p", alias="_produto")
	public String get_produto() {
		return _produto;
	}
	public void set_produto(String _produto) {
		this._produto = _produto;
	}
	
	@Lookup(column = "descricao", columnAlias="mp", alias="_modulo")
	public String get_modulo() {
		return _modulo;
	}
	public void set_modulo(String _modulo) {
		this._modulo = _modulo;
	}

	/**
	 * The job reference id is the primary key, so it stays null until an id has been set.
	 */
	@Override
	public Integer getJobIdReferencia() {
		return getIdClienteProdutoModulo();
	}

	/**
	 * Constant type tag, paired with the id above to identify this entity as a job reference.
	 */
	@Override
	public String getJobTipoReferencia() {
		return "CLIENTE_PRODUTO_MODULO";
	}

}
