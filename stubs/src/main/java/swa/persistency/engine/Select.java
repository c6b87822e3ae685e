// Stand-in for the in-house framework's ORM: builds an entity's SELECT from its @QueryDefault, @Field/@Lookup columns and non-null properties.
package swa.persistency.engine;

import java.util.ArrayList;
import java.util.List;

import swa.persistency.annotation.MatchMode;
import swa.persistency.beans.Base;
import swa.persistency.engine.Mapeamento.Coluna;

/**
 * select [fields and lookups] from [@QueryDefault.from] where [@QueryDefault.where] [and property conditions]
 * [and (extra where)] [group by] [order by] [limit]. Every non-null @Field/@Lookup property of the bean is a
 * condition (a blank text only in an exact search): strings with LIKE '%value%' (unless the property's MatchMode is
 * EXACT/EXACT_V2, or the search is exact), other values with =.
 */
public class Select {

	public static String toSelect(Base bean, String where, String orderBy) {
		return getSelect(bean, where, orderBy);
	}

	public static String getSelect(Base bean) {
		return montar(bean, null, null, null, null, false);
	}

	public static String getSelect(Base bean, String where, String orderBy) {
		return montar(bean, where, orderBy, null, null, false);
	}

	/** The full SELECT; groupBy null uses @QueryDefault's; exato makes every condition an equality. */
	public static String montar(Object bean, String where, String orderBy, String groupBy, Integer limit, boolean exato) {
		Mapeamento m = Mapeamento.de(bean.getClass());
		return montar(m, condicoes(bean, m, exato, false), where, orderBy, groupBy, limit);
	}

	/** The SELECT of the row with the bean's primary key (null when the key is not set). */
	public static String montarPorChave(Object bean) {
		Mapeamento m = Mapeamento.de(bean.getClass());
		List<String> condicoes = condicoes(bean, m, true, true);
		if (condicoes.isEmpty()) {
			return null;
		}
		return montar(m, condicoes, null, null, null, null);
	}

	public static String montar(Mapeamento m, List<String> condicoes, String where, String orderBy, String groupBy, Integer limit) {
		StringBuilder sql = new StringBuilder("select ");
		boolean primeira = true;
		for (Coluna c : m.campos) {
			sql.append(primeira ? "" : ", ").append(m.alias).append('.').append(c.coluna);
			primeira = false;
		}
		for (Coluna c : m.lookups) {
			sql.append(primeira ? "" : ", ").append(c.coluna).append(" as `").append(c.rotulo).append('`');
			primeira = false;
		}
		if (primeira) {
			sql.append(m.alias).append(".*");
		}
		sql.append(" from ").append(m.from).append(" where ").append(m.where);
		for (String condicao : condicoes) {
			sql.append(" and ").append(condicao);
		}
		String extra = juntarWhere(where);
		if (extra != null) {
			sql.append(" and (").append(extra).append(')');
		}
		String grupo = groupBy != null && !groupBy.trim().isEmpty() ? groupBy.trim() : m.groupBy;
		if (!grupo.isEmpty()) {
			sql.append(" group by ").append(grupo);
		}
		if (orderBy != null && !orderBy.trim().isEmpty()) {
			sql.append(" order by ").append(orderBy.trim());
		}
		if (limit != null) {
			sql.append(" limit ").append(limit);
		}
		return sql.toString();
	}

	/** An extra where, without a leading "and" (callers write it with or without one); null when empty. */
	private static String juntarWhere(String where) {
		if (where == null || where.trim().isEmpty()) {
			return null;
		}
		String w = where.trim();
		if (w.length() > 3 && w.substring(0, 3).equalsIgnoreCase("and") && !Character.isLetterOrDigit(w.charAt(3)) && w.charAt(3) != '_') {
			w = w.substring(3).trim();
		}
		return w.isEmpty() ? null : w;
	}

	/** The conditions of the bean's non-null properties (blank texts too unless exato; only the primary key when somenteChave). */
	public static List<String> condicoes(Object bean, Mapeamento m, boolean exato, boolean somenteChave) {
		List<String> condicoes = new ArrayList<>();
		for (Coluna c : somenteChave ? m.getChaves() : m.todas()) {
			Object valor = c.valor(bean);
			if (valor == null || !exato && valor instanceof String && ((String) valor).trim().isEmpty()) {
				continue; // in a filter search a blank text is no condition, as null is none
			}
			String expressao = c.lookup ? c.coluna : m.alias + "." + c.coluna;
			boolean igual = exato || c.modo == MatchMode.EXACT || c.modo == MatchMode.EXACT_V2;
			if (valor instanceof String && !igual) {
				condicoes.add(expressao + " like '%" + SQLUtil.escape((String) valor) + "%'");
			} else {
				condicoes.add(expressao + " = " + SQLUtil.toSql(valor));
			}
		}
		return condicoes;
	}
}
