/*
 * Lists the builds of the project selected in a linked ComboBoxProjeto, labelled as "id -
 * descricao" and keyed by idBuildProjeto. Until setComboBoxProjeto is called, or while that combo
 * has no real selection, the query is skipped and only the optional placeholder is shown. The
 * project combo calls refresh on this box after its own reloads and on selection changes.
 */
package director.gui.components.combo;

import base.gui.components.combo.AbstractComboBoxFlex;
import base.security.Session;

import director.persistencia.tables.basicos.BuildProjeto;

import java.util.ArrayList;

@SuppressWarnings({ "serial", "unchecked" })
public class ComboBoxBuildProjeto extends AbstractComboBoxFlex {
	
	private ComboBoxProjeto comboBoxProjeto;
	

	// Passing false leaves the box empty until refresh is called, for example after
	// setComboBoxProjeto.
	public ComboBoxBuildProjeto(boolean isTriggerRefresh) {
		super(new ArrayList(), "idBuildProjeto# - #descricao", "idBuildProjeto");
		if(isTriggerRefresh) {
			refresh();
		}
	}

	public void changeSelectionEvent() {
	}

	public void refresh() {
		
		clear();
		ArrayList<BuildProjeto> builds = new ArrayList<BuildProjeto>(0);
		addItemTodos(builds);
		BuildProjeto projeto = populaObjeto();
		if(projeto!=null) {
			try {
				
				// Only builds whose arquivo_build is neither null nor empty qualify, newest
				// data_geracao_build first. If the query throws, the trace is printed and setDados
				// still runs with just the placeholder, if there is one.
				ArrayList<BuildProjeto> result = with().findByOthersFields(projeto, Session.getUsuario(), " coalesce(b.arquivo_build, '') <> '' " , 	"b.data_geracao_build desc", null);
				builds.addAll(result);				
			}catch(Exception e) {
				e.printStackTrace();				
			}
		}
		setDados(builds);
	}
	public void addItemTodos(ArrayList projetos) {
		if(!itemTodos) return;
		BuildProjeto projeto = new BuildProjeto();
		projeto.setDescricao("- Selecione um build -");
		projetos.add(projeto);
	}

	@Override
	public BuildProjeto populaObjeto() {
		// A null return makes refresh skip the query altogether.
		if(comboBoxProjeto == null) {
			return null;
		}
		
		if(comboBoxProjeto.getObject()==null) {
			return null;
		}
		if(comboBoxProjeto.getObject().getIdProjeto() == null) {
			return null;
		}
		
		// The probe limits matches to ATIVO builds of the selected project that have
		// disponivelCliente set to 1.
		BuildProjeto x = new BuildProjeto();
		x.setStatus("ATIVO");
		x.setIdProjeto(comboBoxProjeto.getObject().getIdProjeto());
		x.setDisponivelCliente(1);
		return x;
	}
	@Override
	public BuildProjeto getObject() {
		// The "- Selecione um build -" entry has no idBuildProjeto, so selecting it reads as null.
		BuildProjeto projeto = (BuildProjeto) super.getObject();
		if(projeto!=null) {
			if(projeto.getIdBuildProjeto()!=null)
				return projeto;
		}
		return null;
	}
	public void setComboBoxProjeto(ComboBoxProjeto comboBoxProjeto) {
		this.comboBoxProjeto = comboBoxProjeto;
	}
}
