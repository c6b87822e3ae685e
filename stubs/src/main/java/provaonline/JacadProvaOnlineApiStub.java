// Stand-in for the client's JACAD API endpoint that turns on the Prova Online integration (outside system ProvaOnlineManagerImpl calls): a small HTTP server on this machine, in-memory store.
package provaonline;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST academico/api/v3/director/prova-online/integracao com os campos de formulário token, url (da plataforma Prova
 * Online) e ambiente: confere o token na plataforma (GET url + "clientes/" + token, que tem de existir e estar ATIVO) e
 * guarda a configuração da integração; GET devolve a configuração guardada (404 se não há).
 * Para apontar o Director para cá: a "URL API" do servidor do cliente, ou -Ddirector.jacad.url=http://localhost:PORTA/
 */
public class JacadProvaOnlineApiStub {

	public static final String CAMINHO = "/academico/api/v3/director/prova-online/integracao";
	public static final int PORTA_PADRAO = 8096;

	private JsonObject integracao;
	private HttpServer server;

	public synchronized JacadProvaOnlineApiStub start(int porta) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		server.createContext(CAMINHO, this::atender);
		server.start();
		return this;
	}

	public int getPorta() {
		return server.getAddress().getPort();
	}

	/** A URL API deste JACAD (a que vai em tb_cliente_servidor.url_api). */
	public String getUrl() {
		return "http://localhost:" + getPorta() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized JsonObject getIntegracao() {
		return integracao == null ? null : integracao.deepCopy();
	}

	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : PORTA_PADRAO;
		JacadProvaOnlineApiStub stub = new JacadProvaOnlineApiStub().start(porta);
		System.out.println("API do JACAD (stand-in) em " + stub.getUrl());
	}

	private synchronized void atender(HttpExchange ex) throws IOException {
		if ("GET".equals(ex.getRequestMethod())) {
			if (integracao == null) {
				responder(ex, 404, "Integração com o Prova Online não configurada");
			} else {
				responder(ex, 200, integracao);
			}
			return;
		}
		if (!"POST".equals(ex.getRequestMethod())) {
			responder(ex, 405, "Método não suportado");
			return;
		}
		Map<String, String> campos = formulario(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String token = campos.get("token");
		String url = campos.get("url");
		if (token == null || token.isEmpty() || url == null || url.isEmpty()) {
			responder(ex, 400, "Informe o token e a url do Prova Online");
			return;
		}
		url = url.endsWith("/") ? url : url + "/";

		int status;
		String resposta;
		try {
			HttpResponse<String> r = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build().send(
					HttpRequest.newBuilder(URI.create(url + "clientes/" + token)).timeout(Duration.ofSeconds(20)).GET().build(),
					HttpResponse.BodyHandlers.ofString());
			status = r.statusCode();
			resposta = r.body();
		} catch (Exception e) {
			responder(ex, 502, "Prova Online inacessível em " + url + ": " + e.getMessage());
			return;
		}
		if (status == 404) {
			responder(ex, 422, "Token não reconhecido pelo Prova Online");
			return;
		}
		if (status != 200 || !resposta.contains("\"status\":\"ATIVO\"")) {
			responder(ex, 422, "Cliente não está ativo no Prova Online (HTTP " + status + ")");
			return;
		}

		integracao = new JsonObject();
		integracao.addProperty("token", token);
		integracao.addProperty("url", url);
		integracao.addProperty("ambiente", campos.get("ambiente"));
		integracao.addProperty("ativa", true);
		integracao.addProperty("dataIntegracao", Instant.now().toString());
		JsonObject ok = new JsonObject();
		ok.addProperty("status", "OK");
		responder(ex, 200, ok);
	}

	private static Map<String, String> formulario(String corpo) {
		Map<String, String> campos = new LinkedHashMap<>();
		for (String par : corpo.split("&")) {
			int i = par.indexOf('=');
			if (i > 0) {
				campos.put(URLDecoder.decode(par.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		return campos;
	}

	private static void responder(HttpExchange ex, int status, String mensagem) throws IOException {
		JsonObject o = new JsonObject();
		o.addProperty("mensagem", mensagem);
		responder(ex, status, o);
	}

	private static void responder(HttpExchange ex, int status, JsonObject corpo) throws IOException {
		byte[] bytes = corpo.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
