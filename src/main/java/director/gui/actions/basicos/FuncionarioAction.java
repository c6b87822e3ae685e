/*
 * Handles an employee form: search scoped to the session organization, hiding a restricted tab,
 * and keeping the table of roles linked to the employee. Adding roles opens a profile selection
 * dialog whose callback inserts one link per chosen profile. Both adding and removing write
 * directly through the persistence manager and then reload the table via refreshFuncionario.
 * Remote and persistence exceptions are printed and swallowed, so callers get no error and may
 * only see an empty or unchanged table.
 */
package director.gui.actions.basicos;

import base.gui.security.PermissoesController;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.gui.consultas.basicos.FrameConsultaPerfilProfissional;
import director.persistencia.tables.basicos.Funcionario;
import director.persistencia.tables.basicos.FuncionarioFuncao;
import director.persistencia.tables.basicos.PerfilProfissional;

import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.annotations.Component;
import jdaap.annotations.DaapAction;
import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.PanelComponents;
import jdaap.gui.actions.AbstractDaapAction;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.table.ComponentTable;
import jdaap.gui.consulta.IResultConsulta;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@Deprecated
@DaapAction
public class FuncionarioAction extends AbstractDaapAction {

	@Component
	private Tabbed tab;

	@Component
	private ComponentTable tableFuncoes;

	public FuncionarioAction(Window owner, PanelComponents panel) {
		super(owner, panel);
	}

	public Object pesquisarFuncionario(Object objeto) throws GuiException {
		// The search stops when the session organization has no client id. Otherwise the filter's
		// org id is overwritten with the session's, so a caller cannot search another
		// organization.
		if(Session.getOrganizacao().getIdCliente() == null){
			throw new GuiException("Erro ao pesquisar o cliente.");
		}
		Funcionario f = (Funcionario) objeto;
		f.setId_org(Session.getOrganizacao().getIdOrg());
		ArrayList<Funcionario> list = new ArrayList<>();
		try {
			// If the lookup fails, the exception is printed and the empty list created above is
			// returned.
			ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
			list = (ArrayList<Funcionario>) om.findByOthersFields(f, Session.getUsuario()," ","nome",100);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Deprecated
	public Object inicializeFuncionario(Object objeto) throws GuiException {
		// Without the permission, the tab at fixed index 2 is removed, so reordering the tabs
		// changes which one is hidden. A null tab component skips this step.
		if (!PermissoesController.getInstance().validaPermissao(owner, "cadastrar.financeiro.funcionario")
				&& tab != null) {
			tab.remove(2);
		}
		return null;
	}

	@Deprecated
	public Object refreshFuncionario(Object objeto) throws GuiException {
		// The table is cleared before the null checks, so a null or unsaved employee ends with an
		// empty roles table instead of stale rows.
		this.tableFuncoes.clear();
		Funcionario f = (Funcionario) objeto;
		if (f == null || f.getIdFuncionario() == null)
			return null;
		try {
			ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
			FuncionarioFuncao ff = new FuncionarioFuncao();
			ff.setIdFuncionario(f.getIdFuncionario());
			this.tableFuncoes.setDados(om.findByOthersFields(ff, Session.getUsuario()));
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
		return null;
	}

	public Object adicionarFuncao(Object objeto) throws GuiException {
		final Funcionario f = (Funcionario) objeto;
		if (f == null || f.getIdFuncionario() == null)
			return null;
		// The callback runs when the profile dialog returns. Each selected profile becomes one
		// insert, and a failing insert is printed while the loop continues. The table is then
		// reloaded once for the captured employee.
		IResultConsulta ic = new IResultConsulta() {

			@Override
			public void resultConsulta(Object obj) {
				ArrayList<PerfilProfissional> al = (ArrayList<PerfilProfissional>) obj;
				for (PerfilProfissional p : al) {
					FuncionarioFuncao ff = new FuncionarioFuncao();
					ff.setIdFuncionario(f.getIdFuncionario());
					ff.setIdPerfil(p.getIdPerfilProfissional());
					ff.setDadosBasicos(Session.getUsuario(), true);
					try {
						ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
						om.insert(ff, Session.getUsuario());
					} catch (RemoteException e) {
						e.printStackTrace();
					} catch (GenericException e) {
						e.printStackTrace();
					}
				}
				try {
					refreshFuncionario(f);
				} catch (GuiException e) {
					e.printStackTrace();
				}
			}
		};
		FrameConsultaPerfilProfissional fc = new FrameConsultaPerfilProfissional(this.dialog, true, ic);
		fc.setMultipleSelection(true);
		fc.setModal(true);
		@SuppressWarnings("unused")
		FrameConfig fg = new FrameConfig(fc);
		return null;
	}

	public Object removerFuncao(Object objeto) throws GuiException {
		// Nothing is done when getOnlySelectedItem returns null. Otherwise every selected row is
		// deleted separately, failures are printed and skipped, and the table is reloaded from the
		// passed employee.
		if (tableFuncoes.getOnlySelectedItem() == null)
			return null;
		ArrayList<FuncionarioFuncao> al = tableFuncoes.getSelectedItens();
		for (FuncionarioFuncao ff : al) {
			try {
				ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
				om.delete(ff, Session.getUsuario());
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
		}
		this.refreshFuncionario(objeto);
		return null;
	}

}
