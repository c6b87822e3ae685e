/*
 * Maps one dated snapshot of a client company's counts and totals to the table
 * tb_cliente_empresa_info. Each getter's @Field names its own column, and each @Lookup getter
 * names a column read through the joins of the default query. Rows are keyed by
 * id_cliente_empresa_info, tied to a client by id_cliente_empresa, and placed in time by ano and
 * mes. After every insert or update, ClienteEmpresaInfoEvent runs: it reads back the client's
 * newest snapshot, ordered by ano and mes through the inf alias declared here, and copies its
 * values onto the ClienteEmpresa record.
 */
package director.persistencia.tables.basicos;

import java.math.BigDecimal;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

/**
 * New primary keys are taken from the generator gen_tb_cliente_empresa_info, and excludeFields
 * names no property.
 */
@Table(value = "tb_cliente_empresa_info", generator = "gen_tb_cliente_empresa_info", excludeFields = "")
@QueryDefault(
    alias = "inf", 
    from = " tb_cliente_empresa_info inf " +
		   " inner join tb_cliente_empresa ce on ce.id_cliente_empresa = inf.id_cliente_empresa " +
		   "	join tb_perfil p on (ce.id_perfil = p.id_perfil) " +
		   "	left join tb_cidade cid on (cid.id_cidade = p.id_cidade) " +
		   "	left join tb_estado est on (est.id_estado = cid.id_estado) ", 
    where = " 1=1 ")
@Events(
	    events = {
		    @Event(eventClass = ClienteEmpresaInfoEvent.class, eventType = EventType.AFTER_INSERT),
		    @Event(eventClass = ClienteEmpresaInfoEvent.class, eventType = EventType.AFTER_UPDATE),
		}
)
public class ClienteEmpresaInfo extends Base {
	// Primary key of the snapshot, marked by isPrimaryKey on its getter and drawn from the
	// generator named in @Table.
	private Integer idClienteEmpresaInfo;
	// Link to tb_cliente_empresa; the event uses this value both to load the client and as the
	// only filter when it searches for that client's newest snapshot.
	private Integer idClienteEmpresa;
	// Year of the snapshot and the first sort key in the event; with rows ano=2023 mes=12 and
	// ano=2024 mes=1, the event takes the 2024/1 row as newest because ano is compared before mes.
	private Integer ano;
	// Month of the snapshot; it is only compared between rows that share the same ano, as the
	// second sort key in the event.
	private Integer mes;
	// All counts and totals are boxed types, so a column with no value stays null here and is
	// passed as null to the matching client setter by the event.
	private Integer qtdAlunos;
	private Integer qtdAlunosGeral;
	private Integer qtdUsuarios;
	private Integer qtdFuncionarios;
	private Integer qtdProfessores;
	private Integer qtdMatriculas;
	private Integer qtdBoletos;
	private Integer qtdRecebimentos;	
	private Double totalRecebimentos;			
	private Integer qtdPgtoBraspag;
	private Integer qtdNfse;	
	private Integer qtdBoletoPjbank;
	private Integer qtdBoletoAsaas;
	private Integer qtdBoletoTradicional;
	private Integer qtdBoletoGateway;	
	private Double totalDespesas;							
	private Double totalRecebimentosBoleto;
	private Integer qtdCancelamentos;
	private Integer qtdPolos;
	private Integer qtdAcordos;
	private Double totalPagamentos;
	private Double totalReceitas;
	private Double totalAcordos;
	// The only BigDecimal column here, while every other monetary total is held as Double; the
	// event passes it unchanged to ClienteEmpresa.setTotalEspacoStorage.
	private BigDecimal totalEspacoStorage;
	private Integer qtdDiplomasRegistrados;
	private Integer qtdAssinaturasDiploma;
	private Integer qtdPixShipay;
	private Integer qtdPixAsaas;
	private Double totalRecebimentosPixShipay;
	private Double totalRecebimentosPixAsaas;
	private Integer qtdRecebimentosCartaoCredito;
	private Double totalRecebimentosCartaoCredito;
	private Integer qtdRecebimentosCartaoCreditoAsaas;	
	private Double totalRecebimentosCartaoCreditoAsaas;
	private Integer qtdeContratoAssinado;
	private Double totalRecebimentosBoletoTradicional;
	private Double totalRecebimentosBoletoGateway;
	private Double totalRecebimentosBoletoPjbank;
	private Double totalRecebimentosBoletoAsaas;
	private Integer qtdRecebimentosCartaoCreditoPjbank;
	private Double totalRecebimentosCartaoCreditoPjbank;
	
