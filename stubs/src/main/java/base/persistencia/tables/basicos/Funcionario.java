// Stand-in for the in-house framework's employee entity (tb_funcionario): a person (tb_perfil) working for the organisation,
// with function, department, sector and status; the person's name, e-mail and client are looked up from tb_perfil.
package base.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_funcionario", generator = "gen_tb_funcionario", excludeFields = "")
@QueryDefault(alias = "f",
	from = " tb_funcionario f inner join tb_perfil p on p.id_perfil = f.id_perfil "
		+ "	LEFT JOIN tb_funcao fnc ON fnc.id_funcao = f.id_funcao "
		+ "	LEFT JOIN tb_departamento dep on dep.id_departamento = f.id_departamento "
		+ "	left join tb_setor s on s.id_setor = f.id_setor ",
	where = " f.id_perfil = p.id_perfil ")
public class Funcionario extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idFuncionario;
	private Integer idPerfil;
	private Integer idFuncao;
	private Integer idDepartamento;
	private Integer idSetor;
	private String status;

	protected String _nome;
	protected String email;
	protected Integer _idCliente;

	@Field(value = "id_funcionario", isPrimaryKey = true)
	public Integer getIdFuncionario() {
		return idFuncionario;
	}

	public void setIdFuncionario(Integer idFuncionario) {
		this.idFuncionario = idFuncionario;
	}

	@Field("id_perfil")
	public Integer getIdPerfil() {
		return idPerfil;
	}

	public void setIdPerfil(Integer idPerfil) {
		this.idPerfil = idPerfil;
	}

	@Field("id_funcao")
	public Integer getIdFuncao() {
		return idFuncao;
	}

	public void setIdFuncao(Integer idFuncao) {
		this.idFuncao = idFuncao;
	}

	@Field("id_departamento")
	public Integer getIdDepartamento() {
		return idDepartamento;
	}

	public void setIdDepartamento(Integer idDepartamento) {
		this.idDepartamento = idDepartamento;
	}

	@Field("id_setor")
	public Integer getIdSetor() {
		return idSetor;
	}

	public void setIdSetor(Integer idSetor) {
		this.idSetor = idSetor;
	}

	@Field(value = "status", matchMode = MatchMode.EXACT)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Lookup(columnAlias = "p", column = "nome", alias = "_nome")
	public String get_nome() {
		return _nome;
	}

	public void set_nome(String _nome) {
		this._nome = _nome;
	}

	@Lookup(columnAlias = "p", column = "email", alias = "email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/** The client (tb_perfil.id_cliente) the person belongs to; used as a filter. */
	@Lookup(columnAlias = "p", column = "id_cliente", alias = "_idCliente", matchMode = MatchMode.EXACT)
	public Integer get_idCliente() {
		return _idCliente;
	}

	public void set_idCliente(Integer _idCliente) {
		this._idCliente = _idCliente;
	}

	public String toString() {
		return _nome;
	}
}
