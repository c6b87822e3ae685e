// Stand-in for the in-house framework jdaap: satisfaction level 1 to 5 shown (and chosen) as stars (value = Integer).
package jdaap.gui.components.sat;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jdaap.gui.components.IComponentValue;

public class SatisfactionComponent extends JPanel implements IComponentValue<Integer> {

	private static final long serialVersionUID = 1L;
	private static final int MAXIMO = 5;

	private final JLabel[] estrelas = new JLabel[MAXIMO];
	private Integer valor;
	private boolean editavel = true;

	public SatisfactionComponent() {
		super(new FlowLayout(FlowLayout.LEFT, 1, 0));
		for (int i = 0; i < MAXIMO; i++) {
			final int nota = i + 1;
			JLabel l = new JLabel("\u2605");
			l.setFont(l.getFont().deriveFont(Font.BOLD, 16f));
			l.setToolTipText(String.valueOf(nota));
			l.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					if (editavel) {
						setValue(nota);
					}
				}
			});
			estrelas[i] = l;
			add(l);
		}
		pinta();
	}

	private void pinta() {
		int n = valor == null ? 0 : valor;
		for (int i = 0; i < MAXIMO; i++) {
			estrelas[i].setForeground(i < n ? new Color(230, 160, 0) : Color.LIGHT_GRAY);
		}
	}

	@Override
	public Integer getValue() {
		return valor;
	}

	@Override
	public void setValue(Object value) {
		if (value == null || value.toString().trim().isEmpty()) {
			valor = null;
		} else {
			int n = value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
			valor = Math.max(0, Math.min(MAXIMO, n));
		}
		pinta();
	}

	@Override
	public void setState(boolean enabled) {
		editavel = enabled;
	}
}
