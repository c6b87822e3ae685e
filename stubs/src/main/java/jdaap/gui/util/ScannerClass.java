// Stand-in for the in-house framework jdaap: finds the classes of the filtered packages (on the class path) that carry a given annotation, e.g. the @DaapAction screen actions.
package jdaap.gui.util;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ScannerClass {

	private static final ScannerClass INSTANCE = new ScannerClass();

	/** Package prefixes to scan ("director.gui.actions"...). */
	public final ArrayList<String> filters = new ArrayList<>();

	public static ScannerClass getInstance() {
		return INSTANCE;
	}

	/** Classes under the filtered packages annotated with the annotation. */
	public ArrayList<Class<?>> scan(Class<? extends Annotation> anotacao) {
		ArrayList<Class<?>> achadas = new ArrayList<>();
		for (String nome : nomesDasClasses()) {
			try {
				Class<?> c = Class.forName(nome, false, classLoader());
				if (c.isAnnotationPresent(anotacao)) {
					achadas.add(c);
				}
			} catch (ClassNotFoundException | LinkageError e) {
				// a class that cannot be loaded is not an action
			}
		}
		return achadas;
	}

	private ClassLoader classLoader() {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		return cl != null ? cl : ScannerClass.class.getClassLoader();
	}

	/** Names of the top-level and nested classes found in the filtered packages. */
	private Set<String> nomesDasClasses() {
		Set<String> nomes = new LinkedHashSet<>();
		for (String pacote : new ArrayList<>(filters)) {
			String caminho = pacote.replace('.', '/');
			try {
				Enumeration<URL> urls = classLoader().getResources(caminho);
				while (urls.hasMoreElements()) {
					URL url = urls.nextElement();
					if ("file".equals(url.getProtocol())) {
						varrePasta(new File(URLDecoder.decode(url.getFile(), StandardCharsets.UTF_8)), pacote, nomes);
					} else if ("jar".equals(url.getProtocol())) {
						URLConnection con = url.openConnection();
						if (con instanceof JarURLConnection) {
							varreJar(((JarURLConnection) con).getJarFile(), caminho, nomes);
						}
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException("Não foi possível varrer o pacote " + pacote, e);
			}
		}
		return nomes;
	}

	private void varrePasta(File pasta, String pacote, Set<String> nomes) {
		File[] arquivos = pasta.listFiles();
		if (arquivos == null) {
			return;
		}
		for (File f : arquivos) {
			if (f.isDirectory()) {
				varrePasta(f, pacote + "." + f.getName(), nomes);
			} else if (f.getName().endsWith(".class")) {
				nomes.add(pacote + "." + f.getName().substring(0, f.getName().length() - 6));
			}
		}
	}

	private void varreJar(JarFile jar, String caminho, Set<String> nomes) {
		Enumeration<JarEntry> entradas = jar.entries();
		while (entradas.hasMoreElements()) {
			String nome = entradas.nextElement().getName();
			if (nome.startsWith(caminho + "/") && nome.endsWith(".class")) {
				nomes.add(nome.substring(0, nome.length() - 6).replace('/', '.'));
			}
		}
	}
}
