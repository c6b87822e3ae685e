// Stand-in for the in-house framework's ORM: builds search conditions for a free text typed by the user.
package swa.persistency.query;

import swa.persistency.engine.SQLUtil;

public class QueryUtil {

	/**
	 * " and (...)": every word of the text must appear (LIKE '%word%') in at least one of the columns;
	 * an empty string when there is no text.
	 */
	public static String getFieldsToWhereSearch(String[] campos, Object texto) {
		if (texto == null || texto.toString().trim().isEmpty() || campos == null || campos.length == 0) {
			return "";
		}
		StringBuilder where = new StringBuilder(" and (");
		boolean primeira = true;
		for (String palavra : texto.toString().trim().split("\\s+")) {
			where.append(primeira ? "(" : " and (");
			for (int i = 0; i < campos.length; i++) {
				where.append(i == 0 ? "" : " or ").append(campos[i]).append(" like '%").append(SQLUtil.escape(palavra)).append("%'");
			}
			where.append(')');
			primeira = false;
		}
		return where.append(") ").toString();
	}
}
