/*
 * Maps an employee row of tb_funcionario to a bean that extends a base Funcionario class and adds
 * training, skills and cost columns through @Field getters. Its own key field and getter declare
 * the primary key, which is also flagged as an index. The default query joins the profile table
 * and, optionally, the function, department and sector tables.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;

/**
 * The profile is an inner join, so employees without a matching profile are left out, while the
 * left joins keep an employee whose function, department or sector row is absent.
 */
@Table(value = "tb_funcionario", generator = "gen_tb_funcionario", excludeFields = "")
@QueryDefault(alias = "f", 
	from = " tb_funcionario f inner join tb_perfil p on p.id_perfil = f.id_perfil "
		+ "	LEFT JOIN tb_funcao fnc ON fnc.id_funcao = f.id_funcao "
		+ "	LEFT JOIN tb_departamento dep on dep.id_departamento = f.id_departamento "
		+ "	left join tb_setor s on s.id_setor = f.id_setor ",
	where = " f.id_perfil = p.id_perfil"
)
public class Funcionario extends base.persistencia.tables.basicos.Funcionario
{

	private Integer idFuncionario;
	private String conhecimentoBasico;
	private String conhecimentoPratico;
	private String habilidades;
	private String formacao;
	private String cursoFormacao;
	private String obsFormacao;
	private String cursos;
	private Double salario;
	private Double inss;
	private Double custoHora;
	
	/**
	 * Builds a bean carrying only the key, with every other field declared here left null.
	 */
	public Funcionario(Integer idFuncionario)
	{
		this.idFuncionario = idFuncionario; 
	}
	
	public Funcionario()
	{
		
	}

	@Field(value = "id_funcionario", isPrimaryKey = true, isIndex = true)
	public Integer getIdFuncionario()
	{
		return idFuncionario;
	}

	public void setIdFuncionario(Integer idFuncionario)
	{
		this.idFuncionario = idFuncionario;
	}
	
	/**
	 * Returns the _nome field inherited from the base class rather than a list of this bean's
	 * fields.
	 */
	public String toString()
	{
		return this._nome;
	}

	@Field(value="conhecimento_basico")
	public String getConhecimentoBasico()
	{
		return conhecimentoBasico;
	}

	public void setConhecimentoBasico(String conhecimentoBasico)
	{
		this.conhecimentoBasico = conhecimentoBasico;
	}
	@Field(value="conhecimento_pratico")
	public String getConhecimentoPratico()
	{
		return conhecimentoPratico;
	}

	public void setConhecimentoPratico(String conhecimentoPratico)
	{
		this.conhecimentoPratico = conhecimentoPratico;
	}
	@Field
	public String getHabilidades()
	{
		return habilidades;
	}

	public void setHabilidades(String habilidades)
	{
		this.habilidades = habilidades;
	}
	@Field
	public String getFormacao()
	{
		return formacao;
	}

	public void setFormacao(String formacao)
	{
		this.formacao = formacao;
	}
	@Field(value="curso_formacao")
	public String getCursoFormacao()
	{
		return cursoFormacao;
	}

	public void setCursoFormacao(String cursoFormacao)
	{
		this.cursoFormacao = cursoFormacao;
	}
	@Field(value="obs_formacao")
	public String getObsFormacao()
	{
		return obsFormacao;
	}

	public void setObsFormacao(String obsFormacao)
	{
		this.obsFormacao = obsFormacao;
	}
	@Field(value="cursos")
	public String getCursos()
	{
		return cursos;
	}

	public void setCursos(String cursos)
	{
		this.cursos = cursos;
	}
	@Field
	public Double getSalario()
	{
		return salario;
	}

	public void setSalario(Double salario)
	{
		this.salario = salario;
	}
	@Field
	public Double getInss()
	{
		return inss;
	}

	public void setInss(Double inss)
	{
		this.inss = inss;
	}
	@Field(value="custo_hora")
	public Double getCustoHora()
	{
		return custoHora;
	}

	public void setCustoHora(Double custoHora)
	{
		this.custoHora = custoHora;
	}

	
}
