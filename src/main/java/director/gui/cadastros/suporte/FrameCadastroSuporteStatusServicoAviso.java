/*
 * Maintains service-status notices: title, message, validity dates, status, type and a
 * keep-after-validity flag, plus a Clients tab linking companies to the notice. consultar opens a
 * notice search. setObjeto stores the chosen notice, refreshes the fields and reloads its client
 * links. The Add button opens a multi-select company search and inserts a link row for each chosen
 * company not already listed. The Remove button deletes the selected link rows after confirmation.
 * Both buttons reload the table from storage through listaClientes after they act.
 */
package director.gui.cadastros.suporte;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.consultas.basicos.FrameConsultaClienteEmpresa;
import director.gui.consultas.suporte.FrameConsultaSuporteStatusServicoAviso;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.suporte.status.servico.SuporteStatusServicoAviso;
import director.persistencia.tables.suporte.status.servico.SuporteStatusServicoAvisoCliente;

import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import jdaap.annotations.Component;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.TimestampField;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "suporte.director.status.servico")
public class FrameCadastroSuporteStatusServicoAviso extends AbstractFrameCadastro implements IResultConsulta {

	/**
	 * Notice being edited. Without it, or without its id, clients cannot be added and
	 * listaClientes does nothing.
	 */
	private SuporteStatusServicoAviso statusServico;

	@Component(value = "idSuporteStatusServicoAviso", alwaysDisable = true)
	private IntTextField idSuporteStatusServicoAviso;

	@Component(value = "titulo", messageValidate = "Informe o titulo")
	private TextField titulo;

	@Component(value = "descricao", messageValidate = "Informe a Descricao")
	private TextArea descricao;

	@Component("manterAposFimVigencia")
	private Check manterAposFimVigencia;

	@Component("status")
	private Combo status;

	@Component("tipo")
	private Combo tipo;

	@Component(value = "dataInicial", messageValidate = "Informe a data inicial")
	private TimestampField dataInicial;

	@Component(value = "dataFinal", messageValidate = "Informe a data final")
	private TimestampField dataFinal;

	private TableBase tbClientes;

	public FrameCadastroSuporteStatusServicoAviso(Window window, boolean modal) {
		super(window, modal);
	}

