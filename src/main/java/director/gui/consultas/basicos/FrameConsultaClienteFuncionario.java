/*
 * Search dialog for client employees with a rebuilt search bar holding a text field, a status
 * combo and the search button. getWhere combines a status condition, taken from either the
 * active-only flag or the combo, with an optional exclusion of employees passed at construction.
 * The combo and its label are created only in initLayout, so initLayout must run before getWhere
 * or setSomenteAtivos touch them.
 */
package director.gui.consultas.basicos;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.gui.tables.renderers.StatusCellRenderer;
import base.util.StringUtil;
import base.util.validate.Validate;

import director.persistencia.tables.basicos.ClienteFuncionario;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.text.TextField;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.cliente.funcionario")
public class FrameConsultaClienteFuncionario extends FramePesquisaDialog {

	/**
	 * When true, the combo is ignored and only ATIVO rows are returned.
	 */
	private boolean isSomenteAtivos = false;
	/**
	 * Employees to leave out of the results; null unless given to the second constructor.
	 */
	private final List<ClienteFuncionario> idsExcluirConsulta;
	private Label lbStatus;
	private Combo tfStatus;

	public FrameConsultaClienteFuncionario(Window parent, boolean modal) {
		super(parent, modal);
		idsExcluirConsulta = null;
	}

	public FrameConsultaClienteFuncionario(Window parent, boolean modal, List<ClienteFuncionario> idsExcluirConsulta) {
		super(parent, modal);
		this.idsExcluirConsulta = idsExcluirConsulta;
	}

	public FrameConsultaClienteFuncionario(Window parent, boolean modal, IResultConsulta result) {
		super(parent, modal, result);
		idsExcluirConsulta = null;
	}

	@Override
	public void initLayout() {
		super.initLayout();
		Panel panel = framePesquisa.getPanelSearch();
		// Clears what the superclass put in the panel so the fields can be laid out again in a
		// fixed column order.
		panel.removeAll();
		TextField tfSearch = framePesquisa.getTfSearch();
		tfSearch.setPreferredSize(300);

		panel.add(new Label("Busca:"), grid().col(0).east());
		panel.add(tfSearch, grid().col(1));

		tfStatus = new Combo("ATIVO,Ativo;INATIVO,Inativo;,Todos");
		lbStatus = new Label("Status:");
		panel.add(lbStatus, label().col(2));
		panel.add(tfStatus, grid().col(3));
		panel.add(framePesquisa.getBtBuscar(), grid().col(6));
	}

	@Override
	public void updateRenderers() {
		if (framePesquisa == null){
			return;
		}
		ArrayList<String> cols = new ArrayList<String>(0);
		// Copies the model's column names into a list so contains can be used; the renderer is set
		// only when a Status column exists.
		cols.addAll(Arrays.asList(framePesquisa.getTable().getModelBase().getColumns()));
		if (cols.contains("Status")){
			framePesquisa.getTable().getColumn("Status").setCellRenderer(new StatusCellRenderer());
		}
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		return new ArrayList<CellConfig>(Arrays.asList(new CellConfig("Nr.", "$nr",40)
		, new CellConfig("Código", "idClienteFuncionario", 50)
		, new CellConfig("Nome", "_nome", 280)
		, new CellConfig("Cliente", "_cliente", 220)
		, new CellConfig("Status", "status", 90)));
	}

	@Override
	protected String getQuery() {
		return new ClienteFuncionario().toSelect();
	}

	@Override
	protected String getWhere() {
		String where =  "";
		// The flag takes precedence: while it is set, the combo value is never read.
		if(isSomenteAtivos){
			where += " and cf.status = 'ATIVO' ";
		} else if( !Validate.isNullOrEmpty(tfStatus.getValue())){
			where += " and cf.status = '" + tfStatus.getValue() + "' ";
		}
		// Ids are read from each entity's _idClienteFuncionario property and joined into the not
		// in list; a null or empty list adds no condition.
		if(Validate.isNotEmpty(idsExcluirConsulta)){
			where += " and cf.id_cliente_funcionario not in (" + StringUtil.commafyIds(idsExcluirConsulta,"_idClienteFuncionario") +" ) ";
		}
		return where;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class getClasse() {
		return ClienteFuncionario.class;
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] {"cf.id_cliente_funcionario","cf.id_perfil","p.nome", "ce.razao_social"};
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Cliente Funcionario";
	}

	/**
	 * Also hides the status combo and its label while only active rows are shown, and shows them
	 * again when the flag is cleared.
	 */
	public void setSomenteAtivos(boolean isSomenteAtivos) {
		this.isSomenteAtivos = isSomenteAtivos;
		setStatusVisible(!isSomenteAtivos);
	}

	private void setStatusVisible(boolean isVisible) {
		tfStatus.setVisible(isVisible);
		lbStatus.setVisible(isVisible);
	}
}
