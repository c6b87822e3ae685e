// Stand-in for the in-house framework jdaap: per-user screen memory of this process (last folder used in file choosers).
package jdaap.gui;

import java.io.File;

public class UserComponentSession {

	private static final UserComponentSession INSTANCE = new UserComponentSession();

	private File lastFolder;

	public static UserComponentSession getInstance() {
		return INSTANCE;
	}

	public File getLastFolder() {
		return lastFolder;
	}

	public void setLastFolder(File lastFolder) {
		this.lastFolder = lastFolder;
	}
}
