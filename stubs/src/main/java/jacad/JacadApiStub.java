// Stand-in for a client's JACAD API (outside system: the Prova Online integration ProvaOnlineManagerImpl calls, the billing statements of ClienteEmpresaManagerImpl and ClienteServidorManagerImpl): a small HTTP server on this machine, in-memory store.
package jacad;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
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
 * POST academico/api/v3/director/data/report/demonstrativo-cobranca e POST api/v3/swa/demonstrativo-cobranca com os
 * campos mes e ano: devolve o PDF (uma página) do demonstrativo de cobrança desse mês.
 * Para apontar o Director para cá: a "URL API" do servidor do cliente, ou -Ddirector.jacad.url=http://localhost:PORTA
 */
public class JacadApiStub {

	public static final String CAMINHO = "/academico/api/v3/director/prova-online/integracao";
	public static final int PORTA_PADRAO = 8096;

	private JsonObject integracao;
	private HttpServer server;

	public synchronized JacadApiStub start(int porta) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		server.createContext(CAMINHO, this::atender);
		server.createContext("/", this::demonstrativoCobranca);
		server.start();
		return this;
	}

	public int getPorta() {
		return server.getAddress().getPort();
	}

	/** A URL API deste JACAD (a que vai em tb_cliente_servidor.url_api; sem a barra final, que o "Report Cobrança" já põe). */
	public String getUrl() {
		return "http://localhost:" + getPorta();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized JsonObject getIntegracao() {
		return integracao == null ? null : integracao.deepCopy();
	}

	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : PORTA_PADRAO;
		JacadApiStub stub = new JacadApiStub().start(porta);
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

	/** Os dois caminhos do demonstrativo (o do Director e o do SWA). */
	private void demonstrativoCobranca(HttpExchange ex) throws IOException {
		if (!ex.getRequestURI().getPath().endsWith("/demonstrativo-cobranca")) {
			responder(ex, 404, "Caminho desconhecido: " + ex.getRequestURI().getPath());
			return;
		}
		if (!"POST".equals(ex.getRequestMethod())) {
			responder(ex, 405, "Método não suportado");
			return;
		}
		Map<String, String> campos = formulario(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		int mes, ano;
		try {
			mes = Integer.parseInt(campos.get("mes"));
			ano = Integer.parseInt(campos.get("ano"));
		} catch (NumberFormatException e) {
			responder(ex, 400, "Informe o mês e o ano");
			return;
		}
		if (mes < 1 || mes > 12) {
			responder(ex, 400, "Mês inválido: " + mes);
			return;
		}
		byte[] pdf = pdf("Demonstrativo de cobrança", String.format("Mês de referência: %02d/%d", mes, ano));
		ex.getResponseHeaders().set("Content-Type", "application/pdf");
		ex.sendResponseHeaders(200, pdf.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(pdf);
		}
	}

	/** PDF de uma página com as linhas em Helvetica (objetos escritos à mão, com a tabela xref dos seus deslocamentos). */
	private static byte[] pdf(String... linhas) {
		StringBuilder texto = new StringBuilder("BT /F1 14 Tf 72 770 Td 20 TL");
		for (String l : linhas) {
			texto.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
		}
		texto.append(" ET");
		String[] objetos = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
				"<< /Length " + texto.length() + " >>\nstream\n" + texto + "\nendstream",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>" };
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StringBuilder xref = new StringBuilder("xref\n0 " + (objetos.length + 1) + "\n0000000000 65535 f \n");
		out.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
		for (int i = 0; i < objetos.length; i++) {
			xref.append(String.format("%010d 00000 n \n", out.size()));
			out.writeBytes(((i + 1) + " 0 obj\n" + objetos[i] + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
		}
		int inicioXref = out.size();
		out.writeBytes((xref + "trailer\n<< /Size " + (objetos.length + 1) + " /Root 1 0 R >>\nstartxref\n" + inicioXref + "\n%%EOF\n")
				.getBytes(StandardCharsets.ISO_8859_1));
		return out.toByteArray();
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
