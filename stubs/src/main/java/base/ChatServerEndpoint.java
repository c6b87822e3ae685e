// Stand-in for the in-house framework's support chat websocket endpoint: every text message is sent to all open sessions.
package base;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.websocket.OnClose;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

@ServerEndpoint("/chat")
public class ChatServerEndpoint {

	private static final Set<Session> sessoes = new CopyOnWriteArraySet<>();

	@OnOpen
	public void onOpen(Session session) {
		sessoes.add(session);
	}

	@OnClose
	public void onClose(Session session) {
		sessoes.remove(session);
	}

	@OnMessage
	public void onMessage(String mensagem, Session session) {
		for (Session s : sessoes) {
			if (!s.isOpen()) {
				sessoes.remove(s);
				continue;
			}
			try {
				s.getBasicRemote().sendText(mensagem);
			} catch (IOException e) {
				sessoes.remove(s);
			}
		}
	}
}
