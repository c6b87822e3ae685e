/*
 * Shows a Net Promoter Score (NPS) pie chart for the evaluation picked in a group-then-evaluation
 * combo pair, next to a second pie chart for the evaluation that comes before it. A change of
 * group refreshes the evaluation combo. A change of evaluation reloads, in order, the main chart
 * with its result label, the answered-of-total participant count and the previous-evaluation
 * chart. All data comes from GraficoNpsManager for the session user. When the frame is shown, only
 * the main chart is loaded.
 */
package director.gui.graficos.nps;

import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.gui.components.combo.ComboBoxNpsAvaliacao;
import base.gui.components.combo.ComboBoxNpsGrupoAvaliacao;
import base.persistencia.tables.nps.NpsAvaliacao;
import base.security.Session;
import base.util.validate.Validate;

import director.manager.graficos.nps.GraficoNpsManager;
import director.persistencia.tables.graficos.nps.GraficoResultadoNps;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Optional;

import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimplePieChart;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "grafico.nps.resultado.pizza")
public class FrameGraficoResultadoNpsPizza extends JAbstractFrameCadastro {

	/**
	 * Holds the selected evaluation's chart. Both charts stay null until initComponents runs,
	 * which is why the load methods check them.
	 */
	private SimplePieChart chart;
	/**
	 * Holds the chart for the evaluation that findAvaliacaoAnterior returns as the previous one.
	 */
	private SimplePieChart chartAnterior;
	
	public FrameGraficoResultadoNpsPizza(Window window, boolean modal){
        super(window, modal);
    }
	
    private ComboBoxNpsGrupoAvaliacao tfGrupoAvaliacao;
    private ComboBoxNpsAvaliacao tfAvaliacao;
    private Label lbResultado;
    private Label lbTotalParticipantes;
	
    @Override
	public void initComponents() {

		initTelaInfo("Gráfico de Resultado NPS", "", "");		
		
		panelSouth.setVisible(false);
		panelCenter.setLayout(new GridBagLayout());
		panelCenter.setBackground(Color.white);
		
		Panel panel = new Panel();
		panel.setBackground(Color.white);
		
		//Grupo Avaliação
        tfGrupoAvaliacao = new ComboBoxNpsGrupoAvaliacao() {
        	@Override
        	public void changeSelectionEvent() {
        		super.changeSelectionEvent();
        		// The group combo is built before tfAvaliacao is assigned, so this guard covers a
        		// selection event that fires before the evaluation combo exists.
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
	        	carregarTotalParticipantes();
	        	carregarGraficoAvaliacaoAnterior();
        	}
        };
        // The combo is linked to the group combo before the first refresh, so that refresh already
        // has the group combo set.
        tfAvaliacao.setComboBoxNpsGrupoAvaliacao(tfGrupoAvaliacao);
        tfAvaliacao.refresh();
        tfAvaliacao.setPreferredSize(300);
        panel.add(Label.with("Avaliação:*"), label().pos(0, 2));
		panel.add(tfAvaliacao, grid().pos(0, 3));
		
        panelCenter.add(panel, grid().margin(5).west().line(0).width(2));
        
        Panel panel2 = new Panel();
        panel2.setBackground(Color.white);
        
        lbResultado = new Label();
        panel2.add(lbResultado, grid().pos(0, 1));
        panel2.add(new Label("    "), grid().pos(0, 2));
        
        lbTotalParticipantes = new Label("");
        panel2.add(lbTotalParticipantes, label().pos(0, 3));
        
        panelCenter.add(panel2, grid().margin(5).east().line(0).col(1));
        
        chart = new SimplePieChart();
		// The main chart fills row 1 of the first column and the previous-evaluation chart sits
		// beside it in column 1.
		panelCenter.add(chart, grid().expandAll().margin(0).line(1));
               
		chartAnterior = new SimplePieChart();
		panelCenter.add(chartAnterior, grid().margin(0).line(1).col(1).expandVertical().south());

	}
	
