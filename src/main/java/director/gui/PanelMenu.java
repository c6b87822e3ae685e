/*
 * Builds a titled side panel with a drop-shadow border. Its white content area holds one link at
 * the top, held there by a filler panel beneath it.
 */
package director.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import jdaap.gui.components.Link.Link;

import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.border.DropShadowBorder;

public class PanelMenu extends JXTitledPanel {
	
	/**
	 * Passes the title to JXTitledPanel and lays out the content. It then sets a DropShadowBorder
	 * as the panel's border.
	 */
	public PanelMenu() {
		
		super("Menu Principal");
		
		initialize();
		setBorder( new DropShadowBorder() );
		
	}
	
	/**
	 * Uses a single-column GridBagLayout; count supplies the next gridy, so rows stack in the
	 * order they are added.
	 */
	private void initialize() {

		getContentContainer().setPreferredSize( new Dimension(250, 538) );
		getContentContainer().setLayout( new GridBagLayout() );
		getContentContainer().setBackground( Color.WHITE );
		setBackground( Color.WHITE );
		
		// Only the text is set here; no listener is attached in this class.
		Link lkWbs = new Link();
		lkWbs.setText( "Visualização Geral (WBS)" );
		
		int count = 0;
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridy = count++;
		gbc.insets = new Insets(5,5,5,5);
		getContentContainer().add( lkWbs, gbc );
		
		// Filler panel that takes up the remaining vertical space
		JPanel panelComplete = new JPanel();
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridy = count++;
		// Only this row has vertical weight, so the link row keeps its preferred height and stays
		// at the top.
		gbc.weighty = 1;
		getContentContainer().add( panelComplete, gbc );
		
	}
	
}
