// Stand-in for the finance module's year combo (the module's consolidation years are not rebuilt): the current year and the ten before it.
package financeiro.gui.components.combo;

import java.util.Calendar;

import javax.swing.JComboBox;

import financeiro.persistencia.tables.gestao.ConsolidacaoAno;

public class ComboBoxConsolidacaoAno extends JComboBox<ConsolidacaoAno> {

	private static final long serialVersionUID = 1L;

	public ComboBoxConsolidacaoAno() {
		int atual = Calendar.getInstance().get(Calendar.YEAR);
		for (int ano = atual; ano >= atual - 10; ano--) {
			addItem(new ConsolidacaoAno(ano));
		}
	}

	public ConsolidacaoAno getObject() {
		return (ConsolidacaoAno) getSelectedItem();
	}

	/** The selected year. */
	public Integer getSelectedValue() {
		return getObject() == null ? null : getObject().getAno();
	}

	public void setAno(int ano) {
		for (int i = 0; i < getItemCount(); i++) {
			if (getItemAt(i).getAno() == ano) {
				setSelectedIndex(i);
				return;
			}
		}
		ConsolidacaoAno item = new ConsolidacaoAno(ano);
		addItem(item);
		setSelectedItem(item);
	}
}
