/*
 * Answers a voting notification by opening the combined voting window, non-modal and without an
 * owner, without reading the notification itself.
 */
package director.gui.cadastros.votacao.ira;

import base.persistencia.tables.notificacao.INotificacaoFrame;
import base.persistencia.tables.notificacao.INotificacaoSistema;

import director.gui.fx.FrameVotacaoIRAePP;

import jdaap.gui.FrameConfig;

public class NotificacaoVotacaoIRA implements INotificacaoFrame {

	@Override
	public void doNotificacaoFrame(INotificacaoSistema notificacao) {
		FrameVotacaoIRAePP frame = new FrameVotacaoIRAePP(null, false);
		new FrameConfig(frame);
	}

}
