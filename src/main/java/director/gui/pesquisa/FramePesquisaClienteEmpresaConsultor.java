/*
 * Consultant management screen that lists links between client companies and consultant users. It
 * covers only the active companies of the session organization's client, and it can be filtered by
 * product and free text. Adding a consultor is a chain of two dialogs: pick one company, then pick
 * several users not yet linked to it, confirm, insert one link per user and re-run the search.
 * Removing deletes the selected links inside a Loader and then refreshes. A double-click and the
 * Dados do Cliente button open the full company form. Through IWebAvailable it also reports a web
 * path and a module identifier.
 */
package director.gui.pesquisa;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.IWebAvailable;
import base.gui.consultas.permissoes.FrameConsultaUsuario;
import base.gui.pesquisa.FramePesquisa;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.cadastros.basicos.FrameCadastroClienteEmpresa;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.consultas.basicos.FrameConsultaClienteEmpresa;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteEmpresaConsultor;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "consultor.tela.controle")
public class FramePesquisaClienteEmpresaConsultor extends FramePesquisa implements IWebAvailable {

	private ComboBoxProduto tfProduto;
	private Botao btDadosCliente;
	private Botao btAddConsultor;
	private Botao btRemoverConsultor;

	public FramePesquisaClienteEmpresaConsultor(Window window, boolean modal) {
		super(window, modal);
	}

	protected Dimension getTablePreferedSize() {
		return new Dimension(750, 230);
	}

