// Stand-in for the in-house framework jdaap: the host of a declarative screen, reduced to one example (the screens' declarations
// are not rebuilt): a window holding the PanelComponents of an @DaapAction class, that runs its inicialize and offers its other
// action methods (public Object m(Object)) as buttons.
package jdaap.gui.constructor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jdaap.annotations.DaapAction;
import jdaap.exceptions.GuiException;
import jdaap.gui.PanelComponents;
import jdaap.gui.messages.MessagesDialog;
import jdaap.gui.util.ScannerClass;

public class FrameDaapAction extends JFrame {

	private static final long serialVersionUID = 1L;

	protected final PanelComponents panel = new PanelComponents();
	protected final Object acao;
	protected final Map<String, JButton> botoes = new LinkedHashMap<String, JButton>();

	public FrameDaapAction(Class<?> classe) throws Exception {
		super(classe.getSimpleName());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		acao = classe.getConstructor(java.awt.Window.class, PanelComponents.class).newInstance(this, panel);
		JPanel sul = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		Method[] metodos = classe.getDeclaredMethods();
		Arrays.sort(metodos, Comparator.comparing(Method::getName));
		for (Method m : metodos) {
			if (Modifier.isPublic(m.getModifiers()) && m.getReturnType() == Object.class && Arrays.equals(m.getParameterTypes(), new Class<?>[] { Object.class })) {
				if (m.getName().equals("inicialize")) {
					m.invoke(acao, (Object) null);
				} else {
					JButton b = new JButton(m.getName());
					b.addActionListener(e -> executar(m));
					botoes.put(m.getName(), b);
					sul.add(b);
				}
			}
		}
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(sul, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(null);
	}

	private void executar(Method m) {
		try {
			m.invoke(acao, (Object) null);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof GuiException) {
				MessagesDialog.errorMessage(this, e.getCause().getMessage());
			} else {
				MessagesDialog.showException(this, e.getCause());
			}
		} catch (IllegalAccessException e) {
			MessagesDialog.showException(this, e);
		}
	}

	/**
	 * Signs in as the client does (base.ClientMain, "-Dkey=value" settings) and opens the @DaapAction class named by the other
	 * argument; when that names a package, lists the @DaapAction classes ScannerClass finds under it.
	 */
	public static void main(String[] args) throws Exception {
		if (!base.ClientMain.entrar(args)) {
			return;
		}
		String nome = Arrays.stream(args).filter(a -> !a.startsWith("-D")).findFirst().orElse("director.gui.actions");
		Class<?> classe;
		try {
			classe = Class.forName(nome);
		} catch (ClassNotFoundException e) {
			ScannerClass.getInstance().filters.add(nome);
			ScannerClass.getInstance().scan(DaapAction.class).forEach(c -> System.out.println(c.getName()));
			System.exit(0);
			return;
		}
		SwingUtilities.invokeAndWait(() -> {
			try {
				FrameDaapAction tela = new FrameDaapAction(classe);
				tela.setDefaultCloseOperation(EXIT_ON_CLOSE);
				tela.setVisible(true);
			} catch (Exception e) {
				e.printStackTrace();
				System.exit(1);
			}
		});
	}
}
