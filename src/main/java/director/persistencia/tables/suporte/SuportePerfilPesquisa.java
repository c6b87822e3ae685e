/*
 * Defines a search view over user profiles in tb_perfil. Each profile carries its name, CPF and
 * e-mail, plus data from an optional link to a client employee record and that record's client
 * company. Getters marked @Field read columns of the profile row itself. Getters marked @Lookup
 * read, under the alias given in columnAlias, columns from the joined tables of the @QueryDefault
 * query. The setters are plain assignments.
 */
package director.persistencia.tables.suporte;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * Both joins are left joins, so a profile with no cf row is still returned, with null lookups. A
 * profile linked to two cf rows comes back twice. The where clause 1=1 is always true, so this
 * default query does not filter anything by itself.
 */
@QueryDefault(alias="p",
			  from=" tb_perfil p  left join tb_cliente_funcionario cf on (cf.id_perfil = p.id_perfil)  " +
					"\tleft join tb_cliente_empresa cli on cli.id_cliente_empresa = cf.id_cliente_empresa", 
	where=" 1=1 ")
@Table(value="tb_perfil",generator="gen_tb_perfil", excludeFields="id_org")
public class SuportePerfilPesquisa extends Base {

	private Integer idPerfil;
	private String nome;
	private String cpf;
	private String email;
	private Integer idClienteEmpresa;
	private Integer idClienteFuncionario;
	private String _cliente;
	private Integer possuiVinculoClienteFuncionario;
	
	@Field("id_perfil")
	public Integer getIdPerfil() {
		return idPerfil;
	}

	public void setIdPerfil(Integer idPerfil) {
		this.idPerfil = idPerfil;
	}
	
	@Field("nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Field("cpf")
	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}
	
	@Field("email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
	
	/**
	 * The client company id comes from the cf link row, not from tb_perfil, so it is null for an
	 * unlinked profile.
	 */
	@Lookup(columnAlias="cf",column="id_cliente_empresa",alias="idClienteEmpresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}

	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}
	
	@Lookup(columnAlias="cf",column="id_cliente_funcionario",alias="idClienteFuncionario")
	public Integer getIdClienteFuncionario() {
		return idClienteFuncionario;
	}

	public void setIdClienteFuncionario(Integer idClienteFuncionario) {
		this.idClienteFuncionario = idClienteFuncionario;
	}

	/**
	 * Read as alias.column, the two values form if(cf.id_cliente_funcionario is null,0,1). This
	 * yields 0 when the left join found no cf row for the profile and 1 when it did.
	 */
	@Lookup(columnAlias="if(cf",column="id_cliente_funcionario is null,0,1)",alias="possuiVinculoClienteFuncionario")
	public Integer getPossuiVinculoClienteFuncionario() {
		return possuiVinculoClienteFuncionario;
	}
	
	public void setPossuiVinculoClienteFuncionario(Integer possuiVinculoClienteFuncionario) {
		this.possuiVinculoClienteFuncionario = possuiVinculoClienteFuncionario;
	}
	
	/**
	 * Takes the company's razao_social through the chain p to cf to cli, so it is null whenever
	 * either left join misses.
	 */
	@Lookup(columnAlias="cli",column="razao_social",alias="_cliente")
	public String get_cliente() {
		return _cliente;
	}
	
	public void set_cliente(String _cliente) {
		this._cliente = _cliente;
	}

}
