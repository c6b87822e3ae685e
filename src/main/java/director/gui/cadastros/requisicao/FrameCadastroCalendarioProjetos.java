/*
 * Shows a read-only yearly calendar of projects, one panel per month, filtered by product and
 * sector. The year starts at the current year and moves with the previous and next buttons, which
 * clear the shown months until Carregar is pressed again. carregar runs a Loader that queries the
 * projects active in that year into projetos, builds twelve month models in meses, and then
 * rebuilds the month panels on the Swing event thread inside a scroll pane. The record-editing
 * actions inherited from the base form do nothing or just close the window, and their buttons are
 * hidden.
 */
package director.gui.cadastros.requisicao;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.gui.components.combo.ComboBoxSetor;
import base.security.Session;

import director.gui.components.combo.ComboBoxProduto;
import director.persistencia.tables.basicos.Projeto;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jdaap.exceptions.GuiException;
import jdaap.gui.cadastro.JFrameCadastro;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "cadastro.calendario.projetos")
public class FrameCadastroCalendarioProjetos extends JAbstractFrameCadastro {
    
    /**
     * Projects from the last load; replaced on each load and exposed through getProjetos to code
     * that holds this frame.
     */
    private ArrayList<Projeto> projetos = new ArrayList();
    
    public FrameCadastroCalendarioProjetos(Window window, boolean modal){
        super(window, modal);
    }
    
