/*
 * Lists service status notices through SuporteStatusServicoAvisoPesquisa rows, which also carry
 * qtdUsuariosVisualizaram, and lets the user create or edit notices. The search row filters by
 * free text, client company, type and status, and getWhere turns each set filter into one ' and
 * ...' fragment. Novo and Editar in the footer open FrameCadastroSuporteStatusServicoAviso
 * modally. Editar first reloads the stored notice by primary key, since table rows are of the
 * search type. A search runs once when the frame is constructed and again after Novo.
 */
package director.gui.consultas.suporte;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisa;
import base.gui.tables.renderers.StatusCellRenderer;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.cadastros.suporte.FrameCadastroSuporteStatusServicoAviso;
import director.gui.components.lov.ClienteEmpresaLov;
import director.persistencia.tables.suporte.status.servico.SuporteStatusServicoAviso;
import director.persistencia.tables.suporte.status.servico.SuporteStatusServicoAvisoPesquisa;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JTable;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "suporte.director.status.servico")
public class FramePesquisaSuporteAvisos extends FramePesquisa {

    // Combos, Labels, Icones, Botoes, etc...
    private Combo cbTipo;
    private Combo cbStatus;
    private ClienteEmpresaLov clienteEmpresaLov;
    
    public FramePesquisaSuporteAvisos(final Window parent, final boolean modal) {
        super(parent, modal);

        // Runs a first search as soon as the frame is built, with the filters at their initial
        // values.
        btBuscar.doClick();
    }

