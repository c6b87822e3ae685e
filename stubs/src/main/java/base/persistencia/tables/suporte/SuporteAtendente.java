// Stand-in for the in-house framework's support agent entity (tb_suporte_atendente): a user who answers tickets and chats for a product; queued for the FreshDesk agent routines (ISchedulable).
package base.persistencia.tables.suporte;

import base.persistencia.tables.job.ISchedulable;
import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_suporte_atendente", generator = "gen_tb_suporte_atendente", excludeFields = "")
@QueryDefault(alias = "sa", from = " tb_suporte_atendente sa  left join tb_usuario us on (us.id_usuario = sa.id_usuario)  left join tb_funcionario f_us on (f_us.id_funcionario = us.id_funcionario)  left join tb_perfil pf_us on (pf_us.id_perfil = f_us.id_perfil) ", where = " 1=1 ")
public class SuporteAtendente extends Base implements ISchedulable {

	private static final long serialVersionUID = 1L;

	private Integer idSuporteAtendente;
	private Integer idUsuario;
	private String status;
	private Integer atendenteChave;
	private Integer idProduto;
	private String _nome;
	private Integer _qtdChamadosAtivos;

	@Field(value = "id_suporte_atendente", isPrimaryKey = true)
	public Integer getIdSuporteAtendente() {
		return idSuporteAtendente;
	}

	public void setIdSuporteAtendente(Integer idSuporteAtendente) {
		this.idSuporteAtendente = idSuporteAtendente;
	}

	@Field("id_usuario")
	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	@Field(value = "status", matchMode = MatchMode.EXACT)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Field("atendente_chave")
	public Integer getAtendenteChave() {
		return atendenteChave;
	}

	public void setAtendenteChave(Integer atendenteChave) {
		this.atendenteChave = atendenteChave;
	}

	@Field("id_produto")
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	@Lookup(column = "coalesce(pf_us.nome, us.nome)", alias = "_nome")
	public String get_nome() {
		return _nome;
	}

	public void set_nome(String _nome) {
		this._nome = _nome;
	}

	@Lookup(column = "(select count(*) from tb_requisicao r_at inner join tb_status_requisicao sr_at on (sr_at.id_status_requisicao = r_at.id_status_requisicao) where r_at.id_usuario_desenvolvedor = sa.id_usuario and sr_at.permite_encaminhar = 1)", alias = "_qtdChamadosAtivos")
	public Integer get_qtdChamadosAtivos() {
		return _qtdChamadosAtivos;
	}

	public void set_qtdChamadosAtivos(Integer _qtdChamadosAtivos) {
		this._qtdChamadosAtivos = _qtdChamadosAtivos;
	}

	@Override
	public Integer getJobIdReferencia() {
		return getIdSuporteAtendente();
	}

	@Override
	public String getJobTipoReferencia() {
		return "SUPORTE_ATENDENTE";
	}

	public String toString() {
		return _nome;
	}
}
