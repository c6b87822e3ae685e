/*
 * Search screen listing support users (SuporteUsuario) that relies on FramePesquisa to run the
 * entity's own select, passes 200 as the row limit and fills the table from getColumnsConfig. It
 * adds no filter of its own, draws the Status column with StatusCellRenderer and places a "Novo
 * Usuário" button in the bottom panel that calls novoUsuario.
 */
package director.gui.consultas.suporte;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisa;
import base.gui.tables.renderers.StatusCellRenderer;
import base.persistencia.tables.suporte.SuporteUsuario;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

import jdaap.gui.components.table.CellConfig;

@Permissao(type="FORM",value="suporte.director.usuario")
public class FramePesquisaSuporteUsuarioSuporte extends FramePesquisa{

    private Botao btNovoUsuario;
    
    public FramePesquisaSuporteUsuarioSuporte(Window window, boolean modal) {
        super(window, modal);
    }
    
    @Override
    public void initComponents(){
        super.initComponents();
        initTelaInfo("Usuários de Suporte","Usuarios...","");
        btNovoUsuario = new Botao(this,  "Novo Usuário");
        btNovoUsuario.addActionListener(new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                novoUsuario();
            }
        });
        
        panelSouth.setVisible(true);
        panelSouth.add(btNovoUsuario);
        
    }
    
    protected void novoUsuario(){
        
        
    }
    
    /**
     * The query comes entirely from SuporteUsuario.toSelect, and getWhere returns null, so this
     * class contributes no extra condition.
     */
    protected String getQuery() {
        return (new SuporteUsuario()).toSelect();
    }

    protected String getWhere() {
       return null;
    }

    protected Integer getLimit() {
        // Passes 200 as the row limit to the base search, whereas the request screen returns null.
        return 200;
    }

    protected Class<SuporteUsuario> getClasse() {
        return SuporteUsuario.class;
    }

    /**
     * These headers are the keys updateRenderers looks up, so renaming "Status" means changing
     * both places.
     */
    public ArrayList<CellConfig> getColumnsConfig() {
        ArrayList<CellConfig> columns = new ArrayList<>();
        columns.add(new CellConfig("Nr.","$nr",40));
        columns.add(new CellConfig("Código","idSuporteUsuario",70));
        columns.add(new CellConfig("Cliente","_clienteEmpresa",300));
        columns.add(new CellConfig("Usuário Integ.","idUsuarioIntegracao",100));
        columns.add(new CellConfig("Usuário","_nomeUsuario",300));
        columns.add(new CellConfig("Status","status",70));
        return columns;
    }
    
    @Override
    public void updateRenderers(){
        table.getColumn("Status").setCellRenderer(new StatusCellRenderer());
    }

    public ArrayList<CellConfig> getColumnsGroupOrder() {
        ArrayList<CellConfig> columns = new ArrayList<>();
        return columns;
    }

    protected String[] getFieldsSearch() {
        return new String[]{""};
    }
    


    
}
