/*
 * Read model of one forwarding (encaminhamento) of a requisition: the status change, the user
 * change and the hours spent. It also carries the requisition's title, client, project, type and
 * priority. Getters annotated with Field map to columns of tb_encaminhamento, aliased e. Getters
 * with Lookup pull columns from the tables joined by the default query. Four cost values carry no
 * mapping annotation and are only read and written through their accessors.
 */
package director.persistencia.tables.basicos;

import java.sql.Date;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The where clause joins with plain equality conditions. A forwarding row is returned only if its
 * requisition and all six referenced status and user rows exist. The requisition's client
 * employee, client company, project, type and priority must also exist, so, for example, a
 * requisition with no project drops out.
 */
@Table(value="tb_encaminhamento", generator="gen_tb_encaminhamento", excludeFields="")
@QueryDefault(alias="e", 
		from=" tb_encaminhamento e, tb_requisicao r, tb_status_requisicao sr1, tb_status_requisicao sr2, tb_usuario u1, tb_usuario u2, tb_usuario u3, tb_cliente_funcionario cf, tb_cliente_empresa ce, tb_projeto p, tb_tipo_requisicao tr, tb_prioridade pr ", 
		where=" r.id_requisicao = e.id_requisicao and sr1.id_status_requisicao = e.id_status_anterior and sr2.id_status_requisicao = e.id_status_novo and u1.id_usuario = e.id_usuario_anterior and u2.id_usuario = e.id_usuario_novo and u3.id_usuario = e.id_usuario_encaminhamento and cf.id_cliente_funcionario = r.id_cliente_funcionario and cf.id_cliente_empresa = ce.id_cliente_empresa and r.id_tipo_requisicao = tr.id_tipo_requisicao and r.id_prioridade = pr.id_prioridade and r.id_projeto = p.id_projeto ")
public class ResumoEncaminhamento extends Base {
	private Integer idEncaminhamento;
	/**
	 * As a java.sql.Date, this value carries a calendar date without a time of day.
	 */
	private Date dataEncaminhamento;
	/**
	 * The old and new statuses come from two separate aliases of the same status table: sr1 for
	 * the old one and sr2 for the new one.
	 */
	private Integer idStatusAnterior;
	private String statusAnterior;
	private String corStatusAnterior;
	private Integer idStatusNovo;
	private String statusNovo;
	private String corStatusNovo;
	/**
	 * Three aliases of tb_usuario resolve the three user ids independently: u1 for the previous
	 * user, u2 for the new user and u3 for the user who did the forwarding.
	 */
	private Integer idUsuarioAnterior;
	private String usuarioAnterior;
	private Integer idUsuarioNovo;
	private String usuarioNovo;
	private Integer idUsuarioEncaminhamento;
	private String usuarioEncaminhamento;
	/**
	 * Unlike the other properties, salario, custoHora, custoMinuto and custoEncaminhamento have no
	 * Field or Lookup annotation. Nothing in this class computes them, so they hold only what is
	 * set through their setters.
	 */
	private Double salario;
	private Double custoHora;
	private Double custoMinuto;
	/**
	 * Hours and minutes are stored as two separate integer columns of the forwarding row. They are
	 * combined into text only by the horasAtividade lookup.
	 */
	private Integer horas;
	private Integer minutos;
	private String horasAtividade;
	private Double custoEncaminhamento;
	

	/**
	 * From here on, the properties describe the forwarded requisition. They are read through the
	 * joins, not from tb_encaminhamento itself.
	 */
	private Integer idRequisicao;
	private String requisicao;
	private Integer idClienteFuncionario;
	private String clienteFuncionario;
	/**
	 * The client company is not linked to the requisition directly. It is reached through the
	 * client employee (cf.id_cliente_empresa), so its value follows the employee's company.
	 */
	private Integer idClienteEmpresa;
	private String clienteEmpresa;
	private Integer idProjeto;
	private String projeto;
	private Integer idTipoRequisicao;
	private String tipoRequisicao;
	private Integer idPrioridade;
	private String prioridade;
	
	@Field(value="id_encaminhamento")
	public Integer getIdEncaminhamento() {
		return idEncaminhamento;
	}
	
	public void setIdEncaminhamento(Integer idEncaminhamento) {
		this.idEncaminhamento = idEncaminhamento;
	}
	
	@Field(value="data_encaminhamento")
	public Date getDataEncaminhamento() {
		return dataEncaminhamento;
	}
	
