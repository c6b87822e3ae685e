/*
 * Dialog form for creating or editing an explanatory note of a given project, holding an
 * identification, a date and a description. setObjeto stores the note and refreshes the fields.
 * insertOrUpdate copies the fields into the note through populaObjeto and stamps the project id
 * and the session user on it. It then inserts a note that has no id, or updates one that has an
 * id. The identification field is disabled for the user, so it gets its value only through
 * setIdent, called by whoever opens the form.
 */
package director.gui.cadastros.requisicao;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;

import director.persistencia.tables.basicos.NotaExplicativa;
import director.persistencia.tables.basicos.Projeto;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.rmi.RemoteException;

import jdaap.annotations.Component;
import jdaap.exceptions.GuiException;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

/**
 * Tela para cadastro de notas explicativas de um projeto.
 */
@Permissao(type = "FORM", value = "cadastro.projeto")
public class FrameCadastroProjetoNotaExplicativa extends FrameCadastroModelo2 {

	/**
	 * Owning project from the constructor; its id is written onto every note this form saves.
	 */
	private Projeto proj;
	/**
	 * Note being edited; set by setObjeto and replaced by the object populaObjeto returns on each
	 * save.
	 */
	private NotaExplicativa nota;

	@Component(value = "dataNota", messageValidate = "Informe a data da nota!")
	private SQLData tfDataNota;

	@Component(value = "descricao", messageValidate = "Informe a descrição!")
	private TextField tfDescricao;

	/**
	 * Declares a maximum length of 5 for the identification, matching the validation message.
	 */
	@Component(value = "identificacao", messageValidate = "Informe a identificacao até 5 caracteres!", stringMaxLength=5)
	private TextField tfIdentificacao;

	public FrameCadastroProjetoNotaExplicativa(Window window, boolean modal, Projeto proj) {
		super(window, modal);
		this.proj = proj;
	}

	public void initComponents() {
		initTelaInfo("Cadastro de Nota Explicativa", "Informe os dados da nota...", "");

		Panel panel = new Panel();

		tfDescricao.setPreferredSize(250, 23);

		panel.add(new Label("Identificação:"), label().line(1).col(0));
		panel.add(tfIdentificacao, grid().line(1).col(1).fill());
		// Disabled so the identification cannot be typed here; setIdent is the path by which it
		// receives a value.
		tfIdentificacao.setEnabled(false);

		panel.add(new Label("Data Nota:"), label().line(2).col(0));
		panel.add(tfDataNota, grid().line(2).col(1).fill());

		panel.add(new Label("Descrição:"), label().line(3).col(0));
		panel.add(tfDescricao, grid().line(3).col(1).width(3).west());

		panelCenter.setLayout(new GridBagLayout());
		panelCenter.add(panel, grid().margin(10).expandAll());
	}

	@Override
	public void refreshCampos() {
		super.refreshCampos();
		// Runs after the parent refresh, so a note date the refresh left empty defaults to today,
		// while an existing date is kept.
		if(tfDataNota.getValue() == null)
			tfDataNota.setDate(DateUtil.getSQLDate());
	}

	@Override
	public Object newInstanceObject() {
		return new NotaExplicativa();
	}

	@Override
	public Object populaObjeto(Object obj) {
		NotaExplicativa pe = (NotaExplicativa) super.populaObjeto(obj);
		// Set after the parent fill, so the constructor's project id overrides any value the
		// copied fields put there.
		pe.setIdProjeto(proj.getIdProjeto());
		return pe;
	}

	@Override
	public NotaExplicativa getObjeto() {
		return nota;
	}

	@Override
	public void setObjeto(Object objeto) {
		this.nota = (NotaExplicativa) objeto;
		refreshCampos();
	}

	public java.awt.Component getComponentFocusNormalState() {
		return tfDescricao;
	}

	public java.awt.Component getComponentFocusInsertState() {
		return tfDescricao;
	}

	@Override
	public void changeState(boolean state) {
		super.changeState(state);
	}

	public boolean insertOrUpdate() {
		try {
			this.nota = (NotaExplicativa) populaObjeto(this.nota);

			// A null id marks a new note, which is stamped with the session user and flag true and
			// then inserted; otherwise it is stamped with flag false and updated.
			if (nota.getIdNotaExplicativa() == null) {
				this.nota.setDadosBasicos(Session.getUsuario(), true);
				with().insert(this.nota, Session.getUsuario());
			}
			else {
				this.nota.setDadosBasicos(Session.getUsuario(), false);
				with().update(this.nota, Session.getUsuario());
			}

		}
		catch (GuiException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
			return false;
		}
		catch (RemoteException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
			return false;
		}
		catch (GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
			return false;
		}

		// Reached only when the insert or update did not throw; actionVoltar is called with no
		// event before success is reported.
		this.actionVoltar(null);

		return true;
	}

	/**
	 * Fills the identification only while the field is null or empty, so a note already showing an
	 * identification keeps it and the passed ident is ignored.
	 */
	public void setIdent(String ident) {
		if (tfIdentificacao.getText() == null || tfIdentificacao.getText().equals(""))
			tfIdentificacao.setValue(ident);
	}

}
