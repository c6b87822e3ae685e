// Stand-in for the in-house framework's ORM: the generic manager (save, delete and find entities; run SQL), base of every manager interface.
package swa.persistency.manager;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.Transaction;
import swa.persistency.annotation.RMI;
import swa.persistency.beans.Base;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

/**
 * The user argument is the signed-in user (an IUsuario; typed Base in the finders, whose overloads it tells apart) or null. Finders: a bean's
 * non-null @Field/@Lookup properties are the conditions (see Select); findByPrimaryKey and findByCache compare them
 * all with =, findByOthersFields uses LIKE '%v%' for strings unless the property's MatchMode is EXACT.
 */
@RMI(ObjectManagerImpl.class)
public interface ObjectManager extends Remote {

	/** Inserts the entity (a list: each of its entities) in its own transaction; the generated key is set on the bean, which is returned. */
	<T> T insert(T bean, Object usuario) throws RemoteException, GenericException;

	/** Updates the entity's row by primary key in its own transaction; returns the bean. */
	<T> T update(T bean, Object usuario) throws RemoteException, GenericException;

	/** Updates every entity of the list in one transaction. */
	void updateAll(ArrayList<?> beans, Object usuario) throws RemoteException, GenericException;

	void delete(Object bean, Object usuario) throws RemoteException, GenericException;

	/** Deletes every entity of the list in one transaction. */
	void deleteAll(ArrayList<?> beans, Object usuario) throws RemoteException, GenericException;

	/** The first row whose columns equal the bean's non-null properties (null when none, or when no property is set). */
	<T> T findByPrimaryKey(T bean, Base usuario) throws RemoteException, GenericException;

	<T> T findByPrimaryKey(T bean, Transaction trx, Base usuario) throws RemoteException, GenericException;

	/** As findByPrimaryKey, with an extra where (then a bean with no property set is allowed). */
	<T> T findByPrimaryKey(T bean, Base usuario, String where) throws RemoteException, GenericException;

	/** As findByPrimaryKey, with an extra where (then a bean with no property set is allowed). */
	<T> T findByPrimaryKey(T bean, Transaction trx, Base usuario, String where) throws RemoteException, GenericException;

	/** The row with the bean's primary key (null when the key is not set or not found). */
	<T> T findByOnlyPrimaryKey(T bean, Base usuario) throws RemoteException, GenericException;

	<T> T findByOnlyPrimaryKey(T bean, Transaction trx, Base usuario) throws RemoteException, GenericException;

	/** As findByPrimaryKey but also with no property set (the first row: single-row configuration entities). */
	<T> T findByCache(T bean, Base usuario) throws RemoteException, GenericException;

	@SuppressWarnings("rawtypes")
	ArrayList findByOthersFields(Object bean, Base usuario) throws RemoteException, GenericException;

	@SuppressWarnings("rawtypes")
	ArrayList findByOthersFields(Object bean, Transaction trx, Base usuario) throws RemoteException, GenericException;

	/** With an extra where (with or without a leading "and"), an order by (may end with a limit) and a row limit. */
	@SuppressWarnings("rawtypes")
	ArrayList findByOthersFields(Object bean, Base usuario, String where, String orderBy, Integer limit) throws RemoteException, GenericException;

	@SuppressWarnings("rawtypes")
	ArrayList findByOthersFields(Object bean, Base usuario, String where, String orderBy, String groupBy, Integer limit) throws RemoteException, GenericException;

	@SuppressWarnings("rawtypes")
	ArrayList findByOthersFields(Object bean, Transaction trx, Base usuario, String where, String orderBy, Integer limit) throws RemoteException, GenericException;

	/** Runs the query and maps each row into a new bean of the class (by @Field column, @Lookup alias or property name). */
	<T> ArrayList<T> searchByQuery(String sql, Class<T> classe, Base usuario) throws RemoteException, GenericException;

	/** The number of rows the query returns. */
	Integer countNumberRowsQuery(String sql, Base usuario) throws RemoteException, GenericException;

	Integer countNumberRowsQuery(String sql, Base usuario, Transaction trx) throws RemoteException, GenericException;

	/** Runs an SQL statement that returns no rows, in its own transaction. */
	void executeQuery(String sql, Base usuario) throws RemoteException, GenericException;

	/** The next value of the entity's key generator. */
	Integer getGen(Object bean) throws RemoteException, GenericException;

	Integer getGen(Object bean, Transaction trx) throws RemoteException, GenericException;
}
