// Stand-in for the in-house framework jdaap: tabbed pane with removal by tab title.
package jdaap.gui.components.tabbed;

import javax.swing.JTabbedPane;

public class Tabbed extends JTabbedPane {

	private static final long serialVersionUID = 1L;

	public Tabbed() {
		super();
	}

	/** Title of the selected tab, or null when there is none. */
	public String getSelectedTabName() {
		int i = getSelectedIndex();
		return i < 0 ? null : getTitleAt(i);
	}

	/** Removes the tab with this title (nothing when absent). */
	public void remove(String title) {
		int i = indexOfTab(title);
		if (i >= 0) {
			removeTabAt(i);
		}
	}
}
