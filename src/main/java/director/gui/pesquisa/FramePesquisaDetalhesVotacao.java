/*
 * Shows, for one request id given at construction, one table row per VotacaoIRARequisicao returned
 * by VotacaoIRAManager.findDetalhesVotacao, with each user's vote values and card. The constructor
 * stores the id and then calls carregaDados to fill the inherited table. initComponents lays out
 * the table and wires a click handler that loads the selected request by primary key and opens it
 * through RequisicaoAction. The query, where, limit and class hooks all return null, so
 * carregaDados is the only code shown that fills the table.
 */
package director.gui.pesquisa;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisa;
import base.security.Session;

import director.gui.actions.requisicao.RequisicaoAction;
import director.manager.votacao.ira.VotacaoIRAManager;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.votacao.ira.VotacaoIRARequisicao;

import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "consulta.prioridade")
public class FramePesquisaDetalhesVotacao extends FramePesquisa {

	private Integer idRequisicao;

	public FramePesquisaDetalhesVotacao(Window window, boolean modal, Integer idRequisicao) {
		super(window, modal);
		this.idRequisicao = idRequisicao;
		// carregaDados reads idRequisicao, so it has to run after the field is assigned.
		carregaDados();
	}

	@Override
	public void initComponents() {
		initTelaInfo("Detalhes da Votação do IRA e Planning Poker", "Detalhes da Votação do IRA e Planning Poker", null);
		Panel geral = new Panel();
		geral.add(table, grid().pos(1, 0).width(2).expandAll());
		panelCenter.add(geral, grid().pos(0, 0).expandAll());
		// Opens the chosen request when the table's two-click hook fires.
		table.addMouse2Click(new IChangeSelection() {
			@Override
			public void onChangeSelection() {
				visualizarChamado();
			}
		});
		panelSouth.removeAll();
	}

	protected void visualizarChamado() {
		// A null selection returns early, so no lookup is made and nothing opens.
		VotacaoIRARequisicao votacaoIRARequisicao = (VotacaoIRARequisicao) table.getOnlySelectedItem();
		if (votacaoIRARequisicao == null) {
			return;
		}
		// Builds an object carrying only the key, which findByOnlyPrimaryKey uses to fetch the
		// full request.
		Requisicao requisicao = new Requisicao();
		requisicao.setIdRequisicao(votacaoIRARequisicao.getIdRequisicao());
		try {
			requisicao = (Requisicao) this.with().findByOnlyPrimaryKey(requisicao, Session.getUsuario());
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
		RequisicaoAction.visualizarRequisicao(this, requisicao);
	}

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

	private void carregaDados() {
		VotacaoIRARequisicao iraRequisicao = new VotacaoIRARequisicao();
		iraRequisicao.setId_org(Session.getOrganizacao().getIdOrg());
		iraRequisicao.setIdRequisicao(idRequisicao);
		iraRequisicao.set_idUsuario(Session.getUsuario().getIdUsuario());

		try {
			// Only the request id is passed to the manager; the other values set on iraRequisicao
			// above are not sent.
			ArrayList<VotacaoIRARequisicao> requisicoes = FramePesquisaDetalhesVotacao.with(VotacaoIRAManager.class).findDetalhesVotacao(
			    iraRequisicao.getIdRequisicao());
			table.setDados(requisicoes);
			refreshCampos();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ArrayList<CellConfig> getColumnsConfig() {
		// Column property names must match the fields of VotacaoIRARequisicao, the row type passed
		// to table.setDados.
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr.", "$nr", 30));
		columns.add(new CellConfig("Codigo", "idRequisicao", 80));
		columns.add(new CellConfig("Requisição", "_titulo", 250));
		columns.add(new CellConfig("Usuario", "_nome", 160));
		columns.add(new CellConfig("I", "importancia", 50));
		columns.add(new CellConfig("R", "relevancia", 50));
		columns.add(new CellConfig("A", "abrangencia", 50));
		columns.add(new CellConfig("PP", "_carta", 80));
		return columns;
	}
}