	// Underscore-prefixed fields have no @Field mapping. Their getters carry @Lookup and are
	// filled from the joined tables of the default query (aliases p, ce, cid, est), not from
	// tb_cliente_empresa_info.
	private Integer _idPerfil;
	private String  _cliente;
	private String  _status;
	private String  _cidade;
	private String  _estado;
	
	// isPrimaryKey marks id_cliente_empresa_info as the key column of this table.
	@Field(value = "id_cliente_empresa_info", isPrimaryKey = true)
	public Integer getIdClienteEmpresaInfo() {
		return idClienteEmpresaInfo;
	}
	
	public void setIdClienteEmpresaInfo(Integer idClienteEmpresaInfo) {
		this.idClienteEmpresaInfo = idClienteEmpresaInfo;
	}
	
	// The event reads this value to find the owning client by primary key.
	@Field("id_cliente_empresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}
	
	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}
	
	@Field("ano")
	public Integer getAno() {
		return ano;
	}
	
	public void setAno(Integer ano) {
		this.ano = ano;
	}
	
	@Field("mes")
	public Integer getMes() {
		return mes;
	}
	
	public void setMes(Integer mes) {
		this.mes = mes;
	}
	
	@Field("qtd_alunos")
	public Integer getQtdAlunos() {
		return qtdAlunos;
	}
	
	public void setQtdAlunos(Integer qtdAlunos) {
		this.qtdAlunos = qtdAlunos;
	}
	
	@Field("qtd_usuarios")
	public Integer getQtdUsuarios() {
		return qtdUsuarios;
	}
	
	public void setQtdUsuarios(Integer qtdUsuarios) {
		this.qtdUsuarios = qtdUsuarios;
	}
	
	@Field("qtd_funcionarios")
	public Integer getQtdFuncionarios() {
		return qtdFuncionarios;
	}
	
	public void setQtdFuncionarios(Integer qtdFuncionarios) {
		this.qtdFuncionarios = qtdFuncionarios;
	}
	
	@Field("qtd_professores")
	public Integer getQtdProfessores() {
		return qtdProfessores;
	}
	
	public void setQtdProfessores(Integer qtdProfessores) {
		this.qtdProfessores = qtdProfessores;
	}
	
	// Profile id read from alias p, the tb_perfil row reached through the client's id_perfil in
	// the default query.
	@Lookup(columnAlias = "p", column = "id_perfil", alias = "_idPerfil")	
	public Integer get_idPerfil() {
		return _idPerfil;
	}
	
	public void set_idPerfil(Integer _idPerfil) {
		this._idPerfil = _idPerfil;
	}
	
	// Client name read from column razao_social of the joined tb_cliente_empresa row under alias
	// ce.
	@Lookup(columnAlias = "ce", column = "razao_social", alias = "_cliente")
	public String get_cliente() {
		return _cliente;
	}
	
	public void set_cliente(String _cliente) {
		this._cliente = _cliente;
	}
	
	// Status column of the joined client row, read through alias ce.
	@Lookup(columnAlias = "ce", column = "status", alias = "status")
	public String get_status() {
		return _status;
	}
	
	public void set_status(String _status) {
		this._status = _status;
	}
	
	// City description from the left-joined tb_cidade; it is null when the profile has no city.
	@Lookup(columnAlias = "cid", column = "descricao", alias = "_cidade")
	public String get_cidade() {
		return _cidade;
	}
	
	public void set_cidade(String _cidade) {
		this._cidade = _cidade;
	}
	
	// State abbreviation from tb_estado, which is joined through the city, so it is null whenever
	// the city is.
	@Lookup(columnAlias = "est", column = "sigla", alias = "_estado")
	public String get_estado() {
		return _estado;
	}
	
	public void set_estado(String _estado) {
		this._estado = _estado;
	}
	
