/*
 * Provides a registration form for project templates: it edits a TemplateProjeto's id, title and
 * sector, and manages a table of TemplateProjetoRequisicao rows that link the template to
 * requisition templates. setObjeto stores the current template, refreshes the fields and reloads
 * the link table through listaRequisicoes. The add, list and replicate paths require a template
 * with a non-null id, because link rows are keyed by that id. Adding opens a multi-select lookup
 * and inserts a link for each chosen requisition template not already in the table. Removing
 * deletes the selected links. Other buttons open dialogs that generate projects or requisitions
 * from the template, or copy it on a Loader.
 */
package director.gui.cadastros.templates;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;
import base.gui.cadastros.IWebAvailable;
import base.gui.components.combo.ComboBoxSetor;
import base.security.Session;
import base.util.validate.Validate;

import director.manager.requisicao.ProjetoManager;
import director.persistencia.tables.basicos.TemplateProjeto;
import director.persistencia.tables.basicos.TemplateProjetoRequisicao;
import director.persistencia.tables.basicos.TemplateRequisicao;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import jdaap.annotations.Component;
import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "template.projeto.cadastro")
public class FrameCadastroTemplateProjeto extends AbstractFrameCadastro implements IResultConsulta, IWebAvailable {
    // dados basicos
    private TemplateProjeto templateProjeto;
    /**
     * Bound to the idTemplateProjeto property and always disabled, so the code is shown but cannot
     * be typed in.
     */
    @Component(value = "idTemplateProjeto", alwaysDisable = true)
    private IntTextField idTemplateProjeto;
    @Component(value = "descricao", messageValidate = "Informe o Descricao")
    private TextField descricao;
    @Component(value = "idSetor", messageValidate = "Informe o Setor do Projeto")
    private ComboBoxSetor tfSetor;
    // requisicoes
    private TableBase tbRequisicoes;

    public FrameCadastroTemplateProjeto(Window window, boolean modal) {
	super(window, modal);
    }

