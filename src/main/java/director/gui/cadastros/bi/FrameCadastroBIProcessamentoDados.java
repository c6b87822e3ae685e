/*
 * A BI data-processing form that lists periods filtered by status and, for the selected period,
 * loads per-user requisition summaries into a nested development tab. listaPeriodos queries
 * periods with the combo's status, sorts them by year and month, clears the selection and then
 * calls carregarDados. carregarDados runs listaResumoSetor inside a Loader, and listaResumoSetor
 * reads the selected period to fetch its summaries. The process button asks the remote
 * BIDirectorManager to process data for the session user, then reloads the summaries. The add
 * button opens a period dialog and then relists the periods.
 */
package director.gui.cadastros.bi;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.security.Session;

import director.manager.bi.BIDirectorManager;
import director.persistencia.tables.bi.BIPeriodo;
import director.persistencia.tables.bi.BIRequisicaoResumo;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

/**
 * Access to this form is gated by the Permissao annotation with the form key
 * bi.processamento.dados.
 */
@Permissao(type="FORM",value="bi.processamento.dados")
public class FrameCadastroBIProcessamentoDados extends JAbstractFrameCadastro{
    
    private Panel panel;

    private Panel panelPeriodos;
    private TableBase tablePeriodos;
    private Scroll scrollPeriodos;
    
    private Combo tfStatus;
    
    private Botao btCarregar;
    private Botao btProcessarDados;
    private Botao btAdicionarPeriodo; 
    
    private Panel panelDados;
    private Tabbed tab;
    
    //DEV
    private Tabbed tabDev;
    private Panel panelDevResumoSetor;
    private TableBase tableDevResumoSetor;
    private Scroll scrollDevResumoSetor;

    /**
     * The constructor queries periods right away, so tablePeriodos and tfStatus must already exist
     * by the time it calls listaPeriodos.
     */
    public FrameCadastroBIProcessamentoDados(Window janela, boolean t) {
        super(janela, t);
        
        listaPeriodos();
    }

