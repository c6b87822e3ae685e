/*
 * Swing search screen that lists the client servers (ClienteServidor) of the session's
 * organization and runs remote service operations on the selected rows. The list can be filtered
 * by free text, client, datacenter and environment. initComponents rebuilds the search panel,
 * wires the buttons and the popup menu to the action methods, and registers the column totals.
 * getQuery, getWhere, getFieldsSearch and getOrderByDefault supply the SQL pieces for the listing,
 * and pesquisar reloads it. Every service operation checks the selection, runs its
 * ClienteServidorManager call inside a Loader, and calls pesquisar in finish so the table shows
 * the updated server state.
 */
package director.gui.pesquisa.servidor;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.IWebAvailable;
import base.gui.components.button.ButtonPopUp;
import base.gui.pesquisa.FramePesquisa;
import base.gui.security.GuiSecurity;
import base.gui.tables.renderers.StatusCellRenderer;
import base.persistencia.tables.file.RMIFile;
import base.persistencia.tables.notificacao.INotificacaoFrame;
import base.persistencia.tables.notificacao.INotificacaoSistema;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.cadastros.basicos.FrameCadastroClienteEmpresa;
import director.gui.cadastros.basicos.FrameCadastroClienteServidor;
import director.gui.components.lov.ClienteEmpresaLov;
import director.gui.components.lov.DataCenterLov;
import director.gui.table.renderer.AmbienteServidorCellRenderer;
import director.gui.table.renderer.ClienteServidorUsoDiscoCellRenderer;
import director.manager.servidor.ClienteServidorManager;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteServidor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.BooleanCellRenderer;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.table.TotalColumnSoma;
import jdaap.gui.components.table.TotalColumnSomaInteger;
import jdaap.gui.images.Imagens;
import jdaap.gui.messages.MessagesDialog;
import jdaap.gui.util.FileAction;

import swa.persistency.exceptions.GenericException;

/**
 * Opening this form needs the "gestao.servidores.pesquisa" permission. As an INotificacaoFrame it
 * reloads on system notifications, and as an IWebAvailable it exposes a web route and module id.
 */
@Permissao(type = "FORM", value = "gestao.servidores.pesquisa")
public class FramePesquisaClienteServidor extends FramePesquisa implements INotificacaoFrame, IWebAvailable {

	/**
	 * Client filter. When an object is chosen, getWhere restricts the rows to that client's
	 * servers.
	 */
	protected ClienteEmpresaLov tfCliente;
	protected ButtonPopUp btOpcoesServidor;
	protected Botao btHistoricoOperacoes;
	protected Botao btDadosServidor;
	protected Botao btDadosCliente;
	protected Botao btReportCobranca;
	protected Combo tfDatacenter;
	protected Combo tfAmbiente;
	/**
	 * Datacenter filter read by getWhere. It is the lookup actually placed in the panel, while the
	 * tfDatacenter combo field is never assigned here.
	 */
	private DataCenterLov tfIdDataCenterLov;

	public FramePesquisaClienteServidor(Window window, boolean modal) {
		super(window, modal);
	}

	/**
	 * Fixed preferred size of the results table, 750 by 320 pixels.
	 */
	protected Dimension getTablePreferedSize() {
		return new Dimension(750, 320);
	}

