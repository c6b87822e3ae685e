// Stand-in for the in-house framework's NPS evaluation-group combo: the groups (tb_nps_grupo_avaliacao) loaded from the database.
package base.gui.components.combo;

import java.util.ArrayList;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/** Valued (getValue) by the group code. */
public class ComboBoxNpsGrupoAvaliacao extends AbstractComboBoxFlex<ComboBoxNpsGrupoAvaliacao.GrupoAvaliacao> {

	private static final long serialVersionUID = 1L;

	/** A group of NPS evaluations (the table holds only its code). */
	@Table(value = "tb_nps_grupo_avaliacao", generator = "gen_tb_nps_grupo_avaliacao", excludeFields = { "id_org", "id_usuario_criacao", "data_criacao", "id_usuario_alteracao", "data_alteracao" })
	@QueryDefault(alias = "nga", from = " tb_nps_grupo_avaliacao nga ", where = " 1=1 ")
	public static class GrupoAvaliacao extends Base {

		private static final long serialVersionUID = 1L;

		private Integer idGrupoNpsAvaliacao;

		@Field(value = "id_nps_grupo_avaliacao", isPrimaryKey = true)
		public Integer getIdGrupoNpsAvaliacao() {
			return idGrupoNpsAvaliacao;
		}

		public void setIdGrupoNpsAvaliacao(Integer idGrupoNpsAvaliacao) {
			this.idGrupoNpsAvaliacao = idGrupoNpsAvaliacao;
		}
	}

	public ComboBoxNpsGrupoAvaliacao() {
		super(new ArrayList<GrupoAvaliacao>(), "Grupo #idGrupoNpsAvaliacao", "idGrupoNpsAvaliacao");
		setItemTodos(false);
		refresh();
		// no group chosen until the user picks one
		setSelectedIndex(-1);
	}

	@Override
	public GrupoAvaliacao populaObjeto() {
		return new GrupoAvaliacao();
	}
}