    @Override
    public void initComponents() {
        
        initTelaInfo("BI - Processamento de Dados", "Processamento de dados para relatórios e graficos...", "bi_processamento_dados_40.png");
        
        panelDados = new Panel("Dados");
        tab = new Tabbed();
        panelDados.add(tab, grid().expandAll());
        
        panel = new Panel();
        
        panelPeriodos = new Panel("Períodos");
        
        ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
        columns.add(new CellConfig("Nr.", "$nr", 40));
        columns.add(new CellConfig("Mês", "_mes", 100));
        columns.add(new CellConfig("Status", "status", 100));
        
        tablePeriodos = new TableBase(columns,true);
        
        // Every selection change in the period table reloads the summary table for the newly
        // selected period.
        tablePeriodos.addItemChangeSelection(new IChangeSelection() {
            @Override
            public void onChangeSelection() {
                
                carregarDados();
            }
        });
        
        scrollPeriodos = new Scroll(tablePeriodos);
        scrollPeriodos.setPreferredSize(250, 350);
        
        tfStatus = new Combo("ABERTO,ABERTO;CONSOLIDADO,CONSOLIDADO; ,TODOS");
        // Changing the status filter relists the periods; that also clears the selection, so the
        // summary table ends up empty until a period is picked again.
        tfStatus.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
               
                listaPeriodos();
            }
        });
        
        btCarregar = new Botao(this,"Carregar Dados");
        btCarregar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                carregarDados();
            }
        });
        
        btProcessarDados = new Botao(this,"Processar Dados");
        btProcessarDados.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                processarDados();
            }
        });
        
        btAdicionarPeriodo = new Botao(this,"Adicionar Períodos");
        btAdicionarPeriodo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                adicionarPeriodos();
            }
        });
        
        panelPeriodos.add(tfStatus, grid().fill()); //Combo
        panelPeriodos.add(scrollPeriodos,grid().line(1).expandAll().height(10));
        
        panelPeriodos.add(btCarregar, grid().pos(1,1).fill());
        panelPeriodos.add(btProcessarDados, grid().pos(2,1).fill());
        panelPeriodos.add(btAdicionarPeriodo, grid().pos(3,1).fill());
        
        panel.add(panelPeriodos, grid().both());
        
        // panel Dados
        panel.add(panelDados, grid().pos(0,1).expandAll());
        
        //Dev
        tabDev = new Tabbed();
        // The development data sits in a Tabbed nested inside the outer "Dados" tab, so further
        // development views can be added as sibling tabs.
        tab.addTab("Desenvolvimento", tabDev);
        
        panelDevResumoSetor = new Panel();
        
        columns = new ArrayList<CellConfig>();
        columns.add(new CellConfig("Nr.", "$nr", 50));
        columns.add(new CellConfig("Usuario", "usuario", 110));
        columns.add(new CellConfig("Requisição", "idRequisicao", 90));
        columns.add(new CellConfig("Desc", "titulo", 160));
        columns.add(new CellConfig("H Efetivas", "horasEfetivas", 70));
        columns.add(new CellConfig("Dt Ref", "dataReferencia", 100));
        
        tableDevResumoSetor = new TableBase(columns, true) {};
        
        // Autoresize is turned off so the configured column widths are kept inside the 400x400
        // scroll area.
        tableDevResumoSetor.setAutoresizeOff();
        
        scrollDevResumoSetor = new Scroll(tableDevResumoSetor);
        scrollDevResumoSetor.setPreferredSize(400,400);
        
        panelDevResumoSetor.add(scrollDevResumoSetor, grid().expandAll());
        
        tabDev.addTab("Resumo Usuário/Setor", panelDevResumoSetor);
        
        panelCenter.setLayout(new GridBagLayout());
        panelCenter.add(panel, grid().expandAll().margin(5));
        
        // The south panel is emptied because this form drives everything from its own buttons.
        panelSouth.removeAll();
    }
    
    /**
     * After the add-period dialog is configured, the period list is queried again so that newly
     * added periods can appear under the current filter.
     */
    protected void adicionarPeriodos() {
        
        FrameCadastroBIAdicionarPeriodo fc = new FrameCadastroBIAdicionarPeriodo(this, true);
        new FrameConfig(fc);
        
        listaPeriodos();
    }

    /**
     * Runs the remote processing inside a Loader, storing any GenericException or RemoteException
     * in erro instead of letting it propagate. finish then either shows that error and stops, or
     * reloads the summaries so the processed data shows up.
     */
    protected void processarDados() {
        
        Loader loader = new Loader(this) {
            
            @Override
            public void executaAtividade(Object obj) throws GuiException {
                
                try {
                    
                    BIDirectorManager bm = (BIDirectorManager) with(BIDirectorManager.class);
                    bm.processarDadosBI(Session.getUsuario());
                    
                } catch (GenericException e) {
                    e.printStackTrace();
                    erro = e;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    erro = e;
                }
            }
            
            // Declared volatile so a value written by executaAtividade is visible when finish
            // reads it.
            private volatile Exception erro;

            @Override
            public String getStringItem(Object obj, int index) {
                return "Processando dados...";
            }

            @Override
            public void finish() {
                
                if (erro != null) {
                    MessagesDialog.showException(FrameCadastroBIProcessamentoDados.this, erro);
                    return;
                }
                carregarDados();
            }
        };
        
        loader.execute();
    }

    /**
     * These base-class hooks are left empty: this form has no single edited record to fill or
     * return.
     */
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
    
    /**
     * The summary table is cleared first, so it stays empty when no period is selected or the
     * query fails; both remote exceptions are only printed.
     */
    protected void listaResumoSetor(){
        
        tableDevResumoSetor.clear();
        
        BIPeriodo per = (BIPeriodo) tablePeriodos.getOnlySelectedItem();
        
        if (per == null){
            return;
        }
        
        // The resumo object acts as a filter that carries only the selected period's year and
        // month, for example ano 2023 and mes 4, to findByOthersFields.
        BIRequisicaoResumo rr = new BIRequisicaoResumo();
        rr.setAno(per.getAno());
        rr.setMes(per.getMes());
        
        try {
            
            // Rows are ordered by user and then by requisition id, which keeps each user's
            // requisitions together.
            ArrayList dados = (ArrayList) with().findByOthersFields(rr, Session.getUsuario(), "", " rr.usuario, rr.id_requisicao ", null);
            tableDevResumoSetor.setDados(dados);
            
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (GenericException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Wraps listaResumoSetor in a Loader that shows "Carregando..." while it runs; finish has
     * nothing to do because listaResumoSetor fills the table itself.
     */
    protected void carregarDados(){
        
        Loader loader = new Loader(this) {
            
            @Override
            public void executaAtividade(Object obj) throws GuiException {
                
                listaResumoSetor();
                
            }
            
            @Override
            public String getStringItem(Object obj, int index) {
                
                return "Carregando...";
            }

            @Override
            public void finish() {
                
               
            }
        };
        
        loader.execute();
        
    }
    
    /**
     * Rebuilds the period list from a BIPeriodo filter whose only field set is the trimmed status
     * from the combo.
     */
    protected void listaPeriodos(){
                
        tablePeriodos.clear();
        
        BIPeriodo per = new BIPeriodo();
        per.setStatus(tfStatus.getValue().trim());
            
        try {
            
            // Periods are ordered by year and then month; if either exception occurs the table
            // stays empty and the error is only printed.
            ArrayList dados = (ArrayList) with().findByOthersFields(per, Session.getUsuario(), "", " per.ano, per.mes ", null);
            tablePeriodos.setDados(dados);
            
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (GenericException e) {
            e.printStackTrace();
        }
        
        // The selection is cleared so that the following carregarDados finds no selected period
        // and empties the summary table, instead of showing rows for a period that may no longer
        // be listed.
        tablePeriodos.clearSelection();
        
        carregarDados();
    }

}