	// Column prefixes mix qtde_ and qtd_ with no tie to the getter names, so qtdMatriculas maps to
	// qtde_matriculas. Any change must follow the @Field string, not the property name.
	@Field("qtde_matriculas")
	public Integer getQtdMatriculas() {
		return qtdMatriculas;
	}
	
	public void setQtdMatriculas(Integer qtdMatriculas) {
		this.qtdMatriculas = qtdMatriculas;
	}
	
	@Field("qtde_boletos")
	public Integer getQtdBoletos() {
		return qtdBoletos;
	}
	
	public void setQtdBoletos(Integer qtdBoletos) {
		this.qtdBoletos = qtdBoletos;
	}
	
	@Field("qtde_pgto_braspag")
	public Integer getQtdPgtoBraspag() {
		return qtdPgtoBraspag;
	}
	
	public void setQtdPgtoBraspag(Integer qtdPgtoBraspag) {
		this.qtdPgtoBraspag = qtdPgtoBraspag;
	}
	
	@Field("qtde_nfse")
	public Integer getQtdNfse() {
		return qtdNfse;
	}
	
	public void setQtdNfse(Integer qtdNfse) {
		this.qtdNfse = qtdNfse;
	}
	
	@Field("qtde_boleto_pjbank")
	public Integer getQtdBoletoPjbank() {
		return qtdBoletoPjbank;
	}
	
	public void setQtdBoletoPjbank(Integer qtdBoletoPjbank) {
		this.qtdBoletoPjbank = qtdBoletoPjbank;
	}
	
	@Field("qtde_boleto_asaas")
	public Integer getQtdBoletoAsaas() {
		return qtdBoletoAsaas;
	}
	
	public void setQtdBoletoAsaas(Integer qtdBoletoAsaas) {
		this.qtdBoletoAsaas = qtdBoletoAsaas;
	}
	
	// The getter is qtdRecebimentos but the column is qtde_recebimentos; the event copies this
	// count together with total_recebimentos below.
	@Field("qtde_recebimentos")
	public Integer getQtdRecebimentos() {
		return qtdRecebimentos;
	}
	
	public void setQtdRecebimentos(Integer qtdRecebimentos) {
		this.qtdRecebimentos = qtdRecebimentos;
	}
	
	@Field("total_recebimentos")
	public Double getTotalRecebimentos() {
		return totalRecebimentos;
	}
	
	public void setTotalRecebimentos(Double totalRecebimentos) {
		this.totalRecebimentos = totalRecebimentos;
	}
	
	@Field("total_despesas")
	public Double getTotalDespesas() {
		return totalDespesas;
	}
	
	public void setTotalDespesas(Double totalDespesas) {
		this.totalDespesas = totalDespesas;
	}
	
	@Field("qtd_cancelamentos")
	public Integer getQtdCancelamentos() {
		return qtdCancelamentos;
	}
	
	public void setQtdCancelamentos(Integer qtdCancelamentos) {
		this.qtdCancelamentos = qtdCancelamentos;
	}
	
	@Field("total_recebimentos_boleto")
	public Double getTotalRecebimentosBoleto() {
		return totalRecebimentosBoleto;
	}
	
	public void setTotalRecebimentosBoleto(Double totalRecebimentosBoleto) {
		this.totalRecebimentosBoleto = totalRecebimentosBoleto;
	}
	
	@Field("qtd_polos")
	public Integer getQtdPolos() {
		return qtdPolos;
	}
	
	public void setQtdPolos(Integer qtdPolos) {
		this.qtdPolos = qtdPolos;
	}
	
	@Field("qtd_acordos")
	public Integer getQtdAcordos() {
		return qtdAcordos;
	}
	
	public void setQtdAcordos(Integer qtdAcordos) {
		this.qtdAcordos = qtdAcordos;
	}
	
	@Field("total_receitas")
	public Double getTotalReceitas() {
		return totalReceitas;
	}
	
	public void setTotalReceitas(Double totalReceitas) {
		this.totalReceitas = totalReceitas;
	}
	
	@Field("total_pagamentos")
	public Double getTotalPagamentos() {
		return totalPagamentos;
	}
	
	public void setTotalPagamentos(Double totalPagamentos) {
		this.totalPagamentos = totalPagamentos;
	}
	
	@Field("total_acordos")
	public Double getTotalAcordos() {
		return totalAcordos;
	}
	
