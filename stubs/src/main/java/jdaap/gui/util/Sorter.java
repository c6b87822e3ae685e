// Stand-in for the in-house framework's list sorter: orders beans by a property read through its getter.
package jdaap.gui.util;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;

public class Sorter {

	/** Sorts the list by the property (nulls first when ascending). */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T> void sortBy(String propriedade, List<T> lista, boolean ascendente) {
		if (lista == null || lista.size() < 2) {
			return;
		}
		String nome = "get" + Character.toUpperCase(propriedade.charAt(0)) + propriedade.substring(1);
		Comparator<T> c = (a, b) -> {
			Comparable va = (Comparable) ler(a, nome);
			Comparable vb = (Comparable) ler(b, nome);
			if (va == null || vb == null) {
				return va == vb ? 0 : (va == null ? -1 : 1);
			}
			return va.compareTo(vb);
		};
		lista.sort(ascendente ? c : c.reversed());
	}

	private static Object ler(Object o, String getter) {
		try {
			Method m = o.getClass().getMethod(getter);
			return m.invoke(o);
		} catch (Exception e) {
			throw new IllegalArgumentException("Não foi possível ler " + getter + " de " + o.getClass().getName(), e);
		}
	}
}
