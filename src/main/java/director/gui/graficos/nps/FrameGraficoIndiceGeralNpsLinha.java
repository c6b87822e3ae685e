/*
 * Shows a line chart of NPS results for each evaluation the session user can see, ordered by end
 * date. When the frame is shown, carregarGrafico loads the evaluations and fetches per-category
 * answer counts for each one. GraficoNpsManager turns those counts into percentages and a result
 * value. Four chart items are produced per evaluation (Detrator, Neutro, Promotor, Resultado), all
 * labelled with the end date's month abbreviation and year. initComponents must create the chart
 * before loading; otherwise carregarGrafico returns without querying anything.
 */
package director.gui.graficos.nps;

import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.persistencia.tables.nps.NpsAvaliacao;
import base.security.Session;
import base.util.validate.Validate;

import director.manager.graficos.nps.GraficoNpsManager;
import director.persistencia.tables.graficos.nps.GraficoIndiceGeralNps;
import director.persistencia.tables.graficos.nps.GraficoResultadoNps;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.chart.SimpleLineChart;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "grafico.nps.grafico.indice.geral")
public class FrameGraficoIndiceGeralNpsLinha extends JAbstractFrameCadastro {

	/**
	 * Null until initComponents runs; carregarGrafico checks this before doing any work.
	 */
	private SimpleLineChart chart;
	
    public FrameGraficoIndiceGeralNpsLinha(Window w, boolean modal) {
		super(w, modal);
	}

	@Override
	public void initComponents() {

		initTelaInfo("Índice Geral NPS", "", "");

		panelSouth.setVisible(false);
		
		panelCenter.setLayout(new GridBagLayout());
		
		chart = new SimpleLineChart();				
		// The chart is the only component in the center panel and is set to expand in both
		// directions with no margin.
		panelCenter.add(chart, grid().expandAll().margin(0).line(1));

	}
	
