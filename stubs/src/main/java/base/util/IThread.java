// Stand-in for the in-house framework's thread contract: a service the caller starts.
package base.util;

public interface IThread {
	void start();
}
