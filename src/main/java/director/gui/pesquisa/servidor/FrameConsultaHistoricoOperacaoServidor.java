/*
 * Shows, in a read-only dialog, the operation history of one client server, filtered by a date
 * interval. initComponents builds the client field, the date interval, the Carregar button and a
 * six-column table. The constructor then fills in the client name and runs consultar once, and the
 * button runs it again. consultar loads the server's history rows within the chosen dates, newest
 * first, and passes them to the table on the Swing event thread.
 */
package director.gui.pesquisa.servidor;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;

import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.basicos.servidor.ControleServidorHistorico;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import jdaap.gui.components.data.DateChangeInterval;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.ColumnRenderer;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.TextField;

/**
 *
 * Classe de consulta do histórico de operações dos servidores...
 *
 */
@Permissao(type = "FORM", value = "gestao.servidores.historico.operacoes.cliente")
public class FrameConsultaHistoricoOperacaoServidor extends FrameCadastroModelo2 {

	private final ClienteServidor servidor;
	private TableBase table;
	private TextField tfCliente;
	private DateChangeInterval tfData;
	private Botao btCarregar;

	/**
	 * tfCliente and table are only created in initComponents, so it must have run inside super;
	 * servidor is still null at that point, so initComponents must not use it.
	 */
	public FrameConsultaHistoricoOperacaoServidor(Window owner, boolean modal, ClienteServidor servidor) {
		super(owner, modal);
		this.servidor = servidor;
		this.tfCliente.setValue(servidor.getNome() + " - " + servidor.get_cliente());
		consultar();
	}

	/**
	 * The screen saves nothing, so it always reports false.
	 */
	public boolean insertOrUpdate() {
		return false;
	}

	public void initComponents() {
		// cabeçalho com informações
		initTelaInfo("Histórico de Operações realizadas", "Operações realizadas no cliente...", "servidor_historico_48.png");

		// campos da tela
		this.tfCliente = new TextField();
		// The client name is display-only; it is filled in once by the constructor.
		this.tfCliente.setState(false);
		this.tfCliente.setPreferredSize(400);

		this.tfData = new DateChangeInterval();

		// criar configuração da tabela
		ArrayList<CellConfig> columns = new ArrayList<>(0);
		// The widths add up to 920 pixels, which fits inside the 940-pixel scroll; with
		// auto-resize off they keep these sizes.
		columns.add(new CellConfig("Nr.", "$nr", 50));
		columns.add(new CellConfig("Data", "dataOperacao", 110));
		columns.add(new CellConfig("Usuário", "_usuario", 120));
		columns.add(new CellConfig("Servidor", "_servidor", 80));
		columns.add(new CellConfig("Descrição", "descricao", 280));
		columns.add(new CellConfig("Comando", "comando", 280));

		// criar tabela, adiciona propriedades e renderer dos campos data
		this.table = new TableBase(columns, true);
		this.table.setAutoresizeOff();
		this.table.addCellRenderer("Data", new ColumnRenderer("dd/MM/yyyy HH:mm"));

		// cria o scroll com a table
		Scroll scroll = new Scroll(table);
		scroll.setPreferredSize(940, 340);

		this.btCarregar = new Botao(this, "Carregar");

		Panel panel = new Panel();
		panel.add(Label.bold("Cliente:"), label().pos(0, 0));
		panel.add(tfCliente, grid().pos(0, 1).west().fill().expandHorizontal());

		panel.add(Label.bold("Datas:"), label().pos(0, 2));
		panel.add(this.tfData, grid().pos(0, 3).west());
		panel.add(btCarregar, grid().pos(0, 4).west());
		panel.add(scroll, grid().pos(2, 0).width(10).expandAll());

		// The interval is set before the constructor calls consultar, so the first load is already
		// limited by date.
		this.tfData.setMonthInterval(DateUtil.getSQLDate());

		// insere o conteúdo no panel center
		panelCenter.setLayout(new GridBagLayout());
		panelCenter.add(panel, grid().expandAll());

		this.btCarregar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				consultar();
			}
		});

		// deixa apenas o botão voltar no rodapé
		this.panelSouth.removeAll();
		this.panelSouth.add(btVoltar);
	}

	@SuppressWarnings("unchecked")
	public void consultar() {
		// The table is cleared first, so a failed query leaves it empty instead of showing the
		// previous rows.
		this.table.clear();

		try {

			ControleServidorHistorico filtro = new ControleServidorHistorico();
			filtro.setIdClienteServidor(this.servidor.getIdClienteServidor());

			// consulta filtrando por data
			String where = this.tfData.getQueryWhere("hist.data_operacao");

			// Rows are filtered by the server id and the date clause, then sorted by date
			// descending with the operating user's id breaking ties.
			final ArrayList<ControleServidorHistorico> historico = (ArrayList<ControleServidorHistorico>) with()
					.findByOthersFields(filtro, //
							Session.getUsuario(), //
							where, //
							"hist.data_operacao desc, hist.id_usuario_operacao", //
							null);

			// The table is filled later on the event thread, so a call from a non-Swing thread
			// still updates it there.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					table.setDados(historico);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
