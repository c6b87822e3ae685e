/*
 * Searches only improvement-suggestion requests by reusing the request search of
 * FramePesquisaRequisicao. It changes the title, uses a narrower filter set, adds a where clause
 * on tipo_chamado and hides the button that associates an update.
 */
package director.gui.pesquisa;

import base.gui.annotation.Permissao;
import base.gui.cadastros.IWebAvailable;

import java.awt.Window;

@Permissao(type = "FORM", value = "pesquisa.sugestao.melhoria")
public class FramePesquisaSugestaoMelhoria extends FramePesquisaRequisicao implements IWebAvailable {

	public FramePesquisaSugestaoMelhoria(Window window, boolean modal) {
		super(window, modal);
	}

	@Override
	public void initComponents() {
		super.initComponents();

		initTelaInfo("Pesquisa de Sugestões de Melhoria", "Pesquisa de sugestões...", "pesquisar_requisicao_50.png");

		btAssociarAtualizacao.setVisible(false);
	}

	@Override
	protected void initFilterPesquisa() {
		// The second argument is a column name. Only status, type and module pass one; the other
		// filters pass null.
		this.addFilterPesquisa("Código Requisição:", null, this.tfCodigoRequisicao);
		this.addFilterPesquisa("Situação:", null, tfSituacao);
		this.addFilterPesquisa("Status Requisição:", "r.id_status_requisicao", tfStatusRequisicao);
		this.addFilterPesquisa("Tipo Requisição:", "r.id_tipo_requisicao", tfTipoRequisicaoFilter);
		this.addFilterPesquisa("Módulo:", "r.id_produto_modulo", tfProdutoModulo);
		this.addFilterPesquisa("Tag:", null, tagLov);
		this.addFilterPesquisa("", null, tfSomenteRequisicoesSemTags);
	}

	@Override
	protected String getWhereFiltroTipoRequisicao() {
		// Limits every search to requests whose tipo_chamado is SUGESTAO_MELHORIA.
		return " and r.tipo_chamado = 'SUGESTAO_MELHORIA' ";
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public String getRelativePath() {
		return "/projetos/sugestao-melhoria";
	}

	@Override
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}

}
