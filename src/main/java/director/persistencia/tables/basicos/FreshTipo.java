/*
 * Maps one row of table tb_fresh_tipo to a bean holding a key, an idFreshDesk number and a name.
 * The @Table annotation names the table and its key generator, and each getter's @Field names the
 * column it is read from and written to.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The default query reads tb_fresh_tipo under alias ft, and its where clause of 1=1 is always
 * true, so it filters out no rows.
 */
@Table(value = "tb_fresh_tipo", 
       generator = "gen_tb_fresh_tipo", 
       excludeFields = "")
@QueryDefault(alias = "ft", 
              from = "tb_fresh_tipo ft",
              where = " 1=1 ")
public class FreshTipo extends Base implements Serializable
{

	private Integer idFreshTipo;
	private Integer idFreshDesk;
	private String nome;

	@Field(value = "id_fresh_tipo", isPrimaryKey=true) 
	public Integer getIdFreshTipo()
	{
		return idFreshTipo;
	}

	public void setIdFreshTipo(Integer idFreshTipo)
	{
		this.idFreshTipo = idFreshTipo;
	}

	@Field(value = "id_fresh_desk")
	public Integer getIdFreshDesk()
	{
		return idFreshDesk;
	}

	public void setIdFreshDesk(Integer idFreshDesk)
	{
		this.idFreshDesk = idFreshDesk;
	}

	@Field(value = "nome") 
	public String getNome()
	{
		return nome;
	}

	public void setNome(String nome)
	{
		this.nome = nome;
	}

	@Override
	public String toString()
	{
		return "FreshTipo [idFreshTipo=" + idFreshTipo + ", idFreshDesk=" + idFreshDesk + ", nome=" + nome + "]";
	}

	
}