	@Override
	public void initComponents() {
		super.initComponents();

		initTelaInfo("Gestão de Consultores", "Gestão de Consultores...", "consultor_48.png");

		this.tfProduto = new ComboBoxProduto(false);
		// The product list is limited to products that have clients, and refresh runs after the
		// flag is set so that the loaded items reflect it.
		this.tfProduto.setSomenteComClientes(true);
		this.tfProduto.refresh();

		this.table.addMouse2Click(new IChangeSelection() {

			@Override
			public void onChangeSelection() {
				dadosClienteEmpresa();
			}
		});

		this.tfSearch.setPreferredSize(200);
		this.tfProduto.setPreferredSize(200);

		// The search panel is emptied first so that the base layout is replaced by this single row
		// of label/field pairs and the button.
		this.panelSearch.removeAll();

		int line = 0;

		this.panelSearch.add(Label.with("Busca:"), label().pos(line, 0));
		this.panelSearch.add(this.tfSearch, grid().pos(line, 1).west());
		this.panelSearch.add(Label.with("Produto:"), label().pos(line, 2));

		this.panelSearch.add(this.tfProduto, grid().pos(line, 3).west().fill());
		this.panelSearch.add(this.btBuscar, grid().pos(line, 4).west());

		line++;

		this.btDadosCliente = new Botao(this, "Dados do Cliente", null, 'D', "cadastro.cliente.empresa");
		this.btDadosCliente.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dadosClienteEmpresa();
			}
		});

		this.btAddConsultor = new Botao(this, "Adicionar", null, 'A', "consultor.tela.controle.adicionar.consultor");
		this.btAddConsultor.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				actionAdicionarConsultor();
			}
		});

		this.btRemoverConsultor = new Botao(this, "Remover", null, 'R', "consultor.tela.controle.remover.consultor");
		this.btRemoverConsultor.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				actionRemoverConsultor();
			}
		});

		this.panelSouth.setVisible(true);
		this.panelSouth.add(this.btDadosCliente);
		this.panelSouth.add(this.btAddConsultor);
		this.panelSouth.add(this.btRemoverConsultor);

	}

	private void actionAdicionarConsultor() {
		// The company dialog runs with single selection and is searched before it is shown, so it
		// opens already populated. Its callback then opens the user dialog with the chosen company
		// captured as p.
		FrameConsultaClienteEmpresa fp = new FrameConsultaClienteEmpresa(this, true, new IResultConsulta<ClienteEmpresa>() {

			public void resultConsulta(final ClienteEmpresa p) {
				// A null result means no company was chosen, and the flow stops there.
				if (p == null)
					return;
				FrameConsultaUsuario fu = new FrameConsultaUsuario(FramePesquisaClienteEmpresaConsultor.this, true, new IResultConsulta() {

					public void resultConsulta(Object obj) {
						// The user dialog runs with multiple selection, so its result is cast to a
						// list, and an empty list ends the flow.
						ArrayList<Usuario> usuarios = (ArrayList<Usuario>) obj;
						if (Validate.isEmpty(usuarios))
							return;
						if (!MessagesDialog.confirmMessageSimNao(FramePesquisaClienteEmpresaConsultor.this, "Confirmação", "Deseja adicionar os consultores selecionados ao cliente '" + p.getRazaoSocial() + "'?"))
							return;

						// Builds one ClienteEmpresaConsultor per selected user for company p and
						// stamps each with the session user through setDadosBasicos before a
						// single batch insert.
						ArrayList<ClienteEmpresaConsultor> toInsert = new ArrayList<ClienteEmpresaConsultor>();
						for (Usuario u : usuarios) {
							ClienteEmpresaConsultor up = new ClienteEmpresaConsultor();
							up.setIdUsuario(u.getIdUsuario());
							up.setIdClienteEmpresa(p.getIdClienteEmpresa());
							up.setDadosBasicos(Session.getUsuario(), true);
							toInsert.add(up);
						}
						// An insert failure is only printed, and the search below still re-runs,
						// so the table shows whatever was actually stored.
						try {
							FramePesquisa.with().insert(toInsert, Session.getUsuario());
						} catch (Exception e) {
							e.printStackTrace();
						}
						FramePesquisaClienteEmpresaConsultor.this.pesquisar();
					}
				}) {
					// Appends a not-exists subquery so that users already linked to company p do
					// not appear, which keeps a second link for the same pair out of the list.
					@Override
					protected String getWhere() {
						String where = super.getWhere();
						where += " and not exists( select 1 from tb_cliente_empresa_consultor up where up.id_usuario = u.id_usuario and up.id_cliente_empresa = '" + p.getIdClienteEmpresa() + "' )";
						return where;
					};
				};
				// Multiple selection lets several consultores be added at once, and searching
				// before display fills the list with eligible users.
				fu.setMultipleSelection(true);
				fu.getFramePesquisa().pesquisar();
				new FrameConfig(FramePesquisaClienteEmpresaConsultor.this, fu);
			}
		});
		fp.setMultipleSelection(false);
		fp.getFramePesquisa().pesquisar();
		new FrameConfig(this, fp);
	}

	private void actionRemoverConsultor() {
		// Multiple rows can be removed at once, and an empty selection stops with a message before
		// any confirmation.
		final ArrayList<ClienteEmpresaConsultor> usuarios = this.table.getSelectedItens();
		if (usuarios.isEmpty()) {
			MessagesDialog.informMessage(this, "Selecione os consultores selecionados");
			return;
		}
		if (!MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Deseja remover os consultores selecionados?"))
			return;

		// The delete runs inside a Loader that cannot be cancelled; errors are printed and shown
		// in a dialog, and finish re-runs the search either way.
		Loader loader = new Loader(this) {

			@Override
			public void executaAtividade(Object obj) throws GuiException {
				try {
					FramePesquisa.with().deleteAll(usuarios, Session.getUsuario());
				} catch (Exception e) {
					e.printStackTrace();
					MessagesDialog.showException(FramePesquisaClienteEmpresaConsultor.this.window, e);
				}
			}

			public String getStringItem(Object obj, int index) {
				return "Removendo...";
			}

			@Override
			public void finish() {
				FramePesquisaClienteEmpresaConsultor.this.pesquisar();
			}
		};
		loader.permiteCancelar(false);
		loader.execute();
	}

	/**
	 * Loads the full ClienteEmpresa by primary key, using the company id stored on the selected
	 * link row, and opens the company registration form modal with it. The search is repeated
	 * after FrameConfig returns.
	 */
	protected void dadosClienteEmpresa() {
		if (this.table.getOnlySelectedItem() == null) {
			MessagesDialog.informMessage(this, "Selecione um Cliente");
			return;
		}
		ClienteEmpresaConsultor ce = (ClienteEmpresaConsultor) this.table.getOnlySelectedItem();
		try {
			ClienteEmpresa cli = new ClienteEmpresa();
			cli.setIdClienteEmpresa(ce.getIdClienteEmpresa());
			cli = (ClienteEmpresa) with().findByPrimaryKey(cli, Session.getUsuario());
			FrameCadastroClienteEmpresa fc = new FrameCadastroClienteEmpresa(this, true);
			fc.setObjeto(cli);
			new FrameConfig(this, fc);
			pesquisar();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected String getQuery() {
		return new ClienteEmpresaConsultor().toSelect();
	}

	/**
	 * Only ATIVO companies of the session organization's client are listed. A chosen product adds
	 * a subquery that keeps companies having that product. Example: client 3 and product 12 give
	 * "... p.id_cliente = 3 ... cp.id_produto = 12) ", with the numbers left unquoted.
	 */
	protected String getWhere() {
		String where = " and ce.status = 'ATIVO' and p.id_cliente = " + Session.getOrganizacao().getIdCliente() + " ";
		if (this.tfProduto.getObject() != null) {
			where += " and ce.id_cliente_empresa in (select "
					+ "\tcp.id_cliente_empresa from "
					+ "\ttb_cliente_produto cp where "
					+ "\tcp.id_cliente_empresa = ce.id_cliente_empresa "
					+ "\tand cp.id_produto = " + this.tfProduto.getObject().getIdProduto() + ") ";
		}
		return where;
	}

	@Override
	protected String getOrderByDefault() {
		// Sorts by product name, then company name, then group name, then user name, using the
		// table aliases of the query built by toSelect.
		return " order by prod.nome, ce.razao_social asc, gu.nome asc, pc.nome asc";
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	protected Class<ClienteEmpresaConsultor> getClasse() {
		return ClienteEmpresaConsultor.class;
	}

	@Override
	protected String[] getFieldsSearch() {
		// The free-text box matches the company id, the company name and the two name columns.
		return new String[] { "ce.id_cliente_empresa", "ce.razao_social", "pc.nome", "gu.nome" };
	}

	/**
	 * Each entry gives a column title, the property or marker it reads, and a width.
	 */
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>(0);
		columns.add(new CellConfig("Nr.", "$nr", 50));
		columns.add(new CellConfig("Produto", "_produto", 150));
		columns.add(new CellConfig("Cliente", "_cliente", 150));
		columns.add(new CellConfig("Consultor", "_nomeConsultor", 200));
		columns.add(new CellConfig("Grupo Usuário", "_grupoUsuario", 140));
		columns.add(new CellConfig("Us. Consultor", "_usuario", 180));
		columns.add(new CellConfig("Cód. Usuário", "idUsuario", 100));
		return columns;
	}

	@Override
	public void updateFilters() {
	}

	@Override
	public void updateRenderers() {
		ArrayList<String> cols = new ArrayList<String>();
		cols.addAll(Arrays.asList(this.table.getModelBase().getColumns()));
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public String getRelativePath() {
		return "/projetos/consultores";
	}

	@Override
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}
}
