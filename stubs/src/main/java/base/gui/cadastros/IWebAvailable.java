// Stand-in for the in-house framework's marker of screens that also exist in the web version (module and relative path there).
package base.gui.cadastros;

public interface IWebAvailable {

	boolean isAvailable();

	String getRelativePath();

	String identificadorModulo();

	/** Called when the screen's filters change (nothing by default). */
	default void updateFilters() {
	}
}
