// Stand-in for the in-house framework's ORM: hands out transactions, each on its own database connection.
package swa.persistency;

import java.sql.SQLException;

public class DataModulo {

	/** A transaction on a new connection (auto-commit until startTransaction()). */
	public static Transaction newTransaction() {
		try {
			return new Transaction(DBConnection.newConnection());
		} catch (SQLException e) {
			throw new IllegalStateException("Não foi possível conectar ao banco de dados " + DBConnection.getUrl() + ": " + e.getMessage(), e);
		}
	}
}
