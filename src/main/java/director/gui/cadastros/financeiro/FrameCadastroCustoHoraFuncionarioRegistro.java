/*
 * Modal form for creating or editing one hourly cost period of a given employee. Each @Component
 * field is bound by name to a property of FuncionarioCustoHora. The constructor stores the cost,
 * which is null when adding, together with the employee, then calls refreshCampos. On save,
 * insertOrUpdate copies the fields into the object, forces the employee id, persists it and closes
 * the window.
 */
package director.gui.cadastros.financeiro;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.gui.components.lov.SetorLov;
import base.persistencia.tables.basicos.Funcionario;

import director.persistencia.tables.financeiro.FuncionarioCustoHora;

import java.awt.GridBagLayout;
import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.exceptions.GuiException;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.MoneyTextField;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM",value="cadastro.custo.hora.funcionario")
public class FrameCadastroCustoHoraFuncionarioRegistro extends FrameCadastroModelo2{

	private FuncionarioCustoHora custo;
	private Funcionario funcionario;
	/**
	 * The record id is shown but never editable, and initComponents also disables the field
	 * explicitly.
	 */
	@Component(value="idFuncionarioCustoHora", alwaysDisable=true)
	private IntTextField tfCodigo;
	@Component(value="dataInicio", alwaysEnable=true, messageValidate="Informe a Data Inicio")
	private SQLData tfDataInicio;
	@Component(value="dataFim", alwaysEnable=true, messageValidate="Informe a Data Fim")
	private SQLData tfDataFim;
	@Component(value="valorCustoHora", alwaysEnable=true, messageValidate="Informe o Custo da Hora")
	private MoneyTextField tfValorCustoHora;
	@Component(value="idSetor", alwaysEnable=true, messageValidate="Informe o Setor")
	private SetorLov tfIdSetor;

	
	/**
	 * Fields must be set before refreshCampos, since the form reads the cost object when
	 * refreshing.
	 */
	public FrameCadastroCustoHoraFuncionarioRegistro(Window window, boolean modal, Funcionario funcionario, FuncionarioCustoHora custo) {
		super(window, modal);
		this.custo = custo;
		this.funcionario = funcionario;
		refreshCampos();
	}

	@Override
	public void initComponents() {
		initTelaInfo("Cadastro Custo/Hora Funcionário", "Informe os dados do custo/hora...", "custo_hora_40.png");
		panelCenter.setLayout(new GridBagLayout());
		
		Panel panel = new Panel();
		
		tfCodigo.setPreferredSize(100, 23);
		tfValorCustoHora.setPreferredSize(100, 23);
		
		panel.add(new Label("Código:"), label().line(0).col(0));
		panel.add(tfCodigo, grid().line(0).col(1).fill());
		tfCodigo.setState(false);
		panel.add(new Label("Data Inicio:"), label().line(1).col(0));
		panel.add(tfDataInicio, grid().line(1).col(1).width(3).fill());
		panel.add(new Label("Data Fim:"), label().line(2).col(0));
		panel.add(tfDataFim, grid().line(2).col(1).width(3).fill());
		panel.add(new Label("Setor:"), label().line(4).col(0));
		panel.add(tfIdSetor, grid().line(4).col(1).fill());
		panel.add(new Label("Custo/Hora:"), label().line(5).col(0));
		panel.add(tfValorCustoHora, grid().line(5).col(1).fill());
		
		panelCenter.add(panel, grid().margin(6).expandAll());
	}

	public void setObjeto(Object objeto) {
		this.custo = (FuncionarioCustoHora) objeto;
		refreshCampos();
	}
	public FuncionarioCustoHora getObjeto() {
		return custo;
	}
	
	/**
	 * The employee id is set after populaObjeto so it comes from the employee passed to the
	 * constructor, not from any form field. If the manager throws a GuiException, the error is
	 * shown, the window stays open and false is returned. A window is disposed only after a
	 * successful save.
	 */
	public boolean insertOrUpdate(){
		custo = (FuncionarioCustoHora) populaObjeto(custo);
		custo.setIdFuncionario(funcionario.getIdFuncionario());
		try {
			TelaController.getInstance().getManager().insertOrUpdate(custo);
		} catch (GuiException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
			return false;
		}
		dispose();
		return true;
	}
	
	@Override
	public Object newInstanceObject() {
		return new FuncionarioCustoHora();
	}
}
