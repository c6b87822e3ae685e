/*
 * Backs an attendance form with two handlers that share the injected fields. salvarAtendimento
 * rejects a zero duration, saves the record and closes the owner window. registrar stamps the
 * current time into the first empty timestamp field, so the first call sets the start and the
 * second sets the end. Once both timestamps exist and no duration is present, it derives the
 * duration from them.
 */
package director.gui.actions.atendimento;

import director.persistencia.tables.basicos.Atendimento;

import java.awt.Window;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import jdaap.annotations.Component;
import jdaap.annotations.DaapAction;
import jdaap.exceptions.GuiException;
import jdaap.gui.PanelComponents;
import jdaap.gui.actions.AbstractDaapAction;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.data.TimeField;
import jdaap.gui.components.data.TimestampField;
import jdaap.gui.components.table.ComponentTable;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.constructor.TelaController;

@DaapAction
public class AtendimentoAction extends AbstractDaapAction {

	public AtendimentoAction(Window owner, PanelComponents panel) {
		super(owner, panel);
	}

	@Component
	private TimestampField inicio;

	@Component
	private TimestampField fim;

	@Component
	private TimeField horas;

	@Component
	private ComponentTable table;

	@Component
	private SQLData tfDataInicio;

	@Component
	private SQLData tfDataFim;

	@Component
	private IntTextField nrAtendimentos;

	@Component
	private TextField tfTotalHoras;
	
	@Component
	private Check cbContabilizaHoras;

	public Object salvarAtendimento(Object objeto) throws GuiException {
		Atendimento atendimento = (Atendimento) objeto;
		
		// The duration is formatted to hours and minutes before the check, so a value of only
		// seconds also reads as "00:00" and is rejected. A null duration passes.
		if (atendimento.getHoras() != null && new SimpleDateFormat("HH:mm").format(atendimento.getHoras()).equals("00:00")) {
			throw new GuiException("A duração do atendimento deve ser superior a 00:00h.");
		}
		
		// The owner window is disposed only after insertOrUpdate returns, so a save that throws
		// leaves the form open with its data.
		Object obj = TelaController.getInstance().getManager().insertOrUpdate(objeto);
		this.owner.dispose();
		return obj;
	}

	public Object registrar(Object obj) throws GuiException {
		Timestamp time = DateUtil.getTimestamp();
		// At most one timestamp is filled per call; once both are set, later calls leave them
		// unchanged.
		if (this.inicio.getValue() == null)
			this.inicio.setValue(time);
		else if (this.fim.getValue() == null)
			this.fim.setValue(time);
		// The duration is derived only while it is still null, so a value typed by the user is
		// never overwritten. The end time is passed before the start time.
		if (this.inicio.getValue() != null && this.fim.getValue() != null && this.horas.getValue() == null) {
			this.horas.setValue(DateUtil.timeDiff2(this.fim.getValue(), this.inicio.getValue()));
		}
		return null;
	}

}
