// Stand-in for the in-house framework's NPS evaluation combo: the evaluations (tb_nps_avaliacao) of the group chosen in its group combo (none before a group is chosen).
package base.gui.components.combo;

import java.util.ArrayList;

import base.persistencia.tables.nps.NpsAvaliacao;
import base.security.Session;

public class ComboBoxNpsAvaliacao extends AbstractComboBoxFlex<NpsAvaliacao> {

	private static final long serialVersionUID = 1L;

	private ComboBoxNpsGrupoAvaliacao comboBoxNpsGrupoAvaliacao;

	/** refresh: load at once. */
	public ComboBoxNpsAvaliacao(boolean refresh) {
		super(new ArrayList<NpsAvaliacao>(), "descricaoNpsAvaliacao", "idNpsAvaliacao");
		if (refresh) {
			refresh();
		}
	}

	public void setComboBoxNpsGrupoAvaliacao(ComboBoxNpsGrupoAvaliacao comboBoxNpsGrupoAvaliacao) {
		this.comboBoxNpsGrupoAvaliacao = comboBoxNpsGrupoAvaliacao;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void refresh() {
		ArrayList<NpsAvaliacao> dados = new ArrayList<NpsAvaliacao>();
		Object grupo = comboBoxNpsGrupoAvaliacao == null ? null : comboBoxNpsGrupoAvaliacao.getValue();
		if (grupo == null) {
			// no group chosen yet (the screens build this combo before their charts): nothing to list
			setDados(dados);
			return;
		}
		try {
			for (NpsAvaliacao a : (ArrayList<NpsAvaliacao>) with().findByOthersFields(new NpsAvaliacao(), Session.getUsuario(), null, "id_nps_avaliacao desc", null)) {
				if ((a.getIdNpsGrupoAvaliacao() != null && grupo.toString().equals(a.getIdNpsGrupoAvaliacao().toString()))) {
					dados.add(a);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setDados(dados);
	}
}
