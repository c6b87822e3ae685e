/*
 * Search screen for support service evaluations. initComponents builds a filter panel for company,
 * attendant, rating range, reference type and forwarding date above the inherited free-text search
 * row. getWhere turns those filters into SQL clauses appended to the AtendimentoAvaliacao select,
 * and validaCampos rejects a rating range whose lower bound is above the upper one. Results fill a
 * table whose Nota and Referencia columns have custom renderers, and a double-click opens the
 * selected evaluation in a modal evaluation form. The 'Minhas Avaliações' button puts the
 * logged-in user's attendant record into the attendant filter and runs the search.
 */
package director.gui.consultas.suporte;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.suporte.FrameSuporteAvaliarAtendimento;
import base.gui.pesquisa.FramePesquisa;
import base.persistencia.tables.suporte.AtendimentoAvaliacao;
import base.persistencia.tables.suporte.SuporteAtendente;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.components.lov.ClienteEmpresaLov;
import director.gui.components.lov.SuporteAtendenteLov;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JTable;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.DateChangeInterval;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.sat.SatisfactionComponent;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM", value="suporte.atendimento.avaliar.consulta")
public class FrameConsultaAtendimentoAvaliacao extends FramePesquisa{
    
    /**
     * Lower and upper bounds of the rating filter; both use keys 1 to 5, and the second combo
     * lists them highest first.
     */
    private Combo cbNivelSatisfacao1;
    private Combo cbNivelSatisfacao2;
    private Combo cbReferencia;
    private ClienteEmpresaLov clienteEmpresa;
    private SuporteAtendenteLov atendente;
    /**
     * Interval applied to the date part of the ticket's last forwarding timestamp.
     */
    private DateChangeInterval tfDataUltimoEncaminhamento;
    private Botao btMinhasAvaliacoes;
    
    public FrameConsultaAtendimentoAvaliacao(Window window, boolean modal) {
        super(window, modal);
    }

    @Override
    protected Dimension getTablePreferedSize() {
        return new Dimension(750, 250);
    }

