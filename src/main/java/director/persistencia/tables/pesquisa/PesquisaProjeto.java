/*
 * Describes a search view of projects: it inherits the project columns from Projeto and reads them
 * through a default query that joins the owning user, the product, the responsible user with that
 * user's employee and profile, the sector and the required build. Four extra values are filled per
 * row from correlated subqueries declared on the getters, each tied to the outer row through
 * proj.id_projeto. These four carry no Field mapping, only Lookup expressions.
 */
package director.persistencia.tables.pesquisa;

import director.persistencia.tables.basicos.Projeto;

import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;

/**
 * The user and product joins are inner, so a project lacking either is left out of the default
 * query; the responsible-user chain, sector and required build are left joins, so their columns
 * may come back null.
 */
@Table(value = "tb_projeto", generator = "gen_tb_projeto", excludeFields = "")
@QueryDefault(alias = "proj",
from = " tb_projeto proj \t"
	+"inner join tb_usuario u \t\t\t"
	+"on (u.id_usuario = proj.id_usuario) \t"
	+"inner join tb_produto prod \t\t\t"
	+"on (prod.id_produto = proj.id_produto) \t"
	+"left join tb_usuario us_res \t\t"
	+"on (us_res.id_usuario = proj.id_usuario_responsavel)  \t"
	+"left join tb_funcionario fun_res \t"
	+"on (fun_res.id_funcionario = us_res.id_funcionario) \t"
	+"left join tb_perfil pf_res \t\t\t"
	+"on (pf_res.id_perfil = fun_res.id_perfil) \t"
	+"left join tb_setor s \t\t\t\ton \t"
	+"s.id_setor = proj.id_setor \t"
	+"left join tb_build_projeto br \t\t"
	+"on (br.id_build_projeto = proj.id_build_projeto_requerido) ",

where =   " 1=1 ")
public class PesquisaProjeto extends Projeto {
	/**
	 * Filled only from the Lookup subqueries below, never from a column of tb_projeto.
	 */
	private Double percentualConclusao;
	private Integer horasPrevistas;
	private Integer horasGastas;
	private Integer countRequisicoes;
	
	/**
	 * The subquery text is split between columnAlias and column where the alias sr meets
	 * permite_encaminhar. It takes the share of the project's linked requisitions whose status has
	 * permite_encaminhar = 0, scales it by 100 and rounds to one decimal; a project with no links
	 * yields no row, so the value stays null.
	 */
	@Lookup(columnAlias="(select round((sum(case when sr",
    		column="permite_encaminhar = 0 then 1 else 0 end)/count(r.id_requisicao)*100), 1) percentual from tb_atualizacao_requisicao "
    				+ "ar, tb_requisicao r, tb_status_requisicao sr where ar.id_projeto = proj.id_projeto and ar.id_requisicao = r.id_requisicao "
    				+ "and r.id_status_requisicao = sr.id_status_requisicao "
    				+"group by ar.id_projeto)",
    		alias="percentualConclusao")
	public Double getPercentualConclusao() {
		return percentualConclusao;
	}

	public void setPercentualConclusao(Double percentualConclusao) {
		this.percentualConclusao = percentualConclusao;
	}

	/**
	 * Sums horas_previstas over every requisition linked to the project; a requisition linked
	 * twice in tb_atualizacao_requisicao is counted twice, and with no links the result is null
	 * rather than zero.
	 */
	@Lookup(columnAlias="(select sum(r",
    		column="horas_previstas) horas from tb_atualizacao_requisicao "
    				+ "ar, tb_requisicao r where ar.id_projeto = proj.id_projeto "
    				+ "and ar.id_requisicao = r.id_requisicao "
    				+"group by ar.id_projeto)",
    		alias="horasPrevistas")
	public Integer getHorasPrevistas() {
		return horasPrevistas;
	}

	public void setHorasPrevistas(Integer horasPrevistas) {
		this.horasPrevistas = horasPrevistas;
	}

	/**
	 * Adds the hours of every tb_encaminhamento row of each linked requisition; requisitions
	 * without any encaminhamento add nothing, and a project with none at all gets null.
	 */
	@Lookup(columnAlias="(select sum(enc",
    		column="horas) horas from tb_atualizacao_requisicao "
    				+ "ar, tb_requisicao r, tb_encaminhamento enc where ar.id_projeto = proj.id_projeto "
    				+ "and ar.id_requisicao = r.id_requisicao and r.id_requisicao = enc.id_requisicao "
    				+"group by ar.id_projeto)",
    		alias="horasGastas")
	public Integer getHorasGastas() {
		return horasGastas;
	}

	public void setHorasGastas(Integer horasGastas) {
		this.horasGastas = horasGastas;
	}

	/**
	 * Unlike the three subqueries above this one has no group by, so count returns 0 instead of
	 * null for a project with no links.
	 */
	@Lookup(columnAlias="(select count(ar",
    		column="id_requisicao) qtd from tb_atualizacao_requisicao "
    				+ "ar where ar.id_projeto = proj.id_projeto)",
    		alias="countRequisicoes")
	public Integer getCountRequisicoes() {
		return countRequisicoes;
	}

	public void setCountRequisicoes(Integer countRequisicoes) {
		this.countRequisicoes = countRequisicoes;
	}
}
