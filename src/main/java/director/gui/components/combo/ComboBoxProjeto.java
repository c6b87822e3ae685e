/*
 * Lists the CORRENTE projects of the session organization by titulo, newest data_inicio first.
 * When a ComboBoxProduto is linked and has a selection, the list is limited to that product. The
 * combo sits in the middle of a product, project, build chain: the product combo refreshes it, and
 * it refreshes the linked build combo after each load and on every selection change. populaObjeto
 * rebuilds the where fragment on each call from the flags and any extra clause set with
 * setWhereAdicional.
 */
package director.gui.components.combo;

import base.gui.components.combo.AbstractComboBoxFlex;
import base.security.Session;
import base.util.validate.Validate;

import director.persistencia.tables.basicos.Projeto;

import java.util.ArrayList;

@SuppressWarnings({ "serial", "unchecked" })
public class ComboBoxProjeto extends AbstractComboBoxFlex {
	
	private ComboBoxProduto comboProduto;
	private ComboBoxBuildProjeto comboBuildProjeto;
	private boolean somenteAssociadoBuilds = false;
	private boolean somentePermiteAtualizarRelease = false;
	// Rebuilt on each populaObjeto call and read by refresh right after.
	private String where;
	// Appended as-is after " 1=1 ", so the clause must begin with its own connective, such as
	// "and".
	private String whereAdicional;
	

	public ComboBoxProjeto() {
		super(new ArrayList(), "titulo", "idProjeto");
		refresh();
	}
	public ComboBoxProjeto(boolean isTriggerRefresh) {
		super(new ArrayList(), "titulo", "idProjeto");
		if(isTriggerRefresh)
			refresh();
	}

	public void changeSelectionEvent() {
		if(comboBuildProjeto!=null)
			comboBuildProjeto.refresh();
	}

	public void refresh() {
		clear();
		ArrayList<Projeto> projetos = new ArrayList<Projeto>();
		addItemTodos(projetos);
		Projeto projeto = populaObjeto();
		if(projeto!=null) {
			try {
				// If the query throws, the trace is printed and the list, holding at most the
				// placeholder, is still shown.
				ArrayList<Projeto> al = with().findByOthersFields(projeto, Session.getUsuario(), where, "proj.data_inicio desc, proj.titulo asc", null);
				projetos.addAll(al);
			}catch(Exception e) {
				e.printStackTrace();				
			}
		}
		setDados(projetos);
		// Runs after setDados, so the build combo queries against this combo's reloaded contents.
		if(comboBuildProjeto!=null) {
			comboBuildProjeto.refresh();
		}
	}
	public void addItemTodos(ArrayList projetos) {
		if(!itemTodos) return;
		Projeto projeto = new Projeto();
		projeto.setTitulo("-- Todos --");
		projetos.add(projeto);
	}

	@Override
	public Projeto populaObjeto() {
		where = " 1=1 ";
		Projeto projeto = new Projeto();
		projeto.setId_org(Session.getOrganizacao().getId_org());
		projeto.setStatus("CORRENTE");
		// A placeholder or empty product selection leaves idProduto unset on the probe.
		if(comboProduto!=null) {
			if(comboProduto.getObject()!=null)
				projeto.setIdProduto(comboProduto.getObject().getIdProduto());
		}
		
		// This code only ever sets 1 here; with the flag off, the field stays unset instead of
		// becoming 0.
		if(somentePermiteAtualizarRelease) {
			projeto.setPermiteAtualizarRelease(1);
		}
	
		// Keeps projects that have at least one build row; the subquery places no condition on the
		// build's status.
		if(somenteAssociadoBuilds) {
			where += " and exists(select"
					+ " \t\tb.id_build_projeto"
					+ " \tfrom"
					+ " \t\ttb_build_projeto b"
					+ " \twhere"
					+ " \t\tb.id_projeto = proj.id_projeto) ";
		}
		
		if(!Validate.isNullOrEmpty(whereAdicional)) {
			where += " "+whereAdicional+" ";
		}
		return projeto;
	}
	@Override
	public Projeto getObject() {
		Projeto projeto = (Projeto) super.getObject();
		if(projeto!=null) {
			if(projeto.getIdProjeto()!=null)
				return projeto;
		}
		return null;
	}

	public ComboBoxProduto getComboProduto() {
		return comboProduto;
	}
	public void setComboProduto(ComboBoxProduto comboProduto) {
		this.comboProduto = comboProduto;
	}
	public boolean isSomenteAssociadoBuilds() {
		return somenteAssociadoBuilds;
	}
	public void setSomenteAssociadoBuilds(boolean somenteAssociadoBuilds) {
		this.somenteAssociadoBuilds = somenteAssociadoBuilds;
	}
	
	public void setSomentePermiteAtualizarRelease(boolean somentePermiteAtualizarRelease) {
		this.somentePermiteAtualizarRelease = somentePermiteAtualizarRelease;
	}
	
	public void setWhereAdicional(String whereAdicional) {
		this.whereAdicional = whereAdicional;
	}
	public void setComboBuildProjeto(ComboBoxBuildProjeto comboBuildProjeto) {
		this.comboBuildProjeto = comboBuildProjeto;
	}
}
