// Stand-in for the in-house framework's application manager: the server's (database's) current date and time.
package base.manager.config;

import java.rmi.RemoteException;
import java.sql.Date;
import java.sql.Timestamp;

import base.manager.impl.config.ApplicationBaseManagerImpl;
import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(ApplicationBaseManagerImpl.class)
public interface ApplicationBaseManager extends ObjectManager {

	Date getCurrentSQLDate() throws RemoteException, GenericException;

	Timestamp getCurrentTimestampServer() throws RemoteException, GenericException;
}
