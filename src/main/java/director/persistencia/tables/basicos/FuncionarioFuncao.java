/*
 * Links an employee to a professional profile as one row of tb_funcionario_funcao, and reads the
 * employee name and profile description from the joined tables through @Lookup getters.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The comma-separated tables, tied together by the where clause, act as inner joins, so a link row
 * whose employee or profile is missing is not read.
 */
@Table(value = "tb_funcionario_funcao", generator = "gen_tb_funcionario_funcao", excludeFields = "")
@QueryDefault(alias = "ff", 
				from = " tb_funcionario_funcao ff, tb_funcionario f, tb_perfil_profissional p ", 
				where = " ff.id_funcionario = f.id_funcionario "
						+ " and ff.id_perfil_profissional = p.id_perfil_profissional ")
public class FuncionarioFuncao extends Base implements Serializable
{

	private Integer idFuncionarioFuncao;
	private Integer idFuncionario;
	private String _funcionario;
	
	private Integer idPerfil;
	private String _perfilProfissional;
	
	@Field(value = "id_funcionario_funcao", isPrimaryKey=true) 
	public Integer getIdFuncionarioFuncao()
	{
		return idFuncionarioFuncao;
	}

	public void setIdFuncionarioFuncao(Integer idFuncionarioFuncao)
	{
		this.idFuncionarioFuncao = idFuncionarioFuncao;
	}

	@Field(value = "id_funcionario")
	public Integer getIdFuncionario()
	{
		return idFuncionario;
	}

	public void setIdFuncionario(Integer idFuncionario)
	{
		this.idFuncionario = idFuncionario;
	}
	
	@Lookup(columnAlias="f", column="nome", alias="_funcionario")
	public String get_funcionario()
	{
		return _funcionario;
	}

	public void set_funcionario(String nome)
	{
		this._funcionario = nome;
	}

	/**
	 * The property is named idPerfil but maps to column id_perfil_profissional, the key matched
	 * against p in the default query.
	 */
	@Field(value = "id_perfil_profissional")
	public Integer getIdPerfil()
	{
		return idPerfil;
	}

	public void setIdPerfil(Integer idPerfilProfissional)
	{
		this.idPerfil = idPerfilProfissional;
	}
	
	/**
	 * Filled from p.descricao, the profile description in the joined profile table.
	 */
	@Lookup(columnAlias="p", column="descricao", alias="_perfilProfissional")
	public String get_perfilProfissional()
	{
		return _perfilProfissional;
	}

	public void set_perfilProfissional(String descricao)
	{
		this._perfilProfissional = descricao;
	}

	
	
}
