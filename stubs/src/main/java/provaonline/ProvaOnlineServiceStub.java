// Stand-in for the outside Prova Online platform (the online-exam service ProvaOnlineManagerImpl calls): a small HTTP server on this machine, in-memory store.
package provaonline;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Cadastro dos clientes da plataforma, pela API que o Director chama:
 * POST clientes (credencia: cria o cliente e devolve um token novo; com "token" atualiza o cadastro daquele token;
 * o mesmo cliente/ambiente/descrição devolve o token que já tem), GET clientes e GET clientes/{token},
 * PUT clientes/{token}/servidor (DNS/IP do banco), PUT clientes/{token}/status (ATIVO/INATIVO) e
 * PUT clientes/{token}/integracao (URL da API do JACAD; só cliente ativo). Erros respondem {"mensagem": ...}.
 * Para apontar o Director para cá: -Ddirector.provaonline.url=http://localhost:PORTA/provaonline/api/v1/
 */
public class ProvaOnlineServiceStub {

	public static final String CAMINHO = "/provaonline/api/v1/";
	public static final int PORTA_PADRAO = 8095;

	private final Map<String, JsonObject> clientes = new LinkedHashMap<>();
	private HttpServer server;

	public synchronized ProvaOnlineServiceStub start(int porta) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		server.createContext(CAMINHO, this::atender);
		server.start();
		return this;
	}

	public int getPorta() {
		return server.getAddress().getPort();
	}

	public String getUrl() {
		return "http://localhost:" + getPorta() + CAMINHO;
	}

	public void stop() {
		server.stop(0);
	}

	/** Cópia do cadastro do cliente com este token (null se não existe). */
	public synchronized JsonObject getCliente(String token) {
		JsonObject c = clientes.get(token);
		return c == null ? null : c.deepCopy();
	}

	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : PORTA_PADRAO;
		ProvaOnlineServiceStub stub = new ProvaOnlineServiceStub().start(porta);
		System.out.println("Prova Online (stand-in) em " + stub.getUrl());
	}

	private synchronized void atender(HttpExchange ex) throws IOException {
		try {
			String[] partes = ex.getRequestURI().getPath().substring(CAMINHO.length()).split("/");
			String metodo = ex.getRequestMethod();
			JsonObject corpo = lerCorpo(ex);
			if (partes.length == 0 || !"clientes".equals(partes[0])) {
				responder(ex, 404, erro("Recurso não encontrado"));
			} else if (partes.length == 1 && "POST".equals(metodo)) {
				credenciar(ex, corpo);
			} else if (partes.length == 1 && "GET".equals(metodo)) {
				JsonArray lista = new JsonArray();
				clientes.values().forEach(lista::add);
				responder(ex, 200, lista);
			} else if (!clientes.containsKey(partes.length > 1 ? partes[1] : "")) {
				responder(ex, 404, erro("Cliente não credenciado: " + (partes.length > 1 ? partes[1] : "")));
			} else if (partes.length == 2 && "GET".equals(metodo)) {
				responder(ex, 200, clientes.get(partes[1]));
			} else if (partes.length == 3 && "PUT".equals(metodo)) {
				alterar(ex, clientes.get(partes[1]), partes[2], corpo);
			} else {
				responder(ex, 405, erro("Operação não suportada: " + metodo + " " + ex.getRequestURI().getPath()));
			}
		} catch (RuntimeException e) {
			responder(ex, 400, erro("Requisição inválida: " + e.getMessage()));
		}
	}

	private void credenciar(HttpExchange ex, JsonObject corpo) throws IOException {
		String token = texto(corpo, "token");
		if (token != null) {
			JsonObject existente = clientes.get(token);
			if (existente == null) {
				responder(ex, 404, erro("Cliente não credenciado: " + token));
				return;
			}
			copiar(corpo, existente, "cliente", "cnpj", "descricao", "dnsServidor", "ipServidor");
			existente.addProperty("dataAlteracao", Instant.now().toString());
			responder(ex, 200, existente);
			return;
		}
		if (!corpo.has("idClienteEmpresa") || texto(corpo, "descricao") == null || texto(corpo, "ambiente") == null) {
			responder(ex, 400, erro("Informe idClienteEmpresa, descricao e ambiente"));
			return;
		}
		String ambiente = texto(corpo, "ambiente");
		if (!"PRODUCAO".equals(ambiente) && !"HOMOLOGACAO".equals(ambiente)) {
			responder(ex, 400, erro("Ambiente inválido: " + ambiente));
			return;
		}
		for (JsonObject c : clientes.values()) {
			if (c.get("idClienteEmpresa").getAsInt() == corpo.get("idClienteEmpresa").getAsInt()
					&& ambiente.equals(texto(c, "ambiente")) && texto(corpo, "descricao").equals(texto(c, "descricao"))) {
				responder(ex, 200, c);
				return;
			}
		}
		JsonObject novo = new JsonObject();
		novo.addProperty("token", UUID.randomUUID().toString());
		novo.add("idClienteEmpresa", corpo.get("idClienteEmpresa"));
		novo.addProperty("ambiente", ambiente);
		copiar(corpo, novo, "cliente", "cnpj", "descricao", "dnsServidor", "ipServidor");
		novo.addProperty("status", "ATIVO");
		novo.addProperty("integrado", false);
		novo.addProperty("dataCredenciamento", Instant.now().toString());
		clientes.put(novo.get("token").getAsString(), novo);
		responder(ex, 201, novo);
	}

	private void alterar(HttpExchange ex, JsonObject cliente, String recurso, JsonObject corpo) throws IOException {
		if ("servidor".equals(recurso)) {
			if (texto(corpo, "dnsServidor") == null) {
				responder(ex, 400, erro("Informe o dnsServidor"));
				return;
			}
			cliente.addProperty("dnsServidor", texto(corpo, "dnsServidor"));
			cliente.addProperty("ipServidor", texto(corpo, "ipServidor"));
		} else if ("status".equals(recurso)) {
			String status = texto(corpo, "status");
			if (!"ATIVO".equals(status) && !"INATIVO".equals(status)) {
				responder(ex, 400, erro("Status inválido: " + status));
				return;
			}
			cliente.addProperty("status", status);
		} else if ("integracao".equals(recurso)) {
			if (!"ATIVO".equals(texto(cliente, "status"))) {
				responder(ex, 409, erro("Cliente inativo não pode ser integrado"));
				return;
			}
			if (texto(corpo, "urlApi") == null) {
				responder(ex, 400, erro("Informe a urlApi do JACAD"));
				return;
			}
			cliente.addProperty("urlApi", texto(corpo, "urlApi"));
			cliente.addProperty("integrado", true);
			cliente.addProperty("dataIntegracao", Instant.now().toString());
		} else {
			responder(ex, 404, erro("Recurso não encontrado: " + recurso));
			return;
		}
		cliente.addProperty("dataAlteracao", Instant.now().toString());
		responder(ex, 200, cliente);
	}

	private static JsonObject lerCorpo(HttpExchange ex) throws IOException {
		String texto = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
		return texto.isEmpty() ? new JsonObject() : JsonParser.parseString(texto).getAsJsonObject();
	}

	private static String texto(JsonObject o, String campo) {
		JsonElement e = o.get(campo);
		return e == null || e.isJsonNull() || e.getAsString().trim().isEmpty() ? null : e.getAsString().trim();
	}

	private static void copiar(JsonObject de, JsonObject para, String... campos) {
		for (String campo : campos) {
			if (de.has(campo)) {
				para.add(campo, de.get(campo));
			}
		}
	}

	private static JsonObject erro(String mensagem) {
		JsonObject o = new JsonObject();
		o.addProperty("mensagem", mensagem);
		return o;
	}

	private static void responder(HttpExchange ex, int status, JsonElement corpo) throws IOException {
		byte[] bytes = corpo.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
