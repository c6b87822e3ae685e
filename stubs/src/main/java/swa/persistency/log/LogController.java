// Stand-in for the in-house framework's ORM: the log (printed to stdout) and the tables/entities kept out of the operations log.
package swa.persistency.log;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * print() writes to stdout. The ORM's writes (insert/update/delete SQL) are logged too when the system property
 * db.log is true, except for the tables and class names in getFilters() and the classes in the black list.
 */
public class LogController {

	private static final LogController INSTANCIA = new LogController();

	private final List<String> filters = new CopyOnWriteArrayList<>();
	private final Set<Class<?>> blackList = new CopyOnWriteArraySet<>();
	private final ILogger logger = message -> {
		if (message != null) {
			System.out.println(message);
		}
	};

	public static LogController getInstance() {
		return INSTANCIA;
	}

	public ILogger getILogger() {
		return logger;
	}

	public void print(String message) {
		logger.print(message);
	}

	/** Table names and class names whose operations are not logged. */
	public List<String> getFilters() {
		return filters;
	}

	public void addBlackListDatabaseLog(Class<?> classe) {
		blackList.add(classe);
	}

	/** Logs an ORM write (when db.log is true and neither the table nor the class is filtered). */
	public void logOperacao(String tabela, Class<?> classe, String sql) {
		if (!Boolean.getBoolean("db.log") || blackList.contains(classe) || filters.contains(tabela) || filters.contains(classe.getName())) {
			return;
		}
		print("[db] " + sql);
	}
}
