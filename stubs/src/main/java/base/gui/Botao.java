// Stand-in for the in-house framework's button: a jdaap Button with text, icon, mnemonic and an optional permission key.
package base.gui;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import base.gui.security.PermissoesController;
import jdaap.gui.components.button.Button;
import jdaap.gui.images.Imagens;

public class Botao extends Button {

	private static final long serialVersionUID = 1L;

	private boolean negado;

	public Botao(Object owner, String texto) {
		this(owner, texto, null);
	}

	public Botao(Object owner, String texto, String icone) {
		setText(texto);
		if (icone != null && !icone.isEmpty()) {
			setIcon(Imagens.getInstance().createIcon(icone));
		}
	}

	public Botao(Object owner, String texto, String icone, char mnemonico, String permissao) {
		this(owner, texto, icone);
		setMnemonic(mnemonico);
		setPermissao(permissao);
	}

	/** Without the permission the button stays disabled. */
	public void setPermissao(String permissao) {
		negado = permissao != null && !permissao.isEmpty() && !PermissoesController.getInstance().validaPermissaoBotao(permissao);
		setEnabled(isEnabled());
		if (negado) {
			setToolTipText("Sem permissão: " + permissao);
		}
	}

	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b && !negado);
	}

	public void setState(boolean state) {
		setEnabled(state);
	}

	public Botao boldify() {
		setFont(getFont().deriveFont(Font.BOLD));
		return this;
	}

	public void setPreferredSize(int largura, int altura) {
		setPreferredSize(new java.awt.Dimension(largura, altura));
	}

	/** The key presses the button while its window has the focus. */
	public void addKeyEvent(KeyStroke tecla, String nome) {
		getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(tecla, nome);
		getActionMap().put(nome, new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				if (isEnabled() && isShowing()) {
					doClick();
				}
			}
		});
	}
}
