// Stand-in for the in-house framework's main window: the system title, a menu bar, a tool bar and panelCenter, filled by the system's menu.
package base.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import base.Application;
import base.gui.actions.SairSistemaAction;
import base.security.Session;

/** inicializar() calls initButtonBar() (the menu) and atualizadaDados() (title with the organisation). */
public class FramePrincipal extends JFrame {

	private static final long serialVersionUID = 1L;

	protected JPanel panelCenter = new JPanel(new BorderLayout());
	protected JMenuBar menuBar = new JMenuBar();
	protected JToolBar toolBar = new JToolBar();

	public FramePrincipal() {
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				new SairSistemaAction(FramePrincipal.this, false).execute(FramePrincipal.this, null);
			}
		});
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panelCenter, BorderLayout.CENTER);
		setPreferredSize(new Dimension(1200, 750));
	}

	public void inicializar() {
		initButtonBar();
		atualizadaDados();
		pack();
		setLocationRelativeTo(null);
	}

	/** The classic menu bar and tool bar of the system's MenuPrincipalDefault. */
	public void initButtonBar() {
		MenuPrincipalDefault menu = MenuController.getInstance().getiMenuPrincipal();
		if (menu == null) {
			return;
		}
		menu.constructMenuPrincipal(this, menuBar);
		menu.constructMenuButton(this, toolBar);
		menu.constructMenuReports(this);
		if (menuBar.getMenuCount() > 0) {
			setJMenuBar(menuBar);
		}
		if (toolBar.getComponentCount() > 0) {
			getContentPane().add(toolBar, BorderLayout.NORTH);
		}
	}

	/** Shows the session's organisation in the title; true when there is one. */
	public boolean atualizadaDados() {
		String titulo = Application.getSystemTitle() == null ? "" : Application.getSystemTitle();
		if (Session.getOrganizacao() != null) {
			titulo += " - " + Session.getOrganizacao().getDescricao();
		}
		if (Session.getUsuario() != null) {
			titulo += " - " + Session.getUsuario().getNome();
		}
		setTitle(titulo);
		return Session.getOrganizacao() != null;
	}

	public JPanel getPanelCenter() {
		return panelCenter;
	}
}
