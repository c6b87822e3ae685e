/*
 * Form for creating and editing an Atendimento. Each field is bound through @Component to a
 * property, and most carry a required-field message. The client lookup is tied to the chosen
 * product through a dependency on idProduto. Entering insert state fills the date with the current
 * date. Focus goes to the id field in normal state and to the product lookup's text in insert
 * state.
 */
package director.gui.cadastros.requisicao;

import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;

import director.gui.components.lov.ClienteFuncionarioLov;
import director.gui.components.lov.FormaAtendimentoLov;
import director.gui.components.lov.ProdutoLov;
import director.persistencia.tables.basicos.Atendimento;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import jdaap.annotations.Component;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.html.HtmlEditor;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TimerTextField;

@Permissao(type = "FORM", value = "cadastro.atendimento")
public class FrameCadastroAtendimento extends AbstractFrameCadastro {
    /**
     * Object bound to the form, stored by setObjeto and returned by getObjeto.
     */
    private Atendimento atendimento;
 
    /**
     * The id field is the only one marked searchable, and it is also the focus target in normal
     * state.
     */
    @Component(value = "idAtendimento", invertState = true, searchable = true)
    private IntTextField tfIdAtendimento;
 
    @Component(value = "idProduto", messageValidate = "Informe o produto")
    private ProdutoLov tfProduto;
 
    @Component(value = "idClienteFuncionario", messageValidate = "Informe o cliente")
    private ClienteFuncionarioLov tfClienteFuncionario;
 
    @Component(value = "idFormaAtendimento", messageValidate = "Informe a forma de atendimento")
    private FormaAtendimentoLov tfFormaAtendimento;
 
    @Component(value = "dataAtendimento", messageValidate = "Informe a data de atendimento")
    private SQLData tfDataAtendimento;
 
    @Component(value = "horas", messageValidate = "Informe as horas")
    private TimerTextField tfHoras;
 
    @Component("contabilizaHoras")
    private Check tfContabilizarHoras;
 
    @Component(value = "descricao", messageValidate = "Informe a descrição")
    private HtmlEditor tfDescricao;

    public FrameCadastroAtendimento(Window w, boolean modal) {
        super(w, modal);
    }

    public void initComponents() {
		initTelaInfo("Cadastro de Atendimento", "Informe os dados da Atendimento...", "atendimento_40.png");
        Panel panel = new Panel();
        tfIdAtendimento.setPreferredSize(100,23);
        tfProduto.setPreferredSize(300,23);
        tfClienteFuncionario.setPreferredSize(300,23);
        tfFormaAtendimento.setPreferredSize(300,23);
        tfProduto.setStatus("ATIVO");
        tfProduto.setText("int");
        tfClienteFuncionario.setText("int");     
        tfFormaAtendimento.setText("int");     
        tfDescricao.setPreferredSize(new Dimension(100,300));
        // The client lookup is made dependent on the product lookup by linking idProduto on both
        // sides.
        tfClienteFuncionario.addDependencia(tfProduto,"idProduto", "idProduto");
		// The client lookup's button is hidden.
		tfClienteFuncionario.getButton().setVisible(false);
        // Rows 0 to 4 hold labelled fields across columns 0 to 3. The description sits at row 10,
        // spans four columns and takes the extra space through expandAll.
        panel.add(new Label("Código:"), label().line(0).col(0));
        panel.add(tfIdAtendimento, grid().line(0).col(1).west());
        panel.add(new Label("Produto:"), label().line(1).col(0));
        panel.add(tfProduto, grid().line(1).col(1));
        panel.add(new Label("Cliente:"), label().line(1).col(2));
        panel.add(tfClienteFuncionario,grid().line(1).col(3).fill());
        panel.add(new Label("Forma de Atendimento:"), label().line(2).col(0));
        panel.add(tfFormaAtendimento,grid().line(2).col(1).width(3).fill());
        panel.add(new Label("Data do Atendimento:"), label().line(3).col(0));
        panel.add(tfDataAtendimento, grid().line(3).col(1).west());
        panel.add(new Label("Horas:"), label().line(4).col(0));
        panel.add(tfHoras,grid().line(4).col(1).west());
        panel.add(tfDescricao,grid().line(10).col(0).width(4).expandAll());
		// panelCenter gets a GridBagLayout before the panel is added with grid constraints.
		panelCenter.setLayout(new GridBagLayout());
		panelCenter.add(panel, grid().margin(10).expandAll());
	}

    @Override
    public Object newInstanceObject() {
        return new Atendimento();
    }

    @Override
	public Atendimento getObjeto(){
		return atendimento;
	}

    @Override
    public void insertState(ActionEvent ae) {
        super.insertState(ae);
        tfDataAtendimento.setValue(DateUtil.getSQLDate());
    }

    @Override
    public void setObjeto(Object objeto) {
		this.atendimento = (Atendimento) objeto;
		refreshCampos();
	}

    @Override
    public java.awt.Component getComponentFocusNormalState(){
        return tfIdAtendimento;
    }
    @Override
    public java.awt.Component getComponentFocusInsertState(){
        // In insert state the cursor lands in the product lookup's description text, the first
        // lookup on the form.
        return tfProduto.getTfDescricao();
    }
    @Override
    public void changeState(boolean state){
        super.changeState(state);
    }
}
