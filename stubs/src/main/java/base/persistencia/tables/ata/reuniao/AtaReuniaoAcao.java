// Stand-in for the in-house framework's meeting action entity (tb_ata_reuniao_acao): an action item assigned to a participant.
package base.persistencia.tables.ata.reuniao;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_ata_reuniao_acao", generator = "gen_tb_ata_reuniao_acao", excludeFields = "")
@QueryDefault(alias = "ara", from = " tb_ata_reuniao_acao ara ", where = " 1=1 ")
public class AtaReuniaoAcao extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idAtaReuniaoAcao;
	private Integer idAtaReuniao;
	private Integer idAtaReuniaoParticipante;
	private String acao;

	@Field(value = "id_ata_reuniao_acao", isPrimaryKey = true)
	public Integer getIdAtaReuniaoAcao() {
		return idAtaReuniaoAcao;
	}

	public void setIdAtaReuniaoAcao(Integer idAtaReuniaoAcao) {
		this.idAtaReuniaoAcao = idAtaReuniaoAcao;
	}

	@Field("id_ata_reuniao")
	public Integer getIdAtaReuniao() {
		return idAtaReuniao;
	}

	public void setIdAtaReuniao(Integer idAtaReuniao) {
		this.idAtaReuniao = idAtaReuniao;
	}

	@Field("id_ata_reuniao_participante")
	public Integer getIdAtaReuniaoParticipante() {
		return idAtaReuniaoParticipante;
	}

	public void setIdAtaReuniaoParticipante(Integer idAtaReuniaoParticipante) {
		this.idAtaReuniaoParticipante = idAtaReuniaoParticipante;
	}

	@Field("acao")
	public String getAcao() {
		return acao;
	}

	public void setAcao(String acao) {
		this.acao = acao;
	}
}
