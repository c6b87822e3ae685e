package director.persistencia.tables.bovespa;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table( value = "tb_papel", generator = "gen_tb_papel", excludeFields = "id_org" )
public class Papel extends Base
{

	private Integer	idPapel;
	private String	descricao;
	private Double	valor;
	private Double	abertura;
	private Double	maxima;
	private Double	minima;
	private Double	fechamento;
	private Double	volume;
	private Double	saldo;
	private Integer	quantidade;
	private Double	totalVenda;
	private Double	precoCompra;
	private Double	totalCompra;
	private Double	percentual;
	private Double percentualSaldo;
	private Integer	idCarteira;

	/**
	 * @return the idPapel
	 */
	@Field( value = "id_papel", isPrimaryKey = true )
	public Integer getIdPapel( )
	{
		return idPapel;
	}

	/**
	 * @param idPapel
	 *            the idPapel to set
	 */
	public void setIdPapel( Integer idPapel )
	{
		this.idPapel = idPapel;
	}

	/**
	 * @return the descricao
	 */
	@Field
	public String getDescricao( )
	{
		return descricao;
	}

	/**
	 * @param descricao
	 *            the descricao to set
	 */
	public void setDescricao( String descricao )
	{
		this.descricao = descricao;
	}

	/**
	 * @return the valor
	 */
	@Field
	public Double getValor( )
	{
		return valor;
	}

	/**
	 * @param valor
	 *            the valor to set
	 */
	public void setValor( Double valor )
	{
		this.valor = valor;
	}

	/**
	 * @return the abertura
	 */
	@Field
	public Double getAbertura( )
	{
		return abertura;
	}

	/**
	 * @param abertura
	 *            the abertura to set
	 */
	public void setAbertura( Double abertura )
	{
		this.abertura = abertura;
	}

	/**
	 * @return the maxima
	 */
	@Field
	public Double getMaxima( )
	{
		return maxima;
	}

	/**
	 * @param maxima
	 *            the maxima to set
	 */
	public void setMaxima( Double maxima )
	{
		this.maxima = maxima;
	}

	/**
	 * @return the minima
	 */
	@Field
	public Double getMinima( )
	{
		return minima;
	}

	/**
	 * @param minima
	 *            the minima to set
	 */
	public void setMinima( Double minima )
	{
		this.minima = minima;
	}

	/**
	 * @return the fechamento
	 */
	@Field
	public Double getFechamento( )
	{
		return fechamento;
	}

	/**
	 * @param fechamento
	 *            the fechamento to set
	 */
	public void setFechamento( Double fechamento )
	{
		this.fechamento = fechamento;
	}

	/**
	 * @return the volume
	 */
	@Field
	public Double getVolume( )
	{
		return volume;
	}

	/**
	 * @param volume
	 *            the volume to set
	 */
	public void setVolume( Double volume )
	{
		this.volume = volume;
	}

	/**
	 * @return the precoCompra
	 */
	@Field( "preco_compra" )
	public Double getPrecoCompra( )
	{
		return precoCompra;
	}

	/**
	 * @param precoCompra
	 *            the precoCompra to set
	 */
	public void setPrecoCompra( Double precoCompra )
	{
		this.precoCompra = precoCompra;
	}

	/**
	 * @return the quantidade
	 */
	@Field
	public Integer getQuantidade( )
	{
		return quantidade;
	}

	/**
	 * @param quantidade
	 *            the quantidade to set
	 */
	public void setQuantidade( Integer quantidade )
	{
		this.quantidade = quantidade;
	}

	/**
	 * @return the totalCompra
	 */
	@Field( "total_compra" )
	public Double getTotalCompra( )
	{
		return totalCompra;
	}

	/**
	 * @param totalCompra
	 *            the totalCompra to set
	 */
	public void setTotalCompra( Double totalCompra )
	{
		this.totalCompra = totalCompra;
	}

	/**
	 * @return the percentual
	 */
	@Field
	public Double getPercentual( )
	{
		return percentual;
	}

	/**
	 * @param percentual
	 *            the percentual to set
	 */
	public void setPercentual( Double percentual )
	{
		this.percentual = percentual;
	}

	@Field ( "percentual_saldo" )
	public Double getPercentualSaldo( )
	{
		return percentualSaldo;
	}

	public void setPercentualSaldo( Double percentualSaldo )
	{
		this.percentualSaldo = percentualSaldo;
	}

	public Double getSaldo( )
	{
		return saldo;
	}

	public void setSaldo( Double saldo )
	{
		this.saldo = saldo;
	}

	public Double getTotalVenda( )
	{
		return totalVenda;
	}

	public void setTotalVenda( Double totalVenda )
	{
		this.totalVenda = totalVenda;
	}

	/**
	 * @return the idCarteira
	 */
	@Field( "id_carteira" )
	public Integer getIdCarteira( )
	{
		return idCarteira;
	}

	/**
	 * @param idCarteira
	 *            the idCarteira to set
	 */
	public void setIdCarteira( Integer idCarteira )
	{
		this.idCarteira = idCarteira;
	}

}
