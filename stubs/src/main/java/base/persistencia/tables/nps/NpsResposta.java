// Stand-in for the in-house framework's NPS answer sent by a client system: who answered (user of the client system), the score 0-10 (none = chose not to rate), the answer and category, and the participant row it was saved as.
package base.persistencia.tables.nps;

import java.io.Serializable;

public class NpsResposta implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer idClienteEmpresa;
	private Integer idUsuarioJacad;
	private String login;
	private String nome;
	private String setor;
	private String email;
	private String celular;
	private String fone;
	private String grupoUsuario;
	private Integer nota;
	private String resposta;
	private Integer idNpsCategoria;
	private Integer idNpsParticipante;

	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}

	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}

	public Integer getIdUsuarioJacad() {
		return idUsuarioJacad;
	}

	public void setIdUsuarioJacad(Integer idUsuarioJacad) {
		this.idUsuarioJacad = idUsuarioJacad;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getSetor() {
		return setor;
	}

	public void setSetor(String setor) {
		this.setor = setor;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCelular() {
		return celular;
	}

	public void setCelular(String celular) {
		this.celular = celular;
	}

	public String getFone() {
		return fone;
	}

	public void setFone(String fone) {
		this.fone = fone;
	}

	public String getGrupoUsuario() {
		return grupoUsuario;
	}

	public void setGrupoUsuario(String grupoUsuario) {
		this.grupoUsuario = grupoUsuario;
	}

	public Integer getNota() {
		return nota;
	}

	public void setNota(Integer nota) {
		this.nota = nota;
	}

	public String getResposta() {
		return resposta;
	}

	public void setResposta(String resposta) {
		this.resposta = resposta;
	}

	public Integer getIdNpsCategoria() {
		return idNpsCategoria;
	}

	public void setIdNpsCategoria(Integer idNpsCategoria) {
		this.idNpsCategoria = idNpsCategoria;
	}

	public Integer getIdNpsParticipante() {
		return idNpsParticipante;
	}

	public void setIdNpsParticipante(Integer idNpsParticipante) {
		this.idNpsParticipante = idNpsParticipante;
	}
}
