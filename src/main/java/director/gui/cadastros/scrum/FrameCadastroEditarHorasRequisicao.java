/*
 * Lets the user set the predicted hours of an existing Requisicao and save only that change.
 * `setObjeto` stores the record and refreshes the fields, and `initComponents` builds a one-field
 * layout. Pressing Enter in the field clicks the save button. `insertOrUpdate` then validates the
 * field, copies the field values into the stored record, writes it through the shared manager, and
 * closes the form only when the update succeeds.
 */
package director.gui.cadastros.scrum;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;

import director.persistencia.tables.basicos.Requisicao;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.exceptions.GuiException;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.TimerTextField;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM", value="requisicao.editar.horas")
public class FrameCadastroEditarHorasRequisicao extends FrameCadastroModelo2 {

	/**
	 * Set by `setObjeto`, then filled again by `populaObjeto` before the update, so the same
	 * instance is both shown and persisted.
	 */
	private Requisicao requisicao;
	@Component(value="horasPrevistas", messageValidate="Informe as horas previstas")
	private TimerTextField tfHorasPrevistas;
	
	public FrameCadastroEditarHorasRequisicao(Window window, boolean modal) {
		super(window, modal);
	}
	public void initComponents() {
		initTelaInfo("Requisição - Horas Previstas", "Informe as horas previstas para a requisição...", "registro_horario_50.png");
		tfHorasPrevistas.setPreferredSize(90, 23);
		Panel panel = new Panel();
		panel.add(new Label("Horas Previstas:"), label().line(0).col(0));
		panel.add(tfHorasPrevistas, grid().line(0).col(1).west());
		// Enter in the hours field runs the same save path as the button.
		tfHorasPrevistas.addActionListener(e-> btSalvar.doClick());
		panelCenter.add(panel , grid().both().margin(10).pos(0,0));
		tfHorasPrevistas.requestFocus();
	}
	@Override
	public Object newInstanceObject() {
		return new Requisicao();
	}
	@Override
	public Requisicao getObjeto() {
		return this.requisicao;
	}
	@Override
	public void setObjeto(Object objeto) {
		this.requisicao=(Requisicao)objeto;
		refreshCampos();
	}
	@Override
	protected boolean validaCampos() {
		// A missing value or one of zero or less is rejected here (for example 0 stops the save),
		// before the superclass checks run.
		if(tfHorasPrevistas.getValue()==null || tfHorasPrevistas.getValue().intValue()<=0) {
			MessagesDialog.informMessage(this, "Informe as horas previstas");
			tfHorasPrevistas.requestFocus();
			return false;
			}
		return super.validaCampos();
	}
	@Override
	public boolean insertOrUpdate() {
		if(!validaCampos()) return false;
		// The current record is passed to `populaObjeto` rather than a fresh instance, so the
		// populated object keeps this record's identity for the update.
		this.requisicao=(Requisicao)populaObjeto(requisicao);
		try {TelaController.getInstance().getManager().update(this.requisicao);} 
		catch (GuiException e) {
			// On a failed update the form stays open and returns false, so the user can correct
			// the value and retry.
			e.printStackTrace();
			MessagesDialog.showException(this, e);
			return false;
		}
		// Closing happens only after a successful update.
		this.actionVoltar(null);
		return true;
	}
	public TimerTextField getTfHorasPrevistas() {
		return tfHorasPrevistas;
	}
	public void setTfHorasPrevistas(TimerTextField tfHorasPrevistas) {
		this.tfHorasPrevistas = tfHorasPrevistas;
	}
}
