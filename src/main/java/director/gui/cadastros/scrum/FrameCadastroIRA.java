/*
 * Collects the three IRA scores (Importância, Relevância, Abrangência) as integers, each capped at
 * 5. `insertOrUpdate` validates them and copies them into a brand-new Requisicao. That object is
 * kept for `getObjeto` and the form closes, with nothing persisted here. The caller reads the
 * scores from `getObjeto` after the form closes.
 */
package director.gui.cadastros.scrum;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;

import director.persistencia.tables.basicos.Requisicao;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM", value="sprint.cadastro")
public class FrameCadastroIRA extends FrameCadastroModelo2 {

	/**
	 * Stays null until `insertOrUpdate` succeeds; after that it holds the new object built from
	 * the three fields.
	 */
	private Requisicao requisicao;
	@Component(value="importancia", messageValidate="Informe um valor para 'I' - Importância")
	private IntTextField tfImportancia;
	@Component(value="relevancia", messageValidate="Informe um valor para 'R' - Relevância")
	private IntTextField tfRelevancia;
	@Component(value="abrangencia", messageValidate="Informe um valor para 'A' - Abrangência")
	private IntTextField tfAbrangencia;
	public FrameCadastroIRA(Window window, boolean modal) {
		super(window, modal);
	}
	public void initComponents() {
		initTelaInfo("IRA", "Informe os dados para IRA...", "backlog_50.png");
		tfImportancia.setWidth(60);
		tfRelevancia.setWidth(60);
		tfAbrangencia.setWidth(60);
		
		Panel panel = new Panel();
		panel.add(new Label("I - Importância:"),label().line(0).col(0));
		panel.add(tfImportancia,grid().line(0).col(1).west());
		panel.add(new Label("R - Relevância:"),label().line(1).col(0));
		panel.add(tfRelevancia,grid().line(1).col(1).west());
		panel.add(new Label("A - Abrangência:"),label().line(2).col(0));
		panel.add(tfAbrangencia,grid().line(2).col(1).west());
		
		panelCenter.add(panel , grid().both().margin(10).pos(0,0));
		
	}
	@Override
	public Object newInstanceObject() {
		return new Requisicao();
	}
	@Override
	public Requisicao getObjeto() {
		return this.requisicao;
	}
	@Override
	protected boolean validaCampos() {
		
		// A null score passes this check and is left to the superclass validation. Any score above
		// 5 blocks all three: I=3, R=6, A=1 shows the message and returns false. Negative values
		// are not rejected here.
		if((tfImportancia.getValue()!=null && tfImportancia.getValue() > 5) ||
		   (tfRelevancia.getValue()!=null && tfRelevancia.getValue() > 5) ||
		   (tfAbrangencia.getValue()!=null && tfAbrangencia.getValue() > 5)){
			MessagesDialog.informMessage(this, "Não são permitidos valores maiores que 5");
			return false;
		}
			
		return super.validaCampos();
	}
	@Override
	public boolean insertOrUpdate() {
		if(!validaCampos()) return false;
		
		// A new instance is populated instead of an existing record, so only the fields bound to
		// these three components are set.
		this.requisicao=(Requisicao)populaObjeto(new Requisicao());
		this.actionVoltar(null);
		
		return true;
	}
}
