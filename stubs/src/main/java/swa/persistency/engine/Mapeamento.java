// Stand-in for the in-house framework's ORM: what the annotations of an entity class say (table, FROM, columns, keys) and value conversion.
package swa.persistency.engine;

import java.beans.Introspector;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;

/**
 * The mapping of one entity class: @Table (table, generator, excluded columns), @QueryDefault (alias, FROM, WHERE,
 * GROUP BY), the @Field getters (columns of the table) and the @Lookup getters (read-only expressions over the FROM).
 */
public class Mapeamento {

	private static final Map<Class<?>, Mapeamento> CACHE = new ConcurrentHashMap<>();

	/** One mapped property. */
	public static class Coluna {
		public final String propriedade;
		public final Method getter;
		public final Method setter;
		/** Column name (field) or SQL expression (lookup). */
		public final String coluna;
		/** Label of the column in a result set: the column name (field) or the lookup's alias. */
		public final String rotulo;
		public final boolean lookup;
		public final boolean chave;
		public final boolean autoIncremento;
		public final boolean atualizavel;
		public final MatchMode modo;

		Coluna(String propriedade, Method getter, Method setter, String coluna, String rotulo, boolean lookup,
				boolean chave, boolean autoIncremento, boolean atualizavel, MatchMode modo) {
			this.propriedade = propriedade;
			this.getter = getter;
			this.setter = setter;
			this.coluna = coluna;
			this.rotulo = rotulo;
			this.lookup = lookup;
			this.chave = chave;
			this.autoIncremento = autoIncremento;
			this.atualizavel = atualizavel;
			this.modo = modo;
		}

		public Class<?> getTipo() {
			return getter.getReturnType();
		}

		public Object valor(Object bean) {
			try {
				return getter.invoke(bean);
			} catch (IllegalAccessException | InvocationTargetException e) {
				throw new IllegalStateException("Erro ao ler " + propriedade + " de " + bean.getClass().getName(), e);
			}
		}

		public void definir(Object bean, Object valor) {
			if (setter == null) {
				return;
			}
			Object convertido = converter(valor, setter.getParameterTypes()[0]);
			if (convertido == null && setter.getParameterTypes()[0].isPrimitive()) {
				return;
			}
			try {
				setter.invoke(bean, convertido);
			} catch (IllegalAccessException | InvocationTargetException e) {
				throw new IllegalStateException("Erro ao definir " + propriedade + " em " + bean.getClass().getName(), e);
			}
		}
	}

	public final Class<?> classe;
	public final String tabela;
	public final String gerador;
	/** Alias of the entity's table in the FROM (the table name when there is no @QueryDefault). */
	public final String alias;
	public final String from;
	public final String where;
	public final String groupBy;
	public final List<Coluna> campos = new ArrayList<>();
	public final List<Coluna> lookups = new ArrayList<>();
	private final Map<String, Coluna> porRotulo = new HashMap<>();
	private final Map<String, List<Method>> setters = new HashMap<>();

	public static Mapeamento de(Class<?> classe) {
		return CACHE.computeIfAbsent(classe, Mapeamento::new);
	}

