// Stand-in for the in-house framework's value checks: equality across boxed numbers, emptiness, comparisons, URLs.
package base.util.validate;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.net.URI;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Validate {

	/** True when both are null, equal, or numbers of the same value (Integer 1 equals Long 1). */
	public static boolean eq(Object a, Object b) {
		if (a == null || b == null) {
			return a == b;
		}
		if (a instanceof Number && b instanceof Number) {
			return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString())) == 0;
		}
		return a.equals(b);
	}

	/** True when the value is not null and greater than the limit. */
	public static boolean gt(Integer valor, int limite) {
		return valor != null && valor.intValue() > limite;
	}

	/** Null, a blank string, an empty collection, map or array. */
	public static boolean isEmpty(Object valor) {
		if (valor == null) {
			return true;
		}
		if (valor instanceof CharSequence) {
			return valor.toString().trim().isEmpty();
		}
		if (valor instanceof Collection) {
			return ((Collection<?>) valor).isEmpty();
		}
		if (valor instanceof Map) {
			return ((Map<?, ?>) valor).isEmpty();
		}
		if (valor.getClass().isArray()) {
			return Array.getLength(valor) == 0;
		}
		return false;
	}

	public static boolean isNotEmpty(List<?> lista) {
		return !isEmpty(lista);
	}

	public static boolean isNullOrEmpty(Object valor) {
		return isEmpty(valor);
	}

	/** An absolute http(s) URL with a host. */
	public static boolean isValidURL(Object url) {
		if (isEmpty(url)) {
			return false;
		}
		try {
			URI uri = new URI(url.toString().trim());
			String esquema = uri.getScheme();
			return esquema != null && (esquema.equalsIgnoreCase("http") || esquema.equalsIgnoreCase("https"))
					&& uri.getHost() != null;
		} catch (Exception e) {
			return false;
		}
	}
}
