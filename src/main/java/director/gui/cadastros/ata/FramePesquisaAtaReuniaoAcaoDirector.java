/*
 * A list-only window showing the meeting action items assigned to the logged-in user's employee
 * id, in a one-column table sorted by action text. refreshCampos reloads the list, and
 * insertOrUpdate always returns false.
 */
package director.gui.cadastros.ata;

import base.gui.cadastros.FrameCadastroModelo2;
import base.persistencia.tables.ata.reuniao.AtaReuniaoAcao;
import base.security.Session;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.TableBase;

public class FramePesquisaAtaReuniaoAcaoDirector extends FrameCadastroModelo2 {

	private TableBase tbAcoes;
	
	public FramePesquisaAtaReuniaoAcaoDirector(Window window, boolean modal) {
		super(window, modal);
	}

	@Override
	public boolean insertOrUpdate() {
		return false;
	}

	@Override
	public void refreshCampos() {
		// Relies on initComponents having created tbAcoes. Before that, listarAcoes would fail on
		// the null table.
		listarAcoes();
	}
	
	private void listarAcoes(){
		AtaReuniaoAcao acao = new AtaReuniaoAcao();
		// Actions are matched by participant, using the user's employee id rather than the user
		// id.
		acao.setIdAtaReuniaoParticipante(Session.getUsuario().getIdFuncionario());
		
		try {
			ArrayList<?> dadosAcao = with().findByOthersFields(acao,Session.getUsuario(),""," ara.acao ",null);
			
			tbAcoes.setDados(dadosAcao);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void initComponents() {

		
		Panel pAcoes = new Panel();
		
		ArrayList<CellConfig> columnsAcoes = new ArrayList<CellConfig>(0);
		// The single column is 490 wide, so it fits inside the 500-wide scroll pane with
		// auto-resize off.
		columnsAcoes.add(new CellConfig("Ação", "acao", 490));
		
		tbAcoes = new TableBase(columnsAcoes,true);
		tbAcoes.setAutoresizeOff();
		
		Scroll scAcoes = new Scroll(tbAcoes);
		scAcoes.setPreferredSize(500, 100);
		
		pAcoes.add(scAcoes,grid().pos(0, 0).expandAll().width(5));
		
		panelCenter.setLayout(new GridBagLayout());
		
		panelCenter.add(pAcoes,grid().expandAll());

		setMinimumSize(new Dimension(600, 400));
		
		
	}
}
