/*
 * Dialog that releases a user requested in a SuporteSolicitacaoUsuario by tying the request to an
 * existing person profile. Setting the request reloads a table of candidate profiles matched by
 * email, CPF or name prefix. From there the user can create a missing profile from the request
 * data or link a listed profile to the request's client company; both actions reload the table.
 * Saving, relabelled Liberar, accepts only a selected profile that is already linked to that same
 * company. It then passes the request id and the profile's employee id to the support manager.
 */
package director.gui.cadastros.suporte;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.gui.cadastros.suporte.FrameSolicitarUsuarioVerificaDadosPerfil;
import base.persistencia.tables.perfil.Perfil;
import base.persistencia.tables.suporte.SuporteSolicitacaoUsuario;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.components.lov.ClienteEmpresaLov;
import director.manager.suporte.SuporteDirectorManager;
import director.persistencia.tables.basicos.ClienteFuncionario;
import director.persistencia.tables.suporte.SuportePerfilPesquisa;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.sql.Date;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "suporte.director.liberar.usuario")
public class FrameSuporteLiberarUsuario extends FrameCadastroModelo2 {
	/**
	 * Request being processed; most actions read its client company id, so they assume it is set.
	 */
	private SuporteSolicitacaoUsuario sus;
	private Panel panelGeral;
	private TableBase table;
	private ClienteEmpresaLov clienteEmpresa;
	private Botao btCriarPerfil, btEditarPerfil, btVincularPerfilEmpresa;

	public FrameSuporteLiberarUsuario(Window window, boolean isModal) {
		super(window, isModal);
	}

	/**
	 * Relies on initComponents having already created clienteEmpresa; the client lookup is filled
	 * from the request before setObjeto loads the profile table.
	 */
	public FrameSuporteLiberarUsuario(Window window, boolean isModal, SuporteSolicitacaoUsuario sus) {
		super(window, isModal);
		clienteEmpresa.getTfCodigo().setText(sus.getIdClienteEmpresa().toString());
		clienteEmpresa.findByCodigo();
		this.setObjeto(sus);

	}

	@Override
	public boolean insertOrUpdate() {

		// Three checks run in order: a profile is selected, it has an employee link (flag 0 means
		// none), and that link's company matches the request's, compared as int values. For
		// example, a profile on company 12 is refused for a request from company 15.
		SuportePerfilPesquisa p = (SuportePerfilPesquisa) table.getOnlySelectedItem();

		if (p == null) {
			MessagesDialog.informMessage(this, "Selecione um Perfil");
			return false;
		}

		if (Validate.eq(p.getPossuiVinculoClienteFuncionario(), 0)) {
			MessagesDialog.informMessage(this, "Não possui vinculo com a empresa");
			return false;
		}

		if (p.getIdClienteEmpresa().intValue() != sus.getIdClienteEmpresa().intValue()) {
			MessagesDialog.informMessage(this, "Não pertence a mesma empresa");
			return false;
		}

		try {

			((SuporteDirectorManager) with(SuporteDirectorManager.class)).liberarUsuarioSuporte(
					sus.getIdSuporteSolicitacaoUsuario(), p.getIdClienteFuncionario(), Session.getUsuario());

			MessagesDialog.successMessage(this, "Usuário Liberado!");

			// The dialog closes only after the manager call succeeds; on either exception it stays
			// open and false is returned.
			this.dispose();

			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		} catch (GenericException e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}

		return false;
	}

