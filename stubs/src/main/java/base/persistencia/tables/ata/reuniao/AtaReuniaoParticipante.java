// Stand-in for the in-house framework's meeting participant entity (tb_ata_reuniao_participante): a user invited to a meeting and whether present.
package base.persistencia.tables.ata.reuniao;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_ata_reuniao_participante", generator = "gen_tb_ata_reuniao_participante", excludeFields = "")
@QueryDefault(alias = "arp", from = " tb_ata_reuniao_participante arp ", where = " 1=1 ")
public class AtaReuniaoParticipante extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idAtaReuniaoParticipante;
	private Integer idAtaReuniao;
	private Integer idUsuarioParticipante;
	private Integer presente;

	@Field(value = "id_ata_reuniao_participante", isPrimaryKey = true)
	public Integer getIdAtaReuniaoParticipante() {
		return idAtaReuniaoParticipante;
	}

	public void setIdAtaReuniaoParticipante(Integer idAtaReuniaoParticipante) {
		this.idAtaReuniaoParticipante = idAtaReuniaoParticipante;
	}

	@Field("id_ata_reuniao")
	public Integer getIdAtaReuniao() {
		return idAtaReuniao;
	}

	public void setIdAtaReuniao(Integer idAtaReuniao) {
		this.idAtaReuniao = idAtaReuniao;
	}

	@Field("id_usuario_participante")
	public Integer getIdUsuarioParticipante() {
		return idUsuarioParticipante;
	}

	public void setIdUsuarioParticipante(Integer idUsuarioParticipante) {
		this.idUsuarioParticipante = idUsuarioParticipante;
	}

	@Field("presente")
	public Integer getPresente() {
		return presente;
	}

	public void setPresente(Integer presente) {
		this.presente = presente;
	}
}
