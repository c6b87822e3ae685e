/*
 * Participant bean for the NPS tables, extending NpsParticipante with contact and company columns
 * plus values read from joined tables. Its default query starts at tb_nps_participante (alias np)
 * and joins the aliases pf, cf, ce, ava, nga and cat. Properties marked @Field map to columns.
 * @Lookup properties copy a column from a joined alias into an underscore-prefixed property.
 */
package director.persistencia.tables.nps;

import base.persistencia.tables.nps.NpsParticipante;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;

/**
 * The inner joins on ce, ava and nga drop any participant with no matching row in
 * tb_cliente_empresa, tb_nps_avaliacao or tb_nps_grupo_avaliacao. The left joins keep participants
 * that have no profile or category. Because cf is joined through pf.id_perfil, a profile shared by
 * two tb_cliente_funcionario rows returns the same participant twice. The tab characters are only
 * whitespace, and 1 = 1 filters nothing.
 */
@Table(
		value = "tb_nps_participante",
		generator = "gen_tb_nps_participante"
)
@QueryDefault(
		alias = "np",
		from = " tb_nps_participante np " + 
				"\tleft JOIN tb_perfil pf " + 
				"\t\t\t\t\tON pf.id_perfil = np.id_nps_avaliacao_perfil  " +  
				"\tleft JOIN tb_cliente_funcionario cf " + 
				"\tON cf.id_perfil = pf.id_perfil " + 
				"\tinner JOIN tb_cliente_empresa ce " + 
				"\t\tON ce.id_cliente_empresa = np.id_cliente_empresa " + 
				"\tINNER JOIN tb_nps_avaliacao ava " + 
				"\t\tON ava.id_nps_avaliacao = np.id_nps_avaliacao " + 
				" \tINNER JOIN tb_nps_grupo_avaliacao nga " + 
				"\tON nga.id_nps_grupo_avaliacao = ava.id_nps_grupo_avaliacao " + 
				"\tLEFT JOIN tb_nps_categoria cat " + 
				"\t\t\tON cat.id_nps_categoria = np.id_nps_categoria " , 
	 	where = " 1 = 1 "

		)
public class NpsParticipanteDirector extends NpsParticipante{

	// Entidade beans
	private Integer idUsuarioJacad;
	private String login;
	private String nome;
	private String setor;
	private String email;
	private String celular;
	private String fone;
	private Integer idClienteEmpresa;
	private String grupoUsuario;
	private Integer 	_idClienteEmpresa;
	private Integer 	_idClienteFuncionario;
	private String 		_clienteEmpresaRazaoSocial;
	
	
	@Field("id_usuario_jacad")
	public Integer getIdUsuarioJacad() {
		return idUsuarioJacad;
	}
	public void setIdUsuarioJacad(Integer idUsuarioJacad) {
		this.idUsuarioJacad = idUsuarioJacad;
	}
	
	@Field("login")
	public String getLogin() {
		return login;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	
	@Field("nome")
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	
	@Field("setor")
	public String getSetor() {
		return setor;
	}
	public void setSetor(String setor) {
		this.setor = setor;
	}
	
	@Field("email")
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
	@Field("celular")
	public String getCelular() {
		return celular;
	}
	public void setCelular(String celular) {
		this.celular = celular;
	}
	
	@Field("fone")
	public String getFone() {
		return fone;
	}
	public void setFone(String fone) {
		this.fone = fone;
	}
	
	/**
	 * Read from ce.id_cliente_empresa. The inner join matches it to np.id_cliente_empresa, so it
	 * equals getIdClienteEmpresa whenever both are loaded.
	 */
	@Lookup(columnAlias = "ce", column = "id_cliente_empresa", alias = "_idClienteEmpresa")
	public Integer get_idClienteEmpresa() {
		return _idClienteEmpresa;
	}
	public void set_idClienteEmpresa(Integer _idClienteEmpresa) {
		this._idClienteEmpresa = _idClienteEmpresa;
	}
	
	/**
	 * Read from cf. It is null when the participant has no profile, or no tb_cliente_funcionario
	 * row for that profile, since both of those joins are left joins.
	 */
	@Lookup(columnAlias = "cf", column = "id_cliente_funcionario", alias = "_idClienteFuncionario")
	public Integer get_idClienteFuncionario() {
		return _idClienteFuncionario;
	}
	public void set_idClienteFuncionario(Integer _idClienteFuncionario) {
		this._idClienteFuncionario = _idClienteFuncionario;
	}
	
	@Lookup(columnAlias = "ce", column = "razao_social", alias = "_clienteEmpresaRazaoSocial")
	public String get_clienteEmpresaRazaoSocial() {
		return _clienteEmpresaRazaoSocial;
	}
	public void set_clienteEmpresaRazaoSocial(String _clienteEmpresaRazaoSocial) {
		this._clienteEmpresaRazaoSocial = _clienteEmpresaRazaoSocial;
	}
	
	@Field("id_cliente_empresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}

	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}

	@Field("grupo_usuario")
	public String getGrupoUsuario() {
		return grupoUsuario;
	}

	public void setGrupoUsuario(String grupoUsuario) {
		this.grupoUsuario = grupoUsuario;
	}

	
}
