/*
 * Draws one month of a calendar as a Swing panel: a header with the month's description, a grid of
 * weekday titles above day cells, and a legend of projects below it. The constructor stores the
 * month data and builds everything at once, and refreshDatas fills the grid from horariosMes. Each
 * day cell is a PanelCalendarioData. updateProjetos later asks every cell for its projects, merges
 * them without repeats into projetosMes and rebuilds the legend from that list, so the legend
 * changes only when updateProjetos is called.
 */
package director.gui.cadastros.requisicao;

import director.persistencia.tables.basicos.Projeto;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.layout.Grid;
import jdaap.gui.components.panel.Panel;

public class PanelCalendarioMes extends JPanel {

	private HorarioCalendarioMes horariosMes;
	private FrameCadastroCalendarioProjetos frameCalendario;
	/**
	 * Holds the weekday titles and the day cells; refreshDatas fills this grid and updateProjetos
	 * reads it.
	 */
	private JPanel panel=new JPanel();
	private Panel panelLegenda=new Panel();
	/**
	 * Projects found in the cells at the last updateProjetos call, each listed once, in the order
	 * first met; updateLegendas builds the legend from it.
	 */
	private ArrayList<Projeto> projetosMes=new ArrayList<Projeto>();
	
	
	public PanelCalendarioMes(FrameCadastroCalendarioProjetos frameCalendario,HorarioCalendarioMes mes) {
		this.horariosMes=mes;
		this.frameCalendario=frameCalendario;
		initComponents();
	}
	public void initComponents() {
		setBorder(BorderFactory.createLineBorder(new Color(62,175,243)));
		setLayout(new GridBagLayout());
		// This local variable shadows the field: it holds only the month header, while the field
		// this.panel, added next, is the day grid.
		JPanel panel=new JPanel();
		panel.setBackground(new Color(166,202,240));
		panel.setLayout(new GridBagLayout());
		JLabel label=new JLabel(horariosMes.getDesc());
		label.setFont(new Font("SansSerif",Font.BOLD,14));
		label.setForeground(Color.DARK_GRAY);
		panel.add(label,new GridBagConstraints());
		GridBagConstraints gbc=new GridBagConstraints();
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		add(panel,gbc);
		
		gbc=new GridBagConstraints();
		gbc.gridx=0;
		gbc.gridy=1;
		// Only the day grid gets weight, so extra space goes to the cells and not to the header or
		// the legend.
		gbc.fill=GridBagConstraints.BOTH;
		gbc.weightx=1;
		gbc.weighty=1;
		add(this.panel,gbc);
		
		
		
		add(panelLegenda,new Grid().line(2).col(0).fill());
		
		// The grid needs its GridBagLayout before refreshDatas adds cells with GridBagConstraints.
		this.panel.setLayout(new GridBagLayout());
		refreshDatas();
		
		
	}
	public void legendasMes() {
		
	}
	
	
	public void refreshDatas() {
		//Dia=1
		//mes=Mes Calendario
		//ano=ano calendario
		
		Calendar d1=Calendar.getInstance();
		// Calendar counts months from zero, so month 3 from horariosMes becomes 2 here. Only
		// month, day and year are set, so the current time of day is kept.
		d1.set(Calendar.MONTH,horariosMes.getMes()-1);
		d1.set(Calendar.DAY_OF_MONTH,1);
		d1.set(Calendar.YEAR,horariosMes.getAno());
		
		Calendar d30=Calendar.getInstance();
		d30.setTime(d1.getTime());
		// Going forward one month and back one day lands on the month's last day; for example, 1
		// February of a leap year gives 29 February.
		d30.add(Calendar.MONTH,1);
		d30.add(Calendar.DAY_OF_MONTH,-1);
		
		addTitle();
		
		// Cells are numbered from 1. A cell whose number is a key in horariosMes.getDatas() uses
		// the stored data; every other cell gets a date worked out from its place.
		for (int i=1;i<42;i++) {
			PanelCalendarioData p=new PanelCalendarioData(frameCalendario,null);
			if (horariosMes.getDatas().containsKey(i))
				p.setData(horariosMes.getDatas().get(i));
			else {
				HorarioCalendarioData hcd=new HorarioCalendarioData();
				int diaSemana=d1.get(Calendar.DAY_OF_WEEK);
				// DAY_OF_WEEK is 1 for Sunday, so a month starting on a Wednesday (4) puts day 1
				// in cell 4. Cells 1 to 3 give zero or less and get no data.
				int dia=i-diaSemana+1;
				int ultimoDiaMes=d30.get(Calendar.DAY_OF_MONTH);
				if (dia>0 && dia<=ultimoDiaMes) {
					Calendar dt=Calendar.getInstance();
					dt.set(Calendar.MONTH,horariosMes.getMes()-1);
					dt.set(Calendar.YEAR,horariosMes.getAno());
					dt.set(Calendar.DAY_OF_MONTH,dia);
					hcd.setDataFixa(DateUtil.getSQLDate(dt.getTime()));
					p.setData(hcd);
				}
			}
			
			p.refresh();
			
			GridBagConstraints gbc=new GridBagConstraints();
			// os dias ocupam as linhas abaixo do titulo dos dias da semana
			int y=i/7;
			int x=i%7;
			if (x==0) {
				x=6;
			} else {
				x--;
				y++;
			}
			gbc.gridx=x;
			gbc.gridy=y;
			gbc.fill=GridBagConstraints.BOTH;
			gbc.weightx=1;
			gbc.weighty=1;
			
			panel.add(p,gbc);
		}
	}
	
	
	/**
	 * Rebuilds projetosMes from scratch on each call, then rebuilds the legend and repaints.
	 */
	public void updateProjetos() {
		Component[] components = panel.getComponents();
		projetosMes=new ArrayList<Projeto>();
		for (Component comp : components) {
		  if (comp instanceof PanelCalendarioData) {
			  PanelCalendarioData pcd=(PanelCalendarioData) comp;
			  ArrayList<Projeto> projs=pcd.updateProjetos();
			  for (Projeto projeto : projs) {
				  // indexOf compares with equals, so a project that appears on several days is
				  // listed once.
				  int idx=projetosMes.indexOf(projeto);
				  if (idx<0) {
					  projetosMes.add(projeto);
				  }
			  }
		  }
		}
		
		updateLegendas();

		updateUI();
	}
	
	
	
