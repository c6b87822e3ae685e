// Stand-in for the in-house framework jdaap: runs a task (once, or once per item of a list) in the background behind a modal progress dialog.
package jdaap.gui.components.loader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import jdaap.exceptions.GuiException;
import jdaap.gui.messages.MessagesDialog;

/**
 * Subclasses override executaAtividade(item) (the work), getStringItem(item, index) (progress text), finish()
 * (after the last item, on the caller's side) and getMessagesTermino() (message shown at the end, or null).
 * execute() called on the event thread shows a modal progress dialog while a worker thread runs the items, and
 * returns when they are done; called from another thread, or in headless mode (see MessagesDialog), it runs
 * the items in the calling thread. A GuiException or any other error stops the run and is shown.
 */
public class Loader {

	private final Object owner;
	private final List<?> itens;
	private boolean podeCancelar = true;
	private volatile boolean cancelado;
	private PainelLoader painel;

	/** Progress panel of the dialog. */
	public static class PainelLoader extends JPanel {

		private static final long serialVersionUID = 1L;

		private final JProgressBar progressBar = new JProgressBar();
		final JButton btCancelar = new JButton("Cancelar");

		PainelLoader() {
			super(new BorderLayout(5, 5));
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			progressBar.setStringPainted(true);
			progressBar.setPreferredSize(new Dimension(380, 24));
			add(progressBar, BorderLayout.CENTER);
			JPanel sul = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			sul.add(btCancelar);
			add(sul, BorderLayout.SOUTH);
		}

		public JProgressBar getProgressBar() {
			return progressBar;
		}
	}

	public Loader(Object owner) {
		this(owner, null);
	}

	public Loader(Object owner, List<?> itens) {
		this.owner = owner;
		this.itens = itens == null ? Collections.singletonList(null) : new ArrayList<>(itens);
	}

	/** The work for one item (null when the loader has no list). */
	public void executaAtividade(Object obj) throws GuiException {
	}

	/** Progress text for an item. */
	public String getStringItem(Object obj, int index) {
		return descContador(index);
	}

	/** Runs after the last item. */
	public void finish() {
	}

	/** Message shown when the run ends, or null. */
	public String getMessagesTermino() {
		return null;
	}

	public void permiteCancelar(boolean podeCancelar) {
		this.podeCancelar = podeCancelar;
	}

	/** "n de total" for the item at index. */
	public String descContador(int index) {
		return (index + 1) + " de " + itens.size();
	}

	public PainelLoader getLoader() {
		if (painel == null) {
			painel = new PainelLoader();
		}
		return painel;
	}

	private Window janelaDono() {
		if (owner instanceof Window) {
			return (Window) owner;
		}
		return owner instanceof Component ? SwingUtilities.getWindowAncestor((Component) owner) : null;
	}

	/** Runs the items; returns the error that stopped the run, or null. */
	private Throwable roda() {
		JProgressBar barra = getLoader().getProgressBar();
		for (int i = 0; i < itens.size() && !cancelado; i++) {
			Object item = itens.get(i);
			final int indice = i;
			String texto = getStringItem(item, i);
			SwingUtilities.invokeLater(() -> {
				barra.setMaximum(itens.size());
				barra.setValue(indice);
				barra.setString(texto);
			});
			try {
				executaAtividade(item);
			} catch (Throwable e) {
				return e;
			}
		}
		return null;
	}

	private void termina(Throwable erro) {
		if (erro != null) {
			MessagesDialog.showException(owner, erro);
		}
		finish();
		String msg = getMessagesTermino();
		if (erro == null && msg != null) {
			MessagesDialog.informMessage(owner, msg);
		}
	}

	public void execute() {
		cancelado = false;
		if (MessagesDialog.isHeadless() || GraphicsEnvironment.isHeadless() || !SwingUtilities.isEventDispatchThread()) {
			termina(roda());
			return;
		}
		JDialog dialog = new JDialog(janelaDono(), "Processando...", JDialog.ModalityType.APPLICATION_MODAL);
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		PainelLoader p = getLoader();
		p.btCancelar.setVisible(podeCancelar);
		for (java.awt.event.ActionListener l : p.btCancelar.getActionListeners()) {
			p.btCancelar.removeActionListener(l);
		}
		p.btCancelar.addActionListener(e -> cancelado = true);
		dialog.setContentPane(p);
		dialog.pack();
		dialog.setLocationRelativeTo(janelaDono());
		Throwable[] erro = new Throwable[1];
		Thread t = new Thread(() -> {
			erro[0] = roda();
			SwingUtilities.invokeLater(dialog::dispose);
		}, "jdaap-loader");
		t.setDaemon(true);
		t.start();
		dialog.setVisible(true);
		termina(erro[0]);
	}
}
