/*
 * Lists the active products of the session organization by name. Boolean flags can narrow the
 * list; each one appends an EXISTS or column test to a SQL where fragment. populaObjeto rebuilds
 * that fragment on every call and refresh passes it to findByOthersFields, so the flags must be
 * set before refresh. After each load and on each selection change, the linked project and module
 * combos are refreshed so they follow the chosen product. The no-argument constructor loads at
 * once; the boolean one loads only when asked.
 */
package director.gui.components.combo;

import base.gui.components.combo.AbstractComboBoxFlex;
import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.permissoes.Usuario;
import base.security.Session;

import director.persistencia.tables.basicos.Produto;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@SuppressWarnings({ "serial", "unchecked" })
public class ComboBoxProduto extends AbstractComboBoxFlex {
	
	private ComboBoxProjeto comboProjeto;
	private ComboBoxModuloProduto comboModulo;
	private boolean somenteAssociadoProjetos = false;
	private boolean somenteAssociadoModulos = false;
	private boolean somenteAssociadoBuilds = false;
	private boolean somenteComClientes = false;
	// Rebuilt by populaObjeto. The leading 1=1 lets every filter clause begin with "and".
	private String where = " 1=1 ";
	private boolean somenteHabilitadoIRA = false;
	private boolean somenteQuePossuemTags = false;
	private boolean somenteAssociadoVotacaoIRA = false;

	private String status;
		
	// Supplies the user id for the votacao IRA filter, so it must be non-null whenever that flag
	// is on.
	private Usuario usuario;
	
	
	public ComboBoxProduto() {
		super(new ArrayList(), "nome", "idProduto");
		refresh();
	}
	public ComboBoxProduto(boolean isRefresh) {
		super(new ArrayList(), "nome", "idProduto");
		if(isRefresh) {
			refresh();
		}
	}

	// The dependent combos query again because their populaObjeto reads this combo's current
	// selection.
	public void changeSelectionEvent() {
		if(comboProjeto!=null) {
			comboProjeto.refresh();
		}
		if(comboModulo!=null) {
			comboModulo.refresh();
		}
	}