	/**
	 * Builds the whole screen. super.initComponents must run first because it creates tfSearch,
	 * btBuscar, panelSearch, panelSouth and table, and this method then reuses and rearranges
	 * them.
	 */
	@Override
	public void initComponents() {
		super.initComponents();
		initTelaInfo("Gestão de Servidores", "Selecione um servidor...", "gerenciar_servidor_32.png");
		this.tfCliente = new ClienteEmpresaLov(this);
		this.tfIdDataCenterLov = new DataCenterLov(this);
		this.tfAmbiente = new Combo(",Todos;PRODUCAO,Produção;HOMOLOGACAO,Homologação;");
		this.tfCliente.setPreferredSize(200);
		this.tfSearch.setPreferredSize(200);
		// Clears whatever layout the base class put in panelSearch so the two rows below define
		// the whole filter area. Row 0 holds text, client and search button, and row 1 holds
		// datacenter and environment.
		panelSearch.removeAll();
		panelSearch.add(Label.with("Buscar:"), label().pos(0, 0));
		panelSearch.add(this.tfSearch, grid().pos(0, 1).west());
		panelSearch.add(Label.with("Cliente:"), label().pos(0, 2));
		panelSearch.add(this.tfCliente, grid().pos(0, 3).west());
		panelSearch.add(this.btBuscar, grid().pos(0, 6).west());
		panelSearch.add(Label.with("Datacenter:"), label().pos(1, 0));
		panelSearch.add(this.tfIdDataCenterLov, grid().pos(1, 1).west().fill());
		panelSearch.add(Label.with("Ambiente:"), label().pos(1, 2));
		panelSearch.add(this.tfAmbiente, grid().pos(1, 3).west().fill());
		// The last Botao argument is the permission key for the button. Both data buttons share
		// "cadastro.cliente.empresa".
		btHistoricoOperacoes = new Botao(this, "Histórico", null, 'H', "gestao.servidores.historico.operacoes.cliente");
		btHistoricoOperacoes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ex) {
				actionConsultarHistorico();
			}
		});
		btDadosServidor = new Botao(this, "Dados Servidor", null, 'D', "cadastro.cliente.empresa");
		btDadosServidor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ex) {
				actionDadosServidor();
			}
		});
		btDadosCliente = new Botao(this, "Dados Cliente", null, 'C', "cadastro.cliente.empresa");
		btDadosCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ex) {
				actionDadosCliente();
			}
		});
		// Popup of remote service operations. Each menu item has its own permission key, except
		// that status check, server info and SSL update all share
		// "gestao.servidores.operacao.verificar.status".
		this.btOpcoesServidor = new ButtonPopUp(this, "Gerenciar Serviço");
		btOpcoesServidor.addMenuItem("Verificar status do Serviço", "gestao.servidores.operacao.verificar.status",
				null, new AbstractAction() {
					public void actionPerformed(ActionEvent ex) {
						actionVerificarStatus();
					}
				});
		btOpcoesServidor.addSeparator();
		btOpcoesServidor.addMenuItem("Info. Servidor", "gestao.servidores.operacao.verificar.status",
				null, new AbstractAction() {
					public void actionPerformed(ActionEvent ex) {
						actionInfoServidor();
					}
				});
		btOpcoesServidor.addMenuItem("Atualizar Certificado SSL", "gestao.servidores.operacao.verificar.status",
				null, new AbstractAction() {
					public void actionPerformed(ActionEvent ex) {
						actionAtualizarCertificadoSsl();
					}
				});
		btOpcoesServidor.addMenuItem("Reiniciar Serviço",
				"gestao.servidores.operacao.restart", null, new AbstractAction() {
					public void actionPerformed(ActionEvent ex) {
						actionReiniciarServico();
					}
				});
		btOpcoesServidor.addMenuItem("Parar Serviço",
				"gestao.servidores.operacao.stop", null, new AbstractAction() {
					public void actionPerformed(ActionEvent ex) {
						actionPararServico();
					}
				});
		btOpcoesServidor.addMenuItem("Iniciar Serviço",
				"gestao.servidores.operacao.start", null, new AbstractAction() {
					public void actionPerformed(ActionEvent ex) {
						actionIniciarServico();
					}
				});

		btOpcoesServidor.addSeparator();
		btOpcoesServidor.addMenuItem("Matar Serviço (kill)", "gestao.servidores.operacao.kill.java", "kill_java_16.png", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent ex) {
				actionMatarServico();
			}
		});
		btOpcoesServidor.addTextSeparator("Base de dados");
		btReportCobranca = new Botao(this, "Report Cobrança", null, 'C', "cliente.empresa.demonstrativo.cobranca");
		btReportCobranca.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ex) {
				actionReportCobranca();
			}
		});
		// Must run after all buttons above are created, because it adds them to panelSouth.
		initButtonsPanelSouth();
		// A double click on a row opens the same editor as the "Dados Servidor" button.
		table.addMouse2Click(new IChangeSelection() {
			@Override
			public void onChangeSelection() {
				actionDadosServidor();
			}
		});
		// Footer totals keyed by a label and summed over a ClienteServidor property. Integer sums
		// are used for counts and sizes, and TotalColumnSoma is used for the money columns.
		table.addTotalColumn("CPUs", new TotalColumnSomaInteger("quantidadeCpu"));
		table.addTotalColumn("RAM", new TotalColumnSomaInteger("quantidadeMemoria"));
		table.addTotalColumn("HDD", new TotalColumnSomaInteger("tamanhoDisco"));
		table.addTotalColumn("QDA", new TotalColumnSomaInteger("quantidadeDiscoAdicional"));
		table.addTotalColumn("TDA", new TotalColumnSomaInteger("tamanhoTotalDiscoAdicional"));
		table.addTotalColumn("Valor VM", new TotalColumnSoma("valorVm"));
		table.addTotalColumn("Valor Total Disco Adc.", new TotalColumnSoma("valorTotalDiscoAdicional"));
		table.addTotalColumn("Valor Outros", new TotalColumnSoma("valorOutrosCustos"));
	}

	/**
	 * Lays out the south buttons in one row. The empty Panel at column 6 takes all spare width so
	 * the buttons stay packed to the left.
	 */
	protected void initButtonsPanelSouth() {
		panelSouth.setVisible(true);
		panelSouth.add(btDadosCliente, grid().pos(0, 0).west());
		panelSouth.add(btDadosServidor, grid().pos(0, 1).west());
		panelSouth.add(btOpcoesServidor, grid().pos(0, 2).west());
		panelSouth.add(btReportCobranca, grid().pos(0, 5).west());
		panelSouth.add(new Panel(), grid().pos(0, 6).west().fill().expandHorizontal());
	}

	/**
	 * Generates the billing report for exactly one selected server, for a year and month the user
	 * types in. Both prompts default to the current date.
	 */
	private void actionReportCobranca() {
		if (table.getOnlySelectedItem() == null) {
			MessagesDialog.informMessage(this, "Selecione um Servidor");
			return;
		}
		final ClienteServidor cp = (ClienteServidor) table.getOnlySelectedItem();
		final Integer ano = MessagesDialog.inputInteger(this, "Ano referência", "Ano referência", DateUtil.currentYear() );
		final Integer mes = MessagesDialog.inputInteger(this, "Mês referência", "Mês referência", DateUtil.currentMonth() );
		Loader loader = new Loader(this) {
			// Holds the manager's result between executaAtividade and finish, so finish can decide
			// whether there is anything to open.
			private RMIFile file = null;
			@Override
			public void executaAtividade(Object obj) throws GuiException {
				try {
					// On failure the exception is shown here and file stays null. finish then also
					// reports that the report could not be issued.
					file = ((ClienteServidorManager) with(ClienteServidorManager.class)).gerarRelatorioCobranca(cp, ano, mes, Session.getUsuario());
				} catch (Exception ex) {
					ex.printStackTrace();
					MessagesDialog.showException(FramePesquisaClienteServidor.this.window, ex);
				}
			}

			public String getStringItem(Object obj, int ind) {
				return "Gerando relatório...";
			}

			@Override
			public void finish() {
				// Opens the report only when it has content, copying it to a temporary file first.
				// A null file, null content or a zero-length byte array all fall through to the
				// error message.
				if (file != null && file.getContent() != null && file.getContent().length > 0) {
					try {
						FileAction.openFile(RMIFile.toTmpFile(file));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else {
					MessagesDialog.errorMessage(FramePesquisaClienteServidor.this.window, "Não foi possível emitir o relatório de cobrança");
				}
			}
		};
		loader.execute();
	}

	/**
	 * Opens the server editor for the single selected row. The ClienteEmpresa handed to it is not
	 * loaded from the database: it carries only the id and the profile name taken from the row,
	 * which is all the editor receives about the client.
	 */
	private void actionDadosServidor() {
		if (table.getOnlySelectedItem() == null) {
			MessagesDialog.informMessage(this, "Selecione um Servidor");
			return;
		}
		ClienteServidor cp = (ClienteServidor) table.getOnlySelectedItem();
		ClienteEmpresa cliente = new ClienteEmpresa();
		cliente.set_nome(cp.get_nomePerfil());
		cliente.setIdClienteEmpresa(cp.getIdClienteEmpresa());
		FrameCadastroClienteServidor frame = new FrameCadastroClienteServidor(this, true, cliente);
		frame.setObjeto(cp);
		new FrameConfig(this, frame);
	}

	/**
	 * Unlike actionDadosServidor, this loads the full client record by primary key before opening
	 * the client editor. A lookup failure is shown in a dialog and no frame opens.
	 */
	private void actionDadosCliente() {
		if (table.getOnlySelectedItem() == null) {
			MessagesDialog.informMessage(this, "Selecione um Servidor");
			return;
		}
		ClienteServidor cp = (ClienteServidor) table.getOnlySelectedItem();
		try {
			ClienteEmpresa ce = new ClienteEmpresa();
			ce.setIdClienteEmpresa(cp.getIdClienteEmpresa());
			ce = (ClienteEmpresa) with().findByPrimaryKey(ce, Session.getUsuario());
			FrameCadastroClienteEmpresa frame = new FrameCadastroClienteEmpresa(this, true);
			frame.setObjeto(ce);
			new FrameConfig(this, frame);
		} catch (Exception ex) {
			ex.printStackTrace();
			MessagesDialog.showException(FramePesquisaClienteServidor.this, ex);
		}
	}

	/**
	 * Shows the operation history of the selected server in a modal frame opened through
	 * GuiSecurity. The history frame is built from the ClienteServidor row itself.
	 */
	private void actionConsultarHistorico() {
		if (table.getOnlySelectedItem() == null) {
			MessagesDialog.informMessage(this, "Selecione um Servidor");
			return;
		}
		ClienteServidor cp = (ClienteServidor) table.getOnlySelectedItem();
		try {
			ClienteEmpresa ce = new ClienteEmpresa();
			ce.setIdClienteEmpresa(cp.getIdClienteEmpresa());
			ce = (ClienteEmpresa) with().findByPrimaryKey(ce, Session.getUsuario());
			FrameConsultaHistoricoOperacaoServidor frame = new FrameConsultaHistoricoOperacaoServidor(null, true, cp);
			GuiSecurity.show(this, frame);
		} catch (Exception ex) {
			ex.printStackTrace();
			MessagesDialog.showException(FramePesquisaClienteServidor.this, ex);
		}
	}

	/**
	 * Updates the SSL certificate on every selected server, after a yes/no confirmation.
	 * Cancelling the confirmation leaves everything untouched.
	 */
	private void actionAtualizarCertificadoSsl() {
		if (Validate.isEmpty(table.getSelectedItens())) {
			MessagesDialog.informMessage(this, "Selecione os servidores para esta operação");
			return;
		}
		if (!MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Deseja atualizar o certificado SSL nos servidores selecionados ?")) {
			return;
		}
		final ArrayList<ClienteServidor> servidores = table.getSelectedItens();
		// The selected list is given to the Loader, and each executaAtividade call receives one
		// server as obj. The server is wrapped in a one-element list for the manager call, so a
		// failure on one server is shown without stopping the others. With 5 servers selected, the
		// progress text reads "Atualizando (1/5)..." up to "Atualizando (5/5)...".
		Loader loader = new Loader(this, servidores) {
			@Override
			public void executaAtividade(Object obj) throws GuiException {
				try {
					ArrayList<ClienteServidor> tmp = new ArrayList<ClienteServidor>();
					tmp.add((ClienteServidor) obj);
					((ClienteServidorManager) with(ClienteServidorManager.class)).atualizarCertificadoSsl(tmp, Session.getUsuario());
				} catch (Exception ex) {
					ex.printStackTrace();
					MessagesDialog.showException(FramePesquisaClienteServidor.this, ex);
				}
			}

			public String getStringItem(Object obj, int ind) {
				return "Atualizando (" + (ind + 1) + "/" + servidores.size() + ")...";
			}

			@Override
			public void finish() {
				pesquisar();
			}
		};
		// Cancelling is disabled, so once started the update runs through the whole selection.
		loader.permiteCancelar(false);
		loader.execute();
	}

	/**
	 * Asks the manager to collect information for all selected servers in a single call. finish
	 * then reloads the list so the refreshed values appear in the table.
	 */
	private void actionInfoServidor() {
		if (Validate.isEmpty(table.getSelectedItens())) {
			MessagesDialog.informMessage(this, "Selecione os clientes que deseja verificar.");
			return;
		}
		Loader loader = new Loader(this) {
			@Override
			public void executaAtividade(Object obj) throws GuiException {
				try {
					((ClienteServidorManager) with(ClienteServidorManager.class)).infoServidor(table.getSelectedItens(), Session.getUsuario());
				} catch (Exception ex) {
					// If the failure is a GenericException with a server attached, the message is
					// rewritten to start with that server's client name. For example, "connection
					// refused" becomes "Cliente X - connection refused", so the user can tell
					// which server failed in a batch.
					Exception erro = ex;
					erro.printStackTrace();
					ClienteServidor cs = null;
					if (erro instanceof GenericException) {
						cs = (ClienteServidor) ((GenericException) erro).getObjetoAnexo();
					}
					if (cs != null) {
						erro = new GenericException(cs.get_cliente() + " - " + erro.getMessage());
					}
					MessagesDialog.showException(FramePesquisaClienteServidor.this, erro);
				}
			}

			public String getStringItem(Object obj, int ind) {
				return "Obtendo informações...";
			}

			@Override
			public void finish() {
				pesquisar();
			}
		};
		loader.execute();
	}

	/**
	 * Checks the service status of all selected servers in one manager call. It shares the
	 * error-labelling logic of actionInfoServidor, and the Serviço column icons change after the
	 * reload in finish.
	 */
	private void actionVerificarStatus() {
		if (Validate.isEmpty(table.getSelectedItens())) {
			MessagesDialog.informMessage(this, "Selecione os clientes que deseja verificar.");
			return;
		}
		Loader loader = new Loader(this) {
			@Override
			public void executaAtividade(Object obj) throws GuiException {
				try {
					((ClienteServidorManager) with(ClienteServidorManager.class)).verificarStatus(table.getSelectedItens(), Session.getUsuario());
				} catch (Exception ex) {
					Exception erro = ex;
					erro.printStackTrace();
					ClienteServidor cs = null;
					if (erro instanceof GenericException) {
						cs = (ClienteServidor) ((GenericException) erro).getObjetoAnexo();
					}
					if (cs != null) {
						erro = new GenericException(cs.get_cliente() + " - " + erro.getMessage());
					}
					MessagesDialog.showException(FramePesquisaClienteServidor.this, erro);
				}
			}

			public String getStringItem(Object obj, int ind) {
				return "Verificando status...";
			}

			@Override
			public void finish() {
				pesquisar();
			}
		};
		loader.execute();
	}


	/**
	 * Force-kills the service on the selected servers. The confirmation text spells out that it
	 * runs "killall java".
	 */
	private void actionMatarServico() {
		if (Validate.isEmpty(table.getSelectedItens())) {
			MessagesDialog.informMessage(this, "Selecione os servidores que deseja matar o serviço do JACAD.");
			return;
		}
		if (!MessagesDialog.confirmMessage(this, "Confirmação",
				"Deseja MATAR (killall java) o serviço do JACAD nos servidores selecionados ?")) {
			return;
		}
		Loader loader = new Loader(this) {
			@Override
			public void executaAtividade(Object obj) throws GuiException {
				try {
					((ClienteServidorManager) with(ClienteServidorManager.class)).matarServico(table.getSelectedItens(), Session.getUsuario());
				} catch (Exception ex) {
					ex.printStackTrace();
					MessagesDialog.showException(FramePesquisaClienteServidor.this, ex);
				}
			}

			public String getStringItem(Object obj, int ind) {
				return "Matando instâncias dos processos...";
			}

			@Override
			public void finish() {
				pesquisar();
			}
		};
		loader.execute();
	}

	/**
	 * Restarts the service on every selected server in one manager call, after confirmation.
	 * Errors are shown in a dialog, and the list is reloaded in finish either way.
	 */
	private void actionReiniciarServico() {
		if (Validate.isEmpty(table.getSelectedItens())) {
			MessagesDialog.informMessage(this, "Selecione os servidores que deseja reiniciar o serviço do JACAD.");
			return;
		}
		if (!MessagesDialog.confirmMessage(this, "Confirmação",
				"Deseja reiniciar o serviço do JACAD nos servidores selecionados ?")) {
			return;
		}
		Loader loader = new Loader(this) {
			@Override
			public void executaAtividade(Object obj) throws GuiException {
				try {
					((ClienteServidorManager) with(ClienteServidorManager.class)).reiniciarServico(table.getSelectedItens(),
							Session.getUsuario());
				} catch (Exception ex) {
					ex.printStackTrace();
					MessagesDialog.showException(FramePesquisaClienteServidor.this, ex);
				}
			}

			public String getStringItem(Object obj, int ind) {
				return "Reiniciando instâncias do SWA.JACAD...";
			}

			@Override
			public void finish() {
				pesquisar();
			}
		};
		loader.execute();
	}

	/**
	 * Stops the service on the selected servers, after confirmation. It reuses the restart prompt
	 * text when nothing is selected.
	 */
	private void actionPararServico() {
		if (Validate.isEmpty(table.getSelectedItens())) {
			MessagesDialog.informMessage(this, "Selecione os servidores que deseja reiniciar o serviço do JACAD.");
			return;
		}
		if (!MessagesDialog.confirmMessage(this, "Confirmação",
				"Deseja PARAR o serviço do JACAD nos servidores selecionados ?")) {
			return;
		}
		Loader loader = new Loader(this) {
			@Override
			public void executaAtividade(Object obj) throws GuiException {
				try {
					((ClienteServidorManager) with(ClienteServidorManager.class)).pararServico(table.getSelectedItens(), Session.getUsuario());
				} catch (Exception ex) {
					ex.printStackTrace();
					MessagesDialog.showException(FramePesquisaClienteServidor.this, ex);
				}
			}

			public String getStringItem(Object obj, int ind) {
				return "Parando as instâncias do SWA.JACAD...";
			}

			@Override
			public void finish() {
				pesquisar();
			}
		};
		loader.execute();
	}

	/**
	 * Starts the service on the selected servers. The confirmation warns that clients with a
	 * suspended service will not be started.
	 */
	private void actionIniciarServico() {
		if (Validate.isEmpty(table.getSelectedItens())) {
			MessagesDialog.informMessage(this, "Selecione os servidores que deseja iniciar o serviço do SWA.JACAD.");
			return;
		}
		if (!MessagesDialog.confirmMessage(this, "Confirmação",
				"Deseja iniciar o serviço do SWA.JACAD nos servidores selecionados ?\nO SWA.JACAD não será iniciado em clientes que estão com o serviço suspenso.")) {
			return;
		}
		Loader loader = new Loader(this) {
			@Override
			public void executaAtividade(Object obj) throws GuiException {
				try {
					((ClienteServidorManager) with(ClienteServidorManager.class)).iniciarServico(table.getSelectedItens(), Session.getUsuario());
				} catch (Exception ex) {
					ex.printStackTrace();
					MessagesDialog.showException(FramePesquisaClienteServidor.this, ex);
				}
			}

			public String getStringItem(Object obj, int ind) {
				return "Iniciando instâncias do SWA.JACAD...";
			}

			@Override
			public void finish() {
				pesquisar();
			}
		};
		loader.execute();
	}

	/**
	 * Column expressions for the free-text search. They use the ce, ser and b aliases, which must
	 * match the aliases in the query from getQuery.
	 */
	protected String[] getFieldsSearch() {
		return new String[]{"ce.nome", "ser.nome", "ser.os", "ser.url", "ce.razao_social", "ser.usuario", "b.descricao",
				"ser.mysql_version", "ser.java_version", "ser.tomcat_version", "ser.versao_sistema_operacional"};
	}

	/**
	 * The base SELECT comes from the entity itself. getWhere and getOrderByDefault append to it,
	 * so their aliases depend on this statement.
	 */
	protected String getQuery() {
		return new ClienteServidor().toSelect();
	}

	/**
	 * Defines table columns as a title, a ClienteServidor property and a width. The titles
	 * "Serviço", "Status", "Ambiente" and "Disco" are the keys that updateRenderers looks up, so
	 * renaming one here loses its renderer.
	 */
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr.", "$nr", 50));
		columns.add(new CellConfig("Serviço", "statusServico", 55));
		columns.add(new CellConfig("Cliente", "_razaoSocial", 160));
		columns.add(new CellConfig("Servidor", "nome", 120));
		columns.add(new CellConfig("Ambiente", "ambiente", 80));
		columns.add(new CellConfig("Datacenter", "_descricaoDataCenter", 110));
		columns.add(new CellConfig("CPUs", "quantidadeCpu", 50));
		columns.add(new CellConfig("RAM","quantidadeMemoria", 50));
		columns.add(new CellConfig("HDD","tamanhoDisco", 50));
		columns.add(new CellConfig("Disco", "diskUsage", 55));
		columns.add(new CellConfig("Endereço", "url", 180));
		columns.add(new CellConfig("Valor VM", "valorVm", 70));
		columns.add(new CellConfig("JVM", "javaVersion", 70));
		columns.add(new CellConfig("Tomcat", "tomcatVersion", 70));
		columns.add(new CellConfig("MySQL", "mysqlVersion", 60));
		columns.add(new CellConfig("Hostname", "hostname", 100));
		columns.add(new CellConfig("Uptime", "uptime", 80));
		columns.add(new CellConfig("Últ. Notificação", "dataUltimaNotificacaoStatus", 130));
		columns.add(new CellConfig("Sistema", "os", 90));
		columns.add(new CellConfig("OS Versão", "versaoSistemaOperacional", 130));
		columns.add(new CellConfig("Porta", "porta", 60));
		columns.add(new CellConfig("Status", "status", 80));
		columns.add(new CellConfig("Build Atual", "_buildAtual", 130));
		columns.add(new CellConfig("Cód. Servidor", "idClienteServidor", 80));
		columns.add(new CellConfig("URL API", "urlApi", 260));
		return columns;
	}

	/**
	 * Attaches custom renderers after the base class sets its own. Each one is applied only if its
	 * column title is present in the model, so a missing column is skipped rather than failing in
	 * getColumn.
	 */
	@Override
	public void updateRenderers() {
		super.updateRenderers();
		ArrayList<String> cols = new ArrayList<String>();
		cols.addAll(Arrays.asList(table.getModelBase().getColumns()));
		if (cols.contains("Serviço")) {
			table.getColumn("Serviço").setCellRenderer(new ColumnRenderer() {
				@Override
				public Component getTableCellRendererComponent(JTable jtable, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
					Component comp = super.getTableCellRendererComponent(jtable, value, isSelected, hasFocus, row, column);
					// The row index is checked against the loaded data before the list is read,
					// and out-of-range rows keep the default rendering.
					if (row >= 0 && row < ((TableBase) table).getDados().size()) {
						ClienteServidor ru = (ClienteServidor) table.getDados().get(row);
						if (ru != null) {
							// status 1 means the service is running
							String icone = "report_error.png";
							if (Validate.eq(ru.getStatusServico(), 1)) {
								icone = "report_sucess.gif";
							}
							setIcon(Imagens.getInstance().createIcon(icone));
						} else {
							setIcon(null);
						}
						// The value text is cleared and centred, so the cell shows only the status
						// icon.
						setText("");
						setHorizontalAlignment(SwingConstants.CENTER);
						return comp;
					}
					return comp;
				}
			});
		}
		if (cols.contains("Senha Atualizada")) {
			table.getColumn("Senha Atualizada").setCellRenderer(new BooleanCellRenderer());
		}
		if (cols.contains("Status")) {
			table.getColumn("Status").setCellRenderer(new StatusCellRenderer());
		}
		if (cols.contains("Ambiente")) {
			table.getColumn("Ambiente").setCellRenderer(new AmbienteServidorCellRenderer());
		}
		if (cols.contains("Disco")) {
			table.getColumn("Disco").setCellRenderer(new ClienteServidorUsoDiscoCellRenderer());
		}
	}

	/**
	 * Builds the filter appended to the query. The leading " and 1=1 " lets every optional clause
	 * start with " and ". Rows are always limited to the session organization and to clients and
	 * servers whose status is 'ATIVO'.
	 */
	protected String getWhere() {
		String where = " and 1=1 ";
		where += " and ce.id_org = " + Session.getOrganizacao().getIdOrg() + " ";
		where += " and ce.status = 'ATIVO' ";
		where += " and ser.status = 'ATIVO' ";
		// Each optional filter is added only when its lookup has a selected object. With client 42
		// chosen, the text " and ser.id_cliente_empresa = 42 " is appended.
		if (tfCliente.getObject() != null) {
			where += " and ser.id_cliente_empresa = " + tfCliente.getObject().getIdClienteEmpresa() + " ";
		}
		if (tfIdDataCenterLov.getObject() != null) {
			where += " and dc.id_data_center = '" + tfIdDataCenterLov.getObject().getIdDataCenter() + "' ";
		}
		// An empty Ambiente value adds no environment clause, so every environment is listed.
		if (!"".equals(tfAmbiente.getValue())) {
			where += " and ser.ambiente = '" + tfAmbiente.getValue() + "' ";
		}
		return where;
	}

	protected Integer getLimit() {
		return null;
	}

	/**
	 * Default sort is client legal name first, then server name.
	 */
	protected String getOrderByDefault() {
		return " order by ce.razao_social, ser.nome";
	}

	protected Class<ClienteServidor> getClasse() {
		return ClienteServidor.class;
	}

	/**
	 * Any system notification triggers a full reload, whatever its content.
	 */
	@Override
	public void doNotificacaoFrame(INotificacaoSistema notificacao) {
		pesquisar();
	}

	/**
	 * Always available on the web, under the "/infra/data-center" path of the "INFRA" module.
	 */
	public boolean isAvailable() {
		return true;
	}

	public String getRelativePath() {
		return "/infra/data-center";
	}

	public String identificadorModulo() {
		return "INFRA";
	}


}