	public void setTotalAcordos(Double totalAcordos) {
		this.totalAcordos = totalAcordos;
	}
	
	// Holds a BigDecimal, so its precision is kept through the copy onto the client in the event.
	@Field("total_espaco_storage")
	public BigDecimal getTotalEspacoStorage() {
		return totalEspacoStorage;
	}
	
	public void setTotalEspacoStorage(BigDecimal totalEspacoStorage) {
		this.totalEspacoStorage = totalEspacoStorage;
	}
	
	@Field("qtd_diplomas_registrados")
	public Integer getQtdDiplomasRegistrados() {
		return qtdDiplomasRegistrados;
	}
	
	public void setQtdDiplomasRegistrados(Integer qtdDiplomasRegistrados) {
		this.qtdDiplomasRegistrados = qtdDiplomasRegistrados;
	}
	
	@Field("qtd_assinaturas_diploma")
	public Integer getQtdAssinaturasDiploma() {
		return qtdAssinaturasDiploma;
	}
	
	public void setQtdAssinaturasDiploma(Integer qtdAssinaturasDiploma) {
		this.qtdAssinaturasDiploma = qtdAssinaturasDiploma;
	}
	
	@Field("qtd_pix_shipay")
	public Integer getQtdPixShipay() {
		return qtdPixShipay;
	}
	
	public void setQtdPixShipay(Integer qtdPixShipay) {
		this.qtdPixShipay = qtdPixShipay;
	}
	
	@Field("qtd_pix_asaas")
	public Integer getQtdPixAsaas() {
		return qtdPixAsaas;
	}
	
	public void setQtdPixAsaas(Integer qtdPixAsaas) {
		this.qtdPixAsaas = qtdPixAsaas;
	}
	
	@Field("total_recebimentos_pix_shipay")
	public Double getTotalRecebimentosPixShipay() {
		return totalRecebimentosPixShipay;
	}
	
	public void setTotalRecebimentosPixShipay(Double totalRecebimentosPixShipay) {
		this.totalRecebimentosPixShipay = totalRecebimentosPixShipay;
	}
	
	@Field("total_recebimentos_pix_asaas")
	public Double getTotalRecebimentosPixAsaas() {
		return totalRecebimentosPixAsaas;
	}
	
	public void setTotalRecebimentosPixAsaas(Double totalRecebimentosPixAsaas) {
		this.totalRecebimentosPixAsaas = totalRecebimentosPixAsaas;
	}

	// Maps to qtd_alunos_geral, a column separate from qtd_alunos; the event copies both to the
	// client.
	@Field("qtd_alunos_geral")
	public Integer getQtdAlunosGeral() {
		return qtdAlunosGeral;
	}

	public void setQtdAlunosGeral(Integer qtdAlunosGeral) {
		this.qtdAlunosGeral = qtdAlunosGeral;
	}

	@Field("qtd_recebimentos_cartao_credito")
	public Integer getQtdRecebimentosCartaoCredito() {
		return qtdRecebimentosCartaoCredito;
	}

	public void setQtdRecebimentosCartaoCredito(Integer qtdRecebimentosCartaoCredito) {
		this.qtdRecebimentosCartaoCredito = qtdRecebimentosCartaoCredito;
	}

	@Field("total_recebimentos_cartao_credito")
	public Double getTotalRecebimentosCartaoCredito() {
		return totalRecebimentosCartaoCredito;
	}

	public void setTotalRecebimentosCartaoCredito(Double totalRecebimentosCartaoCredito) {
		this.totalRecebimentosCartaoCredito = totalRecebimentosCartaoCredito;
	}

	@Field("qtd_recebimentos_cartao_credito_asaas")
	public Integer getQtdRecebimentosCartaoCreditoAsaas() {
		return qtdRecebimentosCartaoCreditoAsaas;
	}

	public void setQtdRecebimentosCartaoCreditoAsaas(Integer qtdRecebimentosCartaoCreditoAsaas) {
		this.qtdRecebimentosCartaoCreditoAsaas = qtdRecebimentosCartaoCreditoAsaas;
	}

	@Field("total_recebimentos_cartao_credito_asaas")
	public Double getTotalRecebimentosCartaoCreditoAsaas() {
		return totalRecebimentosCartaoCreditoAsaas;
	}

