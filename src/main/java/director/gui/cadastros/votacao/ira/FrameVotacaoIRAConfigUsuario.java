/*
 * Manages which users take part in IRA voting for a chosen product, showing each user's IRA and PP
 * flags in an editable table. Changing the product combo reloads the table, filtered by the
 * session organization and that product. Ticking a flag saves it at once and reverts it in memory
 * if the save fails. Adding opens a multi-select user query whose callback inserts one record per
 * picked user with both flags on. Removing deletes the selected rows after confirmation, and both
 * actions then reload the table.
 */
package director.gui.cadastros.votacao.ira;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.components.combo.ComboBoxProduto;
import director.gui.consultas.votacao.ira.FrameConsultaUsuarioVotacaoIRA;
import director.persistencia.tables.basicos.Produto;
import director.persistencia.tables.votacao.ira.VotacaoIRAUsuario;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.BooleanCellEditor;
import jdaap.gui.components.table.BooleanCellRenderer;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.table.TableModelBase;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "consulta.prioridade")
public class FrameVotacaoIRAConfigUsuario extends FrameCadastroModelo2 {

	/**
	 * Holds the user query dialog so the add callback can read that dialog's product combo when it
	 * fires; it is replaced on every add.
	 */
	private FrameConsultaUsuarioVotacaoIRA frame;

	private ComboBoxProduto tfProduto;
	private TableBase tbUsuarios;

	private Botao btAdd;
	private Botao btRemover;

	public FrameVotacaoIRAConfigUsuario(Window window, boolean modal) {
		super(window, modal);
		// tfProduto must already exist here, so the superclass constructor is expected to have run
		// initComponents.
		tfProduto.refresh();
		carregaDados();
	}

