/*
 * Schedules an update of a chosen project build for a given list of client servers. The
 * constructor shows every server passed in and limits the project combo to the product of the
 * first server. Choosing a build in the build combo calls actionFiltrarServidoresElegiveis, which
 * replaces the server table with only the eligible servers and lists the requests linked to that
 * build. On save, validaCampos checks the selection, date and time, then insertOrUpdate asks for
 * confirmation and hands the eligible servers, build and timestamp to a Loader that schedules the
 * update in the manager.
 */
package director.gui.cadastros.release;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.components.combo.ComboBoxBuildProjeto;
import director.gui.components.combo.ComboBoxProjeto;
import director.manager.servidor.ClienteServidorAtualizacaoManager;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.basicos.Requisicao;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.JTable;

import jdaap.exceptions.GuiException;
import jdaap.gui.components.chooser.ColorComponent;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.data.TimeField;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM", value="gestao.servidores.atualizacao")
public class FrameCadastroClienteServidorAtualizacao extends FrameCadastroModelo2<BuildProjeto>
{
	/**
	 * Eligible subset of servidores for the selected build. It is replaced on every build
	 * selection and left empty when no build is chosen or filtering throws, so validaCampos then
	 * refuses to save.
	 */
	private ArrayList<ClienteServidor> elegiveis;
	
	/**
	 * Full candidate list given by the caller, and the input to each new filtering pass.
	 */
	private final ArrayList<ClienteServidor> servidores;

	private SQLData tfData;
	private TimeField tfHora;
	
	private ComboBoxProjeto tfProjeto;
	private ComboBoxBuildProjeto tfBuild;
	private TextField tfProduto;
	
	/**
	 * Shows all servidores until a build is chosen, then only the eligible ones.
	 */
	private TableBase table;
	private TableBase tbRequisicoes;
	
	
	/**
	 * table and tfProjeto are only assigned in initComponents, so this constructor relies on the
	 * superclass constructor having already built the components.
	 */
	public FrameCadastroClienteServidorAtualizacao(Window parent, boolean modal, ArrayList<ClienteServidor> servidores) 
	{
		super(parent, modal);

		this.servidores = servidores;
        
        table.setDados(servidores);
        
        // Only the first server's product is used, so an empty list throws
        // IndexOutOfBoundsException here.
        String where = "and proj.id_produto = '"+servidores.get(0).get_idProdutoAtualizacao()+"' ";
        tfProjeto.setWhereAdicional(where);
        tfProjeto.refresh();
    }
	

	@Override
	public void changeState(boolean state)
	{
		super.changeState(state);
		
		if (tfProjeto != null)
		{
		}
	}
	
	
	
	private void actionFiltrarServidoresElegiveis()
	{
		// Both tables and elegiveis are reset before the null check, so deselecting the build or a
		// failed query leaves nothing stale for validaCampos or insertOrUpdate.
		elegiveis = new ArrayList<>(0);
		table.clear();
		tbRequisicoes.clear();
		
		BuildProjeto build = tfBuild.getObject();
		if (build == null)
			return;
		
		try 
		{
			// Narrows the full caller list against the chosen build for the session user.
			elegiveis = with(ClienteServidorAtualizacaoManager.class).filtrarClientesAtualizaveis(servidores, build, Session.getUsuario()); 
				
			table.setDados(elegiveis);
			
			Requisicao r = new Requisicao();
			r.setIdProduto(build.get_idProduto());
			
			// Requests of the build's product are kept only when a row in
			// tb_build_projeto_requisicao links them to this build, and they are ordered by client
			// name and then description.
			ArrayList<Requisicao> requisicoes = with().findByOthersFields(r, Session.getUsuario(), " exists(select x.id_requisicao from tb_build_projeto_requisicao x where x.id_requisicao = r.id_requisicao and x.id_build_projeto = '"+build.getIdBuildProjeto()+"')", "ce.razao_social asc, tr.descricao asc ", null);
			tbRequisicoes.setDados(requisicoes);
		} 
		catch (Exception e) 
		{
			// The error is only printed, so the tables keep whatever was set before the failure.
			e.printStackTrace();
		}
	}


