// Stand-in for the in-house framework's string helpers: padding, id lists, parameter strings, accents, tags, md5.
package base.util;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that share only a SecureRandom and its 62-character alphabet: null-tolerant
 * padding and MD5 hex, joining of getter values read by reflection, "k,v;k,v" strings parsed into
 * an insertion-ordered map, and accent, tag and special-character stripping built on NFD
 * decomposition.
 */
public class StringUtil {

	private static final String LETRAS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	public static String coalesce(Object valor, String padrao) {
		return valor == null ? padrao : valor.toString();
	}

	/** The values of one property of each bean, joined by commas ("1,2,3"). */
	public static String commafyIds(List<?> lista, String propriedade) {
		StringBuilder sb = new StringBuilder();
		if (lista == null) {
			return "";
		}
		for (Object o : lista) {
			Object valor = lerPropriedade(o, propriedade);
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

	static Object lerPropriedade(Object o, String propriedade) {
		if (o == null) {
			return null;
		}
		String nome = Character.toUpperCase(propriedade.charAt(0)) + propriedade.substring(1);
		try {
			Method m = o.getClass().getMethod("get" + nome);
			return m.invoke(o);
		} catch (Exception e) {
			throw new IllegalArgumentException("Propriedade " + propriedade + " não encontrada em " + o.getClass().getName(), e);
		}
	}

	/** Notification parameters "k1,v1;k2,v2" as a map. */
	public static Map<String, Object> convertParamsToMap(String parametros) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if (parametros == null) {
			return map;
		}
		for (String par : parametros.split(";")) {
			if (par.trim().isEmpty()) {
				continue;
			}
			int i = par.indexOf(',');
			if (i < 0) {
				map.put(par.trim(), null);
			} else {
				map.put(par.substring(0, i).trim(), par.substring(i + 1).trim());
			}
		}
		return map;
	}

	/** A search text as a LIKE pattern: "%" in front and in place of the blanks; null when empty. */
	public static String likefy(String texto) {
		if (texto == null || texto.trim().isEmpty()) {
			return null;
		}
		return "%" + texto.trim().replaceAll("\\s+", "%");
	}

	public static String lpad(String texto, int tamanho, char c) {
		String s = texto == null ? "" : texto;
		StringBuilder sb = new StringBuilder();
		for (int i = s.length(); i < tamanho; i++) {
			sb.append(c);
		}
		return sb.append(s).toString();
	}

	public static String rpad(Object texto, int tamanho, char c) {
		StringBuilder sb = new StringBuilder(texto == null ? "" : texto.toString());
		while (sb.length() < tamanho) {
			sb.append(c);
		}
		return sb.toString();
	}

	public static String md5(String texto) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] hash = md.digest((texto == null ? "" : texto).getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, hash));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String randomString(int tamanho) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < tamanho; i++) {
			sb.append(LETRAS.charAt(RANDOM.nextInt(LETRAS.length())));
		}
		return sb.toString();
	}

	public static String removeAcentos(String texto) {
		if (texto == null) {
			return null;
		}
		return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	/** Keeps letters, digits, '.', '_' and '-'; other characters become '_'. */
	public static String removeCaracteresEspeciais(String texto) {
		if (texto == null) {
			return null;
		}
		return removeAcentos(texto).replaceAll("[^A-Za-z0-9._-]", "_");
	}

	/** Text of an HTML fragment: tags removed, common entities decoded. */
	public static String removeTags(String texto) {
		if (texto == null) {
			return null;
		}
		return texto.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]*>", "").replace("&nbsp;", " ")
				.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&").trim();
	}

	public static String trocaAcentuacao(String texto) {
		return removeAcentos(texto);
	}
}
