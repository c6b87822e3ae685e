/*
 * Binds the tb_carteira table to a bean whose annotated getters name its columns, with id_carteira
 * as primary key. The default query joins tb_agencia_conta so that the account's nome is read
 * alongside each row into _conta. That value is a lookup, not a tb_carteira column.
 */
package director.persistencia.tables.bovespa;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table( value = "tb_carteira", generator = "gen_tb_carteira", excludeFields = "" )
@QueryDefault( alias = "c", from = " tb_carteira c, tb_agencia_conta ac ", where = "c.id_agencia_conta = ac.id_agencia_conta" )
public class Carteira extends Base
{

	private Integer	idCarteira;
	private String	descricao;
	private Double	saldo;
	private Integer	idAgenciaConta;
	private String	_conta;

	/**
	 * @return the idCarteira
	 */
	@Field( value = "id_carteira", isPrimaryKey = true )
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
	 * @return the idAgenciaConta
	 */
	@Field( "id_agencia_conta" )
	public Integer getIdAgenciaConta( )
	{
		return idAgenciaConta;
	}

	/**
	 * @param idAgenciaConta
	 *            the idAgenciaConta to set
	 */
	public void setIdAgenciaConta( Integer idAgenciaConta )
	{
		this.idAgenciaConta = idAgenciaConta;
	}

	/**
	 * Filled from ac.nome when a query runs, so changing it here does not change idAgenciaConta.
	 */
	@Lookup( columnAlias = "ac", column = "nome", alias = "_conta" )
	public String get_conta( )
	{
		return _conta;
	}

	public void set_conta( String conta )
	{
		_conta = conta;
	}

	@Field
	public Double getSaldo( )
	{
		return saldo;
	}

	public void setSaldo( Double saldo )
	{
		this.saldo = saldo;
	}

}