	public void setDataEncaminhamento(Date dataEncaminhamento) {
		this.dataEncaminhamento = dataEncaminhamento;
	}
	
	@Field(value="id_status_anterior")
	public Integer getIdStatusAnterior() {
		return idStatusAnterior;
	}
	
	public void setIdStatusAnterior(Integer idStatusAnterior) {
		this.idStatusAnterior = idStatusAnterior;
	}
	
	/**
	 * The status name is read from the descricao column of the sr1 alias, which holds the previous
	 * status.
	 */
	@Lookup(columnAlias="sr1", column="descricao", alias="statusAnterior")
	public String getStatusAnterior() {
		return statusAnterior;
	}
	
	public void setStatusAnterior(String statusAnterior) {
		this.statusAnterior = statusAnterior;
	}
	
	@Field(value="id_status_novo")
	public Integer getIdStatusNovo() {
		return idStatusNovo;
	}
	
	public void setIdStatusNovo(Integer idStatusNovo) {
		this.idStatusNovo = idStatusNovo;
	}
	
	@Lookup(columnAlias="sr2", column="descricao", alias="statusNovo")
	public String getStatusNovo() {
		return statusNovo;
	}
	
	public void setStatusNovo(String statusNovo) {
		this.statusNovo = statusNovo;
	}
	
	@Field(value="id_usuario_anterior")
	public Integer getIdUsuarioAnterior() {
		return idUsuarioAnterior;
	}
	
	public void setIdUsuarioAnterior(Integer idUsuarioAnterior) {
		this.idUsuarioAnterior = idUsuarioAnterior;
	}
	
	/**
	 * User names come from the descricao column of tb_usuario, in the same way as the status
	 * names.
	 */
	@Lookup(columnAlias="u1", column="descricao", alias="usuarioAnterior")
	public String getUsuarioAnterior() {
		return usuarioAnterior;
	}
	
	public void setUsuarioAnterior(String usuarioAnterior) {
		this.usuarioAnterior = usuarioAnterior;
	}
	
	@Field(value="id_usuario_novo")
	public Integer getIdUsuarioNovo() {
		return idUsuarioNovo;
	}
	
	public void setIdUsuarioNovo(Integer idUsuarioNovo) {
		this.idUsuarioNovo = idUsuarioNovo;
	}
	
	@Lookup(columnAlias="u2", column="descricao", alias="usuarioNovo")
	public String getUsuarioNovo() {
		return usuarioNovo;
	}
	
	public void setUsuarioNovo(String usuarioNovo) {
		this.usuarioNovo = usuarioNovo;
	}
	
	@Field(value="id_usuario_encaminhamento")
	public Integer getIdUsuarioEncaminhamento() {
		return idUsuarioEncaminhamento;
	}
	
	public void setIdUsuarioEncaminhamento(Integer idUsuarioEncaminhamento) {
		this.idUsuarioEncaminhamento = idUsuarioEncaminhamento;
	}
	
	@Lookup(columnAlias="u3", column="descricao", alias="usuarioEncaminhamento")
	public String getUsuarioEncaminhamento() {
		return usuarioEncaminhamento;
	}
	
	public void setUsuarioEncaminhamento(String usuarioEncaminhamento) {
		this.usuarioEncaminhamento = usuarioEncaminhamento;
	}
	
	public Double getSalario() {
		return salario;
	}
	
	public void setSalario(Double salario) {
		this.salario = salario;
	}
	
	public Double getCustoHora() {
		return custoHora;
	}
	
	public void setCustoHora(Double custoHora) {
		this.custoHora = custoHora;
	}
		
	public Double getCustoMinuto() {
		return custoMinuto;
	}
	
	public void setCustoMinuto(Double custoMinuto) {
		this.custoMinuto = custoMinuto;
	}
	
	@Field(value="horas")
	public Integer getHoras() {
		return horas;
	}
	
	public void setHoras(Integer horas) {
		this.horas = horas;
	}
	
	@Field(value="minutos")
	public Integer getMinutos() {
		return minutos;
	}
	
	public void setMinutos(Integer minutos) {
		this.minutos = minutos;
	}

	/**
	 * The SQL expression is split at the dot between alias e and column horas. The two parts form
	 * concat(ifnull(e.horas, '00'), ':', ifnull(e.minutos, '00')) only when joined with a dot like
	 * the other aliases. For example, 2 hours and 5 minutes gives "2:5" without padding, and null
	 * hours with 30 minutes gives "00:30".
	 */
	@Lookup(columnAlias="concat(ifnull(e", column="horas, '00'), ':', ifnull(e.minutos, '00'))", alias="horasAtividade")
	public String getHorasAtividade() {
		return horasAtividade;
	}
	