	public void carregarGrafico() {
		ArrayList<IChartItem> itens = new ArrayList<>();
		// Guards against loading before initComponents has built the chart.
		if (chart == null)
			return;
	       
        try{    
           ArrayList<GraficoResultadoNps> respostasPorAvaliacao = null;    
           NpsAvaliacao aval = new NpsAvaliacao();
           // The data_fim ascending order makes the points run chronologically. If the list is
           // empty, the chart is not touched at all, so any values it already shows stay as they
           // are.
           List<NpsAvaliacao> avaliacoes = with().findByOthersFields(aval, Session.getUsuario(), null, " na.data_fim asc ", null);
           if (Validate.isNotEmpty(avaliacoes)) {
               
               for (NpsAvaliacao ava : avaliacoes) {
                   
                   // Returns the grouped answer counts for this one evaluation. An empty result
                   // skips the evaluation entirely.
                   respostasPorAvaliacao = with(GraficoNpsManager.class).findByIdNpsAvaliacao(Session.getUsuario(), ava.getIdNpsAvaliacao());
                   
                   if (Validate.isNotEmpty(respostasPorAvaliacao)) {                       
                       int qtdDetr = 0, qtdNeutr = 0, qtdPromo = 0;
                       double percDetr = 0, percNeutr = 0, percPromo = 0;
                       
                       // ordem: 0 = detratores, 1 = neutros, 2 = promotores
                       Optional<GraficoResultadoNps> qtdDetratores = respostasPorAvaliacao.stream().filter(f -> f.ordem().equals(0)).findFirst();
                       // A category absent from the results keeps its count at 0 instead of
                       // failing.
                       if(qtdDetratores != null && qtdDetratores.isPresent())
                           qtdDetr = qtdDetratores.get().getQtd();
                       Optional<GraficoResultadoNps> qtdNeutros = respostasPorAvaliacao.stream().filter(f -> f.ordem().equals(1)).findFirst();
                       if(qtdNeutros != null && qtdNeutros.isPresent())
                           qtdNeutr = qtdNeutros.get().getQtd();
                       Optional<GraficoResultadoNps> qtdPromotores = respostasPorAvaliacao.stream().filter(f -> f.ordem().equals(2)).findFirst();
                       if(qtdPromotores != null && qtdPromotores.isPresent())
                           qtdPromo = qtdPromotores.get().getQtd();
                       
                       // Evaluations whose three counts are all zero add no items, so total is
                       // never zero when passed to calcularPercentual.
                       if (qtdDetr != 0 || qtdNeutr != 0 || qtdPromo != 0) {
                           // Example: 2 detractors, 3 neutrals and 5 promoters give total 10, and
                           // each percentage is taken against that 10.
                           int total = qtdDetr + qtdNeutr + qtdPromo;
                           percDetr = with(GraficoNpsManager.class).calcularPercentual(qtdDetr, total);
                           percNeutr = with(GraficoNpsManager.class).calcularPercentual(qtdNeutr, total);
                           percPromo = with(GraficoNpsManager.class).calcularPercentual(qtdPromo, total);
                           GraficoIndiceGeralNps geral = new GraficoIndiceGeralNps();
                           geral.setIdNpsAvaliacao(ava.getIdNpsAvaliacao());
                           geral.setCategoria("Detrator");
                           geral.setQtdParticipantesNota(percDetr);
                           // Year, month and label all come from the evaluation's end date, so the
                           // four items of one evaluation share the same label.
                           geral.setAno(DateUtil.yearOf(ava.getDataFim()));
                           geral.setMes(DateUtil.monthOf(ava.getDataFim()));
                           geral.setDescMes(DateUtil.getMesSigla(geral.getMes()) + "/" + geral.getAno());
                           itens.add(geral);
                           
                           geral = new GraficoIndiceGeralNps();
                           geral.setIdNpsAvaliacao(ava.getIdNpsAvaliacao());
                           geral.setCategoria("Neutro");
                           geral.setQtdParticipantesNota(percNeutr);
                           geral.setAno(DateUtil.yearOf(ava.getDataFim()));
                           geral.setMes(DateUtil.monthOf(ava.getDataFim()));
                           geral.setDescMes(DateUtil.getMesSigla(geral.getMes()) + "/" + geral.getAno());
                           itens.add(geral);
                           
                           geral = new GraficoIndiceGeralNps();
                           geral.setIdNpsAvaliacao(ava.getIdNpsAvaliacao());
                           geral.setCategoria("Promotor");
                           geral.setQtdParticipantesNota(percPromo);
                           geral.setAno(DateUtil.yearOf(ava.getDataFim()));
                           geral.setMes(DateUtil.monthOf(ava.getDataFim()));
                           geral.setDescMes(DateUtil.getMesSigla(geral.getMes()) + "/" + geral.getAno());
                           itens.add(geral);
                           // The argument order here is promoters, detractors, neutrals, which
                           // differs from the percentage calls above.
                           double resultado = with(GraficoNpsManager.class).calcularResultado(qtdPromo, qtdDetr, qtdNeutr);
                           geral = new GraficoIndiceGeralNps();
                           geral.setIdNpsAvaliacao(ava.getIdNpsAvaliacao());
                           geral.setCategoria("Resultado");
                           geral.setQtdParticipantesNota(resultado);
                           geral.setAno(DateUtil.yearOf(ava.getDataFim()));
                           geral.setMes(DateUtil.monthOf(ava.getDataFim()));
                           geral.setDescMes(DateUtil.getMesSigla(geral.getMes()) + "/" +geral.getAno());
                           itens.add(geral);
                       }
                   }
               }
             
               // The whole item list is replaced on each load, so evaluations skipped above simply
               // leave no points.
               chart.getBase().setValues(itens);
               chart.updateChart();
           }
        } catch (Exception e) {
            // On failure the stack trace is printed and the error is shown in a dialog, and the
            // chart keeps its previous values.
            e.printStackTrace();
           MessagesDialog.showException(this, e);
        }
	}
	
	/**
	 * This and the following overrides are empty because the frame only displays the chart and
	 * edits no record.
	 */
	@Override
	public void resultConsulta(Object obj) {
		
	}

	@Override
	public void refreshCampos() {
		
	}

	@Override
	public Object populaObjeto(Object obj) {
		
		// No object is ever populated from this frame.
		return null;
	}

	@Override
	public void eventShowFrame() {
		// Each time the frame is shown, a fresh item list is built from current data and the chart
		// is reloaded.
		carregarGrafico();
	}

}
