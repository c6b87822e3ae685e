/*
 * Day cell of a project calendar. It shows the day of month from its HorarioCalendarioData, draws
 * a black border when that date is today, and fills a content area with one thin coloured bar per
 * project running on that day. initComponents builds a title strip and the content panel, then
 * calls refresh. updateProjetos is a separate call: it reads the project list from the owning
 * FrameCadastroCalendarioProjetos and returns the distinct projects it drew.
 */
package director.gui.cadastros.requisicao;

import director.persistencia.tables.basicos.Projeto;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.layout.Grid;
import jdaap.gui.components.panel.Panel;

public class PanelCalendarioData extends JPanel {
	
	private HorarioCalendarioData data;
	/**
	 * Owning calendar frame, which updateProjetos asks for the project list.
	 */
	private FrameCadastroCalendarioProjetos frameCalendario;
	
	/**
	 * Colour kept for getColor and setColor. The panel background itself is set to white in
	 * initComponents.
	 */
	private Color color = Color.WHITE;
	
	private JLabel lbDia;
	
	private Panel panelContent;

	public PanelCalendarioData(FrameCadastroCalendarioProjetos frameCalendario, HorarioCalendarioData data) {
		super();
		this.data = data;
		this.frameCalendario = frameCalendario;
		initComponents();
	}
	
	public void initComponents() {
		setLayout(new GridBagLayout());
		
		lbDia = new JLabel("");
		
		setBackground(Color.WHITE);
		
		panelContent = new Panel();
		
		JPanel panelTitle = new JPanel();
		panelTitle.setLayout(new GridBagLayout());
		panelTitle.setBackground(new Color(240, 240, 240));
		
		panelTitle.add(lbDia, new Grid().margin(0, 4, 0, 4));
		
		panelTitle.setBackground(Color.WHITE);
		
		lbDia.setFont(new Font("SansSerif", Font.PLAIN, 11));
		
		add(panelTitle, new Grid());
		add(panelContent, new Grid().line(1).expandAll().margin(0));
		
		addMouseListener();
		refresh();
	}
	
	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * The selection listener is attached to the content area, not to the title strip.
	 */
	public void addMouseListener() {
		panelContent.addMouseListener(new MouseSelectionListener());
	}
	
	public class MouseSelectionListener extends MouseAdapter {
		
		@Override
		public void mousePressed(MouseEvent e) {
			
		}
    	
		@Override
		public void mouseClicked(MouseEvent e) {
			super.mouseClicked(e);
    		if (e.getClickCount() > 1 && PanelCalendarioData.this.data != null && PanelCalendarioData.this.data.getDataFixa() != null) {
    			
    		}
		}
    	
    }
	
	/**
	 * The label shows the two-digit day, for example 05 for the fifth. With no data or no fixed
	 * date the label stays empty. Today's cell gets a black line border, and other cells keep
	 * whatever border they already had.
	 */
	public void refresh() {
        if (data != null && data.getDataFixa() != null) {
            lbDia.setText(DateUtil.getDataFormat(data.getDataFixa(), "dd"));
		
            if (DateUtil.compareOnlyDates(data.getDataFixa(), DateUtil.getCurrentDate()) == 0) {
                setBorder(BorderFactory.createLineBorder(Color.BLACK));
            }
        }
		
		updateUI();
	}
	
	public HorarioCalendarioData getData() {
        return data;
    }

    public void setData(HorarioCalendarioData data) {
        this.data = data;
    }

    /**
     * Clears the content area first, so each call redraws the bars from scratch. With no fixed
     * date it returns an empty list and the cell stays blank.
     */
    public ArrayList<Projeto> updateProjetos() {
	    panelContent.removeAll();
	    
	    if (data == null || data.getDataFixa() == null) {
            return new ArrayList();
        }
	    
	    ArrayList<Projeto> projetos = frameCalendario.getProjetos();
	    
	    ArrayList<Projeto> projetosMes = new ArrayList();
	    
	    int l = 1;
	    
	    for(Projeto projeto : projetos) {
	        
	        // A project counts when its start is on or before the day and its end is on or after
	        // it, inclusive at both ends. For example, a project from the 3rd to the 5th draws a
	        // bar in the cells for 3, 4 and 5.
	        if (   DateUtil.compareOnlyDates(projeto.getDataInicio(), data.getDataFixa()) <= 0
	            && DateUtil.compareOnlyDates(projeto.getDataTermino(), data.getDataFixa()) >= 0) {
	            
	            // Yellow is used when the project has no cor or when ColorComponent cannot map it.
	            Color color = Color.YELLOW;
	            
            	if (projeto.getCor() != null) {
            		Color c = ColorComponent.getColorByCor(projeto.getCor());
            		if (c != null) {
            			color = c;
            		}
            	}
	            
	            Panel p = new Panel();
                p.setPreferredSize(new Dimension(5, 7));
                p.setBackground(color);
                panelContent.add(p, new Grid().line(l).fill().expandHorizontal().margin(0));
                
                l++;
                
                // indexOf relies on Projeto.equals. The check keeps the returned list free of
                // repeats if the frame's list holds the same project twice.
                int idx = projetosMes.indexOf(projeto);
                if (idx < 0) {
                    projetosMes.add(projeto);
                }
                
	        }
	        
	    }
	    
	    updateUI();
	    
        return projetosMes;
    }

}
