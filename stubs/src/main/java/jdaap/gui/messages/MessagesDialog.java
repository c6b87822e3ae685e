// Stand-in for the in-house framework jdaap: modal message, confirmation, input and error dialogs.
package jdaap.gui.messages;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * All dialogs are modal. In headless mode (system property jdaap.messages.headless=true, the static flag
 * {@link #headless}, or a JVM without a display) nothing is shown: the message is logged on the logger
 * "jdaap.messages" and the dialog answers at once: yes/ok to confirmations, the text of the system property
 * jdaap.messages.entrada (else the default value, or null) to inputs, the first option to option lists, the file named
 * by jdaap.messages.arquivo (null when unset) to file choosers.
 */
public class MessagesDialog {

	private static final Logger LOG = Logger.getLogger("jdaap.messages");

	/** When true, dialogs are logged and answered instead of shown. */
	public static boolean headless = Boolean.getBoolean("jdaap.messages.headless");

	private MessagesDialog() {
	}

	public static boolean isHeadless() {
		return headless || Boolean.getBoolean("jdaap.messages.headless") || GraphicsEnvironment.isHeadless();
	}

	private static Component owner(Object owner) {
		return owner instanceof Component ? (Component) owner : null;
	}

	private static void log(String tipo, String titulo, String mensagem) {
		LOG.info("[" + tipo + "] " + (titulo == null ? "" : titulo + ": ") + mensagem);
	}

	/** Runs the dialog on the event thread (waiting for it when called from another thread). */
	private static <T> T naTela(Supplier<T> dialogo) {
		if (SwingUtilities.isEventDispatchThread()) {
			return dialogo.get();
		}
		AtomicReference<T> r = new AtomicReference<>();
		try {
			SwingUtilities.invokeAndWait(() -> r.set(dialogo.get()));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		}
		return r.get();
	}

	private static void mostra(Object owner, String titulo, Object mensagem, int tipo) {
		naTela(() -> {
			JOptionPane.showMessageDialog(owner(owner), mensagem, titulo, tipo);
			return null;
		});
	}

	public static void informMessage(Object owner, String mensagem) {
		informMessage(owner, "Informação", mensagem);
	}

	public static void informMessage(Object owner, String titulo, String mensagem) {
		log("INFO", titulo, mensagem);
		if (!isHeadless()) {
			mostra(owner, titulo, mensagem, JOptionPane.INFORMATION_MESSAGE);
		}
	}

	public static void successMessage(Object owner, String mensagem) {
		log("SUCESSO", "Sucesso", mensagem);
		if (!isHeadless()) {
			mostra(owner, "Sucesso", mensagem, JOptionPane.INFORMATION_MESSAGE);
		}
	}

	public static void errorMessage(String mensagem) {
		errorMessage(null, "Erro", mensagem);
	}

	public static void errorMessage(Object owner, String mensagem) {
		errorMessage(owner, "Erro", mensagem);
	}

	public static void errorMessage(Object owner, String titulo, String mensagem) {
		log("ERRO", titulo, mensagem);
		if (!isHeadless()) {
			mostra(owner, titulo, mensagem, JOptionPane.ERROR_MESSAGE);
		}
	}

	/** OK/Cancel question; true for OK. */
	public static boolean confirmMessage(Object owner, String titulo, String mensagem) {
		log("CONFIRMA", titulo, mensagem);
		if (isHeadless()) {
			return true;
		}
		return naTela(() -> JOptionPane.showConfirmDialog(owner(owner), mensagem, titulo, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE)) == JOptionPane.OK_OPTION;
	}

	/** Sim/Não question; true for Sim. */
	public static boolean confirmMessageSimNao(Object owner, String titulo, String mensagem) {
		log("SIM/NAO", titulo, mensagem);
		if (isHeadless()) {
			return true;
		}
		Object[] opcoes = { "Sim", "Não" };
		return naTela(() -> JOptionPane.showOptionDialog(owner(owner), mensagem, titulo, JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[1])) == 0;
	}

	public static String inputMessage(Object owner, String titulo, String mensagem) {
		return inputMessage(owner, titulo, mensagem, null);
	}

	/** Text typed by the user (starting from the default), null when cancelled. */
	public static String inputMessage(Object owner, String titulo, String mensagem, String padrao) {
		log("ENTRADA", titulo, mensagem);
		if (isHeadless()) {
			return System.getProperty("jdaap.messages.entrada", padrao);
		}
		Object r = naTela(() -> JOptionPane.showInputDialog(owner(owner), mensagem, titulo, JOptionPane.QUESTION_MESSAGE, null, null, padrao));
		return r == null ? null : r.toString();
	}

	/** Whole number typed by the user, null when cancelled or not a number. */
	public static Integer inputInteger(Object owner, String titulo, String mensagem, Object padrao) {
		String r = inputMessage(owner, titulo, mensagem, padrao == null ? null : padrao.toString());
		if (r == null || r.trim().isEmpty()) {
			return null;
		}
		try {
			return Integer.valueOf(r.trim());
		} catch (NumberFormatException e) {
			errorMessage(owner, "Valor inválido: " + r);
			return null;
		}
	}

	/** Lets the user pick one of the "value,label;..." options; the chosen value, or null when cancelled. */
	public static String optionMessage(Window owner, String titulo, String opcoes) {
		ArrayList<String> valores = new ArrayList<>();
		ArrayList<String> labels = new ArrayList<>();
		for (String parte : opcoes.split(";")) {
			if (parte.trim().isEmpty()) {
				continue;
			}
			int p = parte.indexOf(',');
			valores.add((p < 0 ? parte : parte.substring(0, p)).trim());
			labels.add((p < 0 ? parte : parte.substring(p + 1)).trim());
		}
		log("OPCAO", titulo, String.join(" / ", labels));
		if (valores.isEmpty()) {
			return null;
		}
		if (isHeadless()) {
			return valores.get(0);
		}
		Object r = naTela(() -> JOptionPane.showInputDialog(owner, titulo, titulo, JOptionPane.QUESTION_MESSAGE, null,
				labels.toArray(), labels.get(0)));
		int i = r == null ? -1 : labels.indexOf(r.toString());
		return i < 0 ? null : valores.get(i);
	}

	/** Chooses a folder (somentePasta) or a file, suggesting the given name; null when cancelled. */
	public static File openFileChosser(Object owner, boolean somentePasta, String nomeSugerido) {
		log("ARQUIVO", "Selecionar", nomeSugerido);
		if (isHeadless()) {
			String escolhido = System.getProperty("jdaap.messages.arquivo");
			return escolhido == null ? null : new File(escolhido);
		}
		return naTela(() -> {
			JFileChooser fc = new JFileChooser();
			fc.setFileSelectionMode(somentePasta ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY);
			if (nomeSugerido != null && !somentePasta) {
				fc.setSelectedFile(new File(nomeSugerido));
			}
			return fc.showDialog(owner(owner), "Selecionar") == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
		});
	}

	/** Long text in a scrollable, read-only box. */
	public static void textMessage(Object owner, String titulo, String texto, Dimension tamanho) {
		log("TEXTO", titulo, texto);
		if (isHeadless()) {
			return;
		}
		JTextArea area = new JTextArea(texto);
		area.setEditable(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		JScrollPane sp = new JScrollPane(area);
		sp.setPreferredSize(tamanho == null ? new Dimension(500, 300) : tamanho);
		mostra(owner, titulo, sp, JOptionPane.PLAIN_MESSAGE);
	}

	/** Error message of an exception, with its stack trace under "Detalhes". */
	public static void showException(Object owner, Throwable e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		String mensagem = e.getMessage() != null ? e.getMessage() : e.getClass().getName();
		log("EXCECAO", e.getClass().getSimpleName(), mensagem + "\n" + sw);
		if (isHeadless()) {
			return;
		}
		naTela(() -> {
			Object[] opcoes = { "OK", "Detalhes" };
			int op = JOptionPane.showOptionDialog(owner(owner), mensagem, "Erro", JOptionPane.DEFAULT_OPTION,
					JOptionPane.ERROR_MESSAGE, null, opcoes, opcoes[0]);
			if (op == 1) {
				textMessage(owner, "Detalhes do erro", sw.toString(), new Dimension(700, 400));
			}
			return null;
		});
	}
}
