// Stand-in for the in-house framework's PowerBI manager: PowerBI (Azure sign-in) is an outside service that is not rebuilt, so
// the token is a local one, recorded in tb_powerbi_token for an hour; the BI address is a setting (bi.url, default web.url).
package base.manager.impl.powerbi;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.UUID;

import base.manager.powerbi.PowerBIManager;
import base.persistencia.tables.permissoes.Usuario;
import base.persistencia.tables.powerbi.PowerBIConfiguracao;
import base.powerbi.PowerBIToken;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class PowerBIManagerImpl extends ObjectManagerImpl implements PowerBIManager {

	private static final long serialVersionUID = 1L;

	public PowerBIManagerImpl() throws RemoteException {
		super();
	}

	@Override
	public String getUrlApi(Usuario usuario) throws RemoteException, GenericException {
		return System.getProperty("bi.url", System.getProperty("web.url", "http://localhost:8080/directorWeb/"));
	}

	@Override
	public PowerBIToken getTokenAcess(PowerBIConfiguracao config) throws RemoteException, GenericException {
		ArrayList<PowerBIToken> tokens = findByOthersFields(new PowerBIToken(), null, null, null, 1);
		PowerBIToken token = tokens == null || tokens.isEmpty() ? new PowerBIToken() : tokens.get(0);
		token.setAccessToken(UUID.randomUUID().toString());
		token.setTokenAuthExpiration(new Timestamp(System.currentTimeMillis() + 60L * 60L * 1000L));
		token.setDadosBasicos(null, token.getIdPowerBIToken() == null);
		if (config != null && config.getId_org() != null) {
			token.setId_org(config.getId_org());
		}
		return token.getIdPowerBIToken() == null ? insert(token, null) : update(token, null);
	}
}
