// Stand-in for the in-house framework's ORM: gives the query object that turns SQL results into beans of a class.
package swa.persistency.query;

public class QueryFactory {

	private static final QueryFactory INSTANCIA = new QueryFactory();

	public static QueryFactory getInstance() {
		return INSTANCIA;
	}

	public Query newInstance(Class<?> classe) {
		return new Query(classe);
	}
}
