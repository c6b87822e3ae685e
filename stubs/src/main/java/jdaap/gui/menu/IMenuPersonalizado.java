// Stand-in for the in-house framework jdaap: a screen's own menu, built into its menu bar.
package jdaap.gui.menu;

public interface IMenuPersonalizado {

	/** Adds the menus and items to the screen's menu bar. */
	void constructMenu();
}
