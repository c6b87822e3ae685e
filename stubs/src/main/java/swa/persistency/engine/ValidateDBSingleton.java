// Stand-in for the in-house framework's ORM: runs the @ValidateInsert/@ValidateUpdate/@ValidateDelete checks and the delete checks registered in code.
package swa.persistency.engine;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import swa.persistency.Transaction;
import swa.persistency.annotation.validate.ValidateDelete;
import swa.persistency.annotation.validate.ValidateInsert;
import swa.persistency.annotation.validate.ValidateItem;
import swa.persistency.annotation.validate.ValidateUpdate;
import swa.persistency.engine.Mapeamento.Coluna;
import swa.persistency.exceptions.GenericException;

public class ValidateDBSingleton {

	private static final ValidateDBSingleton INSTANCIA = new ValidateDBSingleton();
	private static final Pattern PARAMETRO = Pattern.compile(":([A-Za-z_][A-Za-z0-9_]*)");

	private final Map<String, List<ValidateItem>> delete = new ConcurrentHashMap<>();

	public static ValidateDBSingleton getInstance() {
		return INSTANCIA;
	}

	/** An extra check run before deleting entities of the class (by its full name). */
	public void addDeleteValidation(String className, ValidateItem item) {
		delete.computeIfAbsent(className, k -> new CopyOnWriteArrayList<>()).add(item);
	}

	public void validarInsert(Object bean, Transaction trx) throws GenericException, SQLException {
		ValidateInsert v = bean.getClass().getAnnotation(ValidateInsert.class);
		validar(bean, v == null ? new ValidateItem[0] : v.itens(), null, trx);
	}

	public void validarUpdate(Object bean, Transaction trx) throws GenericException, SQLException {
		ValidateUpdate v = bean.getClass().getAnnotation(ValidateUpdate.class);
		validar(bean, v == null ? new ValidateItem[0] : v.itens(), null, trx);
	}

	public void validarDelete(Object bean, Transaction trx) throws GenericException, SQLException {
		ValidateDelete v = bean.getClass().getAnnotation(ValidateDelete.class);
		validar(bean, v == null ? new ValidateItem[0] : v.itens(), delete.get(bean.getClass().getName()), trx);
	}

	private void validar(Object bean, ValidateItem[] itens, List<ValidateItem> extras, Transaction trx) throws GenericException, SQLException {
		List<ValidateItem> todos = new ArrayList<>(List.of(itens));
		if (extras != null) {
			todos.addAll(extras);
		}
		for (ValidateItem item : todos) {
			String sql = "select 1 from " + substituir(item.query(), bean) + " limit 1";
			try (Statement st = trx.getConnection().createStatement(); ResultSet rs = st.executeQuery(sql)) {
				if (rs.next()) {
					throw new GenericException(item.message());
				}
			}
		}
	}

	/** Replaces :pk and :property by the bean's values (as text inside quotes, as SQL literals outside). */
	static String substituir(String query, Object bean) {
		Mapeamento m = Mapeamento.de(bean.getClass());
		Matcher mt = PARAMETRO.matcher(query);
		StringBuffer sb = new StringBuffer();
		while (mt.find()) {
			String nome = mt.group(1);
			Coluna c = nome.equals("pk") ? m.getChave() : null;
			if (c == null) {
				for (Coluna x : m.todas()) {
					if (x.propriedade.equals(nome)) {
						c = x;
					}
				}
			}
			if (c == null) {
				mt.appendReplacement(sb, Matcher.quoteReplacement(mt.group()));
				continue;
			}
			Object valor = c.valor(bean);
			boolean entreAspas = mt.start() > 0 && query.charAt(mt.start() - 1) == '\'' && mt.end() < query.length() && query.charAt(mt.end()) == '\'';
			String texto;
			if (entreAspas) {
				String literal = SQLUtil.toSql(valor);
				texto = valor == null ? "" : literal.startsWith("'") ? literal.substring(1, literal.length() - 1) : literal;
			} else {
				texto = SQLUtil.toSql(valor);
			}
			mt.appendReplacement(sb, Matcher.quoteReplacement(texto));
		}
		mt.appendTail(sb);
		return sb.toString();
	}
}
