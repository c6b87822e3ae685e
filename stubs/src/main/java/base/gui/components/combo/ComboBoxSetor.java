// Stand-in for the in-house framework's sector combo: the sectors (tb_setor) loaded from the database, "-- Todos --" first.
package base.gui.components.combo;

import java.util.ArrayList;

import base.persistencia.tables.basicos.Setor;

public class ComboBoxSetor extends AbstractComboBoxFlex<Setor> {

	private static final long serialVersionUID = 1L;

	public ComboBoxSetor() {
		super(new ArrayList<Setor>(), "descricao", "idSetor");
		refresh();
	}

	@Override
	public Setor populaObjeto() {
		return new Setor();
	}
}
