/*
 * Swing dialog that applies the newest build of a chosen project to a list of client servers. On
 * construction it filters the caller's server list in place, keeping only the servers the update
 * manager reports as enabled, unless the user holds the permission that skips the time-restriction
 * check. The filtered list is shown in the table. Selecting a project loads that project's latest
 * build into the build field. Validation requires a project, a build and at least one server, and
 * saving runs the update in a background loader that reports the response.
 */
package director.gui.cadastros.release;

import base.gui.GuiUtil;
import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.gui.security.PermissoesController;
import base.gui.tables.renderers.StatusCellRenderer;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.components.combo.ComboBoxProjeto;
import director.manager.servidor.ClienteServidorAtualizacaoManager;
import director.manager.servidor.ClienteServidorManager;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.ClienteServidor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JTable;

import jdaap.exceptions.GuiException;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.BooleanCellEditor;
import jdaap.gui.components.table.BooleanCellRenderer;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.TextField;
import jdaap.gui.images.Imagens;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM", value="gestao.servidores.operacao.aplicar.atualizacao")
public class FrameCadastroAtualizacaoRelease extends FrameCadastroModelo2<BuildProjeto>
{
	/**
	 * The caller's own list, changed in place: it is cleared and refilled with the enabled
	 * servers, and this same list is later passed to the update call.
	 */
	private final ArrayList<ClienteServidor> servidores;
	
	/**
	 * Stays null until a project is selected; after a lookup that finds nothing it holds a new
	 * object with only the project id set, which validaCampos rejects because its build id is
	 * null.
	 */
	private BuildProjeto build;
	
	private ComboBoxProjeto tfProjeto;
	private TextField tfBuildAtual;
	
	private TableBase table;
	
	
	public FrameCadastroAtualizacaoRelease(Window parent, boolean modal, ArrayList<ClienteServidor> servidores) 
	{
		super(parent, modal);
        
        this.servidores = servidores;
        
        // tfProjeto and table are only created in initComponents, so that method must already have
        // run by the time super returns, or these calls would fail.
        tfProjeto.refresh();
		processarServidoresSelecionados();
    }
	
	private void processarServidoresSelecionados()
	{
		boolean hasLiberacaoHorario = PermissoesController.getInstance().validaPermissao(this, "gestao.servidores.operacao.nao.validar.horario.restricao");
		ArrayList<ClienteServidor> habilitados = new ArrayList<>(0);
		
		if (!hasLiberacaoHorario)
		{
			try 
			{
				// If this throws, habilitados stays empty, so the table ends up empty and
				// validaCampos blocks the update.
				habilitados.addAll(with(ClienteServidorAtualizacaoManager.class).processarClientesHabilitadosAtualizacao(servidores, Session.getUsuario()));
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		else
			habilitados.addAll(servidores);
		
		// habilitados is filled before the clear, so in the bypass branch the servers survive the
		// clear; clearing first would leave both lists empty.
		servidores.clear();
		servidores.addAll(habilitados);
		
		table.setDados(servidores);
	}
	
	private void carregaUltimoBuild()
	{
		// The field is cleared first so a stale description never remains when no project is
		// selected or the query finds no build.
		tfBuildAtual.setValue("");
		
		if (tfProjeto.getObject() == null)
			return;
		
		try 
		{
			this.build = new BuildProjeto();
			this.build.setIdProjeto(tfProjeto.getObject().getIdProjeto());
			
			// Query-by-example with only the project id set, sorted by newest generation date with
			// the highest id as tiebreak and limited to one row, so the first element is the
			// latest build.
			ArrayList<BuildProjeto> builds = with().findByOthersFields(build, Session.getUsuario(), null, "b.data_geracao_build desc, b.id_build_projeto desc", 1);
			if (Validate.isNotEmpty(builds))
			{
				build = builds.get(0);
				tfBuildAtual.setValue(build.getDescricao());
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}

	@Override
	public void changeState(boolean state)
	{
		super.changeState(state);
		
		if (tfProjeto != null)
		{
		}
	}
	

	public void initComponents()
	{
		initTelaInfo("Nova Release", "Preencha os campos para cadastrar...", "servidor_update_48.png");
		
	
		tfProjeto = new ComboBoxProjeto(false);
		tfProjeto.setSomenteAssociadoBuilds(true);
		tfProjeto.setSomentePermiteAtualizarRelease(true);
		
		tfProjeto.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				// A selection change fires DESELECTED for the old item and SELECTED for the new
				// one; reacting only to SELECTED runs the lookup once per change.
				if (ItemEvent.SELECTED == e.getStateChange())
					carregaUltimoBuild();
			}
		});
		
		
		ArrayList<CellConfig> columns = new ArrayList<>(0);
		columns.add(new CellConfig("Nr.", "$nr", 50));
		columns.add(new CellConfig("Suspenso", "_servicoSuspenso", 70));
		columns.add(new CellConfig("Cliente", "_razaoSocial", 120));
		columns.add(new CellConfig("Servidor", "nome", 100));
		columns.add(new CellConfig("Serviço", "statusServico", 65));
		columns.add(new CellConfig("Sistema", "os", 90));
		columns.add(new CellConfig("JVM", "javaVersion", 70));
		
		table = new TableBase(columns, true);
		table.setAutoresizeOff();
		table.getColumn("Suspenso").setCellEditor(new BooleanCellEditor());
		table.getColumn("Suspenso").setCellRenderer(new BooleanCellRenderer());
		table.addCellRenderer("Status", new StatusCellRenderer());
		
		table.addCellRenderer("Serviço", new ColumnRenderer ()
		{
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,boolean hasFocus, int row, int column) 
			{
				Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				
				// Formatting applies only to rows backed by data; other rows keep the default
				// rendering.
				if (row >= 0 && row < ((TableBase)table).getDados().size())
				{
					String icone = "report_error.png";
					String tooltip = "Serviço parado...";
					
					// The value is parsed as an integer: for example "0" or null gives the stopped
					// icon, and "1" gives the running icon; non-numeric text would throw
					// NumberFormatException.
					if (value != null && Integer.valueOf(value.toString()) != 0)
					{
						icone = "report_sucess.gif";
						tooltip = "Serviço em execução...";
					}
					
					setIcon(Imagens.getInstance().createIcon(icone));
					setToolTipText(tooltip);
					setText("");
					setHorizontalAlignment(CENTER);
					setBackground(Color.white);
				}
				
				return comp;
			}
		});
		
		
		tfBuildAtual = new TextField();
		tfBuildAtual.setBackground(GuiUtil.getAzulClaro());
		tfBuildAtual.setPreferredSize(200);
		
		
		Panel geral = new Panel();
		
		// Grid row counter: row 0 holds project and build, row 1 the table, and row 2 the note.
		int line = 0;
		
		geral.add(Label.with("Projeto:"), label().pos(line, 0));
		geral.add(tfProjeto, grid().pos(line, 1).west().fill().expandHorizontal());
		
		geral.add(Label.with("Build:"), label().pos(line, 2));
		geral.add(tfBuildAtual, grid().pos(line, 3).west());
		line++;
		
		Scroll scroll = new Scroll(table);
		scroll.setPreferredSize(500, 200);
		
		geral.add(scroll, grid().pos(line, 0).width(10).west().fill().expandAll());
		line++;
		
		geral.add(Label.html("Somentes clientes sem restrição de horário, com serviço ativo e que permitem receber atualizações."), grid().pos(line, 0).width(10).west().fill());
		
		panelCenter.add(geral);
		
		btSalvar.setText("Aplicar Atualização");
		
		setResizable(false);
	}
	
