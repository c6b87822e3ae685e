/*
 * Binds tb_saldo_carteira to a bean keyed by id_saldo_carteira that ties a date to a wallet
 * through id_carteira, the same column name Carteira uses as its key. All the money figures are
 * stored Double columns, and nothing in this bean derives one from another, so whoever fills a row
 * must set them consistently. There is no default query and there are no lookups, so every
 * property maps straight to a column of this table.
 */
package director.persistencia.tables.bovespa;

import java.sql.Date;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table( value = "tb_saldo_carteira", generator = "gen_tb_saldo_carteira", excludeFields = "" )
public class SaldoCarteira extends Base
{

	private Integer	idSaldoCarteira;
	private Integer	idCarteira;
	/**
	 * This is java.sql.Date rather than java.util.Date, so a java.util.Date must be converted, for
	 * example with new Date(utilDate.getTime()), before calling setData.
	 */
	private Date	data;
	/**
	 * The boxed Doubles may be null when a column was never set, and arithmetic that unboxes them
	 * would then throw NullPointerException.
	 */
	private Double	valorAnterior;
	private Double totalInvestido;
	private Double totalVendas;
	private Double	totalEncargos;
	private Double	totalEmConta;
	private Double	resumo;
	private Double	percentual;
	private Double saldo;

	/**
	 * @return the idSaldoCarteira
	 */
	@Field( value = "id_saldo_carteira", isPrimaryKey = true )
	public Integer getIdSaldoCarteira( )
	{
		return idSaldoCarteira;
	}

	/**
	 * @param idSaldoCarteira
	 *            the idSaldoCarteira to set
	 */
	public void setIdSaldoCarteira( Integer idSaldoCarteira )
	{
		this.idSaldoCarteira = idSaldoCarteira;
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

	/**
	 * @return the data
	 */
	@Field
	public Date getData( )
	{
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData( Date data )
	{
		this.data = data;
	}

	@Field( "valor_anterior" )
	public Double getValorAnterior( )
	{
		return valorAnterior;
	}

	public void setValorAnterior( Double valorAnterior )
	{
		this.valorAnterior = valorAnterior;
	}

	@Field( "total_investido" )
	public Double getTotalInvestido( )
	{
		return totalInvestido;
	}

	public void setTotalInvestido( Double totalInvestido )
	{
		this.totalInvestido = totalInvestido;
	}

	@Field( "total_em_conta" )
	public Double getTotalEmConta( )
	{
		return totalEmConta;
	}

	public void setTotalEmConta( Double totalEmConta )
	{
		this.totalEmConta = totalEmConta;
	}

	@Field( "resumo" )
	public Double getResumo( )
	{
		return resumo;
	}

	public void setResumo( Double resumo )
	{
		this.resumo = resumo;
	}

	@Field( "percentual" )
	public Double getPercentual( )
	{
		return percentual;
	}

	public void setPercentual( Double percentual )
	{
		this.percentual = percentual;
	}

	@Field("saldo")
	public Double getSaldo( )
	{
		return saldo;
	}

	public void setSaldo( Double saldo )
	{
		this.saldo = saldo;
	}

	@Field( "total_vendas" )
	public Double getTotalVendas( )
	{
		return totalVendas;
	}

	public void setTotalVendas( Double totalVendas )
	{
		this.totalVendas = totalVendas;
	}

	@Field( "total_encargos" )
	public Double getTotalEncargos( )
	{
		return totalEncargos;
	}

	public void setTotalEncargos( Double totalEncargos )
	{
		this.totalEncargos = totalEncargos;
	}

}
