// Stand-in for the in-house framework's application manager: reads the current date and time from the database.
package base.manager.impl.config;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;

import base.manager.config.ApplicationBaseManager;
import swa.persistency.DBConnection;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class ApplicationBaseManagerImpl extends ObjectManagerImpl implements ApplicationBaseManager {

	private static final long serialVersionUID = 1L;

	public ApplicationBaseManagerImpl() throws RemoteException {
		super();
	}

	@Override
	public Date getCurrentSQLDate() throws RemoteException, GenericException {
		return (Date) agora("select current_date");
	}

	@Override
	public Timestamp getCurrentTimestampServer() throws RemoteException, GenericException {
		return (Timestamp) agora("select current_timestamp");
	}

	private Object agora(String sql) throws GenericException {
		try (Connection c = DBConnection.newConnection(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			rs.next();
			return sql.endsWith("date") ? rs.getDate(1) : rs.getTimestamp(1);
		} catch (Exception e) {
			throw new GenericException("Erro ao ler a data do servidor", e);
		}
	}
}
