// Stand-in for the in-house framework's attendance rating entity (tb_atendimento_avaliacao): a 1-5 score a support user gave to a ticket (REQUISICAO) or a chat (ATENDIMENTO_CHAT).
package base.persistencia.tables.suporte;

import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_atendimento_avaliacao", generator = "gen_tb_atendimento_avaliacao", excludeFields = "")
@QueryDefault(alias = "ava", from = " tb_atendimento_avaliacao ava  left join tb_suporte_usuario su on (su.id_suporte_usuario = ava.id_suporte_usuario)  left join tb_cliente_empresa cli on (cli.id_cliente_empresa = su.id_cliente_empresa)  left join tb_cliente_funcionario cf on (cf.id_cliente_funcionario = su.id_cliente_funcionario)  left join tb_perfil cfp on (cfp.id_perfil = cf.id_perfil)  left join tb_requisicao req on (ava.referencia = 'REQUISICAO' and req.id_requisicao = ava.id_referencia)  left join tb_atendimento_chat ac on (ava.referencia = 'ATENDIMENTO_CHAT' and ac.id_atendimento_chat = ava.id_referencia)  left join tb_suporte_atendente sa on (sa.id_suporte_atendente = ac.id_suporte_atendente)  left join tb_usuario us on (us.id_usuario = coalesce(req.id_usuario_desenvolvedor, sa.id_usuario))  left join tb_funcionario f_us on (f_us.id_funcionario = us.id_funcionario)  left join tb_perfil pf_us on (pf_us.id_perfil = f_us.id_perfil) ", where = " 1=1 ")
public class AtendimentoAvaliacao extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idAtendimentoAvaliacao;
	private Integer idSuporteUsuario;
	private String referencia;
	private Integer idReferencia;
	private Integer nota;
	private String _clienteEmpresa;
	private String _nomeUsuario;
	private String _nomeUsuarioAtendente;
	private Timestamp _dataUltimoEncaminhamento;

	@Field(value = "id_atendimento_avaliacao", isPrimaryKey = true)
	public Integer getIdAtendimentoAvaliacao() {
		return idAtendimentoAvaliacao;
	}

	public void setIdAtendimentoAvaliacao(Integer idAtendimentoAvaliacao) {
		this.idAtendimentoAvaliacao = idAtendimentoAvaliacao;
	}

	@Field("id_suporte_usuario")
	public Integer getIdSuporteUsuario() {
		return idSuporteUsuario;
	}

	public void setIdSuporteUsuario(Integer idSuporteUsuario) {
		this.idSuporteUsuario = idSuporteUsuario;
	}

	@Field(value = "referencia", matchMode = MatchMode.EXACT)
	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	@Field("id_referencia")
	public Integer getIdReferencia() {
		return idReferencia;
	}

	public void setIdReferencia(Integer idReferencia) {
		this.idReferencia = idReferencia;
	}

	@Field("nota")
	public Integer getNota() {
		return nota;
	}

	public void setNota(Integer nota) {
		this.nota = nota;
	}

	@Lookup(columnAlias = "cli", column = "razao_social", alias = "_clienteEmpresa")
	public String get_clienteEmpresa() {
		return _clienteEmpresa;
	}

	public void set_clienteEmpresa(String _clienteEmpresa) {
		this._clienteEmpresa = _clienteEmpresa;
	}

	@Lookup(columnAlias = "cfp", column = "nome", alias = "_nomeUsuario")
	public String get_nomeUsuario() {
		return _nomeUsuario;
	}

	public void set_nomeUsuario(String _nomeUsuario) {
		this._nomeUsuario = _nomeUsuario;
	}

	@Lookup(columnAlias = "pf_us", column = "nome", alias = "_nomeUsuarioAtendente")
	public String get_nomeUsuarioAtendente() {
		return _nomeUsuarioAtendente;
	}

	public void set_nomeUsuarioAtendente(String _nomeUsuarioAtendente) {
		this._nomeUsuarioAtendente = _nomeUsuarioAtendente;
	}

	@Lookup(columnAlias = "req", column = "data_ultimo_encaminhamento", alias = "_dataUltimoEncaminhamento")
	public Timestamp get_dataUltimoEncaminhamento() {
		return _dataUltimoEncaminhamento;
	}

	public void set_dataUltimoEncaminhamento(Timestamp _dataUltimoEncaminhamento) {
		this._dataUltimoEncaminhamento = _dataUltimoEncaminhamento;
	}
}
