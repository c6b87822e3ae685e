// Stand-in for the in-house framework jdaap: icons by file name from the classpath; a name not found gives a blank icon of the size in its name.
package jdaap.gui.images;

import java.awt.Component;
import java.awt.Graphics;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class Imagens {

	private static final Imagens INSTANCE = new Imagens();
	private static final Pattern TAMANHO = Pattern.compile("_(\\d+)\\.[a-zA-Z]+$");

	private final Map<String, Icon> cache = new HashMap<>();

	public static Imagens getInstance() {
		return INSTANCE;
	}

	/** Icon "/images/name" (or "/name") from the classpath; a blank icon when absent ("x_48.png" = 48 px, else 16). */
	public synchronized Icon createIcon(String nome) {
		if (nome == null || nome.isEmpty()) {
			return new IconeVazio(16);
		}
		return cache.computeIfAbsent(nome, n -> {
			URL url = Imagens.class.getResource("/images/" + n);
			if (url == null) {
				url = Imagens.class.getResource("/" + n);
			}
			if (url != null) {
				return new ImageIcon(url);
			}
			Matcher m = TAMANHO.matcher(n);
			return new IconeVazio(m.find() ? Integer.parseInt(m.group(1)) : 16);
		});
	}

	/** Transparent square icon. */
	private static class IconeVazio implements Icon {
		private final int tamanho;

		IconeVazio(int tamanho) {
			this.tamanho = tamanho;
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
		}

		@Override
		public int getIconWidth() {
			return tamanho;
		}

		@Override
		public int getIconHeight() {
			return tamanho;
		}
	}
}
