// Stand-in for the in-house framework's support-user request entity (tb_suporte_solicitacao_usuario): a request to give a client-system user access to the support central, with the person data to create its profile.
package base.persistencia.tables.suporte;

import java.awt.Color;
import java.sql.Timestamp;

import base.gui.GuiUtil;
import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_suporte_solicitacao_usuario", generator = "gen_tb_suporte_solicitacao_usuario", excludeFields = "")
@QueryDefault(alias = "ssu", from = " tb_suporte_solicitacao_usuario ssu left join tb_cliente_empresa cli on (cli.id_cliente_empresa = ssu.id_cliente_empresa) ", where = " 1=1 ")
public class SuporteSolicitacaoUsuario extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idSuporteSolicitacaoUsuario;
	private String sistemaUsuario;
	private Integer idClienteEmpresa;
	private Integer idUsuarioIntegracao;
	private String nomeUsuario;
	private String grupoUsuario;
	private String tipo;
	private String unidadeFisica;
	private String statusUsuario;
	private String loginUsuario;
	private String statusSolicitacao;
	private String nome;
	private String email;
	private String cpf;
	private String sexo;
	private Timestamp dataNascimento;
	private String fone;
	private String celular;
	private String foneComercial;
	private String fax;
	private String logradouro;
	private String numero;
	private String bairro;
	private String cargo;
	private String _clienteEmpresa;

	@Field(value = "id_suporte_solicitacao_usuario", isPrimaryKey = true)
	public Integer getIdSuporteSolicitacaoUsuario() {
		return idSuporteSolicitacaoUsuario;
	}

	public void setIdSuporteSolicitacaoUsuario(Integer idSuporteSolicitacaoUsuario) {
		this.idSuporteSolicitacaoUsuario = idSuporteSolicitacaoUsuario;
	}

	@Field("sistema_usuario")
	public String getSistemaUsuario() {
		return sistemaUsuario;
	}

	public void setSistemaUsuario(String sistemaUsuario) {
		this.sistemaUsuario = sistemaUsuario;
	}

	@Field("id_cliente_empresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}

	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}

	@Field("id_usuario_integracao")
	public Integer getIdUsuarioIntegracao() {
		return idUsuarioIntegracao;
	}

	public void setIdUsuarioIntegracao(Integer idUsuarioIntegracao) {
		this.idUsuarioIntegracao = idUsuarioIntegracao;
	}

	@Field("nome_usuario")
	public String getNomeUsuario() {
		return nomeUsuario;
	}

	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}

	@Field("grupo_usuario")
	public String getGrupoUsuario() {
		return grupoUsuario;
	}

	public void setGrupoUsuario(String grupoUsuario) {
		this.grupoUsuario = grupoUsuario;
	}

	@Field(value = "tipo", matchMode = MatchMode.EXACT)
	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	@Field("unidade_fisica")
	public String getUnidadeFisica() {
		return unidadeFisica;
	}

	public void setUnidadeFisica(String unidadeFisica) {
		this.unidadeFisica = unidadeFisica;
	}

	@Field(value = "status_usuario", matchMode = MatchMode.EXACT)
	public String getStatusUsuario() {
		return statusUsuario;
	}

	public void setStatusUsuario(String statusUsuario) {
		this.statusUsuario = statusUsuario;
	}

	@Field("login_usuario")
	public String getLoginUsuario() {
		return loginUsuario;
	}

	public void setLoginUsuario(String loginUsuario) {
		this.loginUsuario = loginUsuario;
	}

	@Field(value = "status_solicitacao", matchMode = MatchMode.EXACT)
	public String getStatusSolicitacao() {
		return statusSolicitacao;
	}

	public void setStatusSolicitacao(String statusSolicitacao) {
		this.statusSolicitacao = statusSolicitacao;
	}

	@Field("nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Field("email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Field("cpf")
	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	@Field(value = "sexo", matchMode = MatchMode.EXACT)
	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	@Field("data_nascimento")
	public Timestamp getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(Timestamp dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	@Field("fone")
	public String getFone() {
		return fone;
	}

	public void setFone(String fone) {
		this.fone = fone;
	}

	@Field("celular")
	public String getCelular() {
		return celular;
	}

	public void setCelular(String celular) {
		this.celular = celular;
	}

	@Field("fone_comercial")
	public String getFoneComercial() {
		return foneComercial;
	}

	public void setFoneComercial(String foneComercial) {
		this.foneComercial = foneComercial;
	}

	@Field("fax")
	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	@Field("logradouro")
	public String getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	@Field("numero")
	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	@Field("bairro")
	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	@Field("cargo")
	public String getCargo() {
		return cargo;
	}

	public void setCargo(String cargo) {
		this.cargo = cargo;
	}

	@Lookup(columnAlias = "cli", column = "razao_social", alias = "_clienteEmpresa")
	public String get_clienteEmpresa() {
		return _clienteEmpresa;
	}

	public void set_clienteEmpresa(String _clienteEmpresa) {
		this._clienteEmpresa = _clienteEmpresa;
	}

	/** Colour of a request status (ABERTA, LIBERADA, RECUSADA, FECHADA). */
	public static Color getCorStatus(String status) {
		if ("ABERTA".equals(status)) {
			return GuiUtil.getAmareloClaro();
		}
		if ("LIBERADA".equals(status)) {
			return GuiUtil.getVerdeClaro();
		}
		if ("RECUSADA".equals(status)) {
			return GuiUtil.getVermelhoClaro();
		}
		if ("FECHADA".equals(status)) {
			return GuiUtil.getCinzaClaro();
		}
		return Color.WHITE;
	}
}
