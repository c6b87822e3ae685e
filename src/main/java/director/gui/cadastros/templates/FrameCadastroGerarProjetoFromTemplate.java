/*
 * Collects the inputs needed to create a new project from a given TemplateProjeto and passes them
 * to ProjetoManager.gerarProjetoFromTemplate. The template arrives through the constructor and is
 * only displayed. initComponents builds the lookups, date fields and text fields and relabels the
 * save button "Gerar Projeto". insertOrUpdate confirms, checks the required inputs, runs the
 * generation inside a Loader and disposes the frame right after starting it. Success and failure
 * are both reported as dialogs from inside that Loader.
 */
package director.gui.cadastros.templates;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.gui.components.lov.UsuarioLov;

import director.gui.components.lov.ClienteFuncionarioProjetoLov;
import director.gui.components.lov.ProdutoLov;
import director.manager.requisicao.ProjetoManager;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.TemplateProjeto;

import java.awt.Window;

import jdaap.exceptions.GuiException;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM", value="template.projeto.cadastro")
public class FrameCadastroGerarProjetoFromTemplate extends FrameCadastroModelo2
{
    /**
     * Template the project is generated from. It is set once in the constructor and checked for a
     * null id before generation.
     */
    private TemplateProjeto template;
    private UsuarioLov tfResponsavel;
    private ProdutoLov tfProduto;
    private ClienteFuncionarioProjetoLov tfClienteFuncionario;
    private SQLData tfDataInicio;
    private SQLData tfDataTermino;
    private TextField tfTemplate;
    
    private TextField tfTitulo;
    private TextField tfNomeRed;
    private ColorComponent tfCor;
    
    public FrameCadastroGerarProjetoFromTemplate(Window owner, boolean modal, TemplateProjeto template)
    {
        super(owner,modal);
        this.template = template;
        // tfTemplate is used right after super(...), which relies on initComponents having filled
        // it during the superclass constructor. For that reason these fields must keep no
        // initializer: even = null would run after super returns and erase the component.
        tfTemplate.setText(this.template.getIdTemplateProjeto() + " - " + this.template.getDescricao());
    }
    
    public boolean insertOrUpdate()
    {
        // Confirmation comes before any check, so the user is asked even while a required field is
        // empty. Answering no returns false with no further message.
        if(!MessagesDialog.confirmMessageSimNao(this, "Confirmar", "Deseja gerar um novo projeto a partir do template selecionado?"))
        {
            return false;
        }
        if(template != null && template.getIdTemplateProjeto() != null)
        {
            // Checks run in the order dates, product, responsible, client. The first missing value
            // shows its message and returns false, so each attempt reports one problem.
            if(tfDataInicio.getSQLDate() == null || tfDataTermino.getSQLDate() == null)
            {
                MessagesDialog.informMessage(this, "Data de inicio e termino são obrigátorias");
                return false;
            }
            if(tfProduto.getObject() == null)
            {
                MessagesDialog.informMessage(this, "Produto é obrigátorio");
                return false;
            }
            if(tfResponsavel.getObject() == null)
            {
                MessagesDialog.informMessage(this, "Responsável é obrigátorio");
                return false;
            }
            if(tfClienteFuncionario.getObject() == null)
            {
                MessagesDialog.informMessage(this, "Cliente é obrigátorio");
                return false;
            }
            // Generation runs in a Loader whose executaAtividade catches every exception and shows
            // it, so nothing propagates back to this method.
            Loader loader = new Loader(this)
            {
                @Override
                public void executaAtividade(Object obj) throws GuiException
                {
                    try
                    {
                        ProjetoManager manager = FrameCadastroGerarProjetoFromTemplate.with(ProjetoManager.class);
                        // Field values are read when the Loader runs, not when it is created. The
                        // colour is passed as its toString text.
                        Projeto projeto = manager.gerarProjetoFromTemplate(template, tfDataInicio.getSQLDate(), tfDataTermino.getSQLDate(), tfClienteFuncionario.getObject(), tfResponsavel.getObject(), tfProduto.getObject(), tfTitulo.getValue(), tfNomeRed.getValue(), tfCor.getValue().toString());
                        MessagesDialog.successMessage(FrameCadastroGerarProjetoFromTemplate.this, "Projeto criado com sucesso.\nCódigo: " + projeto.getIdProjeto());
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        MessagesDialog.showException(FrameCadastroGerarProjetoFromTemplate.this, e);
                    }
                }

                // The same progress text is returned whatever item or seq is given.
                public String getStringItem(Object item, int seq)
                {
                    return "Gerando Projeto...";
                }

                // Nothing is left for completion, since the messages are already shown inside
                // executaAtividade.
                @Override
                public void finish()
                {}
            };
            // dispose is called right after execute, and every path of this method returns false.
            // Closing the frame is done here rather than signalled through the return value.
            loader.execute();
            dispose();
            return false;
        }
        // Reached when no template, or a template without an id, was given.
        MessagesDialog.informMessage(this, "Template não informado");
        return false;
    }

