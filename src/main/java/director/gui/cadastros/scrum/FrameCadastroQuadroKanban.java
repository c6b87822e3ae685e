/*
 * Kanban board form that edits a QuadroKanban's code, name, product and status. It is marked as
 * available on the web through `IWebAvailable`. `setObjeto` accepts only a QuadroKanban and
 * otherwise clears the current board before refreshing the fields. `consultar` opens the board
 * lookup form owned by this frame. The relative path and module identifier are constant strings
 * returned for the web side.
 */
package director.gui.cadastros.scrum;

import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;
import base.gui.cadastros.IWebAvailable;

import director.gui.components.lov.ProdutoLov;
import director.persistencia.tables.scrum.QuadroKanban;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.ComboStatus;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;

@Permissao(type="FORM", value="cadastro.quadro.kanban")
public class FrameCadastroQuadroKanban extends AbstractFrameCadastro implements IWebAvailable{
	private QuadroKanban quadro;
	/**
	 * The code field is always disabled, so the board's id can only arrive through a loaded
	 * object, never by typing.
	 */
	@Component(value="idQuadroKanban", alwaysDisable=true)
	private IntTextField tfCodigo;
	@Component(value="nome", messageValidate="Informe o nome")
	private TextField tfNome;
	@Component(value="status", messageValidate="Informe o status")
	private ComboStatus tfStatus;
	@Component(value="idProduto", messageValidate="Informe o produto")
	private ProdutoLov tfProduto;
	
	public FrameCadastroQuadroKanban(Window owner, boolean modal) {
		super(owner, modal);
	}
	public void initComponents() {
		initTelaInfo("Cadastro Quadro Kanban", "Informe os dados do Quadro", "quadro_kanban_40.png");
		
		Panel geral = new Panel();
		tfCodigo.setPreferredSize(100);
		tfNome.setPreferredSize(400);
		
		// Rows 0 to 3 share label column 0; the name, product and status fields span three columns
		// so they line up under the code field and lookup button.
		geral.add(Label.with("Código:"), label().pos(0,0));
		geral.add(tfCodigo, grid().pos(0,1).west());
		geral.add(btConsultar, grid().pos(0,2).west());
		geral.add(Label.with("Descrição:"),label().pos(1,0));
		geral.add(tfNome, grid().pos(1,1).west().width(3).fill());
		geral.add(Label.with("Produto:"),label().pos(2,0));
		geral.add(tfProduto, grid().pos(2,1).west().width(3).fill());
		geral.add(Label.with("Status:"),label().pos(3,0));
		geral.add(tfStatus, grid().pos(3,1).west().width(3).fill());
		
		panelCenter.add(geral, grid().pos(0,0).expandAll().both());
	}
	@Override
	public QuadroKanban getObjeto() {
		return this.quadro;
	}
	public void setObjeto(Object objeto) {
		// Clearing first means a null or non-QuadroKanban argument leaves the form with no board,
		// and `refreshCampos` then reflects that empty state.
		this.quadro=null;
		if(objeto instanceof QuadroKanban) quadro=(QuadroKanban)objeto;
		refreshCampos();
	}
	/**
	 * The lookup is opened as a modal child of this frame.
	 */
	public void consultar() {new FrameConfig(new FrameConsultaQuadroKanban(this, true));
	
	
	}
	public Object newInstanceObject() {
		return new QuadroKanban();
	}
	@Override
	public boolean isAvailable() {
		return true;
	}
	
	public String getRelativePath() {
		return "/projetos/quadro-kanban";
	}
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}
}
