// Stand-in for the in-house framework jdaap: panel of an action screen that holds its components by name.
package jdaap.gui;

import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import jdaap.gui.components.layout.Grid;
import jdaap.gui.components.panel.Panel;

public class PanelComponents extends Panel {

	private static final long serialVersionUID = 1L;

	private final Map<String, Component> componentes = new LinkedHashMap<>();

	public Component getComponente(String nome) {
		return componentes.get(nome);
	}

	/** Registers the component under the name and lays it out below the others. */
	public void addComponente(String nome, Component componente) {
		componentes.put(nome, componente);
		add(componente, Grid.grid().pos(componentes.size() - 1, 0).expandAll());
	}
}
