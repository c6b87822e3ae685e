/*
 * Registration form for planning poker cards that keeps one PlanningPoker as its current record.
 * The @Component annotations pair each field with a property name. Value, hours and description
 * also carry validation messages, and the code field is marked alwaysDisable. initComponents only
 * sizes and places fields that are never created in this class, so they must exist before it runs.
 * setObjeto swaps the record and calls refreshCampos. consultar opens the card lookup dialog.
 */
package director.gui.cadastros.votacao.ira;

import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;

import director.persistencia.tables.votacao.ira.FrameConsultaPlanningPoker;
import director.persistencia.tables.votacao.ira.PlanningPoker;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.ComboStatus;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.components.text.TimerTextField;

@Permissao(type = "FORM", value = "cadastro.forma.atendimento")
public class FrameCadastroPlanningPoker extends AbstractFrameCadastro {

	private PlanningPoker poker;

	@Component(alwaysDisable = true, value = "idPlanningPoker")
	private IntTextField tfCodigo;
	@Component(value = "valor", messageValidate = "Informe o valor")
	private IntTextField tfValor;
	@Component(value = "horas", messageValidate = "Informe a quantidade de horas")
	private TimerTextField tfHoras;
	@Component(value = "descricao", messageValidate = "Informe a descrição")
	private TextField tfDescricao;
	@Component("status")
	private ComboStatus tfStatus;

	public FrameCadastroPlanningPoker(Window owner, boolean modal) {
		super(owner, modal);
	}

	@Override
	public void initComponents() {
		initTelaInfo("Cadastro das Cartas do Planning Poker", "Cadastro das Cartas do Planning Poker", "planning_poker_48.png");

		Panel geral = new Panel();

		tfCodigo.setPreferredSize(100);
		tfDescricao.setPreferredSize(400);
		tfValor.setPreferredSize(100);
		tfStatus.setPreferredSize(100);

		geral.add(Label.with("Código:"), label().pos(0, 0));
		geral.add(tfCodigo, grid().pos(0, 1).west());
		geral.add(btConsultar, grid().pos(0, 2).west());

		geral.add(Label.with("Descrição:"), label().pos(1, 0));
		// Description spans four columns, lining up with the row below, where Valor and Horas use
		// columns 0 to 3.
		geral.add(tfDescricao, grid().pos(1, 1).west().width(4).fill());

		geral.add(Label.with("Valor:"), label().pos(2, 0));
		geral.add(tfValor, grid().pos(2, 1));
		geral.add(Label.with("Horas:"), label().pos(2, 2));
		geral.add(tfHoras, grid().pos(2, 3));

		geral.add(Label.with("Status:"), label().pos(3, 0));
		geral.add(tfStatus, grid().pos(3, 1));

		// The panel is placed in panelCenter with expandAll().both().
		panelCenter.add(geral, grid().pos(0, 0).expandAll().both());
	}

	@Override
	public PlanningPoker getObjeto() {
		return poker;
	}

	@Override
	public void setObjeto(Object objeto) {
		// The cast throws ClassCastException for anything other than a PlanningPoker.
		// refreshCampos runs only after the field holds the new record.
		this.poker = (PlanningPoker) objeto;
		refreshCampos();
	}

	@Override
	public void consultar() {
		// The lookup is opened modal with this form as owner; its result is not read here.
		new FrameConfig(new FrameConsultaPlanningPoker(this, true));
	}

	@Override
	public Object newInstanceObject() {
		return new PlanningPoker();
	}

}
