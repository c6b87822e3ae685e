/*
 * Generates requisitions for an existing project from a given TemplateProjeto. It passes the
 * chosen project, client and responsible user to ProjetoManager.gerarRequisicoesForProjeto. The
 * constructor stores the template and shows it in tfTemplate, relying on initComponents having
 * already built that field. insertOrUpdate checks the project, asks for confirmation, checks the
 * template, responsible and client, then runs the generation in a Loader and disposes the frame.
 * Results and errors are shown as dialogs from inside the Loader.
 */
package director.gui.cadastros.templates;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.gui.components.lov.UsuarioLov;

import director.gui.components.lov.ClienteFuncionarioProjetoLov;
import director.gui.components.lov.ProjetoLov;
import director.manager.requisicao.ProjetoManager;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.TemplateProjeto;

import java.awt.Window;

import jdaap.exceptions.GuiException;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM", value="template.projeto.cadastro")
public class FrameCadastroGerarRequisicoesForProjeto extends FrameCadastroModelo2
{
    /**
     * Template whose requisitions are generated. A null template, or one without an id, ends
     * insertOrUpdate with a message.
     */
    private TemplateProjeto template;
    private ProjetoLov tfProjeto;
    private UsuarioLov tfResponsavel;
    private ClienteFuncionarioProjetoLov tfClienteFuncionario;
    private TextField tfTemplate;
    
    public FrameCadastroGerarRequisicoesForProjeto(Window owner, boolean modal, TemplateProjeto template)
    {
        super(owner,modal);
        this.template = template;
        // The fields have no initializers because they are filled by initComponents during
        // super(...). An initializer would run after super returns and reset tfTemplate to null
        // here.
        tfTemplate.setText(this.template.getIdTemplateProjeto() + " - " + this.template.getDescricao());
    }
    
    public boolean insertOrUpdate()
    {
        // The project is checked before confirmation because the confirmation text reads its
        // title. Moving the confirmation first would throw NullPointerException when no project is
        // chosen.
        if(tfProjeto.getObject() == null)
        {
            MessagesDialog.informMessage(this, "Projeto é obrigátorio");
            return false;
        }
        if(!MessagesDialog.confirmMessageSimNao(this, "Confirmar", "Deseja gerar requisições para projeto '"+ tfProjeto.getObject().getTitulo() +"' a partir do template selecionado?"))
        {
            return false;
        }
        if(template != null && template.getIdTemplateProjeto() != null)
        {
            // Responsible, then client, are checked only after confirmation and only when a
            // template is present. The first missing one stops with its message.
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
            // The Loader body catches every exception and reports it. The success message uses the
            // project returned by the manager, not the one read from tfProjeto.
            Loader loader = new Loader(this)
            {
                @Override
                public void executaAtividade(Object obj) throws GuiException
                {
                    try
                    {
                        ProjetoManager manager = FrameCadastroGerarRequisicoesForProjeto.with(ProjetoManager.class);
                        Projeto projeto = manager.gerarRequisicoesForProjeto(template, tfProjeto.getObject(), tfClienteFuncionario.getObject(), tfResponsavel.getObject());
                        MessagesDialog.successMessage(FrameCadastroGerarRequisicoesForProjeto.this, "Requisições criadas com sucesso para o projeto de \nCódigo: " + projeto.getIdProjeto());
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        MessagesDialog.showException(FrameCadastroGerarRequisicoesForProjeto.this, e);
                    }
                }

                // The same fixed progress text is returned for every item, regardless of item or
                // seq.
                public String getStringItem(Object item, int seq)
                {
                    return "Gerando Projeto...";
                }

                @Override
                public void finish()
                {}
            };
            // The frame closes right after the Loader is started, and every path returns false.
            loader.execute();
            dispose();
            return false;
        }
        MessagesDialog.informMessage(this, "Template não informado");
        return false;
    }

    public void initComponents()
    {
        
        tfProjeto= new ProjetoLov();
        
        tfResponsavel = new UsuarioLov();
        tfResponsavel.setText("int");
        
        tfClienteFuncionario = new ClienteFuncionarioProjetoLov(this);
        // The client lookup depends on the project lookup, matched through idProduto on both
        // sides, and its button is hidden.
        tfClienteFuncionario.addDependencia(tfProjeto, "idProduto", "idProduto");
        tfClienteFuncionario.getButton().setVisible(false);

        tfTemplate = new TextField();
        tfTemplate. setState(false);
        tfTemplate.setPreferredSize(350);
        
        // Layout
        Panel geral = new Panel();
        int linha = 0;
        // Each row puts its label at column 0 and its field at column 1, spanning 3 columns.
        geral.add(Label.with("Template*:"), label().pos(linha, 0));
        geral.add(this.tfTemplate, grid().pos(linha, 1).west().expandHorizontal().fill().width(3));
        linha++;
        geral.add(Label.with("Projeto*:"), label().pos(linha, 0));
        geral.add(this.tfProjeto, grid().pos(linha, 1).west().expandHorizontal().fill().width(3));
        linha++;
        geral.add(Label.with("Cliente*:"), label().pos(linha, 0));
        geral.add(this.tfClienteFuncionario, grid().pos(linha, 1).west().expandHorizontal().fill().width(3));
        linha++;
        geral.add(Label.with("Responsável*:"), label().pos(linha, 0));
        geral.add(this.tfResponsavel, grid().pos(linha, 1).west().expandHorizontal().fill().width(3));
        linha++;
        
        // The save button is relabelled, so pressing it leads into insertOrUpdate's generation
        // flow.
        btSalvar.setText("Gerar Requisições para o Projeto");
        
        panelCenter.add(geral, grid().pos(0, 0).expandAll());
        
    }
}
