/*
 * Main office window for this application. While the button bar is built, it sets the menu base
 * color, installs a notification manager, and makes the notification panel show a hand cursor and
 * open a modal notification search when clicked. On each data refresh it picks a menu color from
 * the session organization's description, then hands the refresh to the superclass.
 */
package director.gui.frame.principal.office;

import base.Application;
import base.gui.consultas.notificacao.FramePesquisaNotificacao;
import base.gui.principal.office.FramePrincipalOffice;
import base.gui.principal.office.MenuColorHelper;
import base.gui.principal.office.OfficeMenu;
import base.security.Session;

import director.manager.notificacao.NotificacaoManagerDirector;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import jdaap.gui.FrameConfig;

public class FramePrincipalOfficeDirector extends FramePrincipalOffice {

    public FramePrincipalOfficeDirector() {
    }

    public void initButtonBar() {
        // Setting this static field before the superclass call means anything that call reads from
        // it sees this color; it is also the fallback color in atualizadaDados.
        OfficeMenu.OFFICE_MENU_TAB_BASE_COLOR = new Color(17, 138, 177);
        super.initButtonBar();
        getOfficeMenu().getPnlNotificacao().setNotificacaoManager(new NotificacaoManagerDirector());
        getOfficeMenu().getPnlNotificacao().addPainelMouseListener(new MouseListener() {
			public void mouseReleased(MouseEvent e) {}
			public void mousePressed(MouseEvent e) {}

			public void mouseExited(MouseEvent e) {
				// Hover feedback: the hand cursor from mouseEntered is reset to the default cursor
				// here.
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}

			public void mouseEntered(MouseEvent e) {
				setCursor(new Cursor(Cursor.HAND_CURSOR));				
			}

			public void mouseClicked(MouseEvent e) {
				// Without a main frame there is no owner for the modal dialog, so the click is
				// ignored.
				if (Application.getFramePrincipal() != null) {
					FramePesquisaNotificacao frame = new FramePesquisaNotificacao(Application.getFramePrincipal(), true, getOfficeMenu().getPnlNotificacao());
					new FrameConfig(frame);
				}					
			}
		});
    }

	public boolean atualizadaDados() {
		if(Session.getOrganizacao() != null) {
			// The match is a case-insensitive substring test checked in order, so a description
			// containing several keywords takes the first matching branch.
			if(Session.getOrganizacao().getDescricao().toLowerCase().contains("swa")) {
				MenuColorHelper.getInstance().setMenuColor(new Color(66, 146, 216));			
			} else if(Session.getOrganizacao().getDescricao().toLowerCase().contains("neocred")) {
				MenuColorHelper.getInstance().setMenuColor(new Color(4, 167, 119));			
			} else if(Session.getOrganizacao().getDescricao().toLowerCase().contains("matheus")) {
				MenuColorHelper.getInstance().setMenuColor(new Color(249, 117, 2));
			} else {
				// An organization that matches no keyword falls back to the base color set in
				// initButtonBar.
				MenuColorHelper.getInstance().setMenuColor(OfficeMenu.OFFICE_MENU_TAB_BASE_COLOR);
			}
			if(super.getOfficeMenu() != null) {
			}			
		}
		// The superclass refresh runs even when there is no organization, and its result is
		// returned unchanged.
		return super.atualizadaDados();
	}

}
