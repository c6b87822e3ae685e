/*
 * Maps rows of tb_cliente_empresa_restricao_horario_atualizacao, which hold a start time and an
 * end time tied to a client company. The default query joins the company and its profile so the
 * underscore-prefixed lookup fields can be read alongside the row. The class is marked
 * @Deprecated.
 */
package director.persistencia.tables.basicos.servidor;

import java.sql.Time;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_cliente_empresa_restricao_horario_atualizacao", generator = "gen_tb_cliente_restricao_horario", excludeFields = "")
@QueryDefault(alias = "res", from = "tb_cliente_empresa_restricao_horario_atualizacao res " +
		"	join tb_cliente_empresa ce " +
		"	on (ce.id_cliente_empresa = res.id_cliente_empresa) " +
		"	join tb_perfil p " +
		"			on (ce.id_perfil = p.id_perfil) ", where = " 1=1 ")
@Deprecated
public class ClienteEmpresaRestricaoHorarioAtualizacao extends Base{

	private Integer idClienteEmpresaRestricaoHorarioAtualizacao;
	private Integer idClienteEmpresa;
	/**
	 * java.sql.Time carries only a time of day, so these bounds apply without a date.
	 */
	private Time  inicio;
	private Time  termino;
	private String _nome;
	private String _cliente;
	private String _razaoSocial;


	@Field(value = "id_cliente_empresa_restricao_horario_atualizacao", isPrimaryKey = true)
	public Integer getIdClienteEmpresaRestricaoHorarioAtualizacao() {
		return idClienteEmpresaRestricaoHorarioAtualizacao;
	}

	public void setIdClienteEmpresaRestricaoHorarioAtualizacao(Integer idClienteEmpresaRestricaoHorarioAtualizacao) {
		this.idClienteEmpresaRestricaoHorarioAtualizacao = idClienteEmpresaRestricaoHorarioAtualizacao;
	}

	@Field("id_cliente_empresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}

	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}

	@Field("inicio")
	public Time getInicio() {
		return inicio;
	}

	public void setInicio(Time inicio) {
		this.inicio = inicio;
	}

	@Field("termino")
	public Time getTermino() {
		return termino;
	}

	public void setTermino(Time termino) {
		this.termino = termino;
	}

	@Lookup(columnAlias = "p", column = "nome", alias = "_nome")
	public String get_nome() {
		return _nome;
	}

	public void set_nome(String _nome) {
		this._nome = _nome;
	}

	/**
	 * This reads the same p.nome column as _nome under another alias, so the two fields end up
	 * holding the same value.
	 */
	@Lookup(columnAlias = "p", column = "nome", alias = "_cliente")
	public String get_cliente() {
		return _cliente;
	}

	public void set_cliente(String _cliente) {
		this._cliente = _cliente;
	}

	/**
	 * The corporate name comes from the company row, not from the profile.
	 */
	@Lookup(columnAlias = "ce", column = "razao_social", alias = "_razaoSocial")
	public String get_razaoSocial() {
		return _razaoSocial;
	}

	public void set_razaoSocial(String _razaoSocial) {
		this._razaoSocial = _razaoSocial;
	}
}
