/*
 * Static holder for the organization configuration, shared by the whole process; it returns null
 * until setConfigOrg is called.
 */
package director.security;

import director.persistencia.tables.config.ConfiguracaoOrg;

public final class MyPerfil {
    private static ConfiguracaoOrg configOrg;

    public static ConfiguracaoOrg getConfigOrg() {
        return configOrg;
    }

    public static void setConfigOrg(ConfiguracaoOrg configOrg) {
        MyPerfil.configOrg = configOrg;
    }
}
