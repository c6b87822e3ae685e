/*
 * Maps a single service record to tb_atendimento and records who served which client employee,
 * with which product, how, when and for how many hours. The default query inner-joins the
 * employee, profile, product, service form, user and client company. From those joins the @Lookup
 * properties are filled with display names, a Sim/Não label and a shortened description. Before
 * each insert, AtendimentoEvent stamps the logged-in user on the record.
 */
package director.persistencia.tables.basicos;

import java.sql.Date;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

/**
 * Keys come from gen_tb_atendimento. The where clause 1=1 adds no filter, so only the inner joins
 * restrict the rows.
 */
@Table(value = "tb_atendimento", generator="gen_tb_atendimento", excludeFields="")
@QueryDefault(
  alias = "a",
  from = " tb_atendimento a inner join tb_cliente_funcionario cf on (a.id_cliente_funcionario = cf.id_cliente_funcionario) inner join tb_perfil pf on (pf.id_perfil = cf.id_perfil) inner join tb_produto prod on (prod.id_produto = a.id_produto) inner join tb_forma_atendimento fa on (fa.id_forma_atendimento = a.id_forma_atendimento) inner join tb_usuario u on (u.id_usuario = a.id_usuario) inner join tb_cliente_empresa ce on (ce.id_cliente_empresa = cf.id_cliente_empresa) ",
  where = " 1=1 ")

@Events( events = {@Event(eventClass=AtendimentoEvent.class, eventType = EventType.BEFORE_INSERT)})
public class Atendimento extends Base {
	private Integer idAtendimento;
        
        private Integer idClienteFuncionario;
        private Integer idProduto;
        private Integer idFormaAtendimento;
        // Overwritten by AtendimentoEvent before insert, so whatever a caller sets here is
        // replaced on creation.
        private Integer idUsuario;
        private String descricao;
        // java.sql.Date keeps only the day, with no time of day.
        private Date dataAtendimento;
        private Integer horas;
        // The _contabiliza lookup treats 1 as counting the hours and anything else as not counting
        // them.
        private Integer contabilizaHoras;
    
		private String _clienteFuncionario;
        private String _produto;
        private String _formaAtendimento;
        private String _usuario;
        // Taken from tb_cliente_empresa through the employee's cf.id_cliente_empresa link, not
        // from a column of this table.
        private Integer _idClienteEmpresa;
        private String _clienteEmpresa;
        private String _contabiliza;
        private String _descricaoResumida;
	
        /**
	 * @return the idAtendimento 
	 */
 	@Field(value = "id_atendimento", isPrimaryKey = true)
	public Integer getIdAtendimento() { 
		return idAtendimento;
	}

	/**
	 * @param idAtendimento the idAtendimento to set
	 */
	public void setIdAtendimento(Integer idAtendimento) {
		this.idAtendimento = idAtendimento;
	}
        
 	@Field("id_cliente_funcionario")
	public Integer getIdClienteFuncionario() {
		return idClienteFuncionario;
	}

	/**
	 * @param idClienteFuncionario the idClienteFuncionario to set
	 */
	public void setIdClienteFuncionario(Integer idClienteFuncionario) {
		this.idClienteFuncionario = idClienteFuncionario;
	}
        
        @Field("id_forma_atendimento")
	public Integer getIdFormaAtendimento() {
		return idFormaAtendimento;
	}

	/**
	 * @param idFormaAtendimento the idFormaAtendimento to set
	 */
	public void setIdFormaAtendimento(Integer idFormaAtendimento) {
		this.idFormaAtendimento = idFormaAtendimento;
	}

	/**
	 * @return the descricao
	 */
  	@Field
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	// Despite the property name, the text comes from the employee's profile name, pf.nome.
	@Lookup(columnAlias="pf", column = "nome", alias = "_clienteFuncionario")
	public String get_clienteFuncionario() {
		return _clienteFuncionario;
	}

