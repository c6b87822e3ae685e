/*
 * Provides the form for registering or editing a build of one project, laying out description,
 * identification, date, file, status, changelog and three checkboxes in a six-column grid. Fields
 * carry @Component keys that the base form uses to fill and read the BuildProjeto record.
 * setObjeto stores the record and refreshes the fields, populaObjeto copies the fields back and
 * stamps the owning project's id, and insertOrUpdate saves through the shared manager and closes
 * the form when the save works.
 */
package director.gui.cadastros.requisicao;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;

import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.Projeto;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.combo.ComboStatus;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.SuitableRichTextField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "build.projeto.cadastro")
public class FrameCadastroBuildProjeto extends FrameCadastroModelo2 {
    
    /**
     * Project received in the constructor; populaObjeto reads its id, so it must be non-null
     * before any save.
     */
    private Projeto proj;
    /**
     * Record being edited; set through setObjeto and replaced by the populated copy inside
     * insertOrUpdate.
     */
    private BuildProjeto build;
    
    @Component(value = "dataGeracaoBuild", messageValidate = "Informe a data de geração do build")    
    private SQLData tfDataGeracaoBuild;
    
    @Component(value = "descricao", messageValidate = "Informe a descrição")
    private TextField tfDescricao;
    
    @Component(value = "status", messageValidate = "Informe o status do build")    
    private ComboStatus tfStatus;
    @Component(value = "arquivoBuild", messageValidate = "Informe o nome do arquivo do build, ex: 3.1.39_005.zip", focusInsert = true)    
    private TextField tfArquivoBuild;
    @Component(value = "identificacao", messageValidate = "Informe a identificação do build, exemplo: 3.1.39.067")    
    private TextField tfIdentificacao;
    
    /**
     * The three checkboxes and the changelog give no validation message, unlike the fields above.
     */
    @Component("permitirRegredirAtualizacao")
    private Check tfpermitirRegredirAtualizacao;
    @Component("changelog")
    private SuitableRichTextField tfchangelog;
    @Component("disponivelCliente")
    private Check tfdisponivelCliente;
    
    @Component("naoEncaminharChamados")
    private Check tfnaoEncaminharChamados;
    
    public FrameCadastroBuildProjeto(Window window, boolean modal, Projeto proj){
        super(window, modal);
        this.proj = proj;
    }
    
    /**
     * Builds the grid: descriptions and identification on the first row, date, file and status on
     * the second, the changelog spanning columns 1 to 5 and taking the extra space, then one
     * checkbox per row.
     */
    public void initComponents(){
        initTelaInfo("Cadastro de Build", "Informe os dados do build...", "");
        Panel panel = new Panel();
        
        tfDescricao.setPreferredSize(220, 25);
        tfDescricao.boldify();
                
        tfchangelog.setPreferredSize(300, 180); 
        
        tfDataGeracaoBuild .setPreferredSize(120);
        
        tfArquivoBuild.setPreferredSize(120);
        tfIdentificacao.setPreferredSize(110);
        
        tfpermitirRegredirAtualizacao.setText("Permitir regredir atualização.");
        tfdisponivelCliente.setText("Disponível para os clientes.");
        tfnaoEncaminharChamados.setText("Não encaminhar chamados automaticamente.");
        
        int line = 0;
        
        panel.add(Label.with("Descrição:"), label().line(line).col(0));
        panel.add(tfDescricao, grid().line(line).col(1).fill().width(3));
        
        panel.add(Label.with("Identificação:"), label().line(line).col(4));
        panel.add(tfIdentificacao, grid().line(line).col(5).west());        
        line++;
        
        panel.add(Label.with("Data:"), label().line(line).col(0));
        panel.add(tfDataGeracaoBuild, grid().line(line).col(1).west());        
        panel.add(Label.with("Arquivo:"), label().line(line).col(2));
        panel.add(tfArquivoBuild, grid().line(line).col(3).west());
        
        panel.add(Label.with("Status:"), label().line(line).col(4));
        panel.add(tfStatus, grid().line(line).col(5).west().fill());
        line++;
        
        panel.add(Label.with("Changelog:"), label().line(line).col(0));
        panel.add(this.tfchangelog, grid().line(line).col(1).width(5).fill().expandAll());
        line++;
        
        panel.add(tfpermitirRegredirAtualizacao, grid().line(line).col(1).west().width(5));
        line++;
        panel.add(tfdisponivelCliente, grid().line(line).col(1).west().width(5));
        line++;
        panel.add(tfnaoEncaminharChamados, grid().line(line).col(1).west().width(5));
        line++;
        
        panelCenter.add(panel);
    }    
    
    @Override
    public void refreshCampos(){
        super.refreshCampos();
        
        // Leaves a date that came with the record untouched; only an empty date is defaulted, so a
        // new build starts dated today.
        if (tfDataGeracaoBuild.getValue() == null){
            tfDataGeracaoBuild.setDate( DateUtil.getSQLDate() );
        }
    }
    
    @Override
    public Object newInstanceObject() {
        return new BuildProjeto();
    }
    
    @Override
    public Object populaObjeto(Object obj) {
        // The base class fills the record from the bound fields; the project id is then
        // overwritten so the build always belongs to the project this form was opened for.
        BuildProjeto build = (BuildProjeto) super.populaObjeto(obj);
        build.setIdProjeto( proj.getIdProjeto() );
        return build;
    }    
    
    @Override
    public BuildProjeto getObjeto(){
        return this.build;
    }
    
    @Override
    public void setObjeto(Object objeto){
        // Refreshing right after the assignment keeps the fields in step with the record just set.
        this.build = (BuildProjeto) objeto;
        refreshCampos();
    }

    /**
     * Focus goes to the description in both the normal and the insert state.
     */
    public java.awt.Component getComponentFocusNormalState() {
        return this.tfDescricao;
    }

    public java.awt.Component getComponentFocusInsertState() {
        return this.tfDescricao;
    }
    
    @Override
    public void changeState(boolean state){
        super.changeState(state);
    }
    
    public boolean insertOrUpdate() {
        try {
            // The fields are copied into the record before the save, so the saved record reflects
            // what is on screen.
            build = (BuildProjeto) populaObjeto(build);
            TelaController.getInstance().getManager().insertOrUpdate(build);
            // Reached only when the save throws nothing; on failure the form stays open with its
            // data.
            this.actionVoltar(null);
            return true;
        }catch(Exception e){
            // Any failure is printed, shown to the user in a dialog, and reported by returning
            // false.
            e.printStackTrace();
            MessagesDialog.showException(this, e);
            return false;
        }
    }

}