    public void initComponents(){
        
        initTelaInfo("Calendario de Projetos", "", null);        
        tfAno = new IntTextField();
        tfProduto = new ComboBoxProduto();
        // The flag is set before refresh so the combo is filled with products tied to projects.
        tfProduto.setSomenteAssociadoProjetos(true);
        tfProduto.refresh();
        tfSetor = new ComboBoxSetor();
        btNextAno = new Botao(this, "", "next_image_20.png");
        btPrevAno = new Botao(this, "", "prev_image_20.png");
        btCarregar = new JButton("Carregar...");
        
        btCarregar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                carregar();
            }
        });

        btNextAno.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Changing the year empties the month panels so no months from the previous year
                // stay on screen; nothing reloads until Carregar is pressed.
                tfAno.setValue( tfAno.getValue() + 1 );
                panelScroll.removeAll();
                panelScroll.updateUI();
            }
        });
        
        btPrevAno.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                tfAno.setValue( tfAno.getValue() - 1 );
                panelScroll.removeAll();
                panelScroll.updateUI();
            }
        });
        
        // The top and bottom panels and all editing buttons are hidden, leaving only the filter
        // bar and the calendar.
        panelNorth.setVisible(false);
        panelCenter.setLayout( new GridBagLayout() );
        
        JPanel panel = new JPanel();
        panel.setLayout( new GridBagLayout() );
        panel.setBorder( BorderFactory.createTitledBorder("Calendário de Projetos") );
        
        Panel pAno = new Panel();
        tfAno.setPreferredSize(100, 25);
        tfAno.setFont( new Font("SansSerif", Font.BOLD, 16) );
        tfAno.setBackground(Color.WHITE);
        tfAno.setState(false);
        tfAno.setHorizontalAlignment(JTextField.CENTER);
        // The year starts at the year of today's date; setState(false) is applied to the field
        // just before.
        tfAno.setValue( DateUtil.yearOf(DateUtil.getSQLDate()) );
        
        pAno.add(btPrevAno, JAbstractFrameCadastro.grid());
        pAno.add(tfAno, JAbstractFrameCadastro.grid());
        pAno.add(btNextAno, JAbstractFrameCadastro.grid());
        
        panel.add(pAno, JAbstractFrameCadastro.grid().line(0).col(1));

        tfProduto.setFont( new Font("SansSerif", Font.BOLD, 13) );
        tfProduto.setPreferredSize(230, 25);
        panel.add( new JLabel("Produto:"), JAbstractFrameCadastro.label().line(0).col(2));
        panel.add(tfProduto, JAbstractFrameCadastro.grid().line(0).col(3));

        tfSetor.setFont( new Font("SansSerif", Font.BOLD, 13) );
        tfSetor.setPreferredSize(150, 25);
        panel.add( new JLabel("Setor:"), JAbstractFrameCadastro.label().line(0).col(4));
        panel.add(tfSetor, JAbstractFrameCadastro.grid().line(0).col(5));
        
        btCarregar.setFont( new Font("SansSerif", Font.BOLD, 13) );
        btCarregar.setPreferredSize( new Dimension(100, 25) );
        panel.add(btCarregar, JAbstractFrameCadastro.grid().line(0).col(10));
        
        // Makes Carregar the default button, so Enter starts a load.
        setDefaultButton(btCarregar);
        
        panelCenter.add(panel,  JAbstractFrameCadastro.grid().fill());
        
        // Placeholder that receives the scroll pane on each load; the fixed preferred size keeps
        // room for it before the first load.
        panelData = new JPanel();
        panelData.setPreferredSize( new Dimension(300, 300) );
        panelCenter.add(panelData, JAbstractFrameCadastro.grid().line(1).expandAll());
        
        JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        panel2.setBorder(BorderFactory.createEtchedBorder());
        
        panelCenter.add(panel2, JAbstractFrameCadastro.grid().line(2));
        
        panelSouth.setVisible(false);
        
        btVoltar.setVisible(false);
        btSalvar.setVisible(false);
        btInsert.setVisible(false);
        btEditar.setVisible(false);
        btCancel.setVisible(false);
        btApagar.setVisible(false);

        pack();
    }    
    
    /**
     * Holds the month panels; emptied by the year buttons and rebuilt by each load.
     */
    JPanel panelScroll = new JPanel();

    /**
     * Counters reset to zero at the start of each load.
     */
    int total = 0;
    int minutos = 0;
    int horas = 0;
    
    public void carregar(){
        // Without a year there is no range to query, so the load stops after telling the user.
        if (tfAno.getValue() == null) {
            MessagesDialog.informMessage(this, "Informe o ano");
            return;
        }
        
        Loader loader = new Loader(this) {

            @Override
            public void executaAtividade(Object obj) throws GuiException {

                FrameCadastroCalendarioProjetos.this.total = 0;
                FrameCadastroCalendarioProjetos.this.minutos = 0;
                FrameCadastroCalendarioProjetos.this.horas = 0;
                
                // Used as a filter example: only the product and sector ids chosen in the combos
                // are set, so an empty combo does not narrow the search.
                Projeto proj = new Projeto();
                
                if (tfProduto.getObject() != null) {
                    proj.setIdProduto(tfProduto.getObject().getIdProduto());
                }

                if (tfSetor.getObject() != null) {
                    proj.setIdSetor(tfSetor.getObject().getIdSetor());
                }
                
                String where = "";
                
                where = where + " not (proj.data_termino < '" +  tfAno.getValue() + "-01-01') ";
                where = where + " and not (proj.data_inicio > '" +  tfAno.getValue() + "-12-31') ";
                where = where + " and proj.status in ('CORRENTE', 'FINALIZADA') ";
                where = where + " and proj.mostrar_calendario_projetos = 1 ";
                
                // Starting from an empty list means a failed query below leaves no projects rather
                // than the ones from the previous load.
                projetos = new ArrayList<Projeto>();
                
                try {
                    // Results come ordered by start date; the where text is passed alongside the
                    // example object and the session user.
                    projetos =  FrameCadastroCalendarioProjetos.with().findByOthersFields(proj, Session.getUsuario(), where, " proj.data_inicio ", null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (GenericException e) {
                    e.printStackTrace();
                }                
                
                // Twelve month models for the chosen year, months 1 to 12 in order; read below by
                // the panel rebuild.
                meses = new ArrayList<HorarioCalendarioMes>();

                meses.add(new HorarioCalendarioMes(FrameCadastroCalendarioProjetos.this.tfAno.getValue(), 1));
                meses.add(new HorarioCalendarioMes(FrameCadastroCalendarioProjetos.this.tfAno.getValue(), 2));
                meses.add(new HorarioCalendarioMes(FrameCadastroCalendarioProjetos.this.tfAno.getValue(), 3));
                meses.add(new HorarioCalendarioMes(FrameCadastroCalendarioProjetos.this.tfAno.getValue(), 4));
                meses.add(new HorarioCalendarioMes(FrameCadastroCalendarioProjetos.this.tfAno.getValue(), 5));
                meses.add(new HorarioCalendarioMes(FrameCadastroCalendarioProjetos.this.tfAno.getValue(), 6));
                meses.add(new HorarioCalendarioMes(FrameCadastroCalendarioProjetos.this.tfAno.getValue(), 7));
                meses.add(new HorarioCalendarioMes(FrameCadastroCalendarioProjetos.this.tfAno.getValue(), 8));
                meses.add(new HorarioCalendarioMes(FrameCadastroCalendarioProjetos.this.tfAno.getValue(), 9));
                meses.add(new HorarioCalendarioMes(FrameCadastroCalendarioProjetos.this.tfAno.getValue(), 10));
                meses.add(new HorarioCalendarioMes(FrameCadastroCalendarioProjetos.this.tfAno.getValue(), 11));
                meses.add(new HorarioCalendarioMes(FrameCadastroCalendarioProjetos.this.tfAno.getValue(), 12));
                
                // The panels are rebuilt in a task queued on the Swing event thread, after the
                // query and month models are ready.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        panelScroll.removeAll();
                        
                        panelScroll.setLayout( new GridBagLayout() );
                        panelScroll.setBackground( Color.WHITE );
                        
                        int col = 0;
                        int lin = 0;
                        
                        // Months are placed left to right, three per row: month 4 lands at col 0,
                        // lin 1, so twelve months fill four rows.
                        for (int i = 0; i < meses.size(); i++) {
                            
                            PanelCalendarioMes p = new PanelCalendarioMes(FrameCadastroCalendarioProjetos.this, meses.get(i));
                            
                            GridBagConstraints gbc = new GridBagConstraints();
                            
                            gbc.fill = GridBagConstraints.HORIZONTAL;
                            gbc.gridx = col; 
                            gbc.gridy = lin; 
                            gbc.weightx = 1;
                            
                            gbc.insets = new Insets(5,5,5,5);
                            
                            panelScroll.add( p, JFrameCadastro.grid().line(lin).col(col).expandHorizontal().both() );
                            
                            // three months per row
                            col++;
                            if (col > 2) {
                                col = 0;
                                lin++;
                            }
                            
                            // Each month panel is given the frame and its month model, and fills
                            // in its projects after being added.
                            p.updateProjetos();
                        }

                        // A new scroll pane replaces the previous one, so repeated loads do not
                        // stack calendars.
                        panelData.removeAll();
                        
                        JScrollPane scroll = new JScrollPane(panelScroll);
                        
                        panelData.setLayout( new BorderLayout() );                        
                        panelData.add(scroll, BorderLayout.CENTER);                        
                        panelData.updateUI();
                        
                        // The view starts at the top, and the mouse wheel scrolls 20 pixels per
                        // step.
                        scroll.getVerticalScrollBar().setValue( scroll.getVerticalScrollBar().getMinimum() );
                        scroll.getVerticalScrollBar().setUnitIncrement(20);
                    }
                });

            }

            // Text shown by the loader while the query runs; no message is given at the end.
            public String getStringItem(Object obj, int arg1) {
                return "Carregando Horários...";
            }

			public String getMessagesTermino() {
				return null;
			}
        };
        loader.execute();
    }
    
    /**
     * Filled by the loader task and read by the event-thread task it queues.
     */
    protected ArrayList<HorarioCalendarioMes> meses;
    
	public void emitirRelatorio() {
		
	}
	
	public String getFiltros() {
		return null;
	}
        
    private JPanel panelData;
    private IntTextField tfAno;
    
    private ComboBoxProduto tfProduto;
    private ComboBoxSetor tfSetor;
    private Botao btNextAno;
    private Botao btPrevAno;    
    
    private JButton btCarregar;


	public void insert() {
		
	}

	public void update() {
		
	}

	public boolean actionInsert(ActionEvent ae) {
		return true;
	}

	/**
	 * Cancel closes the window in the same way as Voltar, which disposes it.
	 */
	public boolean actionCancel(ActionEvent ae) {
		this.actionVoltar(ae);		
		return true;
	}

	public boolean actionSalvar(ActionEvent ae) {
		return true;
	}

	public boolean actionVoltar(ActionEvent ae) {
		this.dispose();
		return true;
	}

	/**
	 * Delete is the only action answered with false; the others report success without doing
	 * anything.
	 */
	public boolean actionApagar(ActionEvent ae) {
		return false;
	}

	public boolean actionEditar(ActionEvent ae) {
		return true;
	}

	public boolean validaCampos() {
		return true;
	}

	public void refreshCampos() {		
	}

	public Object populaObjeto(Object obj) {
		return null;
	}	
	
	@Override
	public void changeState(boolean state){
		super.changeState(state);
	}

	public void sobreEsteRegistro() {
		
	}

	public void resultConsulta(Object obj) {
		
	}

    public ArrayList<Projeto> getProjetos() {
        return projetos;
    }

    public void setProjetos(ArrayList<Projeto> projetos) {
        this.projetos = projetos;
    }

}
