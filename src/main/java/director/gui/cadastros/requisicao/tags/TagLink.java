/*
 * A small bordered chip that shows a tag name next to an "x" button and keeps the RequisicaoTag it
 * stands for. A listener can read that tag through getRr to know which one to act on. Clicks on
 * the button reach whatever was passed to addActionListener; the panel registers no mouse handling
 * of its own.
 */
package director.gui.cadastros.requisicao.tags;

import director.persistencia.tables.basicos.tags.RequisicaoTag;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tag de uma requisição: o nome (clicável, quem usa trata o clique com um MouseListener)
 * e um botão para remover a tag (addActionListener).
 */
public class TagLink extends JPanel {

	private static final long serialVersionUID = 1L;

	private RequisicaoTag rr;
	private JLabel lbTag;
	private JButton btRemover;

	public TagLink(String tag, RequisicaoTag rr) {
		// Left-aligned flow with a 3-pixel horizontal gap and no vertical gap keeps the label and
		// button tight in one row.
		super(new FlowLayout(FlowLayout.LEFT, 3, 0));
		this.rr = rr;

		setBackground(new Color(221, 235, 247));
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(62, 175, 243)),
				BorderFactory.createEmptyBorder(1, 3, 1, 1)));
		setToolTipText("Pesquisar as requisições com a tag " + tag);

		lbTag = new JLabel(tag);
		lbTag.setForeground(new Color(0, 70, 170));

		btRemover = new JButton("x");
		btRemover.setToolTipText("Remover a tag");
		btRemover.setMargin(new Insets(0, 3, 0, 3));
		// Border, fill and focus painting are off, so the button shows only its "x" text on the
		// chip's background.
		btRemover.setBorderPainted(false);
		btRemover.setContentAreaFilled(false);
		btRemover.setFocusPainted(false);
		btRemover.setForeground(Color.DARK_GRAY);
		btRemover.setCursor(new Cursor(Cursor.HAND_CURSOR));

		add(lbTag);
		add(btRemover);
	}

	public RequisicaoTag getRr() {
		return rr;
	}

	/**
	 * Only the remove button gets the listener, so the event source is that JButton, not the chip;
	 * listeners use getRr to know which tag was meant.
	 */
	public void addActionListener(ActionListener l) {
		btRemover.addActionListener(l);
	}
}
