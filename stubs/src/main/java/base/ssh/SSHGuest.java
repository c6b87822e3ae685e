// Stand-in for the in-house framework's SSH contract: a host the SSH jobs log in to (a job reference plus credentials).
package base.ssh;

import base.persistencia.tables.job.ISchedulable;

public interface SSHGuest extends ISchedulable {
	String hostname();

	Integer port();

	String username();

	String password();
}
