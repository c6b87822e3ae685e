// Stand-in for the in-house framework's SOAP web service base: checks the caller's user and password against tb_usuario,
// and publishes the services found in this program with the JAX-WS runtime.
package base.webservice.manager;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import base.persistencia.tables.permissoes.Usuario;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public abstract class AbstractWebServiceManager {

	/** The service's address below the server's web service address. */
	public abstract String getContextName();

	/** The active user with this login and password; refuses anyone else. */
	protected Usuario validaUsuario(String login, String senha) throws GenericException {
		if (login == null || senha == null) {
			throw new GenericException("Usuário ou senha inválidos.");
		}
		try {
			String where = " us.login = '" + login.replace("'", "''") + "' and us.senha = '" + senha.replace("'", "''") + "' ";
			ArrayList<Usuario> usuarios = new ObjectManagerImpl().findByOthersFields(new Usuario(), null, where, null, 1);
			if (usuarios == null || usuarios.isEmpty()) {
				throw new GenericException("Usuário ou senha inválidos.");
			}
			Usuario usuario = usuarios.get(0);
			if (usuario.getStatus() != null && !"A".equals(usuario.getStatus()) && !"ATIVO".equals(usuario.getStatus())) {
				throw new GenericException("Usuário inativo.");
			}
			return usuario;
		} catch (GenericException e) {
			throw e;
		} catch (Exception e) {
			throw new GenericException(e);
		}
	}

	/**
	 * Publishes every web service of this program (concrete @WebService subclasses of this class in a "webservice" package of
	 * the class folders on the classpath) at url + its context name. Returns the endpoints.
	 */
	public static List<Endpoint> publicarServicos(String url) throws Exception {
		List<Endpoint> endpoints = new ArrayList<>();
		String base = url.endsWith("/") ? url : url + "/";
		for (Class<?> c : encontrarServicos()) {
			AbstractWebServiceManager servico = (AbstractWebServiceManager) c.getDeclaredConstructor().newInstance();
			String endereco = base + servico.getContextName();
			endpoints.add(Endpoint.publish(endereco, servico));
			System.out.println("### Web service " + c.getName() + " publicado em " + endereco + "?wsdl");
		}
		return endpoints;
	}

	private static List<Class<?>> encontrarServicos() throws Exception {
		List<Class<?>> servicos = new ArrayList<>();
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		Enumeration<URL> raizes = cl.getResources("");
		while (raizes.hasMoreElements()) {
			URL raiz = raizes.nextElement();
			if (!"file".equals(raiz.getProtocol())) {
				continue;
			}
			Path dir = new File(raiz.toURI()).toPath();
			try (Stream<Path> arquivos = Files.walk(dir)) {
				for (Path p : (Iterable<Path>) arquivos::iterator) {
					String nome = dir.relativize(p).toString().replace(File.separatorChar, '/');
					if (!nome.endsWith(".class") || !nome.contains("/webservice/") || nome.contains("$")) {
						continue;
					}
					Class<?> c = Class.forName(nome.substring(0, nome.length() - 6).replace('/', '.'), false, cl);
					if (AbstractWebServiceManager.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())
							&& c.isAnnotationPresent(WebService.class) && !servicos.contains(c)) {
						servicos.add(c);
					}
				}
			}
		}
		return servicos;
	}
}