	public void set_clienteFuncionario(String clienteFuncionario) {
		this._clienteFuncionario = clienteFuncionario;
	}

	@Lookup(columnAlias="fa", column = "descricao", alias = "_formaAtendimento")
	public String get_formaAtendimento() {
		return _formaAtendimento;
	}

	public void set_formaAtendimento(String formaAtendimento) {
		this._formaAtendimento = formaAtendimento;
	}
	
	@Field("contabiliza_horas")
	public Integer getContabilizaHoras() {
		return contabilizaHoras;
	}

	/**
	 * @param contabilizaHoras the contabilizaHoras to set
	 */
	public void setContabilizaHoras(Integer contabilizaHoras) {
		this.contabilizaHoras = contabilizaHoras;
	}
	
		/**
	 * @return the idUsuario
	 */
    @Field("id_usuario")
	public Integer getIdUsuario() {
		return idUsuario;
	}

	/**
	 * @param idUsuario the idUsuario to set
	 */
	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	@Lookup(columnAlias="u", column="nome", alias = "_usuario")
	public String get_usuario() {
		return _usuario;
	}

	public void set_usuario(String usuario) {
		this._usuario = usuario;
	}

	// Lets callers read or filter by the client company id without a separate lookup of the
	// employee.
	@Lookup(columnAlias="ce", column="id_cliente_empresa", alias = "_idClienteEmpresa")
	public Integer get_idClienteEmpresa() {
		return _idClienteEmpresa;
	}

	public void set_idClienteEmpresa(Integer idClienteEmpresa) {
		this._idClienteEmpresa = idClienteEmpresa;
	}
	
		@Lookup(columnAlias="ce", column="nome", alias = "_clienteEmpresa")
	public String get_clienteEmpresa() {
		return _clienteEmpresa;
	}

	public void set_clienteEmpresa(String clienteEmpresa) {
		this._clienteEmpresa = clienteEmpresa;
	}

	// columnAlias and column are joined with "." into one SQL expression
	@Lookup(columnAlias="if(a", column="contabiliza_horas = 1, 'Sim', 'Não') ", alias = "_contabiliza")
	public String get_contabiliza() {
		// The joined expression becomes if(a.contabiliza_horas = 1, 'Sim', 'Não'); a null column
		// fails the comparison and also yields 'Não'.
		return _contabiliza;
	}

	public void set_contabiliza(String contabiliza) {
		this._contabiliza = contabiliza;
	}
	
	@Field("id_produto")
	public Integer getIdProduto() {
		return idProduto;
	}

	/**
	 * @param idProduto the idProduto to set
	 */
	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}
        
        // Joins on id_produto, so the product name comes from tb_produto.
        @Lookup(columnAlias="prod", column="nome", alias = "_produto")
	public String get_produto() {
		return _produto;
	}

	public void set_produto(String _produto) {
		this._produto = _produto;
	}
        
        @Field("data_atendimento")
	public Date getDataAtendimento() {
		return dataAtendimento;
	}

	/**
	 * @param dataAtendimento the dataAtendimento to set
	 */
	public void setDataAtendimento(Date dataAtendimento) {
		this.dataAtendimento = dataAtendimento;
	}
        
        @Field
	public Integer getHoras() {
		return horas;
	}

	/**
	 * @param horas the horas to set
	 */
	public void setHoras(Integer horas) {
		this.horas = horas;
	}
        
        // The joined expression becomes substr(trim(a.descricao), 1, 200). A description with
        // leading spaces and 350 characters is trimmed first and then cut to its first 200
        // characters, which is suited to listings.
        @Lookup(columnAlias="substr(trim(a",column="descricao), 1, 200)", alias = "_descricaoResumida")
	public String get_descricaoResumida() {
		return _descricaoResumida;
	}

	public void set_descricaoResumida(String _descricaoResumida) {
		this._descricaoResumida = _descricaoResumida;
	}
	
        
}
