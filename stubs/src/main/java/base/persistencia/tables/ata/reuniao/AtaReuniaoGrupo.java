// Stand-in for the in-house framework's meeting group entity (tb_ata_reuniao_grupo): groups the meeting minutes.
package base.persistencia.tables.ata.reuniao;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_ata_reuniao_grupo", generator = "gen_tb_ata_reuniao_grupo", excludeFields = "")
@QueryDefault(alias = "arg", from = " tb_ata_reuniao_grupo arg ", where = " 1=1 ")
public class AtaReuniaoGrupo extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idAtaReuniaoGrupo;
	private String descricao;

	@Field(value = "id_ata_reuniao_grupo", isPrimaryKey = true)
	public Integer getIdAtaReuniaoGrupo() {
		return idAtaReuniaoGrupo;
	}

	public void setIdAtaReuniaoGrupo(Integer idAtaReuniaoGrupo) {
		this.idAtaReuniaoGrupo = idAtaReuniaoGrupo;
	}

	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String toString() {
		return descricao;
	}
}
