// Stand-in for the in-house framework's background alert: something the client starts once the user is signed in.
package base.gui.thread.alert;

public interface ISystemAlert {

	void startAlert();
}
