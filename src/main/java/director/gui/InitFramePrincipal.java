/*
 * Hooks into the shared main-frame startup. onInitPrincipal stores the frame in the inherited
 * static field that getFramePrincipal returns, which stays as before until a non-null frame
 * arrives. onInitOrganizacao loads the chosen organization's configuration by primary key and
 * hands it to MyPerfil.
 */
package director.gui;

import base.gui.DefaultInitFramePrincipal;
import base.gui.FramePrincipal;
import base.gui.IFramePrincipal;
import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.permissoes.Org;
import base.security.Session;

import director.persistencia.tables.config.ConfiguracaoOrg;
import director.security.MyPerfil;

import java.awt.BorderLayout;
import java.rmi.RemoteException;

import javax.swing.JPanel;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

public class InitFramePrincipal extends DefaultInitFramePrincipal implements IFramePrincipal
{
	public void onInitPrincipal(FramePrincipal principal) 
	{
		if (principal == null)
			return;
		DefaultInitFramePrincipal.principal = principal;
		// Calls the inherited center-panel setup explicitly, so the override below is not what
		// runs here.
		super.initPanelCenter();
	}
	
	@Override
	public void initPanelCenter() 
	{
		// Fills the frame's center with two nested BorderLayout panels and no content in either.
		principal.getPanelCenter().setLayout(new BorderLayout());
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JPanel sup = new JPanel();
		panel.add(sup, BorderLayout.CENTER);
		sup.setLayout(new BorderLayout());
		principal.getPanelCenter().add(panel, BorderLayout.CENTER);
	}
	
	
	public void onInitOrganizacao(Org organizacao) 
	{
		if (organizacao != null)
		{
			// Builds a key-only object, with just the organization id copied, so the lookup
			// matches on that id.
			ConfiguracaoOrg config = new ConfiguracaoOrg();
			Org org = new Org();
			org.setId_org(organizacao.getId_org());
			config.setId_org(org.getId_org());
			try
			{
				ObjectManager om = (ObjectManager)FacadeFactoryLocal.newInstance(ObjectManager.class);
				// The found record replaces the key object; on either caught exception the trace
				// is printed and MyPerfil keeps whatever configuration it had before.
				config = (ConfiguracaoOrg)om.findByPrimaryKey(config, Session.getUsuario());
				MyPerfil.setConfigOrg(config);
			} catch (RemoteException e)
			{
				e.printStackTrace();
			} catch (GenericException e)
			{
				e.printStackTrace();
			}			
		}
	}
	public static FramePrincipal getFramePrincipal()
	{
		return principal;
	}
}
