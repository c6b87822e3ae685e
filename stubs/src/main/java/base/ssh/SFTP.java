// Stand-in for the in-house framework's SFTP client to customer servers (a host service that is not rebuilt).
package base.ssh;

import swa.persistency.exceptions.GenericException;

public interface SFTP {

	void openSession(SSHGuest guest, boolean sudo) throws GenericException;

	void sendFile(byte[] conteudo, String pasta, String nome) throws GenericException;

	SSHGuest getGuest();

	void closeSession();
}