    @Override
    public void initComponents() {
        super.initComponents();
        initTelaInfo("Histórico de Avaliações", "", "");        
        cbNivelSatisfacao1 = new Combo("1,Insatisfeito;2,Regular;3,Mediano;4,Bom;5,Muito Satisfeito");
        cbNivelSatisfacao2 = new Combo("5,Muito Satisfeito;4,Bom;3,Mediano;2,Regular;1,Insatisfeito;");
        cbReferencia = new Combo(" ,Todos;ATENDIMENTO_CHAT,Atendimento via Chat;REQUISICAO,Ticket");
        clienteEmpresa = new ClienteEmpresaLov();
        atendente = new SuporteAtendenteLov();
        tfDataUltimoEncaminhamento = new DateChangeInterval();
        btMinhasAvaliacoes = new Botao(this, "Minhas Avaliações");
        
        // The shortcut button only delegates, so minhasAvaliacoes can also be called or overridden
        // on its own.
        btMinhasAvaliacoes.addActionListener(new AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                minhasAvaliacoes();
            }
        });
        
        clienteEmpresa.setPreferredSize(300);
        atendente.setPreferredSize(300);
        
        // Filter grid: row 0 holds company and the rating range, row 1 attendant, reference and
        // the shortcut button, row 2 the date interval; the two LOVs span three columns and
        // stretch horizontally.
        Panel pnlFiltros = new Panel("Filtros");
        int line = 0;
        pnlFiltros.add(Label.with("Empresa:"), label().pos(line, 0));
        pnlFiltros.add(clienteEmpresa, grid().pos(line, 1).west().width(3).expandHorizontal().fill());
        pnlFiltros.add(Label.with("Avaliação de:"), label().pos(line, 5));
        pnlFiltros.add(cbNivelSatisfacao1, grid().pos(line, 6).west().fill());
        pnlFiltros.add(Label.with("Até:"), label().pos(line, 7).west());
        pnlFiltros.add(cbNivelSatisfacao2, grid().pos(line, 8).west());
        line++;
        pnlFiltros.add(Label.with("Atendente:"), label().pos(line, 0));
        pnlFiltros.add(atendente, grid().pos(line, 1).west().width(3).expandHorizontal().fill());
        pnlFiltros.add(Label.with("Referência:"), label().pos(line, 5));
        pnlFiltros.add(cbReferencia, grid().pos(line, 6).west());
        pnlFiltros.add(btMinhasAvaliacoes, grid().pos(line, 7).west().width(2).fill());
        line++;
        pnlFiltros.add(Label.with("Data Enc.:"), label().pos(line, 0));
        pnlFiltros.add(tfDataUltimoEncaminhamento, grid().pos(line, 1).west().width(3));

        // line is reset to lay out the outer search panel: the filter panel in row 0 across three
        // columns, then the Buscar label, text field and button in row 1.
        line=0;
        panelSearch.add(pnlFiltros, label().line(line).col(0).width(3).expandAll());
        line++;
        panelSearch.add(Label.with("Buscar:"), label().line(line).col(0));
        panelSearch.add(tfSearch, grid().line(line).col(1).fill());
        panelSearch.add(btBuscar, grid().line(line).col(2).fill());
   
        // A double-click on a row opens that evaluation in FrameSuporteAvaliarAtendimento, modal
        // and owned by this form.
        table.addMouse2Click(new IChangeSelection() {
            @Override
            public void onChangeSelection() {
                AtendimentoAvaliacao ava = (AtendimentoAvaliacao) table.getOnlySelectedItem();
                // With no single row selected there is nothing to open, so the click is ignored.
                if(ava==null){
                    return;
                }
                FrameSuporteAvaliarAtendimento frame = new FrameSuporteAvaliarAtendimento(FrameConsultaAtendimentoAvaliacao.this, true, ava);
                new FrameConfig(frame);
            }
        });
        
        panelSouth.setVisible(true);
    }
    
    /**
     * Builds an attendant key from the session user's id, loads the full record by primary key,
     * selects it in the attendant filter and searches.
     */
    protected void minhasAvaliacoes(){
        SuporteAtendente sa = new SuporteAtendente();
        sa.setIdUsuario(Session.getUsuario().getIdUsuario());
        try {
            sa = (SuporteAtendente) with().findByPrimaryKey(sa, Session.getUsuario());
            // If no attendant record exists for the user, the filter is left as it was and no
            // search runs.
            if(sa!=null){
                this.atendente.setValue(sa);
                pesquisar();
            }
        } catch (Exception e) {
            // Failures are only printed; the form state is not changed.
            e.printStackTrace();
        }
    }

    @Override
    protected String getQuery() {
        return new AtendimentoAvaliacao().toSelect();
    }

    @Override
    protected String getWhere() {        
        // Every clause starts with 'and', so the fragment must follow a condition already in the
        // query; the forwarding date clause is appended unconditionally after the optional
        // filters.
        String where = " ";
        // The rating clause is added only when both bounds are set and is inclusive: bounds 2 and
        // 4 keep notes 2, 3 and 4.
        if(!Validate.isNullOrEmpty(cbNivelSatisfacao1.getValue()) && !Validate.isNullOrEmpty(cbNivelSatisfacao2.getValue())){
            where+=" and ( ava.nota >= '"+cbNivelSatisfacao1.getValue()+"' and ava.nota <= '"+cbNivelSatisfacao2.getValue()+"' )";
        }
        if(!Validate.isNullOrEmpty(cbReferencia.getValue())){
            where+=" and ( ava.referencia = '"+cbReferencia.getValue()+"' ) ";
        }
        // Restricts rows to the company chosen in the company LOV.
        if(clienteEmpresa.getObject()!=null){
            where+=" and ( su.id_cliente_empresa = '"+clienteEmpresa.getObject().getIdClienteEmpresa()+"' )";
        }
        // An attendant matches either as the developer of the ticket or as the chat attendant, so
        // evaluations from both origins are found.
        if(atendente.getObject()!=null){
            where+=" and ( req.id_usuario_desenvolvedor = '"+atendente.getObject().getIdUsuario()+"' or sa.id_usuario = '"+atendente.getObject().getIdUsuario()+"')";
        }    
        where+=" and "+this.tfDataUltimoEncaminhamento.getQueryWhere("date(req.data_ultimo_encaminhamento)");
        return where;
    }
    
    @Override
    protected Integer getLimit() {
        return null;
    }

    @Override
    protected Class<AtendimentoAvaliacao> getClasse() {
        return AtendimentoAvaliacao.class;
    }

    @Override
    public ArrayList<CellConfig> getColumnsConfig() {
        ArrayList<CellConfig> columns = new ArrayList<>();
        columns.add(new CellConfig("Nr.", "$nr", 40));
        columns.add(new CellConfig("Código", "idAtendimentoAvaliacao", 80));
        columns.add(new CellConfig("Cliente", "_clienteEmpresa", 150));
        columns.add(new CellConfig("Usuário", "_nomeUsuario", 150));
        columns.add(new CellConfig("Atendente", "_nomeUsuarioAtendente", 150));
        columns.add(new CellConfig("Nota", "nota", 150));
        columns.add(new CellConfig("Referencia", "referencia", 120));
        columns.add(new CellConfig("Cód Referencia", "idReferencia", 80));
        columns.add(new CellConfig("Data Enc.", "_dataUltimoEncaminhamento", 110));
        return columns;
    }
    
    @Override
    public void updateRenderers(){
        // Each Nota cell is drawn by a new SatisfactionComponent holding the note, with a
        // background per value: 1 red, 2 orange, 3 cyan, 4 blue, 5 green.
        table.getColumn("Nota").setCellRenderer(new ColumnRenderer(){
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                SatisfactionComponent comp = new SatisfactionComponent();
                // A null or non-Integer value gives an empty component; an Integer outside 1 to 5
                // is shown without a colour.
                if(value instanceof Integer){
                    comp.setValue(value);                    
                    Integer nota = (Integer) value;
                    if(Validate.eq(nota,1)){
                        comp.setBackground(Color.red);
                    }else if(Validate.eq(nota,2)){
                        comp.setBackground(Color.ORANGE);
                    }else if(Validate.eq(nota,3)){
                        comp.setBackground(Color.CYAN);
                    }else if(Validate.eq(nota,4)){
                        comp.setBackground(Color.BLUE);
                    }else if(Validate.eq(nota,5)){
                        comp.setBackground(Color.GREEN);
                    }
                }
                return comp;
            }
        });
        // Replaces the stored reference code with a readable label and colour before the default
        // text rendering.
        table.getColumn("Referencia").setCellRenderer(new ColumnRenderer(){
            @Override
            protected void setValue(Object value) {
                if(value instanceof String){
                    if("ATENDIMENTO_CHAT".equals(value)){
                        value = "Atendimento via Chat";
                        this.setForeground(Color.blue);
                    }else{
                        value = "Ticket";
                        this.setForeground(Color.darkGray);
                    }
                }
                super.setValue(value); 
            }
        });
    }
    
    @Override
    public ArrayList<CellConfig> getColumnsGroupOrder(){
        ArrayList<CellConfig> columns = new ArrayList<>();
        return columns;
    }

    @Override
    protected String[] getFieldsSearch() {
        return new String[]{""};
    }

    @Override
    protected boolean validaCampos() {
        // Both combo keys are parsed as integers; with 'de' 4 and 'até' 2, 4 > 2, so the user is
        // warned and the search is refused.
        Integer nota1 = Integer.parseInt(cbNivelSatisfacao1.getValue());
        Integer nota2 = Integer.parseInt(cbNivelSatisfacao2.getValue());
        if(nota1>nota2){
            MessagesDialog.informMessage(this, "O valor 'de' da Avaliação não pode ser maior que o valor de 'até'");
            return false;
        }
        return true;
    }
    
    
    
}
