/*
 * Shows, for a chosen product and project, which client installations have received each of the
 * project's latest builds, as a grid with one checkbox column per build. initComponents rebuilds
 * the inherited search panel and swaps the inherited scroll for panelTable. pesquisar delegates to
 * carregar, which runs a Loader that fills the builds and clientes fields and then builds a new
 * TableSearch. That table's overridden model methods turn "build#<id>" columns into lookups and
 * edits on each client's BuildCliente list. Ticking a box persists through salvarBuild, and the
 * mouse handler opens the client's company form through dadosCliente.
 */
package director.gui.pesquisa;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisa;
import base.gui.pesquisa.TableSearch;
import base.gui.security.GuiSecurity;
import base.security.Session;
import base.util.StringUtil;

import director.gui.cadastros.basicos.FrameCadastroClienteEmpresa;
import director.gui.cadastros.release.FrameCadastroReleaseConfiguracao;
import director.gui.components.combo.ComboBoxProduto;
import director.gui.components.combo.ComboBoxProjeto;
import director.manager.requisicao.ProjetoManager;
import director.persistencia.tables.basicos.BuildCliente;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteProduto;
import director.persistencia.tables.basicos.Projeto;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JTable;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.cadastro.JFrameCadastro;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.combo.ComboInt;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.DoubleCellEditor;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "pesquisa.build.atualizacao")
public class FramePesquisaControleBuild extends FramePesquisa {

	/**
	 * Builds shown as columns, oldest first; replaced on each load and read by the table overrides
	 * to resolve a column's build id.
	 */
	protected ArrayList<BuildProjeto> builds;
	/**
	 * Table rows; each ClienteProduto carries the BuildCliente list that the checkbox columns read
	 * and append to.
	 */
	protected ArrayList<ClienteProduto> clientes;
	protected ComboBoxProduto tfProduto;
	protected ComboBoxProjeto tfProjeto;
	protected Panel panelTable;
	protected Check tfSomenteNaoAtualizados;
	protected Check tfSomenteClientesAtualizaveis;
	/**
	 * Number of builds to load; carregar puts its value straight into the SQL LIMIT.
	 */
	protected ComboInt tfQtdeBuild;

	public FramePesquisaControleBuild(Window window, boolean modal) {
		super(window, modal);
	}

