/*
 * Search dialog for tariff accounts. It defines the window title, the result columns, the base
 * select query, an extra where clause, the default ordering and the searchable database fields,
 * each through a hook method of the FramePesquisaDialog superclass. The query and the result class
 * both come from PayContaTarifacao. The status column gets its own renderer once the inner search
 * frame exists.
 */
package director.gui.consultas.swa.pay;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.gui.tables.renderers.StatusCellRenderer;

import director.persistencia.tables.swa.pay.PayContaTarifacao;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "swa.pay.conta.tarifacao.consulta")
public class FrameConsultaPayContaTarifacao extends FramePesquisaDialog{

	public FrameConsultaPayContaTarifacao(Window owner, boolean modal) {
		super(owner, modal);
	}

	public FrameConsultaPayContaTarifacao(Window owner, boolean modal,
			IResultConsulta resultConsulta) {
		// This variant hands a result receiver to the superclass as well.
		super(owner, modal, resultConsulta);
	}

	protected String getTitulo() {
		return "Consulta de Contas de tarifa\u00e7\u00e3o"; 	
	}
	
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		// Each column pairs a header label with a PayContaTarifacao property name; the "Status"
		// header text is reused in updateRenderers.
		columns.add(new CellConfig("C\u00f3digo", "idPayContaTarifacao", 60));
		columns.add(new CellConfig("Descri\u00e7\u00e3o", "descricao", 250));
		columns.add(new CellConfig("Vl. Boleto", "valorBoleto", 100));
		columns.add(new CellConfig("Vl. PIX" , "valorPix", 100));
		columns.add(new CellConfig("Vl. Cart\u00e3o Cr\u00e9dito", "valorCartaoCredito", 100));
		columns.add(new CellConfig("Status", "status", 100));
		return columns;
	}

	@Override
	public void updateRenderers() {
		// Renderers can only be attached after the inner search frame exists, so until then the
		// method does nothing.
		if (framePesquisa == null) {
			return;
		}

		// The key must match the "Status" header in getColumnsConfig exactly, or the renderer is
		// not tied to that column.
		framePesquisa.getTable().addCellRenderer("Status", new StatusCellRenderer());
	}

	protected String getQuery() {
		return new PayContaTarifacao().toSelect();
	}
	
	protected String getWhere() {
		// "1 = 1" is always true, so no rows are filtered out; because the clause starts with
		// "and", it can only follow an existing condition.
		String where = " and 1 = 1 ";
		return where;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	protected Class getClasse() {
		return PayContaTarifacao.class;
	}

	protected String getOrderByDefault() {
		return " order by descricao ";
	}
	
	/**
	 * These are database column names with the pc prefix, unlike the bean property names used for
	 * the columns.
	 */
	protected String[] getFieldsSearch() {
		return new String[] { "pc.id_pay_conta_tarifacao",
							  "pc.descricao",
							  "pc.status"
		};
	}
}
