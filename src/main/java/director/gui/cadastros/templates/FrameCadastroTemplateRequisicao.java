/*
 * Builds a registration form for request templates, whose annotated fields the base frame binds to
 * the TemplateRequisicao properties named in each @Component value. The base class creates
 * instances through newInstanceObject, fills them through populaObjeto and loads them through
 * setObjeto. Either path caches the template in requisicao. The extra button lets a caller pick
 * the current saved template: it copies that template into toProjeto and closes the window, and
 * getToProjeto then returns it. It stays null if the window closes any other way.
 */
package director.gui.cadastros.templates;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;

import director.gui.components.lov.PrioridadeLov;
import director.gui.components.lov.ProdutoLov;
import director.gui.components.lov.ProdutoModuloLov;
import director.gui.components.lov.StatusRequisicaoLov;
import director.gui.components.lov.TipoRequisicaoLov;
import director.persistencia.tables.basicos.TemplateRequisicao;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jdaap.annotations.Component;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.combo.ComboInt;
import jdaap.gui.components.html.HtmlEditor;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.components.text.TimerTextField;

@Permissao(type = "FORM", value = "template.projeto.cadastro")
public class FrameCadastroTemplateRequisicao extends AbstractFrameCadastro {
    /**
     * Template currently shown or last populated from the fields; both populaObjeto and setObjeto
     * overwrite it.
     */
    private TemplateRequisicao requisicao;
    /**
     * Template chosen for the caller; only actionAdicionarAoProjeto sets it, so it stays null
     * unless that button succeeded.
     */
    private TemplateRequisicao toProjeto;
    @Component(value = "idTemplateRequisicao", invertState = true, searchable = true)
    private IntTextField tfCodigo;
    @Component(value = "idPrioridade", messageValidate = "Informe a prioridade")
    private PrioridadeLov tfPrioridade;
    @Component(value = "idTipoRequisicao", messageValidate = "Informe o tipo de requisição")
    private TipoRequisicaoLov tfTipoRequisicao;
    @Component(value = "idStatusRequisicao", messageValidate = "Informe o status inicial de requisição")
    private StatusRequisicaoLov idStatusRequisicao;
    @Component(value = "titulo", messageValidate = "Informe o titulo")
    private TextField tfTitulo;
    @Component(value = "descricao", messageValidate = "Informe a descrição")
    private HtmlEditor tfDescricao;
    @Component(value = "pago", messageValidate = "Informe se é pago ou não")
    private Combo tfPago;
    @Component(value = "visivelCliente", messageValidate = "Informe se vai ser visivel ou não ao cliente")
    private ComboInt tfVisivelCliente;
    @Component(value = "tipoChamado", messageValidate = "Informe a o tipo de requisição")
    private Combo tipoChamado;
    @Component("idProduto")
    private ProdutoLov tfProduto;
    @Component("idProdutoModulo")
    private ProdutoModuloLov tfProdutoModulo;
    @Component("horasPrevistas")
    private TimerTextField tfHorasPrevistas;

    public FrameCadastroTemplateRequisicao(final Window window, final boolean modal) {
	super(window, modal);
    }