	public void setTotalRecebimentosCartaoCreditoAsaas(Double totalRecebimentosCartaoCreditoAsaas) {
		this.totalRecebimentosCartaoCreditoAsaas = totalRecebimentosCartaoCreditoAsaas;
	}

	// Unlike most properties here, the property itself uses the qtde prefix, and the event calls
	// getQtdeContratoAssinado and setQtdeContratoAssinado by this exact name.
	@Field("qtde_contrato_assinado")
	public Integer getQtdeContratoAssinado() {
		return qtdeContratoAssinado;
	}

	public void setQtdeContratoAssinado(Integer qtdeContratoAssinado) {
		this.qtdeContratoAssinado = qtdeContratoAssinado;
	}
	
	@Field("total_recebimentos_boleto_tradicional")
	public Double getTotalRecebimentosBoletoTradicional() {
		return totalRecebimentosBoletoTradicional;
	}
	
	public void setTotalRecebimentosBoletoTradicional(Double totalRecebimentosBoletoTradicional) {
		this.totalRecebimentosBoletoTradicional = totalRecebimentosBoletoTradicional;
	}
	
	@Field("total_recebimentos_boleto_gateway")
	public Double getTotalRecebimentosBoletoGateway() {
		return totalRecebimentosBoletoGateway;
	}
	
	public void setTotalRecebimentosBoletoGateway(Double totalRecebimentosBoletoGateway) {
		this.totalRecebimentosBoletoGateway = totalRecebimentosBoletoGateway;
	}
	
	@Field("total_recebimentos_boleto_pjbank")
	public Double getTotalRecebimentosBoletoPjbank() {
		return totalRecebimentosBoletoPjbank;
	}
	
	public void setTotalRecebimentosBoletoPjbank(Double totalRecebimentosBoletoPjbank) {
		this.totalRecebimentosBoletoPjbank = totalRecebimentosBoletoPjbank;
	}
	
	@Field("total_recebimentos_boleto_asaas")
	public Double getTotalRecebimentosBoletoAsaas() {
		return totalRecebimentosBoletoAsaas;
	}
	
	public void setTotalRecebimentosBoletoAsaas(Double totalRecebimentosBoletoAsaas) {
		this.totalRecebimentosBoletoAsaas = totalRecebimentosBoletoAsaas;
	}
	
	// These two boleto counts use the qtd_ prefix, while the other boleto counts above use qtde_,
	// so each column name has to be checked on its own.
	@Field("qtd_boleto_tradicional")
	public Integer getQtdBoletoTradicional() {
		return qtdBoletoTradicional;
	}
	
	public void setQtdBoletoTradicional(Integer qtdBoletoTradicional) {
		this.qtdBoletoTradicional = qtdBoletoTradicional;
	}
	
	@Field("qtd_boleto_gateway")
	public Integer getQtdBoletoGateway() {
		return qtdBoletoGateway;
	}
	
	public void setQtdBoletoGateway(Integer qtdBoletoGateway) {
		this.qtdBoletoGateway = qtdBoletoGateway;
	}
	
	// The count maps to a qtde_ column and its matching total below maps to a total_ column; the
	// event copies both onto the client after setting the refresh time.
	@Field("qtde_recebimentos_cartao_credito_pjbank")
	public Integer getQtdRecebimentosCartaoCreditoPjbank() {
		return qtdRecebimentosCartaoCreditoPjbank;
	}
	
	public void setQtdRecebimentosCartaoCreditoPjbank(Integer qtdRecebimentosCartaoCreditoPjbank) {
		this.qtdRecebimentosCartaoCreditoPjbank = qtdRecebimentosCartaoCreditoPjbank;
	}
	
	// Last mapped column of the bean; any new column needs its own @Field getter, and the event
	// copies it only if a matching set call is added there.
	@Field("total_recebimentos_cartao_credito_pjbank")
	public Double getTotalRecebimentosCartaoCreditoPjbank() {
		return totalRecebimentosCartaoCreditoPjbank;
	}
	
	public void setTotalRecebimentosCartaoCreditoPjbank(Double totalRecebimentosCartaoCreditoPjbank) {
		this.totalRecebimentosCartaoCreditoPjbank = totalRecebimentosCartaoCreditoPjbank;
	}
}
