// Stand-in for the in-house framework's SSH session: hands on to JSch, logging in to the guest's host and port with its user
// and password and running each command there; answers the command's output, trimmed. With sudo, a command that starts
// with "sudo " reads the guest's password from its input.
package base.ssh.impl;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import base.ssh.SFTP;
import base.ssh.SSH;
import base.ssh.SSHGuest;
import swa.persistency.exceptions.GenericException;

public class SshSession implements SSH {

	private SSHGuest guest;
	private Session session;
	private boolean sudo;
	private String lastCommand;

	public static SSH getInstance() {
		return new SshSession();
	}

	/** A logged-in JSch session to the guest (host keys are not checked: the servers are the ones the rows name). */
	static Session conectar(SSHGuest guest) throws GenericException {
		if (guest == null) {
			throw new GenericException("Servidor não informado.");
		}
		try {
			Session s = new JSch().getSession(guest.username(), guest.hostname(), guest.port() == null ? 22 : guest.port());
			s.setPassword(guest.password());
			s.setConfig("StrictHostKeyChecking", "no");
			s.connect(15000);
			return s;
		} catch (Exception e) {
			throw new GenericException(e);
		}
	}

	@Override
	public void openSession(SSHGuest guest, boolean sudo) throws GenericException {
		this.session = conectar(guest);
		this.guest = guest;
		this.sudo = sudo;
	}

	@Override
	public void openSessionFrom(SFTP sftp) throws GenericException {
		openSession(sftp.getGuest(), true);
	}

	@Override
	public String execute(String comando) throws GenericException {
		if (session == null) {
			throw new GenericException("Sessão SSH não aberta.");
		}
		lastCommand = comando;
		boolean senha = sudo && comando.startsWith("sudo ") && guest.password() != null;
		try {
			ChannelExec canal = (ChannelExec) session.openChannel("exec");
			canal.setCommand(senha ? "sudo -S -p '' " + comando.substring(5) : comando);
			ByteArrayOutputStream saida = new ByteArrayOutputStream();
			canal.setOutputStream(saida);
			canal.setErrStream(System.err, true);
			OutputStream entrada = canal.getOutputStream();
			canal.connect(15000);
			if (senha) {
				entrada.write((guest.password() + "\n").getBytes(StandardCharsets.UTF_8));
				entrada.flush();
			}
			entrada.close();
			while (!canal.isClosed()) {
				Thread.sleep(20);
			}
			canal.disconnect();
			return saida.toString(StandardCharsets.UTF_8).trim();
		} catch (Exception e) {
			throw new GenericException(e);
		}
	}

	@Override
	public String getLastCommand() {
		return lastCommand;
	}

	@Override
	public void closeSession() {
		if (session != null) {
			session.disconnect();
		}
		session = null;
		guest = null;
	}
}
