/*
 * Registration form for a FormaAtendimento record, built on AbstractFrameCadastro. initComponents
 * lays out a code field, a lookup button and a description field in a grid. setObjeto stores the
 * record and refreshes the fields. consultar opens a modal lookup frame owned by this form.
 */
package director.gui.cadastros.requisicao;

import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;

import director.gui.consultas.basicos.FrameConsultaFormaAtendimento;
import director.persistencia.tables.basicos.FormaAtendimento;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;

@Permissao(type="FORM",value="cadastro.forma.atendimento")
public class FrameCadastroFormaAtendimento extends AbstractFrameCadastro {

	/**
	 * Current record. It is null whenever setObjeto receives something that is not a
	 * FormaAtendimento.
	 */
	private FormaAtendimento formaAtendimento;

	@Component(value="idFormaAtendimento",alwaysDisable=true)
	private IntTextField tfCodigo;

	@Component(value="descricao",messageValidate="Informe a descrição")
	private TextField tfDescricao;


	public FrameCadastroFormaAtendimento(Window w, boolean modal) {
		super(w, modal);

	}

	@Override
	public void initComponents() {
		initTelaInfo("Cadastro de Forma de Atendimento","Informe os dados da forma de atendimento",null);

		Panel geral = new Panel();
		tfCodigo.setPreferredSize(100);
		tfDescricao.setPreferredSize(400);

		// Row 0 holds the label, the code field and the lookup button in columns 0–2. Row 1's
		// description starts at column 1, spans three columns and fills horizontally.
		geral.add(Label.with("Código:"),label().pos(0,0));
		geral.add(tfCodigo,grid().pos(0,1).west());
		geral.add(btConsultar,grid().pos(0,2).west());

		geral.add(Label.with("Descrição:"),label().pos(1,0));
		geral.add(tfDescricao,grid().pos(1,1).west().width(3).fill());

		panelCenter.add(geral, grid().pos(0, 0).expandAll().both());
	}

	@Override
	public FormaAtendimento getObjeto() {
		return formaAtendimento;
	}

	@Override
	public void setObjeto(Object objeto) {
		// Reset first so that null, or an object of another type, leaves no stale record before
		// refreshCampos runs.
		formaAtendimento = null;
		if(objeto instanceof FormaAtendimento){
			formaAtendimento = (FormaAtendimento) objeto;
		}
		refreshCampos();
	}

	@Override
	public void consultar() {
		// The lookup frame gets this form as owner and is modal.
		new FrameConfig(new FrameConsultaFormaAtendimento(this, true));
	}

	@Override
	public Object newInstanceObject() {
		return new FormaAtendimento();
	}

}
