/*
 * Static cache of the organization's ReleaseConfiguracao. getConfig loads it on first use by
 * primary key. If the load fails it prints the error and returns null, and the next call tries
 * again. setConfig replaces the cached record after a save.
 */
package director.gui.cadastros.release;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.persistencia.tables.release.ReleaseConfiguracao;

import swa.persistency.manager.ObjectManager;

public class ReleaseSession {
    /**
     * Holds null until the first successful load or a setConfig call.
     */
    private static ReleaseConfiguracao config;

    public static ReleaseConfiguracao getConfig() {
        if (config == null) {
            try {
                ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
                ReleaseConfiguracao c = new ReleaseConfiguracao();
                c.setIdOrganizacao(Session.getOrganizacao().getIdOrg());
                config = (ReleaseConfiguracao) om.findByPrimaryKey(c, Session.getUsuario());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    public static void setConfig(ReleaseConfiguracao objeto) {
        config = objeto;
    }
}
