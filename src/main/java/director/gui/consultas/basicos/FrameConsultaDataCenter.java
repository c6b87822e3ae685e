/*
 * Search dialog over data centers with no added conditions, ordered by id and searchable by id and
 * description.
 */
package director.gui.consultas.basicos;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;

import director.persistencia.tables.basicos.DataCenter;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.data.center")
public class FrameConsultaDataCenter extends FramePesquisaDialog {

	/**
	 * Two constructors, with or without an IResultConsulta handed to the superclass.
	 */
	public FrameConsultaDataCenter(Window parent, boolean modal) {
		super(parent, modal);
	}

	public FrameConsultaDataCenter(Window parent, boolean modal, IResultConsulta resultConsulta) {
		super(parent, modal, resultConsulta);
	}

	@Override
	protected String getTitulo() {
		return "Consulta de DataCenter";
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Código","idDataCenter", 60));
		columns.add(new CellConfig("Descrição","descricao", 250));
		return columns;
	}

	@Override
	public boolean isConsultarDefault() {
		return true;
	}

	@Override
	protected String getQuery() {
		return new DataCenter().toSelect();
	}

	@Override
	protected String getWhere() {
		// Null adds no condition, so no organization filter is applied here, unlike the nearby
		// dialogs that filter by the session's organization.
		return null;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class<DataCenter> getClasse() {
		return DataCenter.class;
	}

	@Override
	protected String getOrderByDefault() {
		// The column is unqualified, while getFieldsSearch uses the dc alias.
		return " order by id_data_center ";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] { "dc.id_data_center","dc.descricao" };
	}

}