	private Mapeamento(Class<?> classe) {
		this.classe = classe;
		Table table = classe.getAnnotation(Table.class);
		QueryDefault qd = classe.getAnnotation(QueryDefault.class);
		tabela = table != null ? table.value() : classe.getSimpleName();
		// a generator named as its table (tb_controle_servidor_historico) cannot be a sequence of that name: gen_<table> then
		gerador = table != null && !table.generator().isEmpty() && !table.generator().equalsIgnoreCase(tabela) ? table.generator() : "gen_" + tabela;
		alias = qd != null && !qd.alias().trim().isEmpty() ? qd.alias().trim() : tabela;
		from = qd != null && !qd.from().trim().isEmpty() ? qd.from() : " " + tabela + " ";
		where = qd != null && !qd.where().trim().isEmpty() ? qd.where() : " 1=1 ";
		groupBy = qd != null ? qd.groupBy().trim() : "";
		Set<String> excluidos = new HashSet<>();
		if (table != null) {
			for (String e : table.excludeFields()) {
				if (e != null && !e.trim().isEmpty()) {
					excluidos.add(e.trim().toLowerCase());
				}
			}
		}
		for (Method m : classe.getMethods()) {
			if (m.getParameterCount() > 0 || m.getReturnType() == void.class) {
				continue;
			}
			String sufixo = m.getName().startsWith("get") ? m.getName().substring(3)
					: m.getName().startsWith("is") ? m.getName().substring(2) : null;
			if (sufixo == null || sufixo.isEmpty()) {
				continue;
			}
			Field field = m.getAnnotation(Field.class);
			Lookup lookup = m.getAnnotation(Lookup.class);
			if (field == null && lookup == null) {
				continue;
			}
			String propriedade = Introspector.decapitalize(sufixo);
			Method setter = procurarSetter(classe, "set" + sufixo, m.getReturnType());
			if (field != null) {
				String coluna = field.value().trim().isEmpty() ? propriedade : field.value().trim();
				if (excluidos.contains(coluna.toLowerCase())) {
					continue;
				}
				Coluna c = new Coluna(propriedade, m, setter, coluna, coluna, false, field.isPrimaryKey(),
						field.isAutoIncrement(), field.updatable(), field.matchMode());
				campos.add(c);
			} else {
				String expressao = lookup.columnAlias().trim().isEmpty() ? lookup.column() : lookup.columnAlias().trim() + "." + lookup.column();
				String rotulo = lookup.alias().trim().isEmpty() ? propriedade : lookup.alias().trim();
				lookups.add(new Coluna(propriedade, m, setter, expressao, rotulo, true, false, false, false, lookup.matchMode()));
			}
		}
		for (Coluna c : campos) {
			porRotulo.putIfAbsent(c.rotulo.toLowerCase(), c);
		}
		for (Coluna c : lookups) {
			porRotulo.putIfAbsent(c.rotulo.toLowerCase(), c);
		}
		for (Coluna c : todas()) {
			porRotulo.putIfAbsent(c.propriedade.toLowerCase(), c);
		}
		for (Method m : classe.getMethods()) {
			if (m.getName().startsWith("set") && m.getName().length() > 3 && m.getParameterCount() == 1) {
				setters.computeIfAbsent(m.getName().substring(3).toLowerCase(), k -> new ArrayList<>()).add(m);
			}
		}
	}

	private static Method procurarSetter(Class<?> classe, String nome, Class<?> tipo) {
		try {
			return classe.getMethod(nome, tipo);
		} catch (NoSuchMethodException e) {
			for (Method m : classe.getMethods()) {
				if (m.getName().equals(nome) && m.getParameterCount() == 1) {
					return m;
				}
			}
			return null;
		}
	}

	public List<Coluna> todas() {
		List<Coluna> todas = new ArrayList<>(campos);
		todas.addAll(lookups);
		return todas;
	}

	public List<Coluna> getChaves() {
		List<Coluna> chaves = new ArrayList<>();
		for (Coluna c : campos) {
			if (c.chave) {
				chaves.add(c);
			}
		}
		return chaves;
	}

	/** The (first) primary key column, or null. */
	public Coluna getChave() {
		List<Coluna> chaves = getChaves();
		return chaves.isEmpty() ? null : chaves.get(0);
	}

	public Coluna getCampo(String coluna) {
		for (Coluna c : campos) {
			if (c.coluna.equalsIgnoreCase(coluna)) {
				return c;
			}
		}
		return null;
	}