	public void initComponents() {
		initTelaInfo("Suporte - Cadastro de Avisos de Status de Serviço", "Configurações...", "config_45.png");

		Panel geral = new Panel();
		int line = 0;
		descricao.setPreferredSize(new Dimension(500, 200));
		geral.add(Label.with("Cód:"), label().line(line).col(0));
		geral.add(idSuporteStatusServicoAviso, grid().line(line).col(1).west());
		geral.add(btConsultar, grid().line(line).col(2).west());
		line++;
		geral.add(Label.with("Titulo:", true), label().pos(line, 0));
		geral.add(titulo, grid().pos(line, 1).fill().expandHorizontal().width(4));
		line++;
		geral.add(Label.with("Mensagem:", true), label().pos(line, 0));
		geral.add(descricao, grid().pos(line, 1).width(4).expandHorizontal().fill());
		line++;
		geral.add(Label.with("Data Inicial:"), label().line(line).col(0));
		geral.add(dataInicial, grid().line(line).col(1).west().expandHorizontal().fill().width(2));
		geral.add(Label.with("Data Final:"), label().line(line).col(3));
		geral.add(dataFinal, grid().line(line).col(4).west().expandHorizontal().fill());
		line++;

		// Items are given as semicolon-separated pairs of stored code and displayed text.
		status.setItens("ATIVO,Ativo;INATIVO,Inativo");
		// NORMAL, AVISO, CRITICO
		tipo.setItens("NORMAL,Normal;AVISO,Aviso;CRITICO,Crítico");

		geral.add(Label.with("Status:"), label().line(line).col(0));
		geral.add(status, grid().line(line).col(1).west().expandHorizontal().fill().width(2));
		geral.add(Label.with("Tipo:"), label().line(line).col(3));
		geral.add(tipo, grid().line(line).col(4).west().expandHorizontal().fill());
		line++;

		manterAposFimVigencia.setText("Manter ativo após fim vigência");
		geral.add(manterAposFimVigencia, grid().line(line).col(1).west().expandHorizontal().fill().width(2));
		line++;

		ArrayList<CellConfig> columns = new ArrayList<CellConfig>(0);
		columns.add(new CellConfig("Nr.", "$nr", 40));
		columns.add(new CellConfig("Cód.", "idClienteEmpresa", 50));
		columns.add(new CellConfig("Nome", "_nome", 450));
		tbClientes = new TableBase(columns, true);
		tbClientes.setPreferredSize(new Dimension(550, 150));

		Panel pnlCliente = new Panel();
		Botao btAdicionar = new Botao(this, "Adicionar");
		Botao btRemover = new Botao(this, "Remover");
		btAdicionar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Link rows need the notice's id, so a notice with no id stops here with a message
				// and no search opens.
				if (statusServico == null || statusServico.getIdSuporteStatusServicoAviso() == null) {
					MessagesDialog.informMessage(FrameCadastroSuporteStatusServicoAviso.this, "Nenhum aviso selecionado para adicionar empresas. Selecione o aviso primeiro.");
				} else {
					IResultConsulta ic = new IResultConsulta() {

						@Override
						public void resultConsulta(Object obj) {
							// Queued on the Swing event thread, because it reads and then reloads
							// tbClientes.
							SwingUtilities.invokeLater(() -> {
								@SuppressWarnings("unchecked")
								ArrayList<ClienteEmpresa> dados = (ArrayList<ClienteEmpresa>) obj;
								ArrayList<SuporteStatusServicoAvisoCliente> inTable = tbClientes.getDados();
								// Companies already linked are skipped by comparing ids with every
								// row in the table. With rows for 3 and 5 and a selection of 3 and
								// 8, only 8 is inserted.
								for (ClienteEmpresa u : dados) {
									boolean insert = true;
									for (SuporteStatusServicoAvisoCliente x : inTable) {
										if (Validate.eq(u.getIdClienteEmpresa(), x.getIdClienteEmpresa())) {
											insert = false;
										}
									}
									if (insert) {
										SuporteStatusServicoAvisoCliente cliente = new SuporteStatusServicoAvisoCliente();
										cliente.setIdClienteEmpresa(u.getIdClienteEmpresa());
										cliente.setIdSuporteStatusServicoAviso(statusServico.getIdSuporteStatusServicoAviso());
										// A failed insert is only printed, and the loop goes on
										// with the next company.
										try {
											with().insert(cliente, Session.getUsuario());
										} catch (Exception e2) {
											e2.printStackTrace();
										}
									}
								}
								// The table is reloaded once, after all inserts, so it shows what
								// was actually stored.
								listaClientes();
							});
						}
					};
					FrameConsultaClienteEmpresa fcp = new FrameConsultaClienteEmpresa(FrameCadastroSuporteStatusServicoAviso.this, true, ic);
					// Multiple selection makes the callback receive a list of ClienteEmpresa,
					// which is what the cast above expects.
					fcp.setMultipleSelection(true);
					new FrameConfig(fcp);
				}
			}
		});

		btRemover.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Answering no leaves the links untouched.
				if (!MessagesDialog.confirmMessageSimNao(FrameCadastroSuporteStatusServicoAviso.this, "Confirmação", "Deseja remover os itens selecionados?")) {
					return;
				}

				@SuppressWarnings("unchecked")
				ArrayList<SuporteStatusServicoAvisoCliente> dados = (ArrayList<SuporteStatusServicoAvisoCliente>) tbClientes.getSelectedItens();
				try {
					// Selected rows are deleted in one call. If it throws, the error is only
					// printed and the table is not reloaded.
					with().deleteAll(dados, Session.getUsuario());
					listaClientes();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		});

		pnlCliente.add(tbClientes, grid().pos(0, 0).expandAll().width(3).both());
		pnlCliente.add(btAdicionar, grid().pos(1, 0));
		pnlCliente.add(btRemover, grid().pos(1, 1));
		// An empty expanding panel fills the rest of the button row, pushing both buttons to the
		// left.
		pnlCliente.add(new Panel(), grid().pos(1, 2).expandAll());

		Tabbed tab = new Tabbed();
		tab.addTab("Clientes", pnlCliente);
		// The tab spans grid columns 0 to 4, matching the widest rows above it.
		geral.add(tab, grid().pos(line, 0).width(5).expandAll());

		panelCenter.add(geral, grid().pos(0, 0).expandAll());
	}

	protected void listaClientes() {
		// With no notice id the method returns before clearing, so the table keeps its previous
		// rows.
		if (statusServico == null || statusServico.getIdSuporteStatusServicoAviso() == null) {
			return;
		}
		try {
			this.tbClientes.clear();
			// The lookup object carries only the notice id; it is passed to findByOthersFields to
			// fetch that notice's link rows.
			SuporteStatusServicoAvisoCliente cliente = new SuporteStatusServicoAvisoCliente();
			cliente.setIdSuporteStatusServicoAviso(statusServico.getIdSuporteStatusServicoAviso());
			ArrayList<SuporteStatusServicoAvisoCliente> array = with().findByOthersFields(cliente, Session.getUsuario());
			tbClientes.setDados(array);
			tbClientes.updateUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Object newInstanceObject() {
		return new SuporteStatusServicoAviso();
	}

	@Override
	public Object getObjeto() {
		return this.statusServico;
	}

	public void setObjeto(Object objeto) {
		this.statusServico = (SuporteStatusServicoAviso) objeto;
		refreshCampos();
		// listaClientes reads statusServico, so it must run after the assignment above.
		listaClientes();
	}

	public void consultar() {
		FrameConsultaSuporteStatusServicoAviso frame = new FrameConsultaSuporteStatusServicoAviso(this, true);
		// The search runs before FrameConfig receives the search frame, so results are already
		// loaded when it appears.
		frame.pesquisar();
		new FrameConfig(frame);
	}
}