	@Override
	public void initComponents() {
		initTelaInfo("Configuração de Usuários para Votação", "Configuração de Usuários para Votação", null);

		tfProduto = new ComboBoxProduto(false);
		tfProduto.setSomenteHabilitadoIRA(true);
		tfProduto.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				carregaDados();
			}
		});
		tfProduto.setItemTodos(false);
		tfProduto.setPreferredSize(200);

		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr.", "$nr", 30));
		columns.add(new CellConfig("Usuário", "_nome", 220));
		columns.add(new CellConfig("Produto", "_produto", 150));
		columns.add(new CellConfig("IRA", "ira", 50, true));
		columns.add(new CellConfig("PP", "pp", 50, true));
		tbUsuarios = new TableBase(columns, true);
		tbUsuarios.getColumn("IRA").setCellRenderer(new BooleanCellRenderer());
		tbUsuarios.getColumn("PP").setCellRenderer(new BooleanCellRenderer());
		tbUsuarios.getColumn("IRA").setCellEditor(new BooleanCellEditor() {
			@Override
			public Object setValue(TableModelBase table, Object obj, Object value) {
				// Sets the flag and saves the row as soon as the cell changes. For example,
				// ticking IRA sets ira to 1; if the update throws, ira goes back to 0 and the user
				// is told.
				super.setValue(table, obj, value);
				VotacaoIRAUsuario usuario = (VotacaoIRAUsuario) obj;
				Boolean b = (Boolean) value;
				usuario.setIra(b ? 1 : 0);
				// Passes false here, while the insert path passes true.
				usuario.setDadosBasicos(Session.getUsuario(), false);
				try {
					with().update(usuario, Session.getUsuario());
				} catch (Exception e) {
					e.printStackTrace();
					usuario.setIra(b ? 0 : 1);
					MessagesDialog.informMessage(FrameVotacaoIRAConfigUsuario.this, "Não foi possível salvar a alteração.");
				}
				return usuario;
			}
		});
		tbUsuarios.getColumn("PP").setCellEditor(new BooleanCellEditor() {
			@Override
			public Object setValue(TableModelBase table, Object obj, Object value) {
				super.setValue(table, obj, value);
				VotacaoIRAUsuario usuario = (VotacaoIRAUsuario) obj;
				Boolean b = (Boolean) value;
				usuario.setPp(b ? 1 : 0);
				usuario.setDadosBasicos(Session.getUsuario(), false);
				try {
					with().update(usuario, Session.getUsuario());
				} catch (Exception e) {
					e.printStackTrace();
					usuario.setPp(b ? 0 : 1);
					MessagesDialog.informMessage(FrameVotacaoIRAConfigUsuario.this, "Não foi possível salvar a alteração.");
				}
				return usuario;
			}
		});

		btAdd = new Botao(this, "Adicionar");
		btAdd.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionAdicionarUsuarios();
			}
		});

		btRemover = new Botao(this, "Remover");
		btRemover.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionRemoverUsuarios();
			}
		});

		Panel geral = new Panel();
		geral.add(Label.with("Produto:"), label().pos(0, 0));
		geral.add(tfProduto, grid().pos(0, 1).fill());

		Scroll scroll = new Scroll(tbUsuarios);
		scroll.setPreferredSize(650, 400);
		geral.add(scroll, grid().pos(1, 0).width(2).expandAll());
		geral.add(btAdd, grid().pos(2, 0));
		geral.add(btRemover, grid().pos(2, 1).expandHorizontal().west());

		panelCenter.add(geral, grid().pos(0, 0).expandAll());

		// Edits are saved as they happen, so the save button is hidden and the south panel keeps
		// only the back button.
		btSalvar.setVisible(false);
		panelSouth.removeAll();
		panelSouth.add(btVoltar, grid().pos(0, 0));
	}

	private void actionRemoverUsuarios() {
		if (!MessagesDialog.confirmMessage(this, "Confirmação", "Deseja remover estes usuários da votação do IRA?")) {
			return;
		}

		// A failed delete is only printed, and the reload still runs, so the table shows what was
		// actually persisted.
		ArrayList<VotacaoIRAUsuario> selecionados = tbUsuarios.getSelectedItens();
		try {
			with().deleteAll(selecionados, Session.getUsuario());
		} catch (Exception e) {
			e.printStackTrace();
		}

		carregaDados();
	}

	@Override
	protected boolean validaCampos() {
		// Rejects an empty product selection and moves focus to the combo.
		if (tfProduto.getObject() == null) {
			MessagesDialog.informMessage(this, "Informe o produto");
			tfProduto.requestFocus();
			return false;
		}
		return true;
	}

	@Override
	public boolean insertOrUpdate() {
		return false;
	}

	/**
	 * Inserts each user picked in the query dialog as a voter with IRA and PP both set to 1.
	 */
	@SuppressWarnings("unchecked")
	private void actionAdicionarUsuarios() {
		IResultConsulta resultConsulta = new IResultConsulta() {
			@Override
			public void resultConsulta(Object obj) {
				ArrayList<Usuario> usuarios = (ArrayList<Usuario>) obj;
				if (Validate.isEmpty(usuarios)) {
					return;
				}

				for (Usuario usuario : usuarios) {
					VotacaoIRAUsuario viu = new VotacaoIRAUsuario();
					viu.setIdUsuario(usuario.getIdUsuario());
					viu.setIra(1);
					viu.setPp(1);
					viu.setDadosBasicos(Session.getUsuario(), true);
					// Takes the product from the query dialog's combo, not this frame's, so
					// records get the product chosen there.
					viu.setIdProduto(frame.getTfProduto().getObject().getIdProduto());

					try {
						// Each insert is independent: a failure is printed and only that user is
						// skipped, while the loop carries on.
						with().insert(viu, Session.getUsuario());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Reloads once after all inserts, not after each one.
				carregaDados();
			}
		};

		// Starts the query with this frame's current product, which may be null.
		frame = new FrameConsultaUsuarioVotacaoIRA(this, true, resultConsulta, tfProduto.getObject());
		frame.setMultipleSelection(true);
		new FrameConfig(frame);
	}

	@SuppressWarnings("unchecked")
	private void carregaDados() {
		// The combo listener is attached before the table is built, so events fired during
		// initComponents reach here while tbUsuarios is still null.
		if (tbUsuarios == null) {
			return;
		}
		// Clearing first means a failed query leaves the table empty instead of showing the
		// previous product's rows.
		tbUsuarios.clear();
		try {
			VotacaoIRAUsuario viu = new VotacaoIRAUsuario();
			// Always filters by the session organization. The product filter is added only when
			// one is selected, so with no product all of the organization's voters are listed.
			viu.setId_org(Session.getOrganizacao().getIdOrg());

			Produto produto = tfProduto.getObject();
			if (produto != null) {
				viu.setIdProduto(produto.getIdProduto());
			}

			// Rows come sorted by user name, then by creation date.
			ArrayList<VotacaoIRAUsuario> usuarios = with().findByOthersFields(viu, Session.getUsuario(), null, "us.nome, viu.data_criacao", null);
			tbUsuarios.setDados(usuarios);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
