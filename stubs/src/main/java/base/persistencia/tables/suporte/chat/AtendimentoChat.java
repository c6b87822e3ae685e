// Stand-in for the in-house framework's chat attendance entity (tb_atendimento_chat): a chat of a support user with an agent about a product module.
package base.persistencia.tables.suporte.chat;

import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_atendimento_chat", generator = "gen_tb_atendimento_chat", excludeFields = "")
@QueryDefault(alias = "ac", from = " tb_atendimento_chat ac  left join tb_suporte_usuario su on (su.id_suporte_usuario = ac.id_suporte_usuario)  left join tb_cliente_empresa cli on (cli.id_cliente_empresa = su.id_cliente_empresa)  left join tb_cliente_funcionario cf on (cf.id_cliente_funcionario = su.id_cliente_funcionario)  left join tb_perfil cfp on (cfp.id_perfil = cf.id_perfil)  left join tb_suporte_atendente sa on (sa.id_suporte_atendente = ac.id_suporte_atendente)  left join tb_usuario us on (us.id_usuario = sa.id_usuario)  left join tb_funcionario f_us on (f_us.id_funcionario = us.id_funcionario)  left join tb_perfil pf_us on (pf_us.id_perfil = f_us.id_perfil)  left join tb_modulo_produto m on (m.id_modulo_produto = ac.id_modulo_produto) ", where = " 1=1 ")
public class AtendimentoChat extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idAtendimentoChat;
	private Integer idSuporteUsuario;
	private Integer idSuporteAtendente;
	private Integer idProduto;
	private Integer idModuloProduto;
	private String status;
	private Timestamp dataHoraInicio;
	private Timestamp dataHoraFim;
	private String _clienteEmpresa;
	private String _nomeUsuario;
	private String _nomeAtendente;
	private String _modulo;

	@Field(value = "id_atendimento_chat", isPrimaryKey = true)
	public Integer getIdAtendimentoChat() {
		return idAtendimentoChat;
	}

	public void setIdAtendimentoChat(Integer idAtendimentoChat) {
		this.idAtendimentoChat = idAtendimentoChat;
	}

	@Field("id_suporte_usuario")
	public Integer getIdSuporteUsuario() {
		return idSuporteUsuario;
	}

	public void setIdSuporteUsuario(Integer idSuporteUsuario) {
		this.idSuporteUsuario = idSuporteUsuario;
	}

	@Field("id_suporte_atendente")
	public Integer getIdSuporteAtendente() {
		return idSuporteAtendente;
	}

	public void setIdSuporteAtendente(Integer idSuporteAtendente) {
		this.idSuporteAtendente = idSuporteAtendente;
	}

	@Field("id_produto")
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	@Field("id_modulo_produto")
	public Integer getIdModuloProduto() {
		return idModuloProduto;
	}

	public void setIdModuloProduto(Integer idModuloProduto) {
		this.idModuloProduto = idModuloProduto;
	}

	@Field(value = "status", matchMode = MatchMode.EXACT)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Field("data_hora_inicio")
	public Timestamp getDataHoraInicio() {
		return dataHoraInicio;
	}

	public void setDataHoraInicio(Timestamp dataHoraInicio) {
		this.dataHoraInicio = dataHoraInicio;
	}

	@Field("data_hora_fim")
	public Timestamp getDataHoraFim() {
		return dataHoraFim;
	}

	public void setDataHoraFim(Timestamp dataHoraFim) {
		this.dataHoraFim = dataHoraFim;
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

	@Lookup(columnAlias = "pf_us", column = "nome", alias = "_nomeAtendente")
	public String get_nomeAtendente() {
		return _nomeAtendente;
	}

	public void set_nomeAtendente(String _nomeAtendente) {
		this._nomeAtendente = _nomeAtendente;
	}

	@Lookup(columnAlias = "m", column = "descricao", alias = "_modulo")
	public String get_modulo() {
		return _modulo;
	}

	public void set_modulo(String _modulo) {
		this._modulo = _modulo;
	}
}