	public void setHorasAtividade(String horasAtividade) {
		this.horasAtividade = horasAtividade;
	}

	public Double getCustoEncaminhamento() {
		return custoEncaminhamento;
	}

	public void setCustoEncaminhamento(Double custoEncaminhamento) {
		this.custoEncaminhamento = custoEncaminhamento;
	}
	
	/**
	 * The requisition id is read through alias r as a lookup, even though tb_encaminhamento has
	 * its own id_requisicao column that the join compares against.
	 */
	@Lookup(columnAlias="r", column="id_requisicao", alias="idRequisicao")
	public Integer getIdRequisicao() {
		return idRequisicao;
	}

	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}

	/**
	 * The requisition is represented here by its titulo column.
	 */
	@Lookup(columnAlias="r", column="titulo", alias="requisicao")
	public String getRequisicao() {
		return requisicao;
	}

	public void setRequisicao(String requisicao) {
		this.requisicao = requisicao;
	}

	@Lookup(columnAlias="cf", column="id_cliente_funcionario", alias="idClienteFuncionario")
	public Integer getIdClienteFuncionario() {
		return idClienteFuncionario;
	}

	public void setIdClienteFuncionario(Integer idClienteFuncionario) {
		this.idClienteFuncionario = idClienteFuncionario;
	}

	@Lookup(columnAlias="cf", column="nome", alias="clienteFuncionario")
	public String getClienteFuncionario() {
		return clienteFuncionario;
	}

	public void setClienteFuncionario(String clienteFuncionario) {
		this.clienteFuncionario = clienteFuncionario;
	}

	@Lookup(columnAlias="ce", column="id_cliente_empresa", alias="idClienteEmpresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}

	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}

	@Lookup(columnAlias="ce", column="nome", alias="clienteEmpresa")
	public String getClienteEmpresa() {
		return clienteEmpresa;
	}

	public void setClienteEmpresa(String clienteEmpresa) {
		this.clienteEmpresa = clienteEmpresa;
	}

	@Lookup(columnAlias="p", column="id_projeto", alias="idProjeto")
	public Integer getIdProjeto() {
		return idProjeto;
	}

	public void setIdProjeto(Integer idProjeto) {
		this.idProjeto = idProjeto;
	}

	@Lookup(columnAlias="p", column="nome", alias="projeto")
	public String getProjeto() {
		return projeto;
	}

	public void setProjeto(String projeto) {
		this.projeto = projeto;
	}

	@Lookup(columnAlias="tr", column="id_tipo_requisicao", alias="idTipoRequisicao")
	public Integer getIdTipoRequisicao() {
		return idTipoRequisicao;
	}

	public void setIdTipoRequisicao(Integer idTipoRequisicao) {
		this.idTipoRequisicao = idTipoRequisicao;
	}

	@Lookup(columnAlias="tr", column="descricao", alias="tipoRequisicao")	
	public String getTipoRequisicao() {
		return tipoRequisicao;
	}

	public void setTipoRequisicao(String tipoRequisicao) {
		this.tipoRequisicao = tipoRequisicao;
	}

	@Lookup(columnAlias="pr", column="id_prioridade", alias="idPrioridade")	
	public Integer getIdPrioridade() {
		return idPrioridade;
	}

	public void setIdPrioridade(Integer idPrioridade) {
		this.idPrioridade = idPrioridade;
	}

	@Lookup(columnAlias="pr", column="descricao", alias="prioridade")
	public String getPrioridade() {
		return prioridade;
	}

	public void setPrioridade(String prioridade) {
		this.prioridade = prioridade;
	}

	/**
	 * Each status also brings its cor column, once for the previous status (sr1) and once for the
	 * new status (sr2).
	 */
	@Lookup(columnAlias="sr1", column="cor", alias="corStatusAnterior")
	public String getCorStatusAnterior() {
		return corStatusAnterior;
	}

	public void setCorStatusAnterior(String corStatusAnterior) {
		this.corStatusAnterior = corStatusAnterior;
	}

	@Lookup(columnAlias="sr2", column="cor", alias="corStatusNovo")
	public String getCorStatusNovo() {
		return corStatusNovo;
	}

	public void setCorStatusNovo(String corStatusNovo) {
		this.corStatusNovo = corStatusNovo;
	}
}
