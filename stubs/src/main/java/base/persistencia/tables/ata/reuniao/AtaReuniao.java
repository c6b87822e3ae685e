// Stand-in for the in-house framework's meeting minutes entity (tb_ata_reuniao): a meeting, its date, planned time and duration (minutes), status and the requisition it produced.
package base.persistencia.tables.ata.reuniao;

import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_ata_reuniao", generator = "gen_tb_ata_reuniao", excludeFields = "")
@QueryDefault(alias = "ar", from = " tb_ata_reuniao ar left join tb_ata_reuniao_grupo arg on (arg.id_ata_reuniao_grupo = ar.id_ata_reuniao_grupo) ", where = " 1=1 ")
public class AtaReuniao extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idAtaReuniao;
	private String titulo;
	private Timestamp dataReuniao;
	private Integer tempoPrevisto;
	private Integer duracao;
	private String status;
	private Integer idRequisicao;
	private Integer idUsuarioCadastro;
	private Integer idAtaReuniaoGrupo;
	private String _ataReuniaoGrupo;

	@Field(value = "id_ata_reuniao", isPrimaryKey = true)
	public Integer getIdAtaReuniao() {
		return idAtaReuniao;
	}

	public void setIdAtaReuniao(Integer idAtaReuniao) {
		this.idAtaReuniao = idAtaReuniao;
	}

	@Field("titulo")
	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	@Field("data_reuniao")
	public Timestamp getDataReuniao() {
		return dataReuniao;
	}

	public void setDataReuniao(Timestamp dataReuniao) {
		this.dataReuniao = dataReuniao;
	}

	@Field("tempo_previsto")
	public Integer getTempoPrevisto() {
		return tempoPrevisto;
	}

	public void setTempoPrevisto(Integer tempoPrevisto) {
		this.tempoPrevisto = tempoPrevisto;
	}

	@Field("duracao")
	public Integer getDuracao() {
		return duracao;
	}

	public void setDuracao(Integer duracao) {
		this.duracao = duracao;
	}

	@Field(value = "status", matchMode = MatchMode.EXACT)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Field("id_requisicao")
	public Integer getIdRequisicao() {
		return idRequisicao;
	}

	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}

	@Field("id_usuario_cadastro")
	public Integer getIdUsuarioCadastro() {
		return idUsuarioCadastro;
	}

	public void setIdUsuarioCadastro(Integer idUsuarioCadastro) {
		this.idUsuarioCadastro = idUsuarioCadastro;
	}

	@Field("id_ata_reuniao_grupo")
	public Integer getIdAtaReuniaoGrupo() {
		return idAtaReuniaoGrupo;
	}

	public void setIdAtaReuniaoGrupo(Integer idAtaReuniaoGrupo) {
		this.idAtaReuniaoGrupo = idAtaReuniaoGrupo;
	}

	@Lookup(columnAlias = "arg", column = "descricao", alias = "_ataReuniaoGrupo")
	public String get_ataReuniaoGrupo() {
		return _ataReuniaoGrupo;
	}

	public void set_ataReuniaoGrupo(String _ataReuniaoGrupo) {
		this._ataReuniaoGrupo = _ataReuniaoGrupo;
	}
}
