/*
 * Search window for project templates, also marked as available on the web under a fixed path and
 * module. initComponents rebuilds the search bar with labelled text and sector fields and adds New
 * and Edit buttons. Double-clicking a row also edits. Queries are always restricted to the
 * session's organization, optionally to the chosen sector, capped at 200 rows and sorted newest
 * first. Editing reloads the template by its key before handing it to
 * FrameCadastroTemplateProjeto.
 */
package director.gui.cadastros.templates;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.IWebAvailable;
import base.gui.components.combo.ComboBoxSetor;
import base.gui.pesquisa.FramePesquisa;
import base.security.Session;

import director.persistencia.tables.basicos.TemplateProjeto;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "template.projeto.cadastro")
public class FramePesquisaTemplateProjeto extends FramePesquisa implements IWebAvailable {

	private ComboBoxSetor tfSetor;

	public FramePesquisaTemplateProjeto(Window window, boolean modal) {
		super(window, modal);
	}

	@Override
	public void initComponents() {
		super.initComponents();
		initTelaInfo("Templates de Projeto", "Templates...", "");

		tfSetor = new ComboBoxSetor();

		// The inherited controls are removed so they can be re-added with labels. The button sits
		// at column 8, leaving columns 4 to 7 empty.
		panelSearch.removeAll();

		tfSearch.setPreferredSize(300, 24);

		int line = 0;
		panelSearch.add(Label.with("Buscar:", true), label().line(line).col(0));
		panelSearch.add(tfSearch, grid().line(line).col(1).fill());
		panelSearch.add(Label.with("Setor:", true), label().line(line).col(2).fill());
		panelSearch.add(tfSetor, grid().line(line).col(3).fill());
		panelSearch.add(btBuscar, grid().line(line).col(8).fill());

		// A double click on a row runs the same path as the Edit button.
		table.addMouse2Click(new IChangeSelection() {
			@Override
			public void onChangeSelection() {
				actionEditar();
			}
		});

		Botao btEditar = new Botao(this, "Editar");
		btEditar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionEditar();
			}
		});

		Botao btNovo = new Botao(this, "Novo Template");
		btNovo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionNovo();
			}
		});

		panelSouth.setVisible(true);
		panelSouth.add(btNovo, grid().pos(0, 0));
		panelSouth.add(btEditar, grid().pos(0, 1));
	}

	protected void actionNovo() {
		FrameCadastroTemplateProjeto frame = new FrameCadastroTemplateProjeto(this, true);
		new FrameConfig(this, frame);
		// The list is searched again right after the form is opened. actionEditar does not do
		// this.
		pesquisar();
	}

	protected void actionEditar() {
		// When getOnlySelectedItem gives null, the user is told to select a record and nothing
		// else happens.
		TemplateProjeto template = (TemplateProjeto) table.getOnlySelectedItem();
		if (template == null) {
			MessagesDialog.informMessage(this, "Selecione um registro");
			return;
		}

		try {
			// The table row is used only for its key. The full record is fetched again with
			// findByOnlyPrimaryKey, using the session user, so the form gets the stored data
			// rather than the list row.
			TemplateProjeto tp = new TemplateProjeto();
			tp.setIdTemplateProjeto(template.getIdTemplateProjeto());
			tp = (TemplateProjeto) with().findByOnlyPrimaryKey(tp, Session.getUsuario());

			FrameCadastroTemplateProjeto frame = new FrameCadastroTemplateProjeto(this, true);
			frame.setObjeto(tp);
			new FrameConfig(frame);
		} catch (Exception e) {
			// If loading fails, the stack trace is printed and no form is opened.
			e.printStackTrace();
		}
	}

	@Override
	protected String getQuery() {
		return new TemplateProjeto().toSelect();
	}

	@Override
	protected String getWhere() {
		// The organization filter is always present. Org 3 with sector 5 gives " and tp.id_org = 3
		// and tp.id_setor = '5' ".
		String where = " and tp.id_org = " + Session.getOrganizacao().getId_org();

		if (tfSetor.getObject() != null) {
			where += " and tp.id_setor = '" + tfSetor.getObject().getIdSetor() + "' ";
		}

		return where;
	}

	@Override
	protected Integer getLimit() {
		return 200;
	}

	@Override
	protected Class<TemplateProjeto> getClasse() {
		return TemplateProjeto.class;
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr.", "$nr", 40));
		columns.add(new CellConfig("Código", "idTemplateProjeto", 80));
		columns.add(new CellConfig("Descrição", "descricao", 250));
		columns.add(new CellConfig("Setor", "_setor", 250));
		columns.add(new CellConfig("Qtd. Requisições", "countRequisicoes", 150));
		return columns;
	}

	@Override
	public void updateRenderers() {
	}

	@Override
	public ArrayList<CellConfig> getColumnsGroupOrder() {
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		return columns;
	}

	@Override
	protected String getOrderByDefault() {
		return " order by tp.data_criacao DESC";
	}

	@Override
	protected String[] getFieldsSearch() {
		// Text search also matches "s.descricao", so it depends on alias s being part of the
		// TemplateProjeto select.
		return new String[] { "tp.descricao", "s.descricao" };
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public String getRelativePath() {
		// Relative path and module key returned through IWebAvailable, alongside isAvailable
		// returning true.
		return "/projetos/template-projeto";
	}

	@Override
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}

}
