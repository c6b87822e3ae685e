// Stand-in for the in-house framework jdaap: base of the screen actions (@DaapAction); wires the action's @Component fields to the components of its panel.
package jdaap.gui.actions;

import java.awt.Component;
import java.awt.Window;
import java.lang.reflect.Field;

import jdaap.gui.PanelComponents;

/**
 * Every field annotated with jdaap.annotations.Component receives the panel's component of the same name (the
 * field name, else the annotation's value); a component the panel lacks is created (no-argument constructor)
 * and added to the panel.
 */
public abstract class AbstractDaapAction {

	protected Window owner;
	protected Window dialog;
	protected PanelComponents panel;

	public AbstractDaapAction(Window owner, PanelComponents panel) {
		this.owner = owner;
		this.dialog = owner;
		this.panel = panel;
		ligaComponentes();
	}

	private void ligaComponentes() {
		for (Class<?> c = getClass(); c != null && c != AbstractDaapAction.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				jdaap.annotations.Component anotacao = f.getAnnotation(jdaap.annotations.Component.class);
				if (anotacao == null) {
					continue;
				}
				try {
					Component comp = null;
					if (panel != null) {
						comp = panel.getComponente(f.getName());
						if (comp == null && !anotacao.value().isEmpty()) {
							comp = panel.getComponente(anotacao.value());
						}
					}
					if (comp == null) {
						comp = (Component) f.getType().getDeclaredConstructor().newInstance();
						if (panel != null) {
							panel.addComponente(f.getName(), comp);
						}
					}
					f.setAccessible(true);
					f.set(this, comp);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Componente " + f.getName() + " de " + getClass().getName(), e);
				}
			}
		}
	}
}
