// Stand-in for the in-house framework's SSH client to customer servers (a host service that is not rebuilt).
package base.ssh;

import swa.persistency.exceptions.GenericException;

public interface SSH {

	void openSession(SSHGuest guest, boolean sudo) throws GenericException;

	void openSessionFrom(SFTP sftp) throws GenericException;

	String execute(String comando) throws GenericException;

	String getLastCommand();

	void closeSession();
}