	@Override
	public BuildProjeto getObjeto()
	{
		return null; 
	}
	
	@Override
	public BuildProjeto newInstanceObject()
	{
		return new BuildProjeto();
	}
	
	@Override
	protected boolean validaCampos()
	{
		if (!super.validaCampos())
			return false;

		if (tfProjeto.getObject() == null || tfProjeto.getObject().getIdProjeto() == null)
		{
			MessagesDialog.informMessage(this, "Selecione um Projeto.");
			return false;
		}
		
		// Covers both cases: no project selected yet (null) and a project without builds (null
		// build id).
		if (build == null || build.getIdBuildProjeto() == null)
		{
			MessagesDialog.informMessage(this, "Não há builds disponíveis para o projeto selecionado.");
			return false;
		}
		
		// An empty table means the filtering left no servers to update.
		if (Validate.isEmpty(table.getDados()))
		{
			MessagesDialog.informMessage(this, "Não há servidores habilitados para atualizar. \nVerifique se são clientes ativos e que não tenham restrição de horário.");
			return false;
		}
		
		return true;
	}

	/**
	 * Returns false on every path; the dialog is disposed only from the loader's finish, and only
	 * when the update succeeded.
	 */
	public boolean insertOrUpdate()
	{
		if (!MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Deseja atualizar o servidor selecionado?\nEsta operação poderá demorar vários minutos dependendo do cliente e da velocidade da internet."))
			return false;
		
		Loader loader = new Loader(this)
		{
			// Empty on success, so the response dialog then shows no text; on failure it holds the
			// exception message.
			private String response = "";
			private boolean hadError = false;
			
			@Override
			public void executaAtividade(Object obj) throws GuiException 
			{
				try 
				{
					
					// Sends the whole filtered server list together with the selected project and
					// the build loaded for it.
					with(ClienteServidorManager.class).atualizarJacad(servidores, ReleaseSession.getConfig(), tfProjeto.getObject(), build, Session.getUsuario());
				}
				catch (Exception e) 
				{
					e.printStackTrace();
					
					response= e.getMessage();
					hadError = true;
				}
			}
			
			public String getStringItem(Object obj, int index)
			{
				return "Atualizando release nos clientes...";
			}
			@Override
			public void finish()
			{
				// The response is shown whether or not an error occurred; only a failure keeps the
				// dialog open for another attempt.
				MessagesDialog.textMessage(FrameCadastroAtualizacaoRelease.this, "Resposta", response, new Dimension(660, 300));
				
				if (!hadError)
				{
					FrameCadastroAtualizacaoRelease.this.dispose();
				}
			}
		};
		
		// Cancelling is disabled, so once started the update runs until executaAtividade returns.
		loader.permiteCancelar(false);
		loader.execute();
		
		return false;
	}
}
