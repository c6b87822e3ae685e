// Stand-in for the in-house framework's ORM: where log messages go.
package swa.persistency.log;

public interface ILogger {
	void print(Object message);
}
