// Stand-in for the in-house framework jdaap: fluent builder of GridBagConstraints used to lay out the screens.
package jdaap.gui.components.layout;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class Grid extends GridBagConstraints {

	private static final long serialVersionUID = 1L;

	public Grid() {
		gridx = 0;
		gridy = 0;
		anchor = CENTER;
		fill = NONE;
		insets = new Insets(2, 2, 2, 2);
	}

	public Grid pos(int line, int col) {
		gridy = line;
		gridx = col;
		return this;
	}

	public Grid line(int line) {
		gridy = line;
		return this;
	}

	public Grid col(int col) {
		gridx = col;
		return this;
	}

	public Grid width(int width) {
		gridwidth = width;
		return this;
	}

	public Grid height(int height) {
		gridheight = height;
		return this;
	}

	public Grid west() {
		anchor = WEST;
		return this;
	}

	public Grid east() {
		anchor = EAST;
		return this;
	}

	public Grid northEast() {
		anchor = NORTHEAST;
		return this;
	}

	public Grid south() {
		anchor = SOUTH;
		return this;
	}

	public Grid southEast() {
		anchor = SOUTHEAST;
		return this;
	}

	/** Fills the cell horizontally (both ways when the cell also grows vertically). */
	public Grid fill() {
		fill = (fill == VERTICAL || fill == BOTH || weighty > 0) ? BOTH : HORIZONTAL;
		return this;
	}

	public Grid both() {
		fill = BOTH;
		return this;
	}

	public Grid expandHorizontal() {
		weightx = 1.0;
		return this;
	}

	public Grid expandVertical() {
		weighty = 1.0;
		if (fill != NONE) {
			fill = BOTH;
		}
		return this;
	}

	/** Grows in both directions and fills the cell. */
	public Grid expandAll() {
		weightx = 1.0;
		weighty = 1.0;
		fill = BOTH;
		return this;
	}

	public Grid margin(int margin) {
		insets = new Insets(margin, margin, margin, margin);
		return this;
	}

	public Grid margin(int top, int left, int bottom, int right) {
		insets = new Insets(top, left, bottom, right);
		return this;
	}

	/** Constraints for a field caption: right-aligned beside its field. */
	public static Grid label() {
		return new Grid().east();
	}

	public static Grid grid() {
		return new Grid();
	}
}
