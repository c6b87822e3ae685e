/*
 * Lists the standard support chat messages ordered by ordem and lets the user create, edit and
 * delete them. The constructor runs a search straight away, and initComponents swaps the inherited
 * search layout for a single free-text row and puts the three action buttons in the south panel.
 * Create and edit open FrameCadastroSuporteMensagemPadrao through FrameConfig as a modal child,
 * then click Buscar again to reload the table. Removal asks for confirmation and deletes through
 * with(), showing any failure to the user.
 */
package director.gui.consultas.suporte;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisa;
import base.persistencia.tables.suporte.chat.AtendimentoChatMensagemPadrao;
import base.security.Session;

import director.gui.cadastros.suporte.FrameCadastroSuporteMensagemPadrao;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM", value="suporte.director.configuracao.integracao")
public class FrameConsultaAtendimentoChatMsgPadrao extends FramePesquisa{
    
    private Botao btCadastrar;
    private Botao btEditar;
    private Botao btRemover;

    public FrameConsultaAtendimentoChatMsgPadrao(Window window, boolean modal) {
        super(window, modal);
        // The click runs after super returns and the form is built, so the list opens already
        // filled.
        btBuscar.doClick();
    }

    @Override
    public void initComponents() {
        super.initComponents();
        this.initTelaInfo("Mensagens Padrão Suporte", "...", "");
        
        btCadastrar = new Botao(this, "Nova Mensagem");
        btEditar = new Botao(this, "Editar");
        btRemover = new Botao(this, "Remover");
        
        btCadastrar.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                novoCadastroEditar();
            }
        });
        btEditar.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                editar();
            }
        });
        btRemover.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                remover();
            }
        });

        // The inherited search panel is cleared so only this label, text field and button remain.
        panelSearch.removeAll();
        tfSearch.setPreferredSize(300, 24);
        int line = 0;
        panelSearch.add(Label.with("Buscar:", true), label().line(line).col(0));
        panelSearch.add(tfSearch, grid().line(line).col(1).fill());
        panelSearch.add(btBuscar, grid().line(line).col(6).fill());
        

        panelSouth.setVisible(true);
        panelSouth.add(btCadastrar);
        panelSouth.add(btEditar);
        panelSouth.add(btRemover);
        
    }
    
    /**
     * Opens an empty registration form; the search is clicked again after FrameConfig returns so a
     * new message shows up in the list.
     */
    protected void novoCadastroEditar(){
        FrameCadastroSuporteMensagemPadrao frame = new FrameCadastroSuporteMensagemPadrao(this, true);
        new FrameConfig(this, frame);
        this.btBuscar.doClick();
    }
    
    /**
     * Edits the single selected message; with none selected nothing happens, otherwise the list is
     * reloaded afterwards.
     */
    protected void editar(){
        AtendimentoChatMensagemPadrao msg = (AtendimentoChatMensagemPadrao) this.table.getOnlySelectedItem();
        if(msg==null){
            return;
        }
        FrameCadastroSuporteMensagemPadrao frame = new FrameCadastroSuporteMensagemPadrao(this, true, msg);
        new FrameConfig(this, frame);
        this.btBuscar.doClick();
    }
    
    /**
     * Deletes the selected message only after a yes/no confirmation; a failure is printed and
     * shown in an exception dialog.
     */
    protected void remover(){
        AtendimentoChatMensagemPadrao msg = (AtendimentoChatMensagemPadrao) this.table.getOnlySelectedItem();
        if(msg==null){
            return;
        }
        if(!MessagesDialog.confirmMessageSimNao(this, "Remover", "Deseja realmente remover a mensagem?")){
            return;
        }
        try{
            with().delete(msg, Session.getUsuario());
        }catch(Exception e){
            e.printStackTrace();
            MessagesDialog.showException(this, e);
        }
    }

    @Override
    protected String getQuery() {
        return new AtendimentoChatMensagemPadrao().toSelect();
    }

    @Override
    protected String getWhere() {
        // No filter is applied beyond free-text search, so every message is a candidate.
        String where = " ";
                
        return where;
    }

    @Override
    public String getOrderBy() {
        // Sorting by ordem shows messages in their configured sequence.
        return " order by acmp.ordem ";
    }
    
    @Override
    protected Integer getLimit() {
        // At most 200 messages are requested per search.
        return 200;
    }

    @Override
    protected Class<AtendimentoChatMensagemPadrao> getClasse() {
        return AtendimentoChatMensagemPadrao.class;
    }

    @Override
    public ArrayList<CellConfig> getColumnsConfig() {
        ArrayList<CellConfig> columns = new ArrayList<>();
        columns.add(new CellConfig("Nr.", "$nr", 40));
        columns.add(new CellConfig("Ordem", "ordem", 80));
        columns.add(new CellConfig("Titulo", "titulo", 400));
        return columns;
    }
    
    @Override
    public void updateRenderers(){
    }
    
    @Override
    public ArrayList<CellConfig> getColumnsGroupOrder(){
        ArrayList<CellConfig> columns = new ArrayList<>();
        return columns;
    }

    @Override
    protected String[] getFieldsSearch() {
        // Free text is matched against ordem, titulo and descricao, so a description can be found
        // even though it has no column.
        return new String[]{"acmp.ordem", "acmp.titulo", "acmp.descricao"};
    }
    
}