    public void initComponents()
    {
        tfTitulo = new TextField();
        tfNomeRed = new TextField();
        tfCor = new ColorComponent();
        
        tfResponsavel = new UsuarioLov();
        tfResponsavel.setText("int");
        
        tfProduto = new ProdutoLov();
        tfProduto.setStatus("ATIVO");
        
        tfClienteFuncionario = new ClienteFuncionarioProjetoLov(this);
        // The client lookup is linked to the product lookup through idProduto on both sides, and
        // its own button is hidden.
        tfClienteFuncionario.addDependencia(tfProduto, "idProduto", "idProduto");
        tfClienteFuncionario.getButton().setVisible(false);
        

        tfDataInicio = new SQLData();
        tfDataTermino = new SQLData();
        
        tfTemplate = new TextField();
        tfTemplate. setState(false);
        
        // Layout
        Panel geral = new Panel();
        int linha = 0;
        geral.add(Label.with("Template*:"), label().pos(linha, 0));
        geral.add(this.tfTemplate, grid().pos(linha, 1).west().expandHorizontal().fill().width(3));
        linha++;
        
        geral.add(Label.with("Titulo:"), label().pos(linha, 0));
        geral.add(this.tfTitulo, grid().pos(linha, 1).west().expandHorizontal().fill().width(3));
        linha++;
        geral.add(Label.with("Nome Reduz.:"), label().pos(linha, 0));
        geral.add(this.tfNomeRed, grid().pos(linha, 1).west().expandHorizontal().fill().width(3));
        linha++;
        geral.add(Label.with("Cor:"), label().pos(linha, 0));
        geral.add(this.tfCor, grid().pos(linha, 1).west().expandHorizontal().fill().width(3));
        linha++;
        
        geral.add(Label.with("Produto*:"), label().pos(linha, 0));
        geral.add(this.tfProduto, grid().pos(linha, 1).west().expandHorizontal().fill().width(3));
        linha++;
        geral.add(Label.with("Cliente:"), label().pos(linha, 0));
        geral.add(this.tfClienteFuncionario, grid().pos(linha, 1).west().expandHorizontal().fill().width(3));
        linha++;
        geral.add(Label.with("Responsável*:"), label().pos(linha, 0));
        geral.add(this.tfResponsavel, grid().pos(linha, 1).west().expandHorizontal().fill().width(3));
        linha++;
        
        // The two dates share one row, with labels at columns 0 and 2 and fields at 1 and 3. This
        // matches the rows above, whose fields span 3 columns from column 1, covering columns 1 to
        // 3.
        geral.add(Label.with("Inicio*:"), label().pos(linha, 0));
        geral.add(this.tfDataInicio, grid().pos(linha, 1).west().expandHorizontal().fill());
        geral.add(Label.with("Termino*:"), label().pos(linha, 2));
        geral.add(this.tfDataTermino, grid().pos(linha, 3).west().expandHorizontal().fill());
        btSalvar.setText("Gerar Projeto");
        
        panelCenter.add(geral, grid().pos(0, 0).expandAll());
        
    }
}