	/** Sets the value of a result-set column on the bean: by @Field column, @Lookup alias or property name. */
	public void definir(Object bean, String rotulo, Object valor) {
		Coluna c = porRotulo.get(rotulo.toLowerCase());
		if (c != null) {
			c.definir(bean, valor);
			return;
		}
		List<Method> candidatos = setters.get(rotulo.toLowerCase());
		if (candidatos == null) {
			candidatos = setters.get(rotulo.replace("_", "").toLowerCase());
		}
		if (candidatos == null) {
			return;
		}
		for (Method setter : candidatos) {
			Object convertido;
			try {
				convertido = converter(valor, setter.getParameterTypes()[0]);
			} catch (IllegalArgumentException e) {
				continue;
			}
			if (convertido == null && setter.getParameterTypes()[0].isPrimitive()) {
				return;
			}
			try {
				setter.invoke(bean, convertido);
				return;
			} catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
				throw new IllegalStateException("Erro ao definir " + rotulo + " em " + bean.getClass().getName(), e);
			}
		}
	}

	/** Converts a JDBC value to the type of a bean property. */
	public static Object converter(Object valor, Class<?> tipo) {
		if (valor == null) {
			return null;
		}
		if (tipo.isPrimitive()) {
			tipo = tipo == int.class ? Integer.class : tipo == long.class ? Long.class : tipo == double.class ? Double.class
					: tipo == boolean.class ? Boolean.class : tipo == float.class ? Float.class : tipo == short.class ? Short.class
					: tipo == byte.class ? Byte.class : Character.class;
		}
		if (valor instanceof LocalDateTime) {
			valor = Timestamp.valueOf((LocalDateTime) valor);
		} else if (valor instanceof LocalDate) {
			valor = java.sql.Date.valueOf((LocalDate) valor);
		} else if (valor instanceof LocalTime) {
			valor = Time.valueOf((LocalTime) valor);
		}
		if (tipo.isInstance(valor) && tipo != java.util.Date.class) {
			return valor;
		}
		if (tipo == String.class) {
			if (valor instanceof byte[]) {
				return new String((byte[]) valor, java.nio.charset.StandardCharsets.UTF_8);
			}
			if (valor instanceof BigDecimal) {
				return ((BigDecimal) valor).toPlainString();
			}
			return valor.toString();
		}
		if (valor instanceof Boolean && Number.class.isAssignableFrom(tipo)) {
			valor = ((Boolean) valor) ? 1 : 0;
		}
		if (valor instanceof String && (Number.class.isAssignableFrom(tipo))) {
			String s = ((String) valor).trim();
			if (s.isEmpty()) {
				return null;
			}
			valor = new BigDecimal(s);
		}
		if (valor instanceof Number) {
			Number n = (Number) valor;
			if (tipo == Integer.class) {
				return n.intValue();
			} else if (tipo == Long.class) {
				return n.longValue();
			} else if (tipo == Double.class) {
				return n.doubleValue();
			} else if (tipo == Float.class) {
				return n.floatValue();
			} else if (tipo == Short.class) {
				return n.shortValue();
			} else if (tipo == Byte.class) {
				return n.byteValue();
			} else if (tipo == BigDecimal.class) {
				return n instanceof BigDecimal ? n : new BigDecimal(n.toString());
			} else if (tipo == BigInteger.class) {
				return new BigDecimal(n.toString()).toBigInteger();
			} else if (tipo == Boolean.class) {
				return n.intValue() != 0;
			}
		}
		if (tipo == Boolean.class && valor instanceof String) {
			String s = ((String) valor).trim();
			return s.equals("1") || s.equalsIgnoreCase("true") || s.equalsIgnoreCase("S");
		}
		if (valor instanceof java.util.Date) {
			long ms = ((java.util.Date) valor).getTime();
			if (tipo == java.util.Date.class) {
				return valor;
			} else if (tipo == java.sql.Date.class) {
				return new java.sql.Date(ms);
			} else if (tipo == Timestamp.class) {
				return new Timestamp(ms);
			} else if (tipo == Time.class) {
				return new Time(ms);
			}
		}
		if (valor instanceof String) {
			String s = ((String) valor).trim();
			if (tipo == java.sql.Date.class || tipo == java.util.Date.class) {
				return java.sql.Date.valueOf(s.length() > 10 ? s.substring(0, 10) : s);
			} else if (tipo == Timestamp.class) {
				return Timestamp.valueOf(s.length() == 10 ? s + " 00:00:00" : s);
			} else if (tipo == Time.class) {
				return Time.valueOf(s);
			} else if (tipo == Character.class && !s.isEmpty()) {
				return s.charAt(0);
			}
		}
		if (tipo == Object.class) {
			return valor;
		}
		throw new IllegalArgumentException("Não é possível converter " + valor.getClass().getName() + " para " + tipo.getName());
	}
}
