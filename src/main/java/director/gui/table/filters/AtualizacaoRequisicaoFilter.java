/*
 * A table-column filter that lets the user pick projects and turns the picked project ids into a
 * SQL condition on requisitions. findValues loads the candidate projects, and the choice lives in
 * the inherited selectedValues. getSqlStatement and isFiltered both read that selection, while
 * refresh empties it.
 */
package director.gui.table.filters;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.persistencia.tables.basicos.Projeto;

import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.table.filter.ObjectFilter;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

public class AtualizacaoRequisicaoFilter extends ObjectFilter{

	public AtualizacaoRequisicaoFilter(Window owner, String field) {
		super(owner, field);
	}

	public ArrayList findValues() {
		try {
			ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
			Projeto projeto = new Projeto();
			projeto.setId_org(Session.getOrganizacao().getId_org());
			projeto.setStatus("CORRENTE");
			// The query is limited to current projects of the session organization, with the typed
			// text plus %, so typing Sup searches titles with Sup%.
			projeto.setTitulo(tfDescricao.getValue()+"%");
			ArrayList al = om.findByOthersFields(projeto, Session.getUsuario(), "", " titulo ", null);
			return al;

		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
		// Both caught failures are printed and end here, so the user gets an empty list of choices
		// instead of an error.
		return new ArrayList();
	}

	public String getFieldDescricao() { 
		return "titulo";
	}

	public String getFieldValue() {
		return "idProjeto";
	}
	
	public void refresh() {
		super.refresh();
		// Clearing after the inherited refresh drops any earlier choice, so getSqlStatement then
		// yields a single space and isFiltered yields false.
		selectedValues.clear();
	}
	
	public String getSqlStatement() {
		if (selectedValues != null && !selectedValues.isEmpty()) {
			String query = getValuesToString();
			// only the -1 value selected: no statement
			if (query.replace("'", "").trim().equals("-1")) {
				return null;
			}
			// Keeps a requisition when any of its rows in tb_atualizacao_requisicao points to a
			// selected project. For example, field id_requisicao with values 4,9 gives
			// id_requisicao in (select xx.id_requisicao ... where xx.id_projeto in (4,9)).
			query = field + " in (select xx.id_requisicao from tb_atualizacao_requisicao xx where xx.id_projeto in (" + getValuesToString() + ")) "; 
			return query;
		}
		// With nothing selected a single space is returned, unlike the null returned for the lone
		// -1 selection.
		return " ";
	}
	
	/**
	 * True for any non-empty selection, including the lone -1 for which getSqlStatement returns
	 * null.
	 */
	public boolean isFiltered() {
		if (selectedValues != null) {
			if (selectedValues.size() > 0) {
				return true;
			}
		}
		return false;
	}

}
