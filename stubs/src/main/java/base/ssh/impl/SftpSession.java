// Stand-in for the in-house framework's SFTP session: SFTP to customer servers is not rebuilt, so it only logs each file it is given.
package base.ssh.impl;

import base.ssh.SFTP;
import base.ssh.SSHGuest;
import swa.persistency.exceptions.GenericException;

public class SftpSession implements SFTP {

	private SSHGuest guest;

	public static SFTP getInstance() {
		return new SftpSession();
	}

	@Override
	public void openSession(SSHGuest guest, boolean sudo) throws GenericException {
		if (guest == null) {
			throw new GenericException("Servidor não informado.");
		}
		this.guest = guest;
		System.out.println("[sftp stand-in] sessão com " + guest.username() + "@" + guest.hostname() + ":" + guest.port());
	}

	@Override
	public void sendFile(byte[] conteudo, String pasta, String nome) throws GenericException {
		if (guest == null) {
			throw new GenericException("Sessão SFTP não aberta.");
		}
		System.out.println("[sftp stand-in] " + guest.hostname() + ": " + pasta + nome + " (" + (conteudo == null ? 0 : conteudo.length) + " bytes)");
	}

	@Override
	public SSHGuest getGuest() {
		return guest;
	}

	@Override
	public void closeSession() {
		guest = null;
	}
}