    @Override
    public void initComponents() {
	initTelaInfo("Cadastro de Template de Requisição", "Informe os dados do template...", "requisicao_40.png");
	final Panel panel = new Panel();
	tfCodigo.setPreferredSize(100);
	tfPrioridade.setPreferredSize(300);
	tfTipoRequisicao.setPreferredSize(300);
	tfTitulo.setPreferredSize(300);
	// Each item is written as stored value, comma, shown label, with items separated by
	// semicolons; e.g. the pair 0,Não Visível stores 0 when that option is chosen.
	tipoChamado.setItens("CHAMADO,Chamado;SUGESTAO_MELHORIA,Sugestão de Melhoria;TICKET,Ticket;");
	tfPago.setItens("NAO,NAO;SIM,SIM");
	tfVisivelCliente.setItens("0,Não Visível;1,Visível;");
	tfDescricao.setPreferredSize(100, 200);
	// Hands the product lookup to the module lookup so the two are linked before either is placed
	// in a panel.
	tfProdutoModulo.setLovProduto(tfProduto);
	Panel panelLovs = Panel.withLineBorderTitle("Obrigátorios");
	// One row counter advances through every panel below, so each panel's rows continue from the
	// count the previous panel reached.
	int line = 0;
	panelLovs.add(Label.with("Prioridade:", true), label().pos(line, 0));
	panelLovs.add(tfPrioridade, grid().pos(line, 1).west());
	line++;
	panelLovs.add(Label.with("Tipo:", true), label().pos(line, 0));
	panelLovs.add(tfTipoRequisicao, grid().pos(line, 1).west().fill());
	line++;
	panelLovs.add(Label.with("Tipo:"), label().pos(line, 0));
	panelLovs.add(tipoChamado, grid().pos(line, 1).west().fill().expandHorizontal());
	line++;
	panelLovs.add(Label.with("Status Inicial:"), label().pos(line, 0));
	panelLovs.add(idStatusRequisicao, grid().pos(line, 1).expandHorizontal().fill());
	line++;
	panelLovs.add(Label.with("Visível ao Cliente:"), label().pos(line, 0));
	panelLovs.add(tfVisivelCliente, grid().pos(line, 1).west().fill());
	Panel panelCombos = Panel.withLineBorderTitle("Opcionais");
	panelCombos.add(Label.with("Pago:"), label().pos(line, 0));
	panelCombos.add(tfPago, grid().pos(line, 1).west());
	line++;
	tfProduto.setPreferredSize(300);
	panelCombos.add(Label.with("Produto:"), label().pos(line, 0));
	panelCombos.add(tfProduto, grid().pos(line, 1).expandHorizontal().fill());
	line++;
	panelCombos.add(Label.with("Modulo:"), label().pos(line, 0));
	panelCombos.add(tfProdutoModulo, grid().pos(line, 1).expandHorizontal().fill());
	line++;
	panelCombos.add(Label.with("Horas:"), label().pos(line, 0));
	panelCombos.add(tfHorasPrevistas, grid().pos(line, 1).west().fill().expandHorizontal());
	panel.add(Label.with("Código:", true), label().pos(line, 0));
	panel.add(tfCodigo, grid().pos(line, 1).west().width(2));
	line++;
	Panel wrapper = new Panel();
	// The required panel spans two rows so that the optional panel and an empty filler panel
	// beneath it share its height; the filler expands to take up spare space.
	wrapper.add(panelLovs, grid().pos(line, 0).height(2));
	wrapper.add(panelCombos, grid().pos(line, 1));
	line += 1;
	wrapper.add(new Panel(), grid().pos(line, 1).expandAll().fill());
	line++;
	panel.add(wrapper, grid().pos(line, 0).width(2).fill());
	line++;
	panel.add(Label.with("Título:"), label().pos(line, 0));
	panel.add(tfTitulo, grid().pos(line, 1).fill());
	line++;
	panel.add(tfDescricao, grid().pos(line, 0).width(2).expandAll());
	// The whole form goes into the base frame's central area and expands in both directions.
	panelCenter.add(panel, grid().pos(0, 0).margin(10).expandAll().both());
	final Botao btAdicionar = new Botao(this, "Adicionar ao Template");
	// The click only delegates, so the selection rule lives in actionAdicionarAoProjeto.
	btAdicionar.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		actionAdicionarAoProjeto();
	    }
	});
	panelSouth.add(btAdicionar, grid().pos(0, 20));
    }

    /**
     * Accepts only a template that has an id, that is, one already saved or loaded; otherwise the
     * click does nothing and the window stays open.
     */
    protected void actionAdicionarAoProjeto() {
	if(requisicao != null && requisicao.getIdTemplateRequisicao() != null) {
	    this.toProjeto = this.requisicao;
	    // Closes the frame so the caller can then read the choice through getToProjeto.
	    dispose();
	}
    }

    @Override
    public Object newInstanceObject() {
	return new TemplateRequisicao();
    }

    @Override
    public Object populaObjeto(Object obj) {
	// Caches what the base class filled in so that getObjeto and the add button see the same
	// template.
	requisicao = (TemplateRequisicao) super.populaObjeto(obj);
	return requisicao;
    }

    @Override
    public TemplateRequisicao getObjeto() {
	return requisicao;
    }

    @Override
    public void setObjeto(final Object objeto) {
	this.requisicao = (TemplateRequisicao) objeto;
	// Refreshes so the bound fields show the newly assigned template.
	refreshCampos();
    }

    @Override
    protected boolean validaCampos() {
	// Adds no checks beyond the base frame's own validation.
	return super.validaCampos();
    }

    @Override
    public void changeState(final boolean state) {
	super.changeState(state);
	// The fields are refreshed after the base state change so that they show requisicao again in
	// the new state.
	refreshCampos();
    }

    public TemplateRequisicao getToProjeto() {
	return toProjeto;
    }
}
