/*
 * Registration form for Prioridade records: code, description, color and display order. It follows
 * the same AbstractFrameCadastro pattern of layout, setObjeto and a modal lookup. It also
 * implements IWebAvailable, reporting that it is available, a relative path and a module
 * identifier. setObjeto keeps the record only when it is a Prioridade, then refreshes the bound
 * fields.
 */
package director.gui.cadastros.requisicao;

import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;
import base.gui.cadastros.IWebAvailable;

import director.gui.consultas.requisicao.FrameConsultaPrioridade;
import director.persistencia.tables.basicos.Prioridade;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;

@Permissao(type="FORM",value="consulta.prioridade")
public class FrameCadastroPrioridade extends AbstractFrameCadastro implements IWebAvailable {

	/**
	 * Current record. It stays null when setObjeto receives any non-Prioridade value, including
	 * null.
	 */
	private Prioridade prioridade;

	@Component(value="idPrioridade",alwaysDisable=true)
	private IntTextField tfCodigo;

	@Component(value="descricao",messageValidate="Informe a descrição")
	private TextField tfDescricao;

	/**
	 * Color is bound to the cor property and carries its own validation message, like descricao.
	 */
	@Component(value="cor",messageValidate="Informe a cor")
	private ColorComponent tfCor;
	
	/**
	 * Unlike descricao and cor, ordem declares no messageValidate.
	 */
	@Component("ordem")
	private IntTextField tfOrdem;

	public FrameCadastroPrioridade(Window w, boolean modal) {
		super(w, modal);

	}

	@Override
	public void initComponents() {
		initTelaInfo("Cadastro de Prioridade","Informe os dados da Prioridade",null);

		Panel geral = new Panel();
		tfCodigo.setPreferredSize(100);
		tfDescricao.setPreferredSize(400);

		geral.add(Label.with("Código:"),label().pos(0,0));
		geral.add(tfCodigo,grid().pos(0,1).west());
		geral.add(btConsultar,grid().pos(0,2).west());

		geral.add(Label.with("Descrição:"),label().pos(1,0));
		geral.add(tfDescricao,grid().pos(1,1).west().width(3).fill());

		// Color spans three columns from column 1, like the description. Order, on row 3, has no
		// width, so it fills only column 1.
		geral.add(Label.with("Cor:"),label().pos(2,0));
		geral.add(tfCor,grid().pos(2,1).west().width(3).fill());
		
		geral.add(Label.with("Ordem:"),label().pos(3,0));
		geral.add(tfOrdem,grid().pos(3,1).west().fill());
		
		
		panelCenter.add(geral, grid().pos(0, 0).expandAll().both());
	}

	@Override
	public Prioridade getObjeto() {
		return prioridade;
	}

	@Override
	public void setObjeto(Object objeto) {
		// Cleared before the type check so that a wrong-typed argument cannot leave the previous
		// record in place.
		prioridade = null;
		if(objeto instanceof Prioridade){
			prioridade = (Prioridade) objeto;
		}
		refreshCampos();
	}

	@Override
	public void consultar() {
		// Opens the Prioridade lookup as a modal frame owned by this form.
		new FrameConfig(new FrameConsultaPrioridade(this, true));
	}

	@Override
	public Object newInstanceObject() {
		return new Prioridade();
	}

	@Override
	public boolean isAvailable() {
		// Unconditional, so this form always reports itself as available.
		return true;
	}

	@Override
	public String getRelativePath() {
		// Relative path of this form for the web side, paired with the module identifier below.
		return "/projetos/prioridade";
	}

	@Override
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}

}
