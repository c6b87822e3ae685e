// Stand-in for the in-house framework jdaap: common base of the single-line fields (size, read-only state, typed value).
package jdaap.gui.components.text;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import jdaap.gui.components.IComponentValue;

public abstract class AbstractTextField<T> extends JTextField implements IComponentValue<T> {

	private static final long serialVersionUID = 1L;

	public static final int ALTURA_PADRAO = 24;

	private boolean bloqueado;
	private String placeHolder;

	protected AbstractTextField() {
		super();
		setPreferredSize(150, ALTURA_PADRAO);
	}

	/** Text shown for a value (overridden by the typed fields). */
	protected String formata(Object value) {
		return value == null ? "" : value.toString();
	}

	@Override
	public void setValue(Object value) {
		setText(formata(value));
		setCaretPosition(0);
	}

	@Override
	public void setState(boolean enabled) {
		setEditable(enabled && !bloqueado);
		setFocusable(enabled && !bloqueado);
	}

	public void bloquearEdicao() {
		bloqueado = true;
		setState(false);
	}

	public void clear() {
		setText("");
	}

	public void setWidth(int width) {
		setPreferredSize(width);
	}

	public void setPreferredSize(int width) {
		setPreferredSize(width, ALTURA_PADRAO);
	}

	public void setPreferredSize(int width, int height) {
		Dimension d = new Dimension(width, height);
		setPreferredSize(d);
		setMinimumSize(d);
	}

	public void setPlaceHolder(String placeHolder) {
		this.placeHolder = placeHolder;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (placeHolder != null && getText().isEmpty() && !isFocusOwner()) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2.setColor(Color.GRAY);
			g2.setFont(getFont().deriveFont(Font.ITALIC));
			g2.drawString(placeHolder, getInsets().left + 2, getBaseline(getWidth(), getHeight()));
			g2.dispose();
		}
	}

	/** Keeps only the given characters in what is typed or pasted. */
	protected void aceitaSomente(String permitidos) {
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			private String filtra(String text) {
				if (text == null) {
					return null;
				}
				StringBuilder sb = new StringBuilder();
				for (char c : text.toCharArray()) {
					if (permitidos.indexOf(c) >= 0) {
						sb.append(c);
					}
				}
				return sb.toString();
			}

			@Override
			public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
				super.insertString(fb, offset, filtra(string), attr);
			}

			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
				super.replace(fb, offset, length, filtra(text), attrs);
			}
		});
	}
}
