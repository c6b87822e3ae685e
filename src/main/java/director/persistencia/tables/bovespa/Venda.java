/*
 * Binds tb_venda to a bean keyed by id_venda holding quantidade, a per-unit valor and
 * valor_compra, encargos and a date for one id_papel. The default query joins tb_papel to bring in
 * its descricao as _papel. Four lookups compute the purchase total, the sale total, the gain and
 * the gain percentage in SQL from the row's own columns, so those values come from queries rather
 * than being stored. VendaEvent is registered to run before inserts, updates and deletes.
 */
package director.persistencia.tables.bovespa;

import java.sql.Date;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

@Table(value = "tb_venda", generator = "gen_tb_venda", excludeFields = "id_org")
@Events( events = {
    @Event( eventClass = VendaEvent.class, eventType = EventType.BEFORE_INSERT ),
    @Event( eventClass = VendaEvent.class, eventType = EventType.BEFORE_UPDATE ),    
    @Event( eventClass = VendaEvent.class, eventType = EventType.BEFORE_DELETE )

 } )
@QueryDefault( alias = "v", from = " tb_venda v,  tb_papel p ", where = "v.id_papel = p.id_papel " )
public class Venda extends Base {
	private Integer	idVenda;
	private Double	valorCompra;
	private Double	valor;
	private Integer	quantidade;
	private Double encargos;
	private Date	data;	
	private Integer	idPapel;
	private String	_papel;
	private Double totalCompra;
	private Double totalVenda;
	private Double saldo;
	private Double percentual;

	@Field( value = "id_venda", isPrimaryKey = true )
	public Integer getIdVenda( ) {
		return idVenda;
	}

	public void setIdVenda( Integer idVenda ) {
		this.idVenda = idVenda;
	}

	@Field
	public Double getValor( ) {
		return valor;
	}

	public void setValor( Double valor ) {
		this.valor = valor;
	}

	@Field
	public Integer getQuantidade( ) {
		return quantidade;
	}

	public void setQuantidade( Integer quantidade ) {
		this.quantidade = quantidade;
	}

	@Field ( "id_papel") 
	public Integer getIdPapel( ) {
		return idPapel;
	}

	public void setIdPapel( Integer idPapel ) {
		this.idPapel = idPapel;
	}

	@Field
	public Date getData( ) {
		return data;
	}

	public void setData( Date data ) {
		this.data = data;
	}

	@Field ( "valor_compra")
	public Double getValorCompra( ) {
		return valorCompra;
	}

	public void setValorCompra( Double valorCompra ) {
		this.valorCompra = valorCompra;
	}
	
	@Lookup( column = "descricao",  columnAlias = "p", alias = "_papel")
	public String get_papel() {
		return _papel;
	}

	public void set_papel(String _papel) {
		this._papel = _papel;
	}
	
	// Computed in SQL as quantidade times valor_compra. The expression names alias v from the
	// default query directly, which is why columnAlias is empty.
	@Lookup( column = "(v.quantidade*v.valor_compra)",  columnAlias = "", alias = "totalCompra")
	public Double getTotalCompra( )
	{
		return totalCompra;
	}

	public void setTotalCompra( Double totalCompra )
	{
		this.totalCompra = totalCompra;
	}

	@Lookup( column = "(v.quantidade*v.valor)",  columnAlias = "", alias = "totalVenda")
	public Double getTotalVenda( )
	{
		return totalVenda;
	}

	public void setTotalVenda( Double totalVenda )
	{
		this.totalVenda = totalVenda;
	}
	
	// This is totalVenda minus totalCompra, and encargos is not subtracted. For quantidade 100,
	// valor 12 and valor_compra 10, the gain is 1200 - 1000 = 200.
	@Lookup( column = "((v.quantidade*v.valor)-(v.quantidade*v.valor_compra))",  columnAlias = "", alias = "saldo")
	public Double getSaldo( )
	{
		return saldo;
	}

	public void setSaldo( Double saldo )
	{
		this.saldo = saldo;
	}
	
	// The gain as a percentage of the purchase total. With the numbers above it is 200*100/1000 =
	// 20. A zero quantidade or valor_compra makes the divisor zero.
	@Lookup( column = "((v.quantidade*v.valor)-(v.quantidade*v.valor_compra))*100/(v.quantidade*v.valor_compra)",  columnAlias = "", alias = "percentual")
	public Double getPercentual( )
	{
		return percentual;
	}

	public void setPercentual( Double percentual )
	{
		this.percentual = percentual;
	}

	@Field 
	public Double getEncargos( )
	{
		return encargos;
	}

	public void setEncargos( Double encargos )
	{
		this.encargos = encargos;
	} 

}
