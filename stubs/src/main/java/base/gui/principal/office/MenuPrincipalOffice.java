// Stand-in for the in-house framework's ribbon menu builder: the system fills the main window's OfficeMenu in constructMenuButtonOffice.
package base.gui.principal.office;

import java.awt.Window;

import javax.swing.JMenuItem;

import base.gui.AbrirTela;
import base.gui.FrameSelectOrganizacao;
import base.gui.MenuPrincipalDefault;
import base.gui.security.PermissoesController;
import jdaap.gui.images.Imagens;

/**
 * FramePrincipalOffice.initButtonBar() calls constructMenuButtonOffice(owner) (the system adds start-menu items, ribbon
 * tabs, bands and buttons through toolBar) and then constructMenuReports(owner) (addReport).
 */
public class MenuPrincipalOffice extends MenuPrincipalDefault {

	/** The ribbon tab being filled. */
	protected RibbonBar toolBar;

	/** An item of the start menu that opens (or runs) a class. */
	public class MenuItemPrincipal extends JMenuItem {

		private static final long serialVersionUID = 1L;

		public MenuItemPrincipal(MenuPrincipalOffice menu, FramePrincipalOffice owner, String texto, String atalho, String permissao, String icone, Class<?> classe) {
			super(texto);
			if (atalho != null && !atalho.isEmpty()) {
				setMnemonic(atalho.charAt(0));
			}
			if (icone != null && !icone.isEmpty()) {
				setIcon(Imagens.getInstance().createIcon(icone));
			}
			setEnabled(permissao == null || permissao.isEmpty() || PermissoesController.getInstance().validaPermissaoBotao(permissao));
			addActionListener(e -> AbrirTela.abrir(owner, classe, true));
		}
	}

	/** Fills the ribbon of the main window (nothing by default). */
	public void constructMenuButtonOffice(FramePrincipalOffice owner) {
	}

	/** The security band of the current ribbon tab: changing the session's organisation. */
	public void addMenuSeguranca(FramePrincipalOffice owner, OfficeMenu menu) {
		if (toolBar == null) {
			toolBar = menu.addRibbonBar("Segurança");
		}
		toolBar.addBand("Segurança");
		toolBar.addRibbon(owner, "Trocar<br>Organização", "O", "troca_org.png", FrameSelectOrganizacao.class);
	}

	@Override
	public void addReport(String categoria, String titulo, String relatorio, String codigo, Class<?> classe, Window owner) {
		super.addReport(categoria, titulo, relatorio, codigo, classe, owner);
	}
}
