// Stand-in for the in-house framework jdaap: callback for a selection or click on a table or lookup.
package jdaap.gui.components.table;

@FunctionalInterface
public interface IChangeSelection {

	void onChangeSelection();
}
