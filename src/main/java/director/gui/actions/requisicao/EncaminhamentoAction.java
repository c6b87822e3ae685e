/*
 * Saves one forwarding record for each request attached to a given Encaminhamento, then closes the
 * owning window. A single object is reused for all inserts, and only its request id changes
 * between them.
 */
package director.gui.actions.requisicao;

import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Requisicao;

import java.awt.Window;

import jdaap.annotations.DaapAction;
import jdaap.exceptions.GuiException;
import jdaap.gui.PanelComponents;
import jdaap.gui.actions.AbstractDaapAction;
import jdaap.gui.constructor.TelaController;

@DaapAction
public class EncaminhamentoAction extends AbstractDaapAction {

	public EncaminhamentoAction(Window owner, PanelComponents panel) {
		super(owner, panel);
	}
	
	public Object salvarEncaminhamentos(Object objeto) throws GuiException {
		
		Encaminhamento enc = (Encaminhamento) objeto;

		if (enc != null && enc.getRequisicoes() != null && enc.getRequisicoes().size() > 0) {
			for (Requisicao req : enc.getRequisicoes()) {
				// The id is cleared and idRequisicao is set to the current request before each
				// insert. This way the same object is stored once per request.
				enc.setIdEncaminhamento(null);
				enc.setIdRequisicao(req.getIdRequisicao());
				TelaController.getInstance().getManager().insert(enc);
			}
		}

		// The owner is closed even when there was nothing to insert.
		owner.dispose();
		
		return null;
	}

}