	@Override
	public void initComponents() {
		super.initTelaInfo("Liberar Usuário", "Selecione um Perfil para Realizar a liberação do Usuário", "");

		panelGeral = new Panel();

		btCriarPerfil = new Botao(this, "Novo Perfil");
		btVincularPerfilEmpresa = new Botao(this, "Vincular ao Cliente");

		clienteEmpresa = new ClienteEmpresaLov();
		clienteEmpresa.setState(false);

		btCriarPerfil.addActionListener(new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent arg0) {
				criarNovoPerfil();
			}
		});

		btVincularPerfilEmpresa.addActionListener(new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent arg0) {
				vincularPerfilAEmpresa();

			}
		});

		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr.", "$nr", 40));
		columns.add(new CellConfig("Cod. Cliente", "idClienteEmpresa", 120));
		columns.add(new CellConfig("Cliente", "_cliente", 300));
		columns.add(new CellConfig("Código", "idPerfil", 80));
		columns.add(new CellConfig("Nome", "nome", 300));
		columns.add(new CellConfig("CPF", "cpf", 150));
		columns.add(new CellConfig("Email", "email", 200));

		table = new TableBase(columns, true);

		table.getColumn("Cod. Cliente").setCellRenderer(new ColumnRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTableCellRendererComponent(JTable tableB, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {

				// A null code keeps the superclass rendering and never counts as a match below.
				Integer valor = null;
				if (value != null) {
					valor = (Integer) value;
					setText(valor.toString());
				}

				Component comp = super.getTableCellRendererComponent(tableB, value, isSelected, hasFocus, row, column);

				// Paints a row green when its client code equals the request's; every other row,
				// selected or not, gets the table's selection background.
				if (valor != null && valor.intValue() == sus.getIdClienteEmpresa().intValue()) {
					comp.setBackground(Color.GREEN);
				} else {
					comp.setBackground(table.getSelectionBackground());
				}
				return comp;
			}
		});

		panelGeral.add(Label.with("Cliente:", true), label().line(0).col(0));
		panelGeral.add(clienteEmpresa, grid().line(0).col(1).expandHorizontal().fill());

		Scroll scroll = new Scroll(table);
		scroll.setPreferredSize(800, 400);
		scroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		// The row numbers only set the order; the table spans both columns and the two buttons
		// share the row below it.
		panelGeral.add(scroll, grid().line(5).expandHorizontal().width(2));
		panelGeral.add(btCriarPerfil, grid().line(10).col(0).west());
		panelGeral.add(btVincularPerfilEmpresa, grid().line(10).col(1).west());

		btSalvar.setText("Liberar");

		panelCenter.setLayout(new GridBagLayout());
		panelCenter.add(panelGeral, grid().expandAll());
	}

	protected void vincularPerfilAEmpresa() {

		// Creates an active ClienteFuncionario that ties the selected profile to the request's
		// company, which is the link insertOrUpdate later requires.
		SuportePerfilPesquisa spp = (SuportePerfilPesquisa) table.getOnlySelectedItem();
		if (spp == null) {
			MessagesDialog.informMessage(this, "Selecione um perfil");
			return;
		}
		if (!MessagesDialog.confirmMessageSimNao(this, "Vincular perfil ao Cliente",
				"Deseja criar um funcionario no Cliente?")) {
			return;
		}

		ClienteFuncionario cf = new ClienteFuncionario();

		cf.setIdClienteEmpresa(sus.getIdClienteEmpresa());
		cf.setIdPerfil(spp.getIdPerfil());
		cf.setStatus("ATIVO");
		cf.setDadosBasicos(Session.getUsuario(), true);
		try {
			// The table reloads only when the insert succeeds; failures are printed and the table
			// stays unchanged.
			with().insert(cf, Session.getUsuario());
			carregarPerfis();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}

	}

	protected void criarNovoPerfil() {

		Perfil perfil = new Perfil();

		perfil.setNome(sus.getNome());
		perfil.setEmail(sus.getEmail());
		perfil.setCpf(sus.getCpf());
		perfil.setSexo(sus.getSexo());
		perfil.setFone(sus.getFone());
		perfil.setCelular(sus.getCelular());
		perfil.setFoneComercial(sus.getFoneComercial());
		perfil.setFax(sus.getFax());
		perfil.setLogradouro(sus.getLogradouro());
		perfil.setNumero(sus.getNumero());
		perfil.setBairro(sus.getBairro());
		// Cargo falls back to the requested user group when empty; for example, an empty cargo
		// with group Financeiro gives Financeiro.
		perfil.setCargo(!Validate.isNullOrEmpty(sus.getCargo()) ? sus.getCargo() : sus.getGrupoUsuario());
		perfil.setTipoPessoa("FISICA");
		if (sus.getDataNascimento() != null) {
			// Keeps only the calendar date of the stored birth value and drops the time of day.
			perfil.setDataNascimento(Date.valueOf(sus.getDataNascimento().toLocalDateTime().toLocalDate()));
		}

		FrameSolicitarUsuarioVerificaDadosPerfil frame = new FrameSolicitarUsuarioVerificaDadosPerfil(perfil, this,
				true);
		// Hides the user-data part of the verification dialog so only the profile is reviewed; the
		// table then reloads to pick up any profile saved there.
		frame.getDadosUsuario().setVisible(false);
		new FrameConfig(frame);
		carregarPerfis();
	}

	private void carregarPerfis() {
		if (sus == null) {
			return;
		}
		try {

			SuportePerfilPesquisa p = new SuportePerfilPesquisa();

			// A profile matches when its email or CPF equals the request's, or when its name
			// starts with the requested user name; only physical persons are kept, and results are
			// ordered by linked company id, highest first.
			String where = (" (p.email = '" + escapeSql(sus.getEmail()) + "' "
					+ "\tor p.cpf = '" + escapeSql(sus.getCpf()) + "' "
					+ " or p.nome like '" + escapeSql(sus.getNomeUsuario()) + "%' ) "
					+ "and p.tipo_pessoa = '" + "FISICA" + "' ");

			ArrayList<SuportePerfilPesquisa> perfis = (ArrayList<SuportePerfilPesquisa>) with().findByOthersFields(p,
					Session.getUsuario(), where, " cf.id_cliente_empresa DESC ", null);

			// The table is replaced on the Swing event thread.
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					table.setDados(perfis);
					table.updateUI();
				}
			});

		} catch (Exception e) {
			// Failures are only printed, and the table keeps its previous rows.
			e.printStackTrace();
		}
	}

	// Doubles single quotes so the value stays a SQL string literal; null is kept as is
	private static String escapeSql(Object valor) {
		return valor == null ? null : valor.toString().replace("'", "''");
	}

	public Panel getPanelGeral() {
		return panelGeral;
	}

	@Override
	public void setObjeto(Object objeto) {
		this.sus = (SuporteSolicitacaoUsuario) objeto;

		refreshCampos();
	}

	@Override
	public void refreshCampos() {
		carregarPerfis();
	}

}
