/*
 * Shows a horizontal bar chart with one NPS summary per category for the evaluation chosen through
 * a group combo and an evaluation combo. A change of group refreshes the list of evaluations. A
 * change of evaluation, and showing the frame, both call carregarGrafico, which loads the bars for
 * the session user from GraficoNpsManager.
 */
package director.gui.graficos.nps;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.gui.components.combo.ComboBoxNpsAvaliacao;
import base.gui.components.combo.ComboBoxNpsGrupoAvaliacao;
import base.security.Session;

import director.gui.components.combo.ComboBoxProduto;
import director.manager.graficos.nps.GraficoNpsManager;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimpleBarChart;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "grafico.nps.resumo.barras")
public class FrameGraficoResumoPorCategoriaNpsBarra extends JAbstractFrameCadastro {

	/**
	 * Stays null until initComponents runs; carregarGrafico returns early while it is null.
	 */
	private SimpleBarChart chart;
	
    protected ComboBoxProduto tfProduto;
    protected Botao btCarregar;
    
    private ComboBoxNpsGrupoAvaliacao tfGrupoAvaliacao;
    private ComboBoxNpsAvaliacao tfAvaliacao;
	
    public FrameGraficoResumoPorCategoriaNpsBarra(Window window, boolean modal){
        super(window, modal);
    }

	@Override
	public void initComponents() {

		initTelaInfo("Gráfico de Resumo por Categoria NPS", "Gráfico de resumo por categoria", "chart_req_cliente_30.png");

		panelCenter.setLayout(new GridBagLayout());
		panelSouth.setVisible(false);
		
		Panel panel = new Panel();
			    
		//Grupo Avaliação
        tfGrupoAvaliacao = new ComboBoxNpsGrupoAvaliacao() {
        	@Override
        	public void changeSelectionEvent() {
        		super.changeSelectionEvent();
        		// The group combo is created before tfAvaliacao, so this guard covers a selection
        		// event that fires before the evaluation combo exists.
        		if (tfAvaliacao != null)
        			tfAvaliacao.refresh();
        	}
        };
        tfGrupoAvaliacao.setPreferredSize(300);
        panel.add(Label.with("Grupo:*"), label().pos(0, 0));
		panel.add(tfGrupoAvaliacao, grid().pos(0, 1));
		
		//Avaliacao
		tfAvaliacao = new ComboBoxNpsAvaliacao(true) {
        	@Override
        	public void changeSelectionEvent() {
        		super.changeSelectionEvent();
	        	carregarGrafico();
        	}
        };
        tfAvaliacao.setComboBoxNpsGrupoAvaliacao(tfGrupoAvaliacao);
        tfAvaliacao.refresh();
        tfAvaliacao.setPreferredSize(300);
        panel.add(Label.with("Avaliação:*"), label().pos(0, 2));
		panel.add(tfAvaliacao, grid().pos(0, 3));
        
        panelCenter.add(panel, grid().margin(5).west().line(0));
        
        chart = new SimpleBarChart();
        // Shows each bar's value label on the chart.
        chart.setItemLabelVisible(true);		
		panelCenter.add(chart, grid().expandAll().margin(0).line(1));

	}

	public void carregarGrafico() {
		if (chart == null)
			return;
		
		// Set on every load, before the selection check.
		chart.setPlotHorizontal(true);

		ArrayList<IChartItem> itens = new ArrayList<IChartItem>();
	       
        // Returns without clearing, so the bar chart keeps whatever the last successful load
        // showed.
        if(tfAvaliacao.getObject() == null || tfAvaliacao.getObject().getIdNpsAvaliacao() == null)
        {
            return;
        }        
        try {
			// The manager builds the per-category items for the selected evaluation id. On failure
			// the chart keeps its old values and an exception dialog is shown.
			itens.addAll(with(GraficoNpsManager.class).findGraficoResumoPorCategoria(Session.getUsuario(), tfAvaliacao.getObject().getIdNpsAvaliacao() ));
			chart.getBase().setValues(itens);
			chart.updateChart();
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}

	@Override
	public void resultConsulta(Object obj) {

	}

	@Override
	public void refreshCampos() {

	}

	@Override
	public Object populaObjeto(Object obj) {

		return null;
	}

	@Override
	public void eventShowFrame() {
		// Loads the chart for whatever evaluation the combo already holds when the frame appears.
		carregarGrafico();
	}

}
