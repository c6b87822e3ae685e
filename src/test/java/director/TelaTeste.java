package director;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Driving screens in tests: private fields by name, buttons, the event thread, the messages MessagesDialog logs, open windows. */
public final class TelaTeste {

	public interface Acao {
		void executar() throws Exception;
	}

	private TelaTeste() {
	}

	/** Runs on the event thread; a failure is thrown here. */
	public static void edt(Acao acao) throws Exception {
		// Runnable cannot throw checked exceptions, so the action's failure is caught inside and
		// kept in one-element arrays, which the lambda can write. It is then rethrown with its own
		// type rather than wrapped by invokeAndWait, so an AssertionError reaches JUnit as itself.
		Exception[] erro = new Exception[1];
		Error[] falha = new Error[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				acao.executar();
			} catch (Exception e) {
				erro[0] = e;
			} catch (Error e) {
				falha[0] = e;
			}
		});
		// Only one catch runs, so at most one of the two is set.
		if (falha[0] != null) {
			throw falha[0];
		}
		if (erro[0] != null) {
			throw erro[0];
		}
	}

	/** A field of the object or of its superclasses. */
	@SuppressWarnings("unchecked")
	public static <T> T campo(Object o, String nome) throws Exception {
		// Walks up to Object. The first class declaring the name wins, so a subclass field hides a
		// same-named superclass field.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(nome);
				f.setAccessible(true);
				// The cast is unchecked: a wrong T fails with ClassCastException where the caller
				// uses the value, not here.
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// next superclass
			}
		}
		// Reached only when no class in the chain declares the name.
		throw new NoSuchFieldException(nome);
	}

	public static void clicar(Object tela, String botao) throws Exception {
		((AbstractButton) campo(tela, botao)).doClick();
	}

	/** Clicks the item with this text in the popup of a ButtonPopUp field. */
	public static void menu(Object tela, String botao, String item) throws Exception {
		for (javax.swing.MenuElement m : ((base.gui.components.button.ButtonPopUp) campo(tela, botao)).getPopupMenu().getSubElements()) {
			if (m instanceof javax.swing.JMenuItem && item.equals(((javax.swing.JMenuItem) m).getText())) {
				((javax.swing.JMenuItem) m).doClick();
				return;
			}
		}
		throw new AssertionError("sem item " + item);
	}

	/** The open window of this class (the last one opened), or null. */
	@SuppressWarnings("unchecked")
	public static <T extends Window> T janela(Class<T> classe) {
		T achada = null;
		// Each match overwrites achada, so the last match in getWindows() order is returned.
		// Disposed windows are skipped because they are no longer displayable.
		for (Window w : Window.getWindows()) {
			if (classe.isInstance(w) && w.isDisplayable()) {
				achada = (T) w;
			}
		}
		return achada;
	}

	/** Selects the first row of the table whose object the test is true for. */
	public static void selecionar(jdaap.gui.components.table.TableBase<?> t, java.util.function.Predicate<Object> p) {
		for (int i = 0; i < t.getRowCount(); i++) {
			if (p.test(t.getObjectAtRow(i))) {
				t.setRowSelectionInterval(i, i);
				return;
			}
		}
		throw new AssertionError("linha não encontrada");
	}

	/** In an open search dialog: searches the text, chooses the first row (as Enter does) and returns how many rows were listed. */
	public static int escolher(base.gui.pesquisa.FramePesquisaDialog consulta, String texto) {
		consulta.getFramePesquisa().getTfSearch().setValue(texto);
		consulta.pesquisar();
		// Rows are selected only when there is at least one; selecting row 0 of an empty table
		// would throw.
		int n = consulta.getTable().getDados().size();
		if (n > 0) {
			consulta.getTable().setRowSelectionInterval(0, 0);
			// The action gets a null event, so it must not read it.
			consulta.getTable().getActionMap().get("selecionar").actionPerformed(null);
		}
		return n;
	}

	/** Clicks the item with this text in the window's menu bar. */
	public static void itemMenu(javax.swing.JDialog tela, String item) {
		for (int i = 0; i < tela.getJMenuBar().getMenuCount(); i++) {
			for (java.awt.Component c : tela.getJMenuBar().getMenu(i).getMenuComponents()) {
				if (c instanceof javax.swing.JMenuItem && item.equals(((javax.swing.JMenuItem) c).getText())) {
					((javax.swing.JMenuItem) c).doClick();
					return;
				}
			}
		}
		throw new AssertionError("sem item " + item);
	}

	/** The texts of the report filled into the open JasperViewer, "|" between them (the viewer is closed). */
	public static String relatorio() throws Exception {
		StringBuilder texto = new StringBuilder();
		edt(() -> {
			net.sf.jasperreports.view.JasperViewer v = janela(net.sf.jasperreports.view.JasperViewer.class);
			// Reads private fields of the viewer by name, so this follows the layout of the
			// JasperReports classes.
			net.sf.jasperreports.swing.JRViewerController c = campo(campo(v, "viewer"), "viewerContext");
			for (net.sf.jasperreports.engine.JRPrintPage p : c.getJasperPrint().getPages()) {
				for (net.sf.jasperreports.engine.JRPrintElement e : p.getElements()) {
					// Every element is cast to JRPrintText, so only reports made solely of text
					// elements can be read. The result ends with "|".
					texto.append(((net.sf.jasperreports.engine.JRPrintText) e).getFullText()).append('|');
				}
			}
			v.dispose();
		});
		return texto.toString();
	}

	/** Messages logged by MessagesDialog (logger jdaap.messages, or the logger named) from now until close(). */
	public static final class Mensagens extends Handler implements AutoCloseable {
		public final List<String> lista = new ArrayList<>();
		/** Held so that the logger (weakly kept by the LogManager) keeps this handler until MessagesDialog loads. */
		private final Logger logger;

		public Mensagens() {
			this("jdaap.messages");
		}

		public Mensagens(String nomeLogger) {
			logger = Logger.getLogger(nomeLogger);
			logger.addHandler(this);
		}

		public boolean contem(String trecho) {
			return lista.stream().anyMatch(m -> m.contains(trecho));
		}

		@Override
		public void publish(LogRecord r) {
			// getMessage is the raw message, with any parameters left unsubstituted.
			lista.add(r.getMessage());
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
			// Without removal, later tests would keep filling this list.
			logger.removeHandler(this);
		}
	}
}
