// Stand-in for the in-house framework's SFTP session: hands on to JSch's SFTP channel on the guest's host (logged in as
// SshSession does) and writes each file it is given into the folder named.
package base.ssh.impl;

import java.io.ByteArrayInputStream;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.Session;

import base.ssh.SFTP;
import base.ssh.SSHGuest;
import swa.persistency.exceptions.GenericException;

public class SftpSession implements SFTP {

	private SSHGuest guest;
	private Session session;
	private ChannelSftp canal;

	public static SFTP getInstance() {
		return new SftpSession();
	}

	@Override
	public void openSession(SSHGuest guest, boolean sudo) throws GenericException {
		session = SshSession.conectar(guest);
		this.guest = guest;
		try {
			canal = (ChannelSftp) session.openChannel("sftp");
			canal.connect(15000);
		} catch (Exception e) {
			closeSession();
			throw new GenericException(e);
		}
	}

	@Override
	public void sendFile(byte[] conteudo, String pasta, String nome) throws GenericException {
		if (canal == null) {
			throw new GenericException("Sessão SFTP não aberta.");
		}
		try {
			canal.put(new ByteArrayInputStream(conteudo == null ? new byte[0] : conteudo), pasta + nome);
		} catch (Exception e) {
			throw new GenericException(e);
		}
	}

	@Override
	public SSHGuest getGuest() {
		return guest;
	}

	@Override
	public void closeSession() {
		if (canal != null) {
			canal.disconnect();
		}
		if (session != null) {
			session.disconnect();
		}
		canal = null;
		session = null;
	}
}
