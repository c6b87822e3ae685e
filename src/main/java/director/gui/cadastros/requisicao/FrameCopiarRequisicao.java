/*
 * Lets the user copy an existing requisition, or convert it, under a new title and type, choosing
 * which related data goes along. The requisition and a conversion flag come in through the
 * constructor, which also fills the title and type fields. On save, insertOrUpdate passes the
 * title, the type and every checkbox to RequisicaoManager.copiarRequisicao inside a Loader. On
 * success it closes this window and opens the new requisition.
 */
package director.gui.cadastros.requisicao;

import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;

import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.components.lov.TipoRequisicaoLov;
import director.manager.requisicao.RequisicaoManager;
import director.persistencia.tables.basicos.Requisicao;

import java.awt.Window;

import jdaap.exceptions.GuiException;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

public class FrameCopiarRequisicao extends FrameCadastroModelo2 {

	/**
	 * Source requisition; when it or its id is null, saving does nothing.
	 */
	private Requisicao requisicao;
	private boolean isConversao;
	private Check copiarEncaminhamentos;
	private Check copiarMensagens;
	private Check copiarAnexos;
	private Check copiarSQLs;
	private Check associarProjetos;
	private Check abortarAoNaoEncontrarArquivo;
	private Check manterResponsaveis;
	private Check copiarTags;
	private TextField tfTitulo;
	private TipoRequisicaoLov tfTipoRequisicao;

	public FrameCopiarRequisicao(Window w, boolean isModal) {
		super(w, isModal);
	}

	/**
	 * The title and type fields must already exist when this runs. For a title "Login" the field
	 * becomes "Login - Copia", or stays "Login" when isConversao is true, since the second
	 * setValue overwrites the first.
	 */
	public FrameCopiarRequisicao(Window w, boolean isModal, Requisicao requisicao, boolean isConversao) {
		super(w, isModal);

		this.requisicao = requisicao;
		this.isConversao = isConversao;

		tfTitulo.setValue(requisicao.getTitulo() + " - Copia");
		tfTipoRequisicao.setValue(requisicao.getIdTipoRequisicao());
		if (this.isConversao) {
			tfTitulo.setValue(requisicao.getTitulo());
		}
	}

	/**
	 * Returns false on every path; the only outcome a save produces is what the Loader does. The
	 * tipo check runs before the Loader starts, so a missing type stops the copy with a message.
	 */
	public boolean insertOrUpdate() {
		if (this.requisicao != null && this.requisicao.getIdRequisicao() != null) {
			
			if(this.tfTipoRequisicao.getObject() == null) {
				MessagesDialog.informMessage(this, "Informe o tipo da requisição");
				return false;
			}
			
			Loader loader = new Loader(this) {
				@Override
				public void executaAtividade(Object object) throws GuiException {
					try {
						
						// The flags are passed in the order the manager's parameters expect, which
						// differs from the on-screen order: abortarAoNaoEncontrarArquivo comes
						// before copiarSQLs. Keep the argument positions in line with that
						// signature when adding options.
						Requisicao requisicaoCopy = with(RequisicaoManager.class).copiarRequisicao(requisicao,
								tfTitulo.getValue(),
								tfTipoRequisicao.getObject().getIdTipoRequisicao(),
								copiarEncaminhamentos.isSelected(),
								copiarMensagens.isSelected(), 
								copiarAnexos.isSelected(),
								abortarAoNaoEncontrarArquivo.isSelected(), 
								copiarSQLs.isSelected(), 
								associarProjetos.isSelected(),
								manterResponsaveis.isSelected(), 
								copiarTags.isSelected(),
								isConversao, Session.getUsuario());
						
						MessagesDialog.successMessage(FrameCopiarRequisicao.this, "Requisição copiada com Sucesso!");
						// The window is disposed before the copy opens, and only after a success
						// message; any exception skips all three steps and is shown in a dialog
						// instead.
						FrameCopiarRequisicao.this.dispose();
						
						RequisicaoAction.visualizarRequisicao(requisicaoCopy.getIdRequisicao());

					} catch (Exception e) {
						e.printStackTrace();
						MessagesDialog.showException(FrameCopiarRequisicao.this, e);
					}

				}

				@Override
				public void finish() {}

				public String getStringItem(Object item, int index) {
					return "Copiando...";
				}
			};
			loader.execute();
		}

		return false;
	}

	public void initComponents() {
		initTelaInfo("Copiar Requisição", "...", "copy-24.png");

		this.copiarEncaminhamentos = new Check("Encaminhamentos");
		this.copiarMensagens = new Check("Mensagens");
		this.copiarAnexos = new Check("Anexos");
		this.abortarAoNaoEncontrarArquivo = new Check("Abortar ao não encontrar Anexo.");
		this.copiarSQLs = new Check("SQL's");
		this.associarProjetos = new Check("Associar Projetos");
		this.manterResponsaveis = new Check("Manter Responsável e Usuário de Cadastro.");
		this.copiarTags = new Check("Tags");

		// Every option starts selected, so an unchanged form copies everything, keeps the
		// responsible users and aborts when an attachment file is missing.
		this.copiarEncaminhamentos.setSelected(true);
		this.copiarMensagens.setSelected(true);
		this.copiarAnexos.setSelected(true);
		this.copiarSQLs.setSelected(true);
		this.associarProjetos.setSelected(true);
		this.manterResponsaveis.setSelected(true);
		this.abortarAoNaoEncontrarArquivo.setSelected(true);
		this.copiarTags.setSelected(true);

		this.tfTitulo = new TextField();
		this.tfTitulo.setFontBold(12);
		this.tfTitulo.setWidth(430);
		
		this.tfTipoRequisicao = new TipoRequisicaoLov();
		this.tfTipoRequisicao.setPreferredSize(230);
		

		Panel panelGeral = new Panel();

		Panel pnlTitulo = new Panel("Dados Requisição: ");
		pnlTitulo.add(Label.with("Titulo:"), label().pos(0, 0));
		pnlTitulo.add(tfTitulo, grid().pos(0, 1).expandAll());
		pnlTitulo.add(Label.with("Tipo Requisição:"), label().pos(1, 0));
		pnlTitulo.add(tfTipoRequisicao, grid().pos(1, 1).fill());
		

		Panel pnlOpcoes = new Panel("Copiar: ");
		pnlOpcoes.add(copiarEncaminhamentos, grid().pos(0, 0).west());
		pnlOpcoes.add(copiarMensagens, grid().pos(1, 0).west());
		pnlOpcoes.add(copiarSQLs, grid().pos(2, 0).west());
		pnlOpcoes.add(associarProjetos, grid().pos(3, 0).west());
		pnlOpcoes.add(manterResponsaveis, grid().pos(4, 0).west());
		pnlOpcoes.add(copiarTags, grid().pos(5, 0).west());
		// The extra top margin sets Anexos apart, with the abort option placed right below it,
		// although the abort flag is still passed whether or not Anexos is checked.
		pnlOpcoes.add(copiarAnexos, grid().pos(6, 0).west().margin(10, 0, 0, 0));
		pnlOpcoes.add(abortarAoNaoEncontrarArquivo, grid().pos(7, 0).west().margin(1, 0, 0, 0));

		panelGeral.add(pnlTitulo, grid().pos(0, 0));
		panelGeral.add(pnlOpcoes, grid().pos(1, 0).expandAll().west());
		panelCenter.add(panelGeral);
	}
}
