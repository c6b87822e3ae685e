/*
 * Creates or edits one standard chat message with an order, a title and a description. The
 * constructor taking an existing message edits it; the other starts from a blank one.
 * insertOrUpdate calls update when the message already has an id and insert otherwise, then shows
 * success and closes the frame.
 */
package director.gui.cadastros.suporte;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.persistencia.tables.suporte.chat.AtendimentoChatMensagemPadrao;
import base.security.Session;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextArea;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "suporte.director.configuracao.integracao")
public class FrameCadastroSuporteMensagemPadrao extends FrameCadastroModelo2 {

	private AtendimentoChatMensagemPadrao mensagem;

	@Component("idAtendimentoChatMensagemPadrao")
	private IntTextField tfIdAtendimentoChatMensagemPadrao;

	@Component(value = "ordem", messageValidate = "Informe a ordem!")
	private IntTextField tfOrdem;

	@Component(value = "titulo", messageValidate = "Informe o titulo!")
	private TextField tfTitulo;

	@Component(value = "descricao", messageValidate = "Informe a descrição!")
	private TextArea tfDescricao;

	public FrameCadastroSuporteMensagemPadrao(Window window, boolean modal) {
		super(window, modal);
		actionCarrega();
	}

	/**
	 * mensagem is set before actionCarrega so the passed message is shown rather than replaced by
	 * a blank one.
	 */
	public FrameCadastroSuporteMensagemPadrao(Window window, boolean modal, AtendimentoChatMensagemPadrao mensagem) {
		super(window, modal);
		this.mensagem = mensagem;
		actionCarrega();
	}

	private void actionCarrega() {
		try {
			// Covers both the no-argument constructor and a null message passed in, so setObjeto
			// always gets an object.
			if (this.mensagem == null) {
				this.mensagem = new AtendimentoChatMensagemPadrao();
			}
			setObjeto(mensagem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Object newInstanceObject() {
		return new AtendimentoChatMensagemPadrao();
	}

	@Override
	public Object getObjeto() {
		return this.mensagem;
	}

	public boolean insertOrUpdate() {
		try {
			this.mensagem = (AtendimentoChatMensagemPadrao) populaObjeto(getObjeto());
			// The id decides the operation. A message opened with id 7 goes to update; a new one
			// has a null id and is inserted, and the returned object replaces mensagem.
			if (this.mensagem != null && this.mensagem.getIdAtendimentoChatMensagemPadrao() != null) {
				this.mensagem = (AtendimentoChatMensagemPadrao) with().update(this.mensagem, Session.getUsuario());
			} else {
				this.mensagem = (AtendimentoChatMensagemPadrao) with().insert(this.mensagem, Session.getUsuario());
			}
			setObjeto(this.mensagem);
			MessagesDialog.successMessage(this, "Mensagem cadastrada com sucesso!");
			// The frame closes after every successful save; on failure it stays open with the
			// exception shown and false is returned.
			dispose();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
		return false;
	}

	public void initComponents() {
		initTelaInfo("Nova Mensagem Padrão", "...", null);

		Panel geral = new Panel();
		tfOrdem.setPreferredSize(50);
		tfDescricao.setPreferredSize(500, 200);
		geral.add(Label.with("Ordem: ", true), label().pos(0, 0));
		geral.add(tfOrdem, grid().pos(0, 1).west());
		geral.add(Label.with("Título:", true), label().pos(1, 0));
		geral.add(tfTitulo, grid().pos(1, 1).fill().expandHorizontal());
		geral.add(Label.with("Descrição:", true), label().pos(2, 0));
		geral.add(tfDescricao, grid().pos(2, 1));

		panelCenter.add(geral);
	}

	@Override
	public void setObjeto(Object objeto) {
		// The superclass receives the object first. Only then does this frame keep its own typed
		// reference and reload the fields from it.
		super.setObjeto(objeto);
		this.mensagem = (AtendimentoChatMensagemPadrao) objeto;
		refreshCampos();
	}

}
