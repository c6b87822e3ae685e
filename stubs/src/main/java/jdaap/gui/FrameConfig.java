// Stand-in for the in-house framework jdaap: sizes, centres and shows a screen (a Window) over its owner.
package jdaap.gui;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.logging.Logger;

import jdaap.gui.messages.MessagesDialog;

/**
 * new FrameConfig(frame) / new FrameConfig(owner, frame): packs the window when it has no size, centres it on
 * the owner (or the screen) and shows it; a modal dialog blocks until closed. In headless mode (see
 * {@link MessagesDialog#isHeadless()}) a dialog is shown modeless so the caller is not blocked, and on a JVM
 * without a display the window is only logged.
 */
public class FrameConfig {

	private static final Logger LOG = Logger.getLogger("jdaap.gui");

	public FrameConfig(Object frame) {
		this(null, frame);
	}

	public FrameConfig(Object owner, Object frame) {
		if (!(frame instanceof Window)) {
			throw new IllegalArgumentException("FrameConfig espera uma janela: " + frame);
		}
		Window w = (Window) frame;
		if (GraphicsEnvironment.isHeadless()) {
			LOG.info("Tela (sem display): " + w.getClass().getName());
			return;
		}
		if (w.getWidth() == 0 || w.getHeight() == 0) {
			w.pack();
		}
		Component relativo = owner instanceof Component ? (Component) owner : w.getOwner();
		w.setLocationRelativeTo(relativo);
		if (MessagesDialog.isHeadless() && w instanceof Dialog) {
			((Dialog) w).setModalityType(Dialog.ModalityType.MODELESS);
		}
		w.setVisible(true);
	}
}