	@Override
	public void initComponents() {
		super.initComponents();
		initTelaInfo("Controle de Builds/Atualizações", "Controle de Builds...", "build_50.png");

		// The number before each comma is the value that setValue and getValue work with, so
		// setValue(5) makes five builds the default.
		tfQtdeBuild = new ComboInt("5,5 Últimos Builds;" + "10,10 Últimos Buils;" + "20,20 Últimos builds;");
		tfQtdeBuild.setValue(5);

		tfProduto = new ComboBoxProduto();
		tfProjeto = new ComboBoxProjeto();

		// The button opens the release configuration form modally; the last argument is the
		// permission key it is tied to.
		Botao btConfig = new Botao(this, "", "config.gif", 'X',
				"pesquisa.build.atualizacao.configuracoes");
		btConfig.setPreferredSize(new Dimension(30, 25));
		btConfig.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				FrameCadastroReleaseConfiguracao frame = new FrameCadastroReleaseConfiguracao(
						FramePesquisaControleBuild.this, true);
				GuiSecurity.show(FramePesquisaControleBuild.this, frame);
			}
		});

		tfSomenteNaoAtualizados = new Check("Somente clientes não atualizados.");
		tfSomenteClientesAtualizaveis = new Check(
				"Somente clientes sem restrições a atualizações.");

		// Only the inherited free-text field and search button are kept, on row 0; product and
		// project go on row 2 and the filters on rows 3 and 4.
		panelSearch.removeAll();
		panelSearch.add(new Label("Buscar:"), label().line(0).col(0));
		panelSearch.add(tfSearch, grid().line(0).col(1).width(3).fill());
		panelSearch.add(btBuscar, grid().line(0).col(4).fill());

		tfProduto.setPreferredSize(300, 24);
		// Only products with projects and builds are listed, with no "all" item, and the two
		// combos are linked both ways through setComboProjeto and setComboProduto.
		tfProduto.setSomenteAssociadoProjetos(true);
		tfProduto.setSomenteAssociadoBuilds(true);
		tfProduto.setItemTodos(false);
		tfProduto.setComboProjeto(tfProjeto);
		panelSearch.add(new Label("Produto:"), label().line(2).col(0));
		panelSearch.add(tfProduto, grid().line(2).col(1).west().fill());
		tfProduto.refresh();

		tfProjeto.setPreferredSize(300, 24);
		tfProjeto.setComboProduto(tfProduto);
		tfProjeto.setItemTodos(false);
		tfProjeto.setSomenteAssociadoBuilds(true);
		panelSearch.add(new Label("Projeto:"), label().line(2).col(2));
		panelSearch.add(tfProjeto, grid().line(2).col(3));

		panelSearch.add(new Label("Qtde. Builds:"), label().pos(3, 2));
		panelSearch.add(tfQtdeBuild, grid().line(3).col(3).west());

		panelSearch.add(tfSomenteNaoAtualizados,
				grid().line(3).col(1).west());
		panelSearch.add(tfSomenteClientesAtualizaveis, grid().line(4)
				.col(1).west());

		// panelTable starts empty; each carregar run fills it with a new Scroll around a freshly
		// built table.
		panelCenter.remove(scroll);
		panelTable = new Panel();
		panelTable.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
		panelTable.setPreferredSize(700, 400);
		panelCenter.add(panelTable, grid().line(2).col(0).width(3)
				.expandAll());

		// By default only clients without update restrictions are listed.
		tfSomenteClientesAtualizaveis.setSelected(true);

		// The project combo is refreshed last, once its product link and filters are set.
		tfProjeto.refresh();
	}

	/**
	 * The inherited query path is not used, because pesquisar goes to carregar, so these hooks
	 * return null.
	 */
	@Override
	protected String getQuery() {
		return null;
	}

	@Override
	protected String getWhere() {
		return null;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}

	@Override
	protected Class getClasse() {
		return null;
	}

	/**
	 * Columns depend on the loaded builds, so carregar creates them per search.
	 */
	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		return new ArrayList<CellConfig>();
	}

	@Override
	public void pesquisar() {
		carregar();
	}

	public void carregar() {
		// table is null until the first successful load.
		if (table != null) {
			table.clear();
		}

		// Both selections are required; the project is read again inside the Loader before
		// querying.
		if (tfProduto.getObject() == null) {
			MessagesDialog.informMessage(this, "Selecione um produto");
			return;
		} else if (tfProjeto.getObject() == null) {
			MessagesDialog.informMessage(this, "Selecione um projeto");
			return;
		}

		Loader loader = new Loader(this) {
			@Override
			public void executaAtividade(Object obj) throws GuiException {
				super.executaAtividade(obj);

				final Projeto proj = (Projeto) tfProjeto.getObject();

				if (proj != null) {

					try {
						BuildProjeto b = new BuildProjeto();
						b.setIdProjeto(proj.getIdProjeto());

						// The inner select takes the N newest builds (id breaks date ties) and the
						// outer one reorders them oldest first. With seven builds B1..B7 and N=5,
						// the inner select yields B7..B3 and the columns show B3..B7. The inner
						// ORDER BY uses alias b, so it relies on toSelect using that alias.
						String query = "select tmp.*"
								+ " from ("
								+ b.toSelect()
								+ " order by b.data_geracao_build desc, b.id_build_projeto "
								+ " limit " + tfQtdeBuild.getValue()
								+ ") tmp where 1=1"
								+ " order by tmp.data_geracao_build asc";

						builds = FramePesquisaControleBuild.with().searchByQuery(
								query, BuildProjeto.class,
								Session.getUsuario());

						// The search text is passed through StringUtil.likefy, and both checkboxes
						// narrow the client list on the server side.
						clientes = FramePesquisaControleBuild.with(ProjetoManager.class).findClientesBuilds(proj,
						    StringUtil.likefy(tfSearch.getValue()), Session.getUsuario(), tfSomenteNaoAtualizados .isSelected(),
						        tfSomenteClientesAtualizaveis.isSelected());

					} catch (RemoteException e) {
						// On failure the old rows are already cleared and the panel keeps its
						// previous table.
						e.printStackTrace();
						MessagesDialog.informMessage(FramePesquisaControleBuild.this, "Não foi possível carregar os builds do projeto.");
						return;
					} catch (GenericException e) {
						e.printStackTrace();
						MessagesDialog.informMessage(FramePesquisaControleBuild.this, "Não foi possível carregar os builds do projeto.");
						return;
					}

					// Four fixed columns, then one per build with attribute "build#<id>" (build 42
					// gives "build#42"), then the user column.
					ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
					columns.add(new CellConfig("Nr.", "$nr", 30, false));
					columns.add(new CellConfig("Cliente", "_cliente", 200, false));
					columns.add(new CellConfig("Data Atualiz.", "_dataAtualizacao", 110, false));
					columns.add(new CellConfig("Versão Atual", "_versaoAtual", 100, false));

					for (BuildProjeto build : builds) {
						String att = "build#" + build.getIdBuildProjeto();
						columns.add(new CellConfig(build.getDescricao(), att, 120, false));
					}

					columns.add(new CellConfig("Usuário", "_usuarioAtualizacao", 130, false));

					// Inside these overrides, table is the frame's field, which this assignment
					// points at this instance.
					table = new TableSearch(columns, false) {
						@Override
						public Object getValueAt(int row, int column) {
							if (row < table.getDados().size()) {
								String attName = "";
								if (column >= 0 && column < table.getModelBase().getAtributos().length) {
									attName = table.getModelBase().getAtributos()[column];
								}

								ClienteProduto cliente = (ClienteProduto) table.getDados().get(row);

								// The id after '#' is parsed and matched against the client's
								// BuildCliente list. The cell is true only when atualizado equals
								// 1, and a client with no record for that build shows false.
								if (attName.contains("build#")) {
									if (cliente != null) {
										String strId = attName.substring(attName.indexOf('#') + 1, attName.length());
										Integer idBuildProjeto = null;
										try {
											idBuildProjeto = new Integer(strId);
										} catch (Exception e) {
											idBuildProjeto = null;
										}
										if (idBuildProjeto != null) {
											BuildCliente bc = null;
											for (BuildCliente it : cliente.getBuilds()) {
												if (it.getIdBuildProjeto().equals(idBuildProjeto)) {
													bc = it;
													break;
												}
											}

											if (bc != null) {
												return (bc.getAtualizado() != null && bc.getAtualizado() == 1);
											} else {
												return false;
											}
										}
									}
								} else {
									// Non-build columns are resolved by the base model from the
									// attribute name.
									return super.getValueAt(row, column);
								}
								// Reached when the row object is null or the id cannot be parsed.
								return null;
							} else {
								return super.getValueAt(row, column);
							}
						}

						@Override
						public void setValueAt(Object value, int row, int col) {
							if (row < table.getDados().size()) {
								String attName = "";
								if (col >= 0 && col < table.getModelBase().getAtributos().length) {
									attName = table.getModelBase().getAtributos()[col];
								}

								ClienteProduto cliente = (ClienteProduto) table.getDados().get(row);

								if (attName.contains("build#")) {
									if (cliente != null) {
										boolean valor = false;
										// Any non-Boolean value counts as unticked.
										if (value instanceof Boolean) {
											valor = (Boolean) value;
										}
										String strId = attName.substring(attName.indexOf('#') + 1, attName.length());
										Integer idBuildProjeto = null;
										try {
											idBuildProjeto = new Integer(strId);
										} catch (Exception e) {
											idBuildProjeto = null;
										}
										if (idBuildProjeto != null) {
											BuildCliente bc = null;
											for (BuildCliente it : cliente.getBuilds()) {
												if (it.getIdBuildProjeto().equals(idBuildProjeto)) {
													bc = it;
													break;
												}
											}

											if (bc != null) {
												// If the save fails (salvarBuild returns null), the
												// old value is restored so the checkbox keeps
												// showing the stored state.
												Integer anterior = bc.getAtualizado();
												bc.setAtualizado(valor ? 1 : 0);
												if (salvarBuild(cliente, bc) == null) {
													bc.setAtualizado(anterior);
												}
											} else {
												// With no record yet, one is created only for a
												// build in the loaded builds list. It is added to
												// the client's list only after a successful save, so
												// later reads find it.
												BuildProjeto bProj = null;
												for (BuildProjeto bp : builds) {
													if (bp.getIdBuildProjeto().equals(idBuildProjeto)) {
														bProj = bp;
														break;
													}
												}

												if (bProj != null) {
													bc = new BuildCliente();
													bc.setIdClienteProduto(cliente.getIdClienteProduto());
													bc.setIdBuildProjeto(bProj.getIdBuildProjeto());
													bc.setAtualizado(valor ? 1 : 0);

													bc = salvarBuild(cliente, bc);
													if (bc != null) {
														cliente.getBuilds().add(bc);
													}
												}

											}
										}
									}
								}
								// The whole row is repainted because salvarBuild also refreshes
								// the client's update date, version and user columns.
								table.getModelBase().fireTableRowsUpdated(row, row);
							}
						}

						@Override
						public Class<?> getColumnClass(int c) {
							String attName = "";
							if (c >= 0 && c < table.getModelBase().getAtributos().length) {
								attName = table.getModelBase().getAtributos()[c];
							}
							// Build columns report Boolean so they render and edit as checkboxes.
							if (attName.contains("build#")) {
								return Boolean.class;
							} else {
								return super.getColumnClass(c);
							}
						}

						// Only build columns of rows within the data are editable, and for those
						// every path below returns true.
						public boolean isCellEditable(int row, int column) {
							if (row < table.getDados().size()) {
								String attName = "";
								if (column >= 0 && column < table.getModelBase().getAtributos().length) {
									attName = table.getModelBase().getAtributos()[column];
								}

								if (attName.contains("build#")) {
									ClienteProduto cliente = (ClienteProduto) table.getDados().get(row);
									if (cliente.get_dataAtualizacao() == null) {
										return true;
									} else {
										String strId = attName.substring(attName.indexOf('#') + 1, attName.length());
										Integer idBuildProjeto = null;
										try {
											idBuildProjeto = new Integer(strId);
										} catch (Exception e) {
											idBuildProjeto = null;
										}
										if (idBuildProjeto != null) {
											BuildProjeto bProj = null;
											for (BuildProjeto bp : builds) {
												if (bp.getIdBuildProjeto().equals(idBuildProjeto)) {
													bProj = bp;
													break;
												}
											}

											return true;
										} else {
											return true;
										}
									}
								} else {
									return false;
								}
							} else {
								return false;
							}
						}
					};
					table.setEnabled(true);
					table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					// setDados binds the rows to the clientes list loaded above.
					table.setDefaultEditor(Double.class, new DoubleCellEditor());
					table.setDados(clientes);
					table.updateUI();
					// The handler opens the selected client's company form.
					table.addMouse2Click(new IChangeSelection() {
						@Override
						public void onChangeSelection() {
							dadosCliente();
						}
					});
					// The panel is emptied and given a GridBagLayout before the new scroll is
					// added; the inherited scroll field now holds it.
					panelTable.removeAll();
					panelTable.setLayout(new GridBagLayout());
					scroll = new Scroll(table);
					scroll.setPreferredSize(new Dimension(100, 100));
					scroll.updateUI();
					panelTable.add(scroll, JFrameCadastro.grid().expandAll().margin(0));
					panelTable.updateUI();
				}
			}

			@Override
			public String getStringItem(Object obj, int index) {
				return "Carregando Builds do Projeto...";
			}

			@Override
			public String getMessagesTermino() {
				return null;
			}
		};
		loader.execute();
	}

	/**
	 * Stamps the current user and timestamp, then persists with insertOrUpdate and returns the
	 * stored object. It then re-reads the ClienteProduto by key and copies its last-update fields
	 * into the row object. A failed re-read is only printed and bc is still returned. A failed
	 * save shows a message and returns null, which setValueAt treats as failure.
	 */
	public BuildCliente salvarBuild(ClienteProduto cliente, BuildCliente bc) {
		try {
			bc.setIdUsuarioAtualizacao(Session.getUsuario().getIdUsuario());
			bc.setDataAtualizacao(DateUtil.getTimestamp());

			bc = (BuildCliente) TelaController.getInstance().getManager().insertOrUpdate(bc);

			// Atualiza os dados de última atualização do cliente.
			ClienteProduto cp = new ClienteProduto();
			cp.setIdClienteProduto(bc.getIdClienteProduto());
			try {
				cp = (ClienteProduto) with().findByPrimaryKey(cp, Session.getUsuario());
				if (cp != null) {
					cliente.set_dataAtualizacao(cp.get_dataAtualizacao());
					cliente.set_versaoAtual(cp.get_versaoAtual());
					cliente.set_usuarioAtualizacao(cp.get_usuarioAtualizacao());
					cliente.set_dataBuild(cp.get_dataBuild());
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}

			return bc;
		} catch (GuiException e) {
			e.printStackTrace();
			MessagesDialog.informMessage(this, "Não foi possível salvar a atualização do build.");
			return null;
		}
	}

	public void dadosCliente() {
		// Nothing opens when no single row object is returned. Otherwise the company is loaded by
		// id and shown modally through FrameConfig, and load errors are only printed.
		ClienteProduto cp = (ClienteProduto) table.getOnlySelectedItem();
		if (cp != null) {
			ClienteEmpresa ce = new ClienteEmpresa();
			ce.setIdClienteEmpresa(cp.getIdClienteEmpresa());

			try {
				ce = (ClienteEmpresa) FramePesquisaControleBuild.with().findByPrimaryKey(ce, Session.getUsuario());
				if (ce != null) {
					FrameCadastroClienteEmpresa fc = new FrameCadastroClienteEmpresa(this, true);
					fc.setObjeto(ce);
					new FrameConfig(fc);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
		}
	}
}
