// Stand-in for the in-house framework's NPS answer entity (tb_nps_participante): one participant's score (0-10), answer and category in a survey.
package base.persistencia.tables.nps;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_nps_participante", generator = "gen_tb_nps_participante", excludeFields = "")
@QueryDefault(alias = "np", from = " tb_nps_participante np left join tb_nps_categoria cat on (cat.id_nps_categoria = np.id_nps_categoria) ", where = " 1=1 ")
public class NpsParticipante extends Base {

	private static final long serialVersionUID = 1L;

	public static final String SIM = "SIM";

	private Integer idNpsParticipante;
	private Integer idNpsAvaliacao;
	private Integer idNpsAvaliacaoPerfil;
	private Integer idNpsCategoria;
	private Integer nota;
	private String respostaNpsAvaliacao;
	private String optouNaAvaliar;
	private String _descricaoNpsCategoria;

	@Field(value = "id_nps_participante", isPrimaryKey = true)
	public Integer getIdNpsParticipante() {
		return idNpsParticipante;
	}

	public void setIdNpsParticipante(Integer idNpsParticipante) {
		this.idNpsParticipante = idNpsParticipante;
	}

	@Field("id_nps_avaliacao")
	public Integer getIdNpsAvaliacao() {
		return idNpsAvaliacao;
	}

	public void setIdNpsAvaliacao(Integer idNpsAvaliacao) {
		this.idNpsAvaliacao = idNpsAvaliacao;
	}

	@Field("id_nps_avaliacao_perfil")
	public Integer getIdNpsAvaliacaoPerfil() {
		return idNpsAvaliacaoPerfil;
	}

	public void setIdNpsAvaliacaoPerfil(Integer idNpsAvaliacaoPerfil) {
		this.idNpsAvaliacaoPerfil = idNpsAvaliacaoPerfil;
	}

	@Field("id_nps_categoria")
	public Integer getIdNpsCategoria() {
		return idNpsCategoria;
	}

	public void setIdNpsCategoria(Integer idNpsCategoria) {
		this.idNpsCategoria = idNpsCategoria;
	}

	@Field("nota")
	public Integer getNota() {
		return nota;
	}

	public void setNota(Integer nota) {
		this.nota = nota;
	}

	@Field("resposta_nps_avaliacao")
	public String getRespostaNpsAvaliacao() {
		return respostaNpsAvaliacao;
	}

	public void setRespostaNpsAvaliacao(String respostaNpsAvaliacao) {
		this.respostaNpsAvaliacao = respostaNpsAvaliacao;
	}

	@Field(value = "optou_nao_avaliar", matchMode = MatchMode.EXACT)
	public String getOptouNaAvaliar() {
		return optouNaAvaliar;
	}

	public void setOptouNaAvaliar(String optouNaAvaliar) {
		this.optouNaAvaliar = optouNaAvaliar;
	}

	@Lookup(columnAlias = "cat", column = "descricao", alias = "_descricaoNpsCategoria")
	public String get_descricaoNpsCategoria() {
		return _descricaoNpsCategoria;
	}

	public void set_descricaoNpsCategoria(String _descricaoNpsCategoria) {
		this._descricaoNpsCategoria = _descricaoNpsCategoria;
	}
}