	/**
	 * Adds one legend row per project, with a 10x10 colour swatch in column 0 and the title in
	 * column 1. removeAll first drops the rows from the previous call.
	 */
	public void updateLegendas() {
		panelLegenda.removeAll();
		int l=0;
		for (Projeto projeto : projetosMes) {
			 Label lbNome=new Label(projeto.getTitulo());
			 lbNome.setFont(new Font("SansSerif",Font.PLAIN,9));
			 Label lbCor=new Label();
			 lbCor.setPreferredSize(new Dimension(10,10));
			 lbCor.setBackground(ColorComponent.getColorByCor(projeto.getCor()));
			 lbCor.setOpaque(true);
			 panelLegenda.add(lbCor,new Grid().line(l).col(0).fill());
			 panelLegenda.add(lbNome,new Grid().line(l).col(1).fill().expandHorizontal());
			 l++;
		}
	}
	
	/**
	 * Puts the weekday titles on row 0 with Sunday in column 0, matching the columns refreshDatas
	 * gives the day cells.
	 */
	public void addTitle() {
		addDayWeekPanel("Dom",0,0);
		addDayWeekPanel("Seg",1,0);
		addDayWeekPanel("Ter",2,0);
		addDayWeekPanel("Qua",3,0);
		addDayWeekPanel("Qui",4,0);
		addDayWeekPanel("Sex",5,0);
		addDayWeekPanel("Sab",6,0);
	}
	
	public void addDayWeekPanel(String day,int x,int y) {
		Font font=new Font("SansSerif",Font.BOLD,12);
		JPanel p=new JPanel();
		p.setLayout(new GridBagLayout());
		p.setBackground(new Color(36,123,254));
		JLabel label=new JLabel(day);
		label.setFont(font);
		label.setForeground(Color.WHITE);

		GridBagConstraints gbc=new GridBagConstraints();
		gbc.gridx=x;
		gbc.gridy=y;
		gbc.fill=GridBagConstraints.BOTH;
		gbc.weightx=1;
		gbc.weighty=1;
		p.add(label,new GridBagConstraints());
		panel.add(p,gbc);

	}
}
