// Stand-in for the in-house framework's guarded window opening: shows a screen only if its @Permissao is granted.
package base.gui.security;

import java.awt.Window;

import javax.swing.JDialog;

import base.gui.annotation.Permissao;
import jdaap.gui.FrameConfig;
import jdaap.gui.messages.MessagesDialog;

public class GuiSecurity {

	/** Shows the screen over its owner when the signed-in user may use it; otherwise says so and drops the screen. */
	public static void show(JDialog owner, Object tela) {
		if (tela == null) {
			return;
		}
		if (!PermissoesController.getInstance().validaPermissao(tela.getClass())) {
			Permissao p = tela.getClass().getAnnotation(Permissao.class);
			MessagesDialog.informMessage(owner, "Você não tem permissão para acessar esta tela (" + p.value() + ")");
			if (tela instanceof Window) {
				((Window) tela).dispose();
			}
			return;
		}
		new FrameConfig(owner, tela);
	}
}