	public void initComponents()
	{
		initTelaInfo("Agendar Atualização", "Preencha os campos para agendar a atualização...", "servidor_atualizacao_48.png");

		tfProjeto = new ComboBoxProjeto();
		tfBuild = new ComboBoxBuildProjeto(false);

		tfData = new SQLData();
		tfHora = new TimeField();
		
		tfData.setPreferredSize(100);
		tfHora.setPreferredSize(60);
		tfBuild.setPreferredSize(260);
		
		
		// The two combos hold references to each other, so the project combo can drive the build
		// list and the build combo knows its project.
		tfProjeto.setSomenteAssociadoBuilds(true);
		tfProjeto.setSomentePermiteAtualizarRelease(true);
		tfBuild.setComboBoxProjeto(tfProjeto);
		
		tfProjeto.setComboBuildProjeto(tfBuild);
		tfBuild.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				// A selection change also fires a DESELECTED event for the old item; reacting only
				// to SELECTED filters once per choice.
				if (ItemEvent.SELECTED == e.getStateChange())
				{
					actionFiltrarServidoresElegiveis();
				}
			}
		});
		
		ArrayList<CellConfig> columns = new ArrayList<>(0);
		columns.add(new CellConfig("Nr.", "$nr", 30));
		columns.add(new CellConfig("Cliente", "_razaoSocial", 120));
		columns.add(new CellConfig("Servidor", "nome", 100));
		columns.add(new CellConfig("Build Atual", "_buildAtual", 150));
		
		table = new TableBase(columns, true);

		Scroll scroll = new Scroll(table);
		scroll.setPreferredSize(400, 230);

		

		// tabela de chamados do build selecionado
		columns = new ArrayList<>(0);
		columns.add(new CellConfig("Nr", "$nr", 40));
		columns.add(new CellConfig("Status", "_status", 120));
		columns.add(new CellConfig("Tipo", "_tipoRequisicao", 110));
		columns.add(new CellConfig("Requisição", "titulo", 230));
		columns.add(new CellConfig("Modulo", "_modulo", 100));
		columns.add(new CellConfig("Cliente", "_cliente", 110));
		columns.add(new CellConfig("Solicitante", "_clienteFuncionario", 120));
		columns.add(new CellConfig("Dt. Cadastro", "dataInsercao", 90));
		columns.add(new CellConfig("Responsável", "_usuarioDesenvolvedor", 100));
		columns.add(new CellConfig("Cod.", "idRequisicao", 70));

		tbRequisicoes = new TableBase(columns, true);
		tbRequisicoes.setAutoresizeOff();
		// Colors the Status cell with the request's own status color. The size check skips rows
		// missing from the data list, and requests without a color keep the default background.
		tbRequisicoes.getColumn("Status").setCellRenderer(new ColumnRenderer()
		{
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) 
			{
				Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				@SuppressWarnings("unchecked")
				TableBase<Requisicao> tb = ((TableBase<Requisicao>)table);
			
				if (tb.getDados().size() > row)
				{
					Requisicao r = tb.getDados().get(row);
					
					if (r != null && r.get_corStatus() != null)
					{
						comp.setBackground(ColorComponent.getColorByCor(r.get_corStatus()));
					}
				}
				
				return comp;
			}
		});

		Scroll sc2 = new Scroll(tbRequisicoes);
		sc2.setPreferredSize(480, 230);
		

		tfProduto = new TextField();
		tfProduto.setState(false);
		tfProduto.setPreferredSize(480);
		tfProduto.boldify();
		
		
		Panel geral = new Panel();
		
		int line = 0;
		
		geral.add(Label.with("Produto:"), label().pos(line, 0));
		// The product field spans five grid columns of the first row, while the following rows put
		// label and field pairs in columns 0 to 3.
		geral.add(tfProduto, grid().pos(line, 1).west().width(5).fill().expandHorizontal());
		line++;
		
		geral.add(Label.with("Projeto:"), label().pos(line, 0));
		geral.add(tfProjeto, grid().pos(line, 1).west());

		geral.add(Label.with("Build:"), label().pos(line, 2));
		geral.add(tfBuild, grid().pos(line, 3).west().fill().width(2).expandHorizontal());
		line++;
		
		geral.add(Label.with("Atualizar na data:"), label().pos(line, 0));
		geral.add(tfData, grid().pos(line, 1).west());
		
		geral.add(Label.with("na hora:"), label().pos(line, 2));
		geral.add(tfHora, grid().pos(line, 3).west());
		line++;
		
		Tabbed tabs = new Tabbed();
		tabs.addTab("Servidores", scroll);
		tabs.addTab("Chamados", sc2);
		
		// The tabs start on the fourth row and span ten columns, filling the rest of the panel.
		geral.add(tabs, grid().pos(line, 0).width(10).west().fill().expandAll());
		
		panelCenter.add(geral, grid().pos(0, 0));
		
		btSalvar.setText("Agendar Atualização");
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
		// Checks run in order and the first failure shows its message and stops. The eligibility
		// check comes before the build check, so with no build selected the eligibility message is
		// shown.
		if (!super.validaCampos())
			return false;
		
		if (Validate.isEmpty(elegiveis))
		{
			MessagesDialog.informMessage(this, "Não há clientes com as atualizações anteriores para receber a atualização do build selecionado.");
			return false;
		}
		
		BuildProjeto build = tfBuild.getObject();
		if (build == null || build.getIdBuildProjeto() == null)
		{
			MessagesDialog.informMessage(this, "Não há builds disponíveis para o projeto selecionado.");
			return false;
		}
		
		if (Validate.isEmpty(table.getDados()))
		{
			MessagesDialog.informMessage(this, "Não há servidores habilitados para agendar. \nVerifique se são clientes ativos e que não tenham restrição de horário.");
			return false;
		}
		
		if (tfData.getValue() == null)
		{
			MessagesDialog.informMessage(this, "Informe a data para realizar a atualização");
			return false;
		}
		
		if (tfHora.getValue() == null)
		{
			MessagesDialog.informMessage(this, "Informe a hora para realizar a atualização");
			return false;
		}
		
		return true;
	}

	public boolean insertOrUpdate()
	{
		// Two confirmations can stop the save: this general one, and a second one only when a
		// listed request is flagged.
		if (!MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Deseja agendar a atualização na data informada para os servidores selecionados?"))
			return false;
		
		ArrayList<Requisicao> requisicoes = tbRequisicoes.getDados();
		boolean isSinalizar = false;
		
		for (Requisicao r : requisicoes) {
			// One request with the flag equal to 1 is enough, so the scan stops at the first
			// match.
			if(Validate.eq(r.get_sinalizarParaAgendarAtualizacao(), 1)) {
				isSinalizar = true;
				break;
			}
		}
		
		/* Sinalização de requisições */
		if(isSinalizar && !MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Alguns chamados deste build podem não estar estáveis para serem atualizados?"
																				  +"\n"
																				  +"\nDeseja continuar e agendar a atualização?")) {
			return false;
		}
		// Date and time are read into one timestamp before the loader starts, so the task uses the
		// values confirmed here. elegiveis is a field and is read only when the task runs.
		final Timestamp data = DateUtil.getAsSQLTimestamp(tfData.getValue(), tfHora.getValue());
		final BuildProjeto build = tfBuild.getObject();
		
		Loader loader = new Loader(this)
		{
			// Volatile so that a failure set in executaAtividade is visible when finish reads it.
			private volatile boolean falhou = false;
			
			@Override
			public void executaAtividade(Object obj) throws GuiException 
			{
				try 
				{
					// The manager receives the eligible servers, not the full caller list.
					with(ClienteServidorAtualizacaoManager.class).agendarAtualizacao(elegiveis, build, data, false, Session.getUsuario(), null);
				}
				catch (Exception e) 
				{
					falhou = true;
					e.printStackTrace();
				}
			}
			
			public String getStringItem(Object obj, int index)
			{
				return "Agendando atualização para os clientes...";
			}
			@Override
			public void finish()
			{
				// On failure the frame stays open with a message. On success it is disposed.
				if (falhou)
				{
					MessagesDialog.informMessage(FrameCadastroClienteServidorAtualizacao.this, "Não foi possível agendar a atualização.");
					return;
				}
				FrameCadastroClienteServidorAtualizacao.this.dispose();
			}
		};
		
		loader.permiteCancelar(false);
		loader.execute();
		
		// Every path returns false. A successful schedule closes the frame through finish instead.
		return false;
	}
}
