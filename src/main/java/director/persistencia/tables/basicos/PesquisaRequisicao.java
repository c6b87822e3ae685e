/*
 * Reuses the Requisicao mapping on tb_requisicao but replaces the default query with a wide search
 * join. It pulls in the client employee, company and profiles, the registering and developer users
 * with their employees and profiles, and the product, priority, status and type. The comma-listed
 * tables are tied only by the where clause, so they act as inner joins, and a request missing a
 * developer or any other of these links is not returned. The module, sprint, tester and
 * support-user tables are left joins, so those may be absent.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;

@Table(
    value = "tb_requisicao",
    generator = "gen_tb_requisicao",
    excludeFields = ""
)
@QueryDefault(
    alias = "r",
    from = "  tb_cliente_funcionario cf left join tb_suporte_usuario su on (su.id_cliente_funcionario = cf.id_cliente_funcionario and su.id_cliente_empresa = cf.id_cliente_empresa), "
    + " tb_perfil pf, "
    + " tb_cliente_empresa ce, "
    + " tb_perfil pce, "
    + " tb_usuario userCad, "
    + " tb_funcionario funCad, "
    + " tb_perfil perCad, "
    + " tb_usuario userDev, "
    + " tb_funcionario funDev, "
    + " tb_perfil perDev, "
    + " tb_produto p, tb_prioridade pr, tb_status_requisicao sr, "
    + " tb_tipo_requisicao tr, "
    + " tb_requisicao r "
    + " left join tb_modulo_produto m "
    + "on (r.id_produto_modulo = m.id_modulo_produto) "
    + " left join tb_sprint sp on sp.id_sprint = r.id_sprint "
	+ "\tleft join tb_usuario us_tester on (us_tester.id_usuario = r.id_usuario_tester) ",
    where = " cf.id_cliente_funcionario = r.id_cliente_funcionario "
    + " and cf.id_cliente_empresa = ce.id_cliente_empresa "
    + " and ce.id_perfil = pce.id_perfil "
    + " and userCad.id_usuario = r.id_usuario_cadastro "
    + " and userCad.id_funcionario = funCad.id_funcionario "
    + " and funCad.id_perfil = perCad.id_perfil "
    + " and userDev.id_usuario = r.id_usuario_desenvolvedor "
    + " and userDev.id_funcionario = funDev.id_funcionario "
    + " and funDev.id_perfil = perDev.id_perfil "
    + " and p.id_produto = r.id_produto "
    + " and pr.id_prioridade = r.id_prioridade "
    + " and sr.id_status_requisicao = r.id_status_requisicao "
    + " and r.id_tipo_requisicao = tr.id_tipo_requisicao "
    + " and pf.id_perfil = cf.id_perfil "
)
public class PesquisaRequisicao extends Requisicao{
	
	// Overrides the inherited description with a lookup whose column expression is the literal
	// null under alias descricao, instead of a joined column.
	@Override
	@Lookup( 
	    	columnAlias = "",
	    	column = "null",
	    	alias = "descricao"
	)
	public String getDescricao() {
	    return super.getDescricao();
	}
}