    // Inicializando componentes.
    @Override
    public void initComponents() {

        

        // super.initComponents runs first; panelSearch is then emptied and refilled, replacing its
        // inherited layout.
        super.initComponents();
        // Inicializa o Cabecalho e Titulo.
        initTelaInfo("Solicitações de Usuário de Suporte", "Solicitações...", "");
 
        cbTipo = new Combo(",TODOS;NORMAL,NORMAL;AVISO,AVISO;CRITICO,CRITICO;");
        cbStatus = new Combo("ATIVO,ATIVO;INATIVO,INATIVO;,TODOS");
        
        clienteEmpresaLov = new ClienteEmpresaLov(); 
        
        // ----------------------------------------------------------------------------------
        // Preenchendo o Painel de Busca. Super: FramePesquisa
        // ----------------------------------------------------------------------------------
        panelSearch.removeAll();
        tfSearch.setPreferredSize(300, 24);
        
        clienteEmpresaLov.setPreferredSize(300);

        
        // Adiciona os componentes no panelSearch
        int l = 0;
        // All search controls share row 0 in columns 0 to 8, with the Buscar button last.
        panelSearch.add(Label.with("Buscar:", true), label().line(l).col(0));
        panelSearch.add(tfSearch, grid().line(l).col(1).fill());

        panelSearch.add(Label.with("Cliente:", true), label().line(l).col(2));
        panelSearch.add(clienteEmpresaLov, grid().line(l).col(3).fill());

        
        panelSearch.add(Label.with("Tipo:", true), label().line(l).col(4));
        panelSearch.add(cbTipo, grid().line(l).col(5).fill());
        
        panelSearch.add(Label.with("Status:", true), label().line(l).col(6));
        panelSearch.add(cbStatus, grid().line(l).col(7).fill());
        
        panelSearch.add(btBuscar, grid().line(l).col(8).fill());

        // ----------------------------------------------------------------------------------
        // Rodape PanelSouth ou Acoes
        // ----------------------------------------------------------------------------------
        final Botao btEditar = new Botao(this, "Editar");
        btEditar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                actionEditar();
            }

        });

        final Botao btNovo = new Botao(this, "Novo");
        btNovo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                actionNovo();
            }

        });

        // Opcoes Abaixo da Tabela.
        panelSouth.setVisible(true);

        // Novo goes in footer column 0 and Editar in column 1.
        panelSouth.add(btNovo, grid().pos(0, 0));
        panelSouth.add(btEditar, grid().pos(0, 1));
    }
    

    /**
     * Abre um novo Cadastro para Inclusao
     */
    protected void actionNovo() {
        // The frame is modal, and the search is clicked again once FrameConfig returns, so a new
        // notice can show in the list.
        FrameCadastroSuporteStatusServicoAviso frame = new FrameCadastroSuporteStatusServicoAviso(this, true);
        new FrameConfig(frame);
        btBuscar.doClick();
    }

    /**
     * Abre um novo Cadastro para Edicao
     */
    protected void actionEditar() {

        // Rows are SuporteStatusServicoAvisoPesquisa objects; with none selected, the user is told
        // to pick one and nothing opens.
        SuporteStatusServicoAvisoPesquisa avisoPesquisa = (SuporteStatusServicoAvisoPesquisa) table.getOnlySelectedItem();

        if (avisoPesquisa == null) {
            MessagesDialog.informMessage(this, "Selecione um registro");
            return;
        }

        try {
            // A fresh aviso carrying only the id serves as the key for findByOnlyPrimaryKey, so
            // the edit frame gets the stored entity rather than the search row. Errors are only
            // printed, and the list is not searched again afterwards.
            SuporteStatusServicoAviso aviso = new SuporteStatusServicoAviso();
            aviso.setIdSuporteStatusServicoAviso(avisoPesquisa.getIdSuporteStatusServicoAviso());
            aviso = (SuporteStatusServicoAviso) with().findByOnlyPrimaryKey(aviso, Session.getUsuario());

            FrameCadastroSuporteStatusServicoAviso frame = new FrameCadastroSuporteStatusServicoAviso(this, true);
            frame.setObjeto(aviso);
            new FrameConfig(frame);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    protected String getQuery() {
        // Pega toda a inicializacao da classe
        return new SuporteStatusServicoAvisoPesquisa().toSelect();
    }

    protected String getWhere() {
        // Example: Tipo CRITICO, Status ATIVO and a client with id 5 give " and sssa.tipo =
        // 'CRITICO' and sssa.status = 'ATIVO' and (exists (select ... x.id_cliente_empresa =
        // '5'))". The client filter keeps a notice only if a row links it to that client in
        // tb_suporte_status_servico_aviso_cliente. The tabs in that string are only whitespace in
        // the SQL.
        String where = "";

        
        if (!Validate.isNullOrEmpty(cbTipo.getValue())) {
            where += " and sssa.tipo = '" + cbTipo.getValue() + "'";
        }
        
        
        if (!Validate.isNullOrEmpty(cbStatus.getValue())) {
            where += " and sssa.status = '" + cbStatus.getValue() + "'";
        }

        
        // Somente avisos associados ao cliente selecionado
        if( clienteEmpresaLov.getObject() != null ){
            where += " and (exists (select "
                    + "\t\t\t\tx.id_suporte_status_servico_aviso "
                    + "\t\t\tfrom "
                    + "\t\t\t\ttb_suporte_status_servico_aviso_cliente x"
                    + "\t\t\twhere"
                    + "\t\t\t\tx.id_suporte_status_servico_aviso = sssa.id_suporte_status_servico_aviso "
                    + "\t\t\t\tand "
                    + "\t\t\t\tx.id_cliente_empresa = '"+clienteEmpresaLov.getObject().getIdClienteEmpresa()+"'))";
        }

        return where;
    }

    protected Integer getLimit() {
        // Caps the result at 200 rows.
        return 200;
    }

    protected Class<SuporteStatusServicoAvisoPesquisa> getClasse() {
        return SuporteStatusServicoAvisoPesquisa.class;
    }

    public ArrayList<CellConfig> getColumnsConfig() {

        final ArrayList<CellConfig> columns = new ArrayList<CellConfig>();

        // "Status" and "Tipo" are the titles updateRenderers passes to addRendererColumn, so they
        // must stay in step.
        columns.add(new CellConfig("Nr.", "$nr", Integer.valueOf(40)));
        columns.add(new CellConfig("Código", "idSuporteStatusServicoAviso", Integer.valueOf(80)));
        
        columns.add(new CellConfig("Titulo", "titulo", Integer.valueOf(250)));
        columns.add(new CellConfig("Tipo", "tipo", Integer.valueOf(100)));
        
        columns.add(new CellConfig("Status", "status", Integer.valueOf(80)));
        columns.add(new CellConfig("Criado em", "data_criacao", Integer.valueOf(100)));
        
        columns.add(new CellConfig("Data Inicio", "dataInicial", Integer.valueOf(100)));
        columns.add(new CellConfig("Data Fim", "dataFinal", Integer.valueOf(100)));
        
        columns.add(new CellConfig("Vizualizaram", "qtdUsuariosVisualizaram", Integer.valueOf(120)));

        return columns;
    }

    @Override
    public void updateRenderers() {

        // Status uses the shared StatusCellRenderer; Tipo gets a renderer that reads the whole row
        // object.
        addRendererColumn("Status", new StatusCellRenderer());
        
        addRendererColumn("Tipo", new ColumnRenderer() {
            
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // The super result is discarded; a new TextField is returned on each call, colored
                // by the row's tipo: AVISO blue, NORMAL light gray, CRITICO red. A null row, a
                // null tipo or any other value yields an empty, uncolored field.
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                
                
                final TextField comp = new TextField(); 
                
                // The type comes from the row object via getObjectAtRow, not from value, which
                // requires this table to be a TableBase for the cast.
                SuporteStatusServicoAvisoPesquisa aviso = (SuporteStatusServicoAvisoPesquisa) ((TableBase) table).getObjectAtRow(row);
                
                if( aviso != null && aviso.getTipo() != null){
                    if("AVISO".equals(aviso.getTipo())){
                        comp.setText("AVISO");
                        comp.setBackground(Color.BLUE);
                    }else if("NORMAL".equals(aviso.getTipo())){
                        comp.setText("NORMAL");
                        comp.setBackground(Color.LIGHT_GRAY);
                    }else if("CRITICO".equals(aviso.getTipo())){
                        comp.setText("CRITICO");
                        comp.setBackground(Color.RED);
                    }
                }
                
                return comp;
            }
        });
    }

    public ArrayList<CellConfig> getColumnsGroupOrder() {
        // An empty list means the rows are not grouped.
        final ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
        return columns;
    }

    /**
     * Newest notices first, by creation date.
     */
    protected String getOrderByDefault() {
        return " order by sssa.data_criacao DESC";
    }
    
    /**
     * Free text matches either the title or the description.
     */
    protected String[] getFieldsSearch() {
        return new String[] {
                "sssa.titulo",
                "sssa.descricao"
        };
    }
}
