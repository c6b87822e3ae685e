/*
 * Swing form for editing a requisition type. It binds code, description, a type combo and two
 * flags to the current TipoRequisicao record, and opens a lookup to pick existing records.
 */
package director.gui.cadastros.requisicao;

import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;
import base.gui.cadastros.IWebAvailable;
import base.gui.security.GuiSecurity;

import director.gui.consultas.requisicao.FrameConsultaTipoRequisicao;
import director.persistencia.tables.basicos.TipoRequisicao;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;

/**
 * Access is checked against the FORM permission named here.
 */
@Permissao(type = "FORM", value = "cadastro.tipo.requisicao")
public class FrameCadastroTipoRequisicao extends AbstractFrameCadastro implements IWebAvailable {

	private static final long serialVersionUID = 2927065622345578860L;

	/**
	 * Record being edited; null until setObjeto receives a TipoRequisicao.
	 */
	private TipoRequisicao tipo;

	/**
	 * Flagged alwaysDisable, so the id is only displayed.
	 */
	@Component(value = "idTipoRequisicao", alwaysDisable = true)
	private IntTextField tfCodigo;

	@Component(value = "descricao", messageValidate = "Informe a descrição")
	private TextField tfDescricao;

	@Component("tipo")
	private Combo tfTipo;

	@Component("bug")
	private Check tfBug;

	@Component("visivelAPIRest")
	private Check visivelAPIRest;

	public FrameCadastroTipoRequisicao(Window w, boolean modal) {
		super(w, modal);
	}

	@Override
	public void initComponents() {

		this.initTelaInfo("Cadastro de Tipo de Requisição", "Informe os dados do tipo de requisição", null);

		tfBug.setText("Bug");

		visivelAPIRest.setText("Vísivel API Rest");

		tfCodigo.setPreferredSize(100);

		tfDescricao.setPreferredSize(400);

		tfTipo.setPreferredSize(100);

		// Items are value,label pairs separated by semicolons, split over three string literals.
		tfTipo.setItens("NAO_INFORMADO,NENHUM;SUPORTE_NIVEL_1,SUPORTE NÍVEL 1;SUPORTE_NIVEL_2,SUPORTE NÍVEL 2;"
				+ "PERSONALIZACAO, PERSONALIZAÇÃO;MELHORIA, MELHORIA;SUPORTE_RELATORIOS, SUPORTE RELATÓRIOS;"
				+ "AJUSTE_PRODUTO, AJUSTE DE PRODUTO;IMPLANTACAO, IMPLANTAÇÃO;MIGRACAO, MIGRAÇÃO;TREINAMENTO, TREINAMENTO");

		// Single grid: the code row holds the query button, and the wider fields span three
		// columns.
		Panel geral = new Panel();

		geral.add(Label.with("Código:"), label().pos(0, 0));
		geral.add(tfCodigo, grid().pos(0, 1).west());
		geral.add(btConsultar, grid().pos(0, 2).west());

		geral.add(Label.with("Descrição:"), label().pos(1, 0));
		geral.add(tfDescricao, grid().pos(1, 1).west().width(3).fill());

		geral.add(Label.with("Tipo:"), label().pos(2, 0));
		geral.add(tfTipo, grid().pos(2, 1).west().width(3).fill());

		geral.add(tfBug, grid().pos(3, 1).west().width(3).fill());

		geral.add(visivelAPIRest, grid().pos(4, 1).west().width(3).fill());

		panelCenter.add(geral);
	}

	@Override
	public TipoRequisicao getObjeto() {
		return tipo;
	}

	@Override
	public void setObjeto(Object objeto) {

		// Any other argument, null included, clears the record before the fields are refreshed.
		tipo = null;

		if (objeto instanceof TipoRequisicao) {
			tipo = (TipoRequisicao) objeto;
		}

		this.refreshCampos();
	}

	@Override
	public void consultar() {

		// The lookup opens through GuiSecurity.show rather than FrameConfig, which the status form
		// uses.
		GuiSecurity.show(this, new FrameConsultaTipoRequisicao(this, true));
	}

	@Override
	public Object newInstanceObject() {
		return new TipoRequisicao();
	}

	/**
	 * When inserting, focus starts on the description because the code field is always disabled.
	 */
	@Override
	public java.awt.Component getComponentFocusInsertState() {
		return tfDescricao;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public String getRelativePath() {
		return "/projetos/tipo-requisicao";
	}

	@Override
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}
}
