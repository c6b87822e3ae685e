/*
 * Searches monitoring notifications of servers, filtered by free text, data center, a
 * creation-date interval, notification type and client. initComponents defaults the interval to
 * the current month and lays out the filters. getWhere turns the filters into conditions on the
 * ServidorNotificacao select, and the rows are ordered newest first. As an INotificacaoFrame, the
 * frame reruns the search with the current filters whenever doNotificacaoFrame is called, and it
 * offers no action buttons.
 */
package director.gui.pesquisa.servidor;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisa;
import base.persistencia.tables.notificacao.INotificacaoFrame;
import base.persistencia.tables.notificacao.INotificacaoSistema;

import director.gui.components.lov.ClienteEmpresaLov;
import director.gui.components.lov.DataCenterLov;
import director.gui.table.renderer.TipoServidorNotificacaoCellRenderer;
import director.persistencia.tables.basicos.servidor.ServidorNotificacao;

import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;

import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.DateChangeInterval;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;

import swa.persistency.engine.SQLUtil;

@Permissao(type = "FORM", value = "gestao.servidores.pesquisa.notificacoes.monitoramento")
public class FramePesquisaServidorNotificacao 
	extends FramePesquisa 
	implements INotificacaoFrame {
	
	protected DataCenterLov		tfFornecedor;
	protected Combo			tfTipo;
	protected DateChangeInterval	tfDataNotif;
	protected ClienteEmpresaLov tfCliente;
	
	public FramePesquisaServidorNotificacao(Window window, boolean modal) {
		super(window, modal);
	}
	
	@Override
	protected Dimension getTablePreferedSize() {
		return new Dimension(750, 320);
	}

	@Override
	public void initComponents() {
		super.initComponents();
		initTelaInfo("Notificações do monitoramento", "Selecione um servidor...", "gerenciar_servidor_32.png");
		
		tfFornecedor = new DataCenterLov(this);
		tfTipo = new Combo(",Todos;DISCO,Disco;QUEDA_SERVICO,Queda de Serviço;HEAP_JACAD,Heap Jacad;HEAP_TOMCAT,Heap Tomcat");
		tfDataNotif = new DateChangeInterval();
		// The interval defaults to the whole current month: a search opened on any day covers that
		// month's first through last day.
		tfDataNotif.setDataInicio(DateUtil.getSQLDate(DateUtil.getPrimeiroDiaDoMes(DateUtil.getSQLDate())));
		tfDataNotif.setDataFim(DateUtil.getSQLDate(DateUtil.getUltimoDiaDoMes(DateUtil.getSQLDate())));
		tfCliente = new ClienteEmpresaLov();
		
		tfFornecedor.setPreferredSize(200);
		tfSearch.setPreferredSize(200);
		
		// The inherited layout is cleared and rebuilt on three rows, with btBuscar at column 6 of
		// the first row.
		panelSearch.removeAll();
		
		panelSearch.add(Label.with("Buscar:"), label().pos(0, 0));
		panelSearch.add(tfSearch, grid().pos(0, 1).west());
		panelSearch.add(Label.with("Data Notif.:"), label().pos(0, 2));
		panelSearch.add(tfDataNotif, grid().pos(0, 3).west().fill());
		panelSearch.add(btBuscar, grid().pos(0, 6).west());
		
		panelSearch.add(Label.with("Fornecedor:"), label().pos(1, 0));
		panelSearch.add(tfFornecedor, grid().pos(1, 1).west().fill());
		
		panelSearch.add(Label.with("Tipo:"), label().pos(1, 2));
		panelSearch.add(tfTipo, grid().pos(1, 3).west().fill());
		
		panelSearch.add(Label.with("Cliente:"), label().pos(2, 0));
		panelSearch.add(tfCliente, grid().pos(2, 1).west().fill());
		
	}
	
	@Override
	protected void initButtonsPanelSouth() {
		// This method does not call super, so the inherited south buttons are never added. Only an
		// empty panel that expands horizontally is placed there.
		panelSouth.setVisible(true);
		panelSouth.add(new Panel(), grid().pos(0, 6).west().fill().expandHorizontal());
	}
	
	@Override
	protected String[] getFieldsSearch() {
		return new String[]{
			"sn.descricao",
			"sn.hostname",
			"sn.tipo"
		};
	}

	@Override
	protected String getQuery() {
		return new ServidorNotificacao().toSelect();
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<>();
		
		columns.add(new CellConfig("Nr.", "$nr", 50));
		columns.add(new CellConfig("Data", "data_criacao", 120));
		columns.add(new CellConfig("Tipo", "tipo", 120));
		columns.add(new CellConfig("Hostname", "hostname", 150));
		columns.add(new CellConfig("Descrição", "descricao", 360));
		columns.add(new CellConfig("IP", "ip", 150));
		columns.add(new CellConfig("Cliente", "_clienteEmpresa", 150));
		
		return columns;
	}
	
	@Override
	public void updateRenderers() {
		super.updateRenderers();
		
		ArrayList<String> cols = new ArrayList<String>();
		cols.addAll(Arrays.asList(table.getModelBase().getColumns()));
		
		if(cols.contains("Tipo"))
			table.getColumn("Tipo").setCellRenderer(new TipoServidorNotificacaoCellRenderer());
		
		if(cols.contains("Data"))
			table.getColumn("Data").setCellRenderer(new ColumnRenderer("dd/MM/yyyy HH:mm"));
	}
	
	@Override
	protected String getWhere() {
		// Each filter is added only when set. The date bounds compare date(sn.data_criacao), which
		// drops the time of day, so a notification at 23:50 on the end date still matches.
		String where = " and 1=1 ";
		
		// The presence test uses getObject, but the SQL receives getValue, compared with
		// cs.id_data_center.
		if (tfFornecedor.getObject() != null)
			where += " and cs.id_data_center = '"+tfFornecedor.getValue()+"' ";
		
		if (tfDataNotif.getDataInicio() != null)
			where += " and date(sn.data_criacao) >= "+SQLUtil.toSql(tfDataNotif.getDataInicio())+" ";
		
		if (tfDataNotif.getDataFim() != null)
			where += " and date(sn.data_criacao) <= "+SQLUtil.toSql(tfDataNotif.getDataFim())+" ";
		
		if (!(tfTipo.getValue().isEmpty())) {
			where += " and sn.tipo = '" + tfTipo.getValue() + "' ";
		}
		
		// The client id is written into the SQL unquoted, unlike the quoted type and data-center
		// values.
		if(tfCliente.getObject() != null)
			where += " and ce.id_cliente_empresa = "+ tfCliente.getObject().getIdClienteEmpresa() +" ";
		
		return where;
	}

	@Override
	protected Integer getLimit() {
		return null;
	}
	
	@Override
	protected String getOrderByDefault() {
		return " order by sn.data_criacao desc ";
	}

	@Override
	protected Class<ServidorNotificacao> getClasse() {
		return ServidorNotificacao.class;
	}

	@Override
	public void doNotificacaoFrame(INotificacaoSistema notificacao) {
		pesquisar();
	}
}
