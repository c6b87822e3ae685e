/*
 * Deprecated action that declares two table components and no handlers; it only passes the owner
 * and panel to the base action.
 */
package director.gui.actions.basicos;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.annotations.DaapAction;
import jdaap.gui.PanelComponents;
import jdaap.gui.actions.AbstractDaapAction;
import jdaap.gui.components.table.ComponentTable;

@DaapAction
@Deprecated
public class ClienteAction extends AbstractDaapAction {
	
	@Component
	private ComponentTable tbFuncionarios;
	
	@Component
	private ComponentTable tbProdutos;

	public ClienteAction(Window owner, PanelComponents panel) {
		super(owner, panel);
	}

}
