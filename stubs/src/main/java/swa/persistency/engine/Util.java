// Stand-in for the in-house framework's ORM: turns result-set rows into beans, and small SQL helpers.
package swa.persistency.engine;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Util {

	/** The date format of SQL date literals ('yyyy-MM-dd'); shared by threads, so formatting is synchronized. */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd") {
		private static final long serialVersionUID = 1L;

		@Override
		public synchronized StringBuffer format(java.util.Date data, StringBuffer destino, java.text.FieldPosition posicao) {
			return super.format(data, destino, posicao);
		}
	};

	/**
	 * Adds one new bean of the class per row of the result set (then closes it); each column goes to the property
	 * whose @Field column, @Lookup alias or name is the column's label.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void criarDyna(ArrayList lista, ResultSet rs, Class<?> classe)
			throws SQLException, IllegalAccessException, InvocationTargetException, InstantiationException {
		Mapeamento m = Mapeamento.de(classe);
		try {
			ResultSetMetaData md = rs.getMetaData();
			int colunas = md.getColumnCount();
			while (rs.next()) {
				Object bean;
				try {
					bean = classe.getDeclaredConstructor().newInstance();
				} catch (NoSuchMethodException e) {
					throw new InstantiationException(classe.getName() + " não tem construtor sem argumentos");
				}
				for (int i = 1; i <= colunas; i++) {
					m.definir(bean, md.getColumnLabel(i), rs.getObject(i));
				}
				lista.add(bean);
			}
		} finally {
			rs.close();
		}
	}

	/** True when the parameter has a value (not null, not a blank string). */
	public static boolean validaParam(Object param) {
		return param != null && !(param instanceof String && ((String) param).trim().isEmpty());
	}
}