	public void refresh() {
		clear();
		ArrayList<Produto> produtos = new ArrayList<Produto>();
		addItemTodos(produtos);
		Produto produto = populaObjeto();
		if(produto!=null) {
			try {
				ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
				// Rows are sorted by prod.nome. setDados is reached only after a successful query.
				ArrayList al = om.findByOthersFields(produto, Session.getUsuario(), where, "prod.nome", null);
				produtos.addAll(al);
				setDados(produtos);
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
		}
		// The dependents are refreshed on every path through refresh, including after a failed
		// query, so they follow this combo's current contents.
		if(comboProjeto!=null) {
			comboProjeto.refresh();
		}
		if(comboModulo!=null) {
			comboModulo.refresh();
		}
	}
	public void addItemTodos(ArrayList produtos) {
		if(!itemTodos) return;
		Produto produto = new Produto();
		produto.setNome("-- Todos --");
		produtos.add(produto);
	}

	@Override
	public Produto populaObjeto() {
		where = " 1=1 ";
		// The where fragment is reset to " 1=1 " just before this line, so repeated refreshes do
		// not pile up clauses from earlier calls.
		Produto produto = new Produto();
		produto.setId_org(Session.getOrganizacao().getId_org());
		produto.setStatus("ATIVO");
		
		// Each enabled flag adds one "and" clause, and the clauses combine. For example, turning
		// on this flag and somenteHabilitadoIRA yields " 1=1 " followed by the CORRENTE-project
		// exists test and then "and prod.habilitar_votacao_ira = 1".
		if(somenteAssociadoProjetos) {
			where += " and exists(select p.id_projeto from tb_projeto p where p.id_produto = prod.id_produto "
					+ "and p.status = 'CORRENTE') ";
		}
		
		if(somenteAssociadoModulos) {
			where += " and exists(select m.id_modulo_produto from tb_modulo_produto m where m.id_produto = prod.id_produto) ";
		}
		
		if(somenteComClientes) {
			where += " and exists(select m.id_produto from tb_cliente_produto m where m.id_produto = prod.id_produto) ";
		}
		
		// Requires at least one build that belongs to a CORRENTE project of the product.
		if(somenteAssociadoBuilds) {
			where += " and exists(select"
					+ " \t\tb.id_build_projeto"
					+ " \tfrom"
					+ " \t\ttb_build_projeto b"
					+ " \t\tinner join tb_projeto p on p.id_projeto = b.id_projeto"
					+ " \twhere"
					+ " \t\tp.id_produto = prod.id_produto"
					+ "\t\tand p.status = 'CORRENTE' ) ";
		}
		if(somenteHabilitadoIRA) {
			where += " and prod.habilitar_votacao_ira = 1 ";
		}
		
		// Keeps only products with at least one requisicao that has a row in tb_requisicao_tag.
		if(somenteQuePossuemTags) {
			where +=" and exists( "
					+"\t\tselect "
					+ "\t\t\tr.id_produto "
					+ "\t\tfrom "
					+ "\t\t\ttb_requisicao r "
					+ "\t\t\t\tjoin tb_requisicao_tag tg on tg.id_requisicao = r.id_requisicao "
					+ "\t\twhere "
					+ "\t\t\tr.id_produto = prod.id_produto "
					+ "\t) ";
		}
		// Keeps products that appear in tb_votacao_ira_usuario for the user set with setUsuario.
		// The id is inlined into the SQL text, so usuario must be set first.
		if(somenteAssociadoVotacaoIRA) {
			where += " and prod.id_produto in "
					+ "(select  viu.id_produto"
					+ " from  tb_votacao_ira_usuario viu "
					+ " where  viu.id_usuario = "+ usuario.getIdUsuario()+" group by  viu.id_votacao_ira_usuario )";
		}
		return produto;
	}
	@Override
	public Produto getObject() {
		Produto produto = (Produto) super.getObject();
		if(produto!=null) {
			if(produto.getIdProduto()!=null)
				return produto;
		}
		return null;
	}

	public ComboBoxProjeto getComboProjeto() {
		return comboProjeto;
	}
	public void setComboProjeto(ComboBoxProjeto comboProjeto) {
		this.comboProjeto = comboProjeto;
	}
	public boolean isSomenteAssociadoProjetos() {
		return somenteAssociadoProjetos;
	}
	public void setSomenteAssociadoProjetos(boolean somenteAssociadoProjetos) {
		this.somenteAssociadoProjetos = somenteAssociadoProjetos;
	}
	public ComboBoxModuloProduto getComboModulo() {
		return comboModulo;
	}
	public void setComboModulo(ComboBoxModuloProduto comboModulo) {
		this.comboModulo = comboModulo;
	}
	public boolean isSomenteAssociadoModulos() {
		return somenteAssociadoModulos;
	}
	public void setSomenteAssociadoModulos(boolean somenteAssociadoModulos) {
		this.somenteAssociadoModulos = somenteAssociadoModulos;
	}
	public boolean isSomenteAssociadoBuilds() {
		return somenteAssociadoBuilds;
	}
	public void setSomenteAssociadoBuilds(boolean somenteAssociadoBuilds) {
		this.somenteAssociadoBuilds = somenteAssociadoBuilds;
	}
	
	public void setSomenteComClientes(boolean somenteComClientes) {
		this.somenteComClientes = somenteComClientes;
	}
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	public void setSomenteHabilitadoIRA(boolean somenteHabilitadoIRA) {
		this.somenteHabilitadoIRA = somenteHabilitadoIRA;
	}
	public void setSomenteQuePossuemTags(boolean somenteQuePossuemTags) {
		this.somenteQuePossuemTags = somenteQuePossuemTags;
	}
	public Usuario getUsuario() {
		return usuario;
	}
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
	
	public void setSomenteAssociadoVotacaoIRA(boolean somenteAssociadoVotacaoIRA) {
		this.somenteAssociadoVotacaoIRA = somenteAssociadoVotacaoIRA;
	}
}
