// Stand-in for the in-house framework's ORM: runs queries on a new connection and maps the rows into beans of one class.
package swa.persistency.query;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import swa.persistency.DataModulo;
import swa.persistency.Transaction;
import swa.persistency.engine.Select;
import swa.persistency.engine.Util;
import swa.persistency.exceptions.GenericException;

public class Query {

	private final Class<?> classe;

	public Query(Class<?> classe) {
		this.classe = classe;
	}

	/** Runs the SQL; each column goes to the property whose @Field column, @Lookup alias or name is its label. */
	@SuppressWarnings("rawtypes")
	public ArrayList select(String sql) throws GenericException {
		ArrayList lista = new ArrayList();
		Transaction trx;
		try {
			trx = DataModulo.newTransaction();
		} catch (IllegalStateException e) {
			throw new GenericException(e.getMessage(), e);
		}
		try {
			ResultSet rs = trx.executeQuery(sql);
			Util.criarDyna(lista, rs, classe);
		} catch (SQLException | ReflectiveOperationException | RuntimeException e) {
			throw new GenericException(e.getMessage(), e);
		} finally {
			try {
				trx.closeConnection();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return lista;
	}

	/** The entity's SELECT with the bean's non-null properties as conditions, the extra where and the order by. */
	@SuppressWarnings("rawtypes")
	public ArrayList select(Object bean, String where, String orderBy) throws GenericException {
		return select(Select.montar(bean, where, orderBy, null, null, false));
	}
}
