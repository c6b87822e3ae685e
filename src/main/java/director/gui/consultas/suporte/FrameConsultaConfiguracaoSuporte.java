/*
 * Lookup dialog that lists support configurations per product. The second constructor takes an
 * IResultConsulta for the dialog to use. Rows come from SuporteConfiguracao.toSelect with no extra
 * filter, ordered by product id, and free text searches product id and product name.
 */
package director.gui.consultas.suporte;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisaDialog;
import base.persistencia.tables.suporte.SuporteConfiguracao;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.table.CellConfig;
import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value="suporte.director.configuracao.integracao")
public class FrameConsultaConfiguracaoSuporte extends FramePesquisaDialog{

	public FrameConsultaConfiguracaoSuporte(java.awt.Window parent, boolean isModal) {
		super(parent, isModal);
	}

	public FrameConsultaConfiguracaoSuporte(Window owner, boolean modal, IResultConsulta resultConsulta) {
		super(owner, modal, resultConsulta);
	}

	@Override
	protected String getQuery() {
		return new SuporteConfiguracao().toSelect();
	}

	@Override
	protected String getWhere() {
		// The condition is always true, so it adds no real filter.
		String where = " and 1=1 ";
		
		return where;
	}

	@Override
	protected Integer getLimit() {
		// No numeric row cap is given here, unlike the 200 on the attendance screen.
		return null;
	}

	@Override
	protected Class<SuporteConfiguracao> getClasse() {
		return SuporteConfiguracao.class;
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<>(0);
		columns.add(new CellConfig("Nr.", "$nr", 40));
		// The Cód column shows idProduto, matching the sc.id_produto ordering and search field.
		columns.add(new CellConfig("Cód", "idProduto", 40));
		columns.add(new CellConfig("Descrição", "_descricao", 300));
		return columns;
	}

	@Override
	protected String getOrderByDefault() {
		return " order by sc.id_produto asc";
	}

	@Override
	protected String getTitulo() {
		return "Consulta de Configurações por Produto";
	}

	@Override
	protected String[] getFieldsSearch() {
		return new String[] {"sc.id_produto", "prod.nome"};
	}

}
