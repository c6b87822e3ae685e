/*
 * Dialog form for creating or editing one stage of a given project, holding a description, a
 * delivery date, a done flag and a colour. setObjeto stores the stage and refreshes the fields.
 * insertOrUpdate copies the fields into the stage through populaObjeto and stamps the project id
 * and the session user on it. It then inserts the stage when it has no id yet, or updates it
 * otherwise. The project given to the constructor is used for every save, so all stages saved
 * through one form belong to that project.
 */
package director.gui.cadastros.requisicao;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;

import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.ProjetoEtapa;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.rmi.RemoteException;

import jdaap.annotations.Component;
import jdaap.exceptions.GuiException;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

/**
 * Tela para cadastro de etapas de um projeto.
 */
@Permissao(type = "FORM", value = "cadastro.projeto")
public class FrameCadastroProjetoEtapa extends FrameCadastroModelo2 {

	/**
	 * Owning project, fixed at construction; its id is written onto each stage this form saves.
	 */
	private Projeto proj;
	/**
	 * Stage being edited; set by setObjeto and replaced by the object populaObjeto returns on each
	 * save.
	 */
	private ProjetoEtapa etapa;

	@Component(value = "dataEntrega", messageValidate = "Informe a data de entrega")
	private SQLData tfDataEntrega;

	@Component(value = "descricao", messageValidate = "Informe a descrição")
	private TextField tfDescricao;

	@Component("concluido")
	private Check tfConcluido;

	@Component("cor")
	private ColorComponent tfCor;

	public FrameCadastroProjetoEtapa(Window window, boolean modal, Projeto proj) {
		super(window, modal);
		this.proj = proj;
	}

	/**
	 * Lays out a four-row grid with labels in column 0 and editors in column 1; the description
	 * spans three columns and fills its cell, and the check box carries its own text instead of a
	 * label.
	 */
	public void initComponents() {
		initTelaInfo("Cadastro de Etapa", "Informe os dados da etapa...", "");

		Panel panel = new Panel();

		tfDescricao.setPreferredSize(200, 23);

		panel.add(new Label("Descrição:"), label().line(1).col(0));
		panel.add(tfDescricao, grid().line(1).col(1).width(3).fill());
		panel.add(new Label("Data Entrega:"), label().line(2).col(0));
		panel.add(tfDataEntrega, grid().line(2).col(1).west());

		tfConcluido.setText("Concluído");
		panel.add(tfConcluido, grid().line(3).col(1).west());

		panel.add(new Label("Cor:"), label().line(4).col(0));
		panel.add(tfCor, grid().line(4).col(1).west());

		panelCenter.setLayout(new GridBagLayout());
		panelCenter.add(panel, grid().margin(10).expandAll());
	}

	@Override
	public void refreshCampos() {
		super.refreshCampos();
		// Runs after the parent refresh, so a delivery date the refresh left empty defaults to
		// today, while an existing date is kept.
		if(tfDataEntrega.getValue() == null)
			tfDataEntrega.setDate(DateUtil.getSQLDate());
	}

	@Override
	public Object newInstanceObject() {
		return new ProjetoEtapa();
	}

	@Override
	public Object populaObjeto(Object obj) {
		ProjetoEtapa pe = (ProjetoEtapa) super.populaObjeto(obj);
		// Set after the parent fill, so the project id from the constructor overrides any value
		// the copied fields put there.
		pe.setIdProjeto(proj.getIdProjeto());
		return pe;
	}

	@Override
	public ProjetoEtapa getObjeto() {
		return etapa;
	}

	@Override
	public void setObjeto(Object objeto) {
		this.etapa = (ProjetoEtapa) objeto;
		refreshCampos();
	}

	/**
	 * The description field receives focus in both the normal and the insert state.
	 */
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
			this.etapa = (ProjetoEtapa) populaObjeto(this.etapa);

			// A null id marks a new stage, which is stamped with the session user and flag true
			// and then inserted; otherwise it is stamped with flag false and updated.
			if (etapa.getIdProjetoEtapa() == null) {
				this.etapa.setDadosBasicos(Session.getUsuario(), true);
				with().insert(this.etapa, Session.getUsuario());
			}
			else {
				this.etapa.setDadosBasicos(Session.getUsuario(), false);
				with().update(this.etapa, Session.getUsuario());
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

}