	private void carregarTotalParticipantes() {
		// Nothing happens without a selected evaluation id. Any failure is only printed, so the
		// label keeps the blank text that carregarGrafico set.
		if(tfAvaliacao.getObject() != null && tfAvaliacao.getObject().getIdNpsAvaliacao() != null) {
			try {

		        Integer idNpsAvaliacao = tfAvaliacao.getObject().getIdNpsAvaliacao();
		        // Both counts use the same query, told apart by the flag: false gives the total
		        // and true gives those who answered, e.g. "Participantes 12 de 40".
		        Integer total = with(GraficoNpsManager.class).findTotais(false, idNpsAvaliacao, Session.getUsuario());
		        
		        Integer responderam = with(GraficoNpsManager.class).findTotais(true, idNpsAvaliacao, Session.getUsuario());
	        
				lbTotalParticipantes.setText("Participantes " + responderam + " de " + total);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	        
	}

	public void carregarGrafico() {
		ArrayList<IChartItem> itens = new ArrayList<IChartItem>(0);
			
		// Clears the chart and both labels first, so an empty selection leaves a blank screen.
		// This is also why carregarTotalParticipantes must run after this method.
		if (chart != null) {
			chart.getBase().setValues(itens);
			chart.setTitle("");
			chart.updateChart();
			lbResultado.setText("");
			lbTotalParticipantes.setText("");
		}
	
		if(tfAvaliacao.getObject() == null || tfAvaliacao.getObject().getIdNpsAvaliacao() == null)
        {
            return;
        }       
         
        Integer idNpsAvaliacao = tfAvaliacao.getObject().getIdNpsAvaliacao();

		try {
			itens.addAll(with(GraficoNpsManager.class).findByIdNpsAvaliacao(Session.getUsuario(), idNpsAvaliacao));
			// The counts stay 0 and the result label stays blank when the manager returns no
			// items.
			int qtdDetr = 0, qtdNeutr = 0, qtdPromo = 0;
			if (Validate.isNotEmpty(itens)) {						
				
				// ordem: 0 = detratores, 1 = neutros, 2 = promotores
				Optional<IChartItem> qtdDetratores = itens.stream().filter(f -> f.ordem().equals(0)).findFirst();
				// If no item has one of the three orders, get() throws, the catch shows the error,
				// and the chart is not updated.
				qtdDetr = ((GraficoResultadoNps)qtdDetratores.get()).getQtd();
				Optional<IChartItem> qtdNeutros = itens.stream().filter(f -> f.ordem().equals(1)).findFirst();
				qtdNeutr = ((GraficoResultadoNps)qtdNeutros.get()).getQtd();
				Optional<IChartItem> qtdPromotores = itens.stream().filter(f -> f.ordem().equals(2)).findFirst();
				qtdPromo = ((GraficoResultadoNps)qtdPromotores.get()).getQtd();
				
				// The percentage comes from the manager's calcularResultado using the three
				// counts, and the label shows it as "Resultado: <value>%".
				Double resultado = with(GraficoNpsManager.class).calcularResultado(qtdPromo, qtdDetr, qtdNeutr);
				lbResultado.setText("Resultado: "+resultado.toString()+"%");
			}
						
			// The chart is filled and titled with the evaluation description even when the list is
			// empty.
			chart.getBase().setValues(itens);
			chart.setTitle(tfAvaliacao.getObject().getDescricaoNpsAvaliacao() );
			chart.updateChart();
			
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
	}
	
	public void carregarGraficoAvaliacaoAnterior() {
		ArrayList<IChartItem> itens = new ArrayList<IChartItem>();
		// Clears the second chart first, so it stays empty when there is no previous evaluation or
		// the lookup fails.
		if (chartAnterior != null) {
			chartAnterior.getBase().setValues(itens);
			chartAnterior.setTitle("");
			chartAnterior.updateChart();
		}
	       
		if(tfAvaliacao.getObject() == null || tfAvaliacao.getObject().getIdNpsAvaliacao() == null)
        {
            return;
        }  
        try {
        	NpsAvaliacao avaliacaoAnterior = with(GraficoNpsManager.class).findAvaliacaoAnterior(tfAvaliacao.getObject(), Session.getUsuario());
        	
        	// The chart is drawn only when a previous evaluation with an id is found.
        	if (avaliacaoAnterior != null && avaliacaoAnterior.getIdNpsAvaliacao() != null) {
				itens.addAll(with(GraficoNpsManager.class).findByIdNpsAvaliacao(Session.getUsuario(), avaliacaoAnterior.getIdNpsAvaliacao() ));
	           
				chartAnterior.getBase().setValues(itens);
				chartAnterior.setTitle(avaliacaoAnterior.getDescricaoNpsAvaliacao());
				chartAnterior.updateChart();
        	}
			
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
		// Runs only the main chart load, so the participant label and the previous-evaluation
		// chart stay empty until an evaluation selection event fires.
		carregarGrafico();
	}

}
