// Stand-in for the in-house framework's SSH session: SSH to customer servers is not rebuilt, so it only logs each command
// it is given (and answers with no output).
package base.ssh.impl;

import base.ssh.SFTP;
import base.ssh.SSH;
import base.ssh.SSHGuest;
import swa.persistency.exceptions.GenericException;

public class SshSession implements SSH {

	private SSHGuest guest;
	private String lastCommand;

	public static SSH getInstance() {
		return new SshSession();
	}

	@Override
	public void openSession(SSHGuest guest, boolean sudo) throws GenericException {
		if (guest == null) {
			throw new GenericException("Servidor não informado.");
		}
		this.guest = guest;
		System.out.println("[ssh stand-in] sessão com " + guest.username() + "@" + guest.hostname() + ":" + guest.port());
	}

	@Override
	public void openSessionFrom(SFTP sftp) throws GenericException {
		openSession(sftp.getGuest(), true);
	}

	@Override
	public String execute(String comando) throws GenericException {
		if (guest == null) {
			throw new GenericException("Sessão SSH não aberta.");
		}
		lastCommand = comando;
		System.out.println("[ssh stand-in] " + guest.hostname() + "$ " + comando);
		return "";
	}

	@Override
	public String getLastCommand() {
		return lastCommand;
	}

	@Override
	public void closeSession() {
		guest = null;
	}
}
