/*
 * Summarises hour entries from tb_encaminhamento: the default query joins each entry to the status
 * and user it moved to, that user's funcionario and perfil, its requisicao, and the requisicao's
 * client company. It keeps only entries whose new status has contabiliza_horas = 1 and whose horas
 * is above zero. Most lookups copy one column, while horas and valorCusto are sums over the
 * entries the query combines.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * Resumo para a resposta dos filtros de encaminhamentos solicitados
 */
@Table(value = "tb_xx", generator = "gen_tb_xx", excludeFields = "")
@QueryDefault(
    alias = "e",
    from = " tb_encaminhamento e " + " inner join tb_status_requisicao sr on sr.id_status_requisicao = e.id_status_novo" + " inner join tb_usuario u on u.id_usuario = e.id_usuario_novo"
    		+ " inner join tb_funcionario f on f.id_funcionario = u.id_funcionario"
    		+ " inner join tb_perfil pf on pf.id_perfil = f.id_perfil"
    		+ " inner join tb_requisicao r on r.id_requisicao = e.id_requisicao"
    		+ " inner join tb_cliente_funcionario cf on cf.id_cliente_funcionario = r.id_cliente_funcionario"
    		+ " inner join tb_cliente_empresa ce on ce.id_cliente_empresa = cf.id_cliente_empresa ",

    where =
   		 " sr.contabiliza_horas = 1 "
    	+ " and e.horas is not null "
        + " and e.horas > 0 "

        )
public class ApontamentoHoraResumo extends Base {
	private Integer idEncaminhamento;
	private Integer idRequisicao;
	private String requisicao;
	private Integer idStatusRequisicao;
	private String statusRequisicao;
	private String corStatus;
	private Integer horas;
	private Double valorCusto;
	private Integer idUsuario;
	private String usuario;
	private Integer idClienteEmpresa;
	private String cliente;
		
	@Lookup(columnAlias="e", column = "id_encaminhamento", alias = "idEncaminhamento")	
	public Integer getIdEncaminhamento() {
		return idEncaminhamento;
	}

	public void setIdEncaminhamento(Integer idEncaminhamento) {
		this.idEncaminhamento = idEncaminhamento;
	}

	@Lookup(columnAlias="r", column = "id_requisicao", alias = "idRequisicao")	
	public Integer getIdRequisicao() {
		return idRequisicao;
	}

	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}

	@Lookup(columnAlias="r", column = "titulo", alias = "requisicao")	
	public String getRequisicao() {
		return requisicao;
	}

	public void setRequisicao(String requisicao) {
		this.requisicao = requisicao;
	}

	/**
	 * This is the status the entry moved to (e.id_status_novo), which can differ from the
	 * requisicao's current status.
	 */
	@Lookup(columnAlias="sr", column = "id_status_requisicao", alias = "idStatusRequisicao")	
	public Integer getIdStatusRequisicao() {
		return idStatusRequisicao;
	}

	public void setIdStatusRequisicao(Integer idStatusRequisicao) {
		this.idStatusRequisicao = idStatusRequisicao;
	}

	@Lookup(columnAlias="sr", column = "descricao", alias = "statusRequisicao")	
	public String getStatusRequisicao() {
		return statusRequisicao;
	}

	public void setStatusRequisicao(String statusRequisicao) {
		this.statusRequisicao = statusRequisicao;
	}
	
	/**
	 * Sums e.horas, with the parenthesis opened in columnAlias and closed in column; two entries
	 * of 3 and 5 hours in the same result give 8.
	 */
	@Lookup(columnAlias="sum(e", column = "horas)", alias = "horas")
	public Integer getHoras() {
		return horas;
	}

	public void setHoras(Integer horas) {
		this.horas = horas;
	}
	
	/**
	 * coalesce turns a null valor_custo into 0 before summing, so a group whose costs are all null
	 * yields 0 instead of null; costs of 10.123 and null give round(10.123, 2) = 10.12.
	 */
	@Lookup(columnAlias="round(sum(coalesce(e", column = "valor_custo, 0)), 2)", alias = "valorCusto")
	public Double getValorCusto() {
		return valorCusto;
	}

	public void setValorCusto(Double valorCusto) {
		this.valorCusto = valorCusto;
	}

	/**
	 * This is the user the entry moved to (e.id_usuario_novo), not necessarily the requisicao's
	 * developer.
	 */
	@Lookup(columnAlias="u", column = "id_usuario", alias = "idUsuario")	
	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}
	
	/**
	 * The name comes from pf.nome, the perfil linked through the user's funcionario.
	 */
	@Lookup(columnAlias="pf", column = "nome", alias = "usuario")	
	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	@Lookup(columnAlias="ce", column = "id_cliente_empresa", alias = "idClienteEmpresa")	
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}

	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}
	
	@Lookup(columnAlias="ce", column = "razao_social", alias = "cliente")	
	public String getCliente() {
		return cliente;
	}

	public void setCliente(String cliente) {
		this.cliente = cliente;
	}

	@Lookup(columnAlias="sr", column = "cor", alias = "corStatus")	
	public String getCorStatus() {
		return corStatus;
	}

	public void setCorStatus(String corStatus) {
		this.corStatus = corStatus;
	}


}
