// Stand-in for the in-house framework jdaap: drop-down list of check boxes for picking several "value,label;..." options of one column.
package jdaap.gui.components.combo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

public class ComboCheckBox extends JPanel {

	private static final long serialVersionUID = 1L;

	private final String field;
	private final Map<String, JCheckBox> opcoes = new LinkedHashMap<>();
	private final JButton btAbrir = new JButton();

	public ComboCheckBox(String field) {
		super(new BorderLayout());
		this.field = field;
		btAbrir.setHorizontalAlignment(JButton.LEFT);
		btAbrir.addActionListener(e -> abre());
		add(btAbrir, BorderLayout.CENTER);
		atualizaTexto();
		setPreferredSize(150);
	}

	/** Replaces the options with "value,label;value,label;"; none is checked. */
	public void setItens(String itens) {
		opcoes.clear();
		if (itens != null) {
			for (String parte : itens.split(";")) {
				if (parte.trim().isEmpty()) {
					continue;
				}
				int p = parte.indexOf(',');
				String value = (p < 0 ? parte : parte.substring(0, p)).trim();
				String label = (p < 0 ? parte : parte.substring(p + 1)).trim();
				JCheckBox ck = new JCheckBox(label);
				ck.addActionListener(e -> atualizaTexto());
				opcoes.put(value, ck);
			}
		}
		atualizaTexto();
	}

	private void abre() {
		JPanel lista = new JPanel(new GridLayout(0, 1));
		for (JCheckBox ck : opcoes.values()) {
			lista.add(ck);
		}
		JPopupMenu popup = new JPopupMenu();
		JScrollPane sp = new JScrollPane(lista);
		sp.setPreferredSize(new Dimension(Math.max(getWidth(), 180), Math.min(300, 24 * opcoes.size() + 6)));
		popup.add(sp);
		popup.show(btAbrir, 0, btAbrir.getHeight());
	}

	private void atualizaTexto() {
		ArrayList<String> labels = new ArrayList<>();
		for (JCheckBox ck : opcoes.values()) {
			if (ck.isSelected()) {
				labels.add(ck.getText());
			}
		}
		btAbrir.setText(labels.isEmpty() ? "(nenhum)" : String.join(", ", labels));
	}

	/** Values of the checked options. */
	public ArrayList<String> getWheres() {
		ArrayList<String> valores = new ArrayList<>();
		for (Map.Entry<String, JCheckBox> e : opcoes.entrySet()) {
			if (e.getValue().isSelected()) {
				valores.add(e.getKey());
			}
		}
		return valores;
	}

	/** "field in ('a','b')" for the checked options (no leading "and"), null when none is checked. */
	public String getSqlStatement() {
		ArrayList<String> valores = getWheres();
		if (valores.isEmpty()) {
			return null;
		}
		StringBuilder sb = new StringBuilder(" " + field + " in (");
		for (int i = 0; i < valores.size(); i++) {
			sb.append(i > 0 ? "," : "").append('\'').append(valores.get(i).replace("'", "''")).append('\'');
		}
		return sb.append(") ").toString();
	}

	public void setPreferredSize(int width) {
		Dimension d = new Dimension(width, 24);
		setPreferredSize(d);
		setMinimumSize(d);
	}
}
