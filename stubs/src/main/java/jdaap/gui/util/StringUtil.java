// Stand-in for the in-house framework's GUI string helpers: id lists, membership, byte sizes.
package jdaap.gui.util;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

public class StringUtil {

	/** The values of one property of each bean, joined by commas ("1,2,3"). */
	public static String commafyIds(List<?> lista, String propriedade) {
		StringBuilder sb = new StringBuilder();
		if (lista == null) {
			return "";
		}
		String nome = "get" + Character.toUpperCase(propriedade.charAt(0)) + propriedade.substring(1);
		for (Object o : lista) {
			Object valor;
			try {
				Method m = o.getClass().getMethod(nome);
				valor = m.invoke(o);
			} catch (Exception e) {
				throw new IllegalArgumentException("Propriedade " + propriedade + " não encontrada em " + o.getClass().getName(), e);
			}
			if (valor == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(valor);
		}
		return sb.toString();
	}

	public static boolean in(String valor, String[] valores) {
		if (valor == null || valores == null) {
			return false;
		}
		for (String v : valores) {
			if (valor.equals(v)) {
				return true;
			}
		}
		return false;
	}

	/** A byte count as text ("1.5 GB"); si = powers of 1000, otherwise 1024 ("GiB"). */
	public static String humanReadableByteCountV2(BigDecimal bytes, boolean si) {
		if (bytes == null) {
			return "0 B";
		}
		double valor = bytes.doubleValue();
		int unidade = si ? 1000 : 1024;
		if (Math.abs(valor) < unidade) {
			return bytes.toBigInteger() + " B";
		}
		String prefixos = "KMGTPE";
		int exp = 0;
		while (Math.abs(valor) >= unidade && exp < prefixos.length()) {
			valor /= unidade;
			exp++;
		}
		return String.format("%.1f %s%sB", valor, prefixos.charAt(exp - 1), si ? "" : "i");
	}
}
