// Stand-in for the in-house framework's NPS evaluation combo: the evaluations (tb_nps_avaliacao), of the group chosen in a group combo when there is one.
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
		Object grupo = comboBoxNpsGrupoAvaliacao == null ? null : comboBoxNpsGrupoAvaliacao.getValue();
		ArrayList<NpsAvaliacao> dados = new ArrayList<NpsAvaliacao>();
		try {
			for (NpsAvaliacao a : (ArrayList<NpsAvaliacao>) with().findByOthersFields(new NpsAvaliacao(), Session.getUsuario(), null, "id_nps_avaliacao desc", null)) {
				if (grupo == null || (a.getIdNpsGrupoAvaliacao() != null && grupo.toString().equals(a.getIdNpsGrupoAvaliacao().toString()))) {
					dados.add(a);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setDados(dados);
	}
}
