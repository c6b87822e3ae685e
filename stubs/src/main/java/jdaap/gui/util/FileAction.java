// Stand-in for the in-house framework jdaap: opens a file or folder with the desktop's program (logged when there is no desktop).
package jdaap.gui.util;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.logging.Logger;

import jdaap.gui.messages.MessagesDialog;

public class FileAction {

	private static final Logger LOG = Logger.getLogger("jdaap.gui");

	private FileAction() {
	}

	public static void openFile(File file) {
		openFile(file, false);
	}

	/** Opens the file (or, with somentePasta, the folder that holds it). */
	public static void openFile(File file, boolean somentePasta) {
		if (file == null) {
			return;
		}
		File alvo = somentePasta && file.isFile() ? file.getParentFile() : file;
		if (MessagesDialog.isHeadless() || GraphicsEnvironment.isHeadless() || !Desktop.isDesktopSupported()
				|| !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			LOG.info("Abrir arquivo: " + alvo.getAbsolutePath());
			return;
		}
		try {
			Desktop.getDesktop().open(alvo);
		} catch (Exception e) {
			MessagesDialog.showException(null, e);
		}
	}
}