    @Override
    public void initComponents() {
	initTelaInfo("Cadastro de Template de Projeto", "Cadastre o Template...", "config_45.png");
	Panel geral = new Panel();
	int line = 0;
	// Botões
	final Botao btAdicionar = new Botao(this, "Adicionar");
	final Botao btRemover = new Botao(this, "Remover");
	final Botao btCadastrar = new Botao(this, "Cadastrar");
	final Botao btEditar = new Botao(this, "Editar");
	final Botao btReplicar = new Botao(this, "Replicar");
	final Botao btGerar = new Botao(this, "Gerar projeto a partir deste template");
	final Botao btGerarRequisicoesFromProjeto = new Botao(this, "Gerar requisições para um projeto existente");
	btGerarRequisicoesFromProjeto.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		// Only null is checked here, so the dialog receives the template as it is held in memory.
		if(templateProjeto == null) {
		    MessagesDialog.informMessage(FrameCadastroTemplateProjeto.this, "Selecione um registro");
		    return;
		}
		final FrameCadastroGerarRequisicoesForProjeto frame = new FrameCadastroGerarRequisicoesForProjeto(FrameCadastroTemplateProjeto.this, true, templateProjeto);
		new FrameConfig(frame);
	    }
	});
	btGerar.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		if(templateProjeto == null) {
		    MessagesDialog.informMessage(FrameCadastroTemplateProjeto.this, "Selecione um registro");
		    return;
		}
		final FrameCadastroGerarProjetoFromTemplate frame = new FrameCadastroGerarProjetoFromTemplate(FrameCadastroTemplateProjeto.this, true, templateProjeto);
		new FrameConfig(FrameCadastroTemplateProjeto.this, frame);
	    }
	});
	btCadastrar.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		actionCadastrarTemplateRequisicao();
	    }
	});
	btEditar.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		actionEditarTemplateRequisicao();
	    }
	});
	btReplicar.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		actionReplicarTemplate();
	    }
	});
	descricao.setPreferredSize(700);
	idTemplateProjeto.setPreferredSize(120);
	// Panel
	Panel panelOpcoes = Panel.withLineBorderTitle("Opções");
	panelOpcoes.add(btReplicar, grid().pos(0, 0));
	panelOpcoes.add(btGerar, grid().pos(0, 1));
	panelOpcoes.add(btGerarRequisicoesFromProjeto, grid().pos(0, 2).west());
	panelOpcoes.add(new Panel(), grid().pos(0, 3).fill().expandHorizontal());

	geral.add(Label.with("Cód:"), label().line(line).col(0));
	geral.add(idTemplateProjeto, grid().line(line).col(1));
	line++;
	geral.add(Label.with("Titulo:", true), label().pos(line, 0));
	geral.add(descricao, grid().pos(line, 1).width(3).expandHorizontal().fill());
	line++;
	geral.add(new Label("Setor:"), label().line(line).col(0));
	geral.add(tfSetor, grid().line(line).col(1).width(3).expandHorizontal().fill());
	line++;
	// The column widths add up to 40+200+100+160+140+80*5 = 1040, more than the scroll's preferred
	// width of 900, with table autoresize turned off.
	final ArrayList<CellConfig> columns = new ArrayList<CellConfig>(0);
	columns.add(new CellConfig("Nr.", "$nr", 40));
	columns.add(new CellConfig("Template", "_titulo", 200));
	columns.add(new CellConfig("Prioridade", "_prioridade", 100));
	columns.add(new CellConfig("Status", "_statusRequisicao", 160));
	columns.add(new CellConfig("Tipo Requisição", "_tipoRequisicao", 140));
	columns.add(new CellConfig("Tipo", "_tipoChamado", 80));
	columns.add(new CellConfig("Visivel", "_visivelCliente", 80));
	columns.add(new CellConfig("Pago", "_pago", 80));
	columns.add(new CellConfig("Produto", "_produto", 80));
	columns.add(new CellConfig("Modulo", "_modulo", 80));
	tbRequisicoes = new TableBase(columns, true);
	tbRequisicoes.setAutoresizeOff();
	Scroll scroll = new Scroll(tbRequisicoes);
	scroll.setPreferredSize(900, 200);
	Panel pnlReq = Panel.withLineBorderTitle("Requisições Template");
	btAdicionar.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		// A link row needs the template's id, so a template that has no id yet cannot receive
		// requisitions.
		if(templateProjeto != null && templateProjeto.getIdTemplateProjeto() != null) {
		    final IResultConsulta resultConsulta = new IResultConsulta() {
			@Override
			public void resultConsulta(final Object obj) {
			    // The lookup runs in multiple-selection mode, so its result is cast to a list. For
			    // example, if the table holds ids 3 and 5 and the user picks 5 and 7, only 7 is
			    // inserted.
			    final ArrayList<TemplateRequisicao> dados = (ArrayList<TemplateRequisicao>) obj;
			    final ArrayList<TemplateProjetoRequisicao> inTable = tbRequisicoes.getDados();
			    for(final TemplateRequisicao u : dados) {
				verifyExistsInList(inTable, u);
			    }
			    // The table is reloaded from the store so the new links appear.
			    listaRequisicoes();
			}
		    };
		    final FrameConsultaTemplateRequisicao frameConsulta = new FrameConsultaTemplateRequisicao(FrameCadastroTemplateProjeto.this, true, resultConsulta);
		    frameConsulta.setMultipleSelection(true);
		    new FrameConfig(FrameCadastroTemplateProjeto.this, frameConsulta);
		} else {
		    MessagesDialog.informMessage(FrameCadastroTemplateProjeto.this, "Nenhum Template de Projeto selecionado para adicionar as requições.\nSelecione o template de projeto primeiro.");
		}
	    }
	});
	btRemover.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		// If the user answers no, nothing is deleted.
		if(!(MessagesDialog.confirmMessageSimNao(FrameCadastroTemplateProjeto.this, "Confirmação", "Deseja remover os itens selecionados?"))) {
		    return;
		}
		final ArrayList<TemplateProjetoRequisicao> dados = tbRequisicoes.getSelectedItens();
		try {
		    with().deleteAll(dados, Session.getUsuario());
		    listaRequisicoes();
		} catch(final Exception ex) {
		    ex.printStackTrace();
		}
	    }
	});
	pnlReq.add(scroll, grid().pos(0, 0).width(10).fill().expandAll());
	pnlReq.add(btAdicionar, grid().pos(1, 0).west());
	pnlReq.add(btRemover, grid().pos(1, 1).west());
	pnlReq.add(btCadastrar, grid().pos(1, 2).west());
	pnlReq.add(btEditar, grid().pos(1, 3).west());
	geral.add(pnlReq, grid().pos(line, 1).width(3).expandHorizontal().fill());
	line++;
	geral.add(panelOpcoes, grid().pos(line, 1).width(3).west().fill().expandHorizontal());
	line++;
	this.panelCenter.add(geral, grid().pos(0, 0).expandAll());
    }

    /**
     * Returns without a message when no template with an id is loaded. The copy runs inside a
     * Loader, and replicarTemplate returns the new template.
     */
    protected void actionReplicarTemplate() {
	if(templateProjeto == null || templateProjeto.getIdTemplateProjeto() == null) {
	    return;
	}
	if(!(MessagesDialog.confirmMessageSimNao(FrameCadastroTemplateProjeto.this, "Confirmar", "Deseja copiar o template selecionado?"))) {
	    return;
	}
	final Loader loader = new Loader(this) {
	    @Override
	    public void executaAtividade(final Object obj) throws GuiException {
		try {
		    final TemplateProjeto tp = FrameCadastroTemplateProjeto.with(ProjetoManager.class).replicarTemplate(templateProjeto, Session.getUsuario());
		    // On success the form switches to the copy through setObjeto, so later edits and link
		    // changes apply to the copy and not to the source.
		    setObjeto(tp);
		    MessagesDialog.successMessage(FrameCadastroTemplateProjeto.this, "Template copiado com sucesso.");
		} catch(final Exception e) {
		    e.printStackTrace();
		    MessagesDialog.showException(FrameCadastroTemplateProjeto.this, e);
		}
	    }

	    @Override
	    public String getStringItem(final Object obj, final int index) {
		return "Copiando Template...";
	    }

	    @Override
	    public void finish() {
	    }
	};
	loader.execute();
	refreshCampos();
    }

    /**
     * Scans every row and keeps scanning after a match. It inserts a link only when no row has the
     * same requisition-template id. It dereferences templateProjeto, so both callers check the
     * template and its id first. An insert failure is only printed.
     */
    private void verifyExistsInList(final ArrayList<TemplateProjetoRequisicao> inTable, final TemplateRequisicao u) {
	boolean insert = true;
	for(final TemplateProjetoRequisicao x : inTable) {
	    // Compares ids through Validate.eq instead of ==, which on Integer-like wrappers would
	    // compare references.
	    if(Validate.eq(u.getIdTemplateRequisicao(), x.getIdTemplateRequisicao())) {
		insert = false;
	    }
	}
	if(insert) {
	    final TemplateProjetoRequisicao tpr = new TemplateProjetoRequisicao();
	    tpr.setIdTemplateProjeto(templateProjeto.getIdTemplateProjeto());
	    tpr.setIdTemplateRequisicao(u.getIdTemplateRequisicao());
	    try {
		with().insert(tpr, Session.getUsuario());
	    } catch(final Exception e2) {
		e2.printStackTrace();
	    }
	}
    }

    protected void actionEditarTemplateRequisicao() {
	// Works on exactly one selected row. The row holds only ids, so the full requisition template
	// is loaded by primary key before it is edited.
	final TemplateProjetoRequisicao tpr = (TemplateProjetoRequisicao) tbRequisicoes.getOnlySelectedItem();
	if(tpr == null || tpr.getIdTemplateRequisicao() == null) {
	    MessagesDialog.informMessage(this, "Selecione um registro");
	    return;
	}
	try {
	    TemplateRequisicao tr = new TemplateRequisicao();
	    tr.setIdTemplateRequisicao(tpr.getIdTemplateRequisicao());
	    tr = (TemplateRequisicao) with().findByOnlyPrimaryKey(tr, Session.getUsuario());
	    // If no record is found for that key, the method returns quietly without opening the
	    // editor.
	    if(tr == null) {
		return;
	    }
	    final FrameCadastroTemplateRequisicao frame = new FrameCadastroTemplateRequisicao(this, true);
	    frame.setObjeto(tr);
	    new FrameConfig(frame);
	    // Reloads the table after the editor call so changes made there are shown in the grid.
	    listaRequisicoes();
	} catch(final Exception e) {
	    e.printStackTrace();
	    MessagesDialog.showException(this.window, e);
	}
    }

    /**
     * Opens the requisition-template editor, then links the template it returns through
     * getToProjeto, but only when the current template has an id. The duplicate check stops a
     * second link to the same requisition template.
     */
    protected void actionCadastrarTemplateRequisicao() {
	final FrameCadastroTemplateRequisicao frame = new FrameCadastroTemplateRequisicao(this, true);
	new FrameConfig(this, frame);
	if(frame.getToProjeto() != null && templateProjeto != null && templateProjeto.getIdTemplateProjeto() != null) {
	    verifyExistsInList(tbRequisicoes.getDados(), frame.getToProjeto());
	}
	// The table is reloaded even when nothing was linked.
	listaRequisicoes();
    }

    protected void listaRequisicoes() {
	// With no template or no id, the method returns before clearing, so the table keeps its
	// current rows.
	if(templateProjeto == null || templateProjeto.getIdTemplateProjeto() == null) {
	    return;
	}
	try {
	    // The table is cleared before the query, so a failed query leaves the grid empty and not
	    // stale.
	    tbRequisicoes.clear();
	    final TemplateProjetoRequisicao tpr = new TemplateProjetoRequisicao();
	    // The probe object has only the template id set, so findByOthersFields filters the links
	    // by that id.
	    tpr.setIdTemplateProjeto(templateProjeto.getIdTemplateProjeto());
	    final ArrayList<TemplateProjetoRequisicao> array = with().findByOthersFields(tpr, Session.getUsuario());
	    tbRequisicoes.setDados(array);
	} catch(final Exception e) {
	    e.printStackTrace();
	}
    }

    @Override
    public Object newInstanceObject() {
	// Gives the base form an empty template to start a new record.
	return new TemplateProjeto();
    }

    @Override
    public Object getObjeto() {
	return templateProjeto;
    }

    @Override
    public void setObjeto(final Object objeto) {
	// The field is assigned first because refreshCampos and listaRequisicoes both read
	// templateProjeto. The cast fails for any object that is not a TemplateProjeto.
	this.templateProjeto = (TemplateProjeto) objeto;
	refreshCampos();
	listaRequisicoes();
    }

    @Override
    public boolean isAvailable() {
	// The form is always reported as available for the web.
	return true;
    }


    @Override
    public String getRelativePath() {
	// Fixed path under which the form is reached through IWebAvailable.
	return "/projetos/template-projeto";
    }


    @Override
    public String identificadorModulo() {
	// Fixed identifier of the module this form belongs to.
	return "GESTAO_PROJETOS";
    }
}
