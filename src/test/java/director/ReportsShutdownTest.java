package director;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

/** the remote shutdown of the report server sends its command over TCP to the host and port given. */
class ReportsShutdownTest {

	@Test
	void enviaFinalizaParaHostEPorta() throws Exception {
		// Port 0 takes a free port. The socket is already listening, so the connection made inside
		// main waits in the backlog until accept.
		try (ServerSocket reports = new ServerSocket(0)) {
			ReportsShutdown.main(new String[] { "-p", String.valueOf(reports.getLocalPort()), "-h", "127.0.0.1" });
			try (Socket s = reports.accept(); BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()))) {
				assertEquals("finaliza reports", in.readLine());
			}
		}
		// Without "-p", main ends in a NullPointerException.
		assertThrows(NullPointerException.class, () -> ReportsShutdown.main(new String[] { "-h", "127.0.0.1" }));
	}
}
