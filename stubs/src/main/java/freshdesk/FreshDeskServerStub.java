// Stand-in for FreshDesk's REST API v2 (the outside helpdesk the director code calls): a small HTTP server on this machine, in-memory store.
package freshdesk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Responde aos endpoints da API v2 do FreshDesk que FreshDeskServiceImpl chama: empresas (criar, alterar, buscar por
 * campo), contatos (criar, consultar), agentes (criar, alterar, listar paginado com cabecalho Link), produtos (criar,
 * listar, consultar), tickets (criar, consultar, alterar), notas de ticket (JSON ou multipart com anexos), encaminhamento,
 * conversas do ticket (paginadas) e os campos de ticket "status" e "tipo". Criar devolve o registro com um id novo; as
 * consultas devolvem o que foi criado. Pede autenticacao basica (api key : X), como o FreshDesk.
 * Para apontar o codigo para ca: -Dfreshdesk.url=http://localhost:PORTA
 */
public class FreshDeskServerStub {

	/** Ids dos campos de ticket padrao "status" e "ticket_type" na conta que o codigo usa. */
	public static final long CAMPO_STATUS = 151000698399L;
	public static final long CAMPO_TIPO = 151000698397L;

	private final Gson gson = new GsonBuilder().serializeNulls().create();
	private final Map<String, Map<Long, JsonObject>> tabelas = new LinkedHashMap<>();
	private final Map<Long, byte[]> anexos = new LinkedHashMap<>();
	private long proximoId = 151000000001L;
	private long proximoTicket = 1;
	private HttpServer server;

	public FreshDeskServerStub() {
		for (String t : new String[] { "companies", "contacts", "agents", "products", "tickets", "conversations", "ticket_fields" })
			tabelas.put(t, new LinkedHashMap<>());
		campoPadrao(CAMPO_STATUS, "status", "Status", new Object[][] { { 2, "Open" }, { 3, "Pending" }, { 4, "Resolved" }, { 5, "Closed" } });
		campoPadrao(CAMPO_TIPO, "ticket_type", "Type", new Object[][] { { novoId(), "Question" }, { novoId(), "Incident" }, { novoId(), "Problem" }, { novoId(), "Feature Request" } });
	}

	public synchronized FreshDeskServerStub start(int porta) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		server.createContext("/", this::atender);
		server.start();
		return this;
	}

	public int getPorta() {
		return server.getAddress().getPort();
	}

	public String getUrl() {
		return "http://localhost:" + getPorta();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("freshdesk.stub.port", 8089);
		FreshDeskServerStub stub = new FreshDeskServerStub().start(porta);
		System.out.println("FreshDesk stub em " + stub.getUrl() + " (use -Dfreshdesk.url=" + stub.getUrl() + ")");
	}

	// ---------------------------------------------------------------- roteamento

	private void atender(HttpExchange ex) throws IOException {
		try {
			String caminho = ex.getRequestURI().getPath();
			Map<String, String> query = query(ex.getRequestURI().getRawQuery());
			if (caminho.startsWith("/anexos/") && ex.getRequestMethod().equals("GET")) {
				baixarAnexo(ex, Long.parseLong(caminho.split("/")[2]));
				return;
			}
			if (!caminho.startsWith("/api/v2/")) {
				responder(ex, 404, null);
				return;
			}
			// Only the presence of an Authorization header is checked, so any key or password
			// passes. FreshDesk itself answers 401 when the API key is wrong.
			if (ex.getRequestHeaders().getFirst("Authorization") == null) {
				responder(ex, 401, erro("invalid_credentials", "You have to be logged in to perform this action."));
				return;
			}
			// rota com o id trocado por {id}: "GET tickets/{id}/conversations"
			Long id = null;
			StringBuilder rota = new StringBuilder(ex.getRequestMethod()).append(' ');
			for (String parte : caminho.substring("/api/v2/".length()).split("/")) {
				if (parte.matches("\\d+") && id == null) {
					id = Long.valueOf(parte);
					parte = "{id}";
				}
				rota.append(rota.charAt(rota.length() - 1) == ' ' ? "" : "/").append(parte);
			}
			synchronized (this) {
				rotear(ex, rota.toString(), id, query);
			}
		} catch (Exception e) {
			e.printStackTrace();
			responder(ex, 500, erro("internal_error", String.valueOf(e.getMessage())));
		}
	}

	private void rotear(HttpExchange ex, String rota, Long id, Map<String, String> query) throws IOException {
		switch (rota) {
		case "POST companies":
			criarEmpresa(ex, corpo(ex));
			break;
		case "PUT companies/{id}":
			alterar(ex, "companies", id, corpo(ex));
			break;
		case "GET search/companies":
			buscarEmpresas(ex, query.get("query"));
			break;
		case "POST contacts":
			criarContato(ex, corpo(ex));
			break;
		case "GET contacts/{id}":
			consultar(ex, "contacts", id);
			break;
		case "GET products/{id}":
			consultar(ex, "products", id);
			break;
		case "GET tickets/{id}":
			consultar(ex, "tickets", id);
			break;
		case "POST agents":
			criarAgente(ex, corpo(ex));
			break;
		case "PUT agents/{id}":
			alterarAgente(ex, id, corpo(ex));
			break;
		case "GET agents":
			listarPaginado(ex, new ArrayList<>(tabelas.get("agents").values()), query, true);
			break;
		case "POST products":
			criarProduto(ex, corpo(ex));
			break;
		case "GET products":
			responder(ex, 200, lista(new ArrayList<>(tabelas.get("products").values())));
			break;
		case "POST tickets":
			criarTicket(ex, corpo(ex));
			break;
		case "PUT tickets/{id}":
			alterar(ex, "tickets", id, corpo(ex));
			break;
		case "POST tickets/{id}/notes":
			criarNota(ex, id);
			break;
		case "POST tickets/{id}/forward":
			encaminhar(ex, id, corpo(ex));
			break;
		case "GET tickets/{id}/conversations":
			listarPaginado(ex, conversas(id), query, false);
			break;
		case "GET admin/ticket_fields/{id}":
			consultar(ex, "ticket_fields", id);
			break;
		default:
			responder(ex, 404, null);
		}
	}

	// ---------------------------------------------------------------- recursos

	private void criarEmpresa(HttpExchange ex, JsonObject dados) throws IOException {
		if (!texto(dados, "name")) {
			responder(ex, 400, validacao("name", "It should be a/an String", "missing_field"));
			return;
		}
		if (existe("companies", "name", dados.get("name").getAsString())) {
			responder(ex, 409, validacao("name", "It should be a unique value", "duplicate_value"));
			return;
		}
		dados.addProperty("org_company_id", novoId());
		responder(ex, 201, inserir("companies", dados));
	}

	private void buscarEmpresas(HttpExchange ex, String consulta) throws IOException {
		if (consulta == null || !consulta.startsWith("\"") || !consulta.endsWith("\"") || !consulta.contains(":")) {
			responder(ex, 400, validacao("query", "It should be a valid query within double quotes", "invalid_value"));
			return;
		}
		// Only field:value equalities joined by AND are matched, and every match comes back at
		// once. FreshDesk's search also accepts OR and comparison operators, and it returns
		// results in pages.
		String[] condicoes = consulta.substring(1, consulta.length() - 1).split(" AND ");
		JsonArray resultado = new JsonArray();
		for (JsonObject empresa : tabelas.get("companies").values()) {
			boolean atende = true;
			for (String condicao : condicoes) {
				String campo = condicao.substring(0, condicao.indexOf(':')).trim();
				String valor = condicao.substring(condicao.indexOf(':') + 1).trim().replace("'", "");
				atende &= valor.equals(valorDe(empresa, campo));
			}
			if (atende)
				resultado.add(empresa);
		}
		JsonObject resposta = new JsonObject();
		resposta.add("results", resultado);
		resposta.addProperty("total", resultado.size());
		responder(ex, 200, resposta);
	}

	private void criarContato(HttpExchange ex, JsonObject dados) throws IOException {
		if (!texto(dados, "name")) {
			responder(ex, 400, validacao("name", "It should be a/an String", "missing_field"));
			return;
		}
		if (!texto(dados, "email") && !texto(dados, "phone") && !texto(dados, "mobile")) {
			responder(ex, 400, validacao("requester_id", "Please fill at least 1 of email, mobile, phone fields", "missing_field"));
			return;
		}
		if (texto(dados, "email") && existe("contacts", "email", dados.get("email").getAsString())) {
			responder(ex, 409, validacao("email", "It should be a unique value", "duplicate_value"));
			return;
		}
		if (dados.has("company_id") && !dados.get("company_id").isJsonNull() && !tabelas.get("companies").containsKey(dados.get("company_id").getAsLong())) {
			responder(ex, 400, validacao("company_id", "There is no company matching the given company_id", "invalid_value"));
			return;
		}
		dados.addProperty("org_contact_id", novoId());
		responder(ex, 201, inserir("contacts", dados));
	}

	private void criarAgente(HttpExchange ex, JsonObject dados) throws IOException {
		if (!texto(dados, "email")) {
			responder(ex, 400, validacao("email", "It should be a/an String", "missing_field"));
			return;
		}
		for (JsonObject agente : tabelas.get("agents").values())
			if (dados.get("email").getAsString().equalsIgnoreCase(agente.getAsJsonObject("contact").get("email").getAsString())) {
				responder(ex, 409, validacao("email", "It should be a unique value", "duplicate_value"));
				return;
			}
		JsonObject agente = new JsonObject();
		agente.add("contact", new JsonObject());
		agente.addProperty("type", "support_agent");
		agente.addProperty("occasional", false);
		agente.addProperty("ticket_scope", 1);
		agente.addProperty("org_agent_id", novoId());
		copiarAgente(dados, agente);
		responder(ex, 201, inserir("agents", agente));
	}

	private void alterarAgente(HttpExchange ex, Long id, JsonObject dados) throws IOException {
		JsonObject agente = tabelas.get("agents").get(id);
		if (agente == null) {
			responder(ex, 404, null);
			return;
		}
		copiarAgente(dados, agente);
		agente.addProperty("updated_at", agora());
		responder(ex, 200, agente);
	}

	/** Nome, e-mail e telefones vao para o contato do agente; o resto fica no agente. */
	private void copiarAgente(JsonObject dados, JsonObject agente) {
		for (Map.Entry<String, JsonElement> e : dados.entrySet()) {
			if (e.getKey().matches("name|email|phone|mobile|job_title|language|time_zone"))
				agente.getAsJsonObject("contact").add(e.getKey(), e.getValue());
			else if (!e.getKey().equals("id"))
				agente.add(e.getKey(), e.getValue());
		}
	}

	private void criarProduto(HttpExchange ex, JsonObject dados) throws IOException {
		if (!texto(dados, "name")) {
			responder(ex, 400, validacao("name", "It should be a/an String", "missing_field"));
			return;
		}
		responder(ex, 201, inserir("products", dados));
	}

	private void criarTicket(HttpExchange ex, JsonObject dados) throws IOException {
		if (!texto(dados, "email") && !dados.has("requester_id")) {
			responder(ex, 400, validacao("requester_id", "Please fill at least 1 of requester_id, email fields", "missing_field"));
			return;
		}
		if (!dados.has("status"))
			dados.addProperty("status", 2);
		if (!dados.has("priority"))
			dados.addProperty("priority", 1);
		if (!dados.has("tags"))
			dados.add("tags", new JsonArray());
		if (!dados.has("custom_fields"))
			dados.add("custom_fields", new JsonObject());
		dados.addProperty("id", proximoTicket++);
		responder(ex, 201, inserir("tickets", dados));
	}

	private void criarNota(HttpExchange ex, Long idTicket) throws IOException {
		if (!tabelas.get("tickets").containsKey(idTicket)) {
			responder(ex, 404, null);
			return;
		}
		JsonObject nota = new JsonObject();
		JsonArray lista = new JsonArray();
		String tipo = ex.getRequestHeaders().getFirst("Content-Type");
		if (tipo != null && tipo.startsWith("multipart/form-data")) {
			for (Parte parte : multipart(ex.getRequestBody().readAllBytes(), tipo.substring(tipo.indexOf("boundary=") + 9).split(";")[0].trim())) {
				if (parte.arquivo == null)
					nota.addProperty(parte.nome, new String(parte.conteudo, StandardCharsets.UTF_8));
				else
					lista.add(guardarAnexo(ex, parte));
			}
			if (nota.has("private"))
				nota.addProperty("private", Boolean.parseBoolean(nota.get("private").getAsString()));
		} else {
			nota = corpo(ex);
		}
		if (!texto(nota, "body")) {
			responder(ex, 400, validacao("body", "It should be a/an String", "missing_field"));
			return;
		}
		if (!nota.has("private"))
			nota.addProperty("private", true);
		nota.add("attachments", lista);
		responder(ex, 201, conversa(idTicket, nota, false));
	}

	private void encaminhar(HttpExchange ex, Long idTicket, JsonObject dados) throws IOException {
		if (!tabelas.get("tickets").containsKey(idTicket)) {
			responder(ex, 404, null);
			return;
		}
		if (!dados.has("to_emails") || !dados.get("to_emails").isJsonArray() || dados.getAsJsonArray("to_emails").size() == 0) {
			responder(ex, 400, validacao("to_emails", "It should be a/an Array", "missing_field"));
			return;
		}
		dados.addProperty("private", true);
		dados.add("attachments", new JsonArray());
		responder(ex, 201, conversa(idTicket, dados, false));
	}

	private JsonObject conversa(Long idTicket, JsonObject dados, boolean entrada) {
		dados.addProperty("ticket_id", idTicket);
		dados.addProperty("incoming", entrada);
		if (texto(dados, "body"))
			dados.addProperty("body_text", dados.get("body").getAsString().replaceAll("<[^>]*>", ""));
		return inserir("conversations", dados);
	}

	private List<JsonObject> conversas(Long idTicket) {
		List<JsonObject> lista = new ArrayList<>();
		for (JsonObject c : tabelas.get("conversations").values())
			if (c.get("ticket_id").getAsLong() == idTicket)
				lista.add(c);
		return lista;
	}

	private JsonObject guardarAnexo(HttpExchange ex, Parte parte) {
		long id = novoId();
		anexos.put(id, parte.conteudo);
		JsonObject anexo = new JsonObject();
		anexo.addProperty("id", id);
		anexo.addProperty("name", parte.arquivo);
		anexo.addProperty("content_type", parte.tipo);
		anexo.addProperty("size", parte.conteudo.length);
		anexo.addProperty("attachment_url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/anexos/" + id + "/" + parte.arquivo.replaceAll("[^A-Za-z0-9._-]", "_"));
		anexo.addProperty("created_at", agora());
		return anexo;
	}

	private void baixarAnexo(HttpExchange ex, long id) throws IOException {
		byte[] conteudo = anexos.get(id);
		if (conteudo == null) {
			responder(ex, 404, null);
			return;
		}
		ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
		ex.sendResponseHeaders(200, conteudo.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(conteudo);
		}
	}

	// ---------------------------------------------------------------- armazenamento

	private long novoId() {
		return proximoId++;
	}

	private JsonObject inserir(String tabela, JsonObject dados) {
		if (!dados.has("id"))
			dados.addProperty("id", novoId());
		dados.addProperty("created_at", agora());
		dados.addProperty("updated_at", agora());
		tabelas.get(tabela).put(dados.get("id").getAsLong(), dados);
		return dados;
	}

	private void consultar(HttpExchange ex, String tabela, Long id) throws IOException {
		JsonObject registro = id == null ? null : tabelas.get(tabela).get(id);
		responder(ex, registro == null ? 404 : 200, registro);
	}

	/** PUT: os campos enviados substituem os guardados; custom_fields e mesclado campo a campo. */
	private void alterar(HttpExchange ex, String tabela, Long id, JsonObject dados) throws IOException {
		JsonObject registro = tabelas.get(tabela).get(id);
		if (registro == null) {
			responder(ex, 404, null);
			return;
		}
		// Every field sent is stored, even unknown ones, whereas FreshDesk refuses fields it does
		// not define with a 400 validation error.
		for (Map.Entry<String, JsonElement> e : dados.entrySet()) {
			if (e.getKey().equals("id"))
				continue;
			if (e.getKey().equals("custom_fields") && e.getValue().isJsonObject() && registro.has("custom_fields")) {
				for (Map.Entry<String, JsonElement> cf : e.getValue().getAsJsonObject().entrySet())
					registro.getAsJsonObject("custom_fields").add(cf.getKey(), cf.getValue());
			} else {
				registro.add(e.getKey(), e.getValue());
			}
		}
		registro.addProperty("updated_at", agora());
		responder(ex, 200, registro);
	}

	private boolean existe(String tabela, String campo, String valor) {
		for (JsonObject r : tabelas.get(tabela).values())
			if (valor.equalsIgnoreCase(valorDe(r, campo)))
				return true;
		return false;
	}

	private String valorDe(JsonObject registro, String campo) {
		JsonElement v = registro.get(campo);
		if ((v == null || v.isJsonNull()) && registro.has("custom_fields") && registro.get("custom_fields").isJsonObject())
			v = registro.getAsJsonObject("custom_fields").get(campo);
		return v == null || v.isJsonNull() ? null : v.getAsString();
	}

	private void campoPadrao(long id, String nome, String rotulo, Object[][] escolhas) {
		JsonObject campo = new JsonObject();
		campo.addProperty("id", id);
		campo.addProperty("name", nome);
		campo.addProperty("label", rotulo);
		campo.addProperty("default", true);
		JsonArray lista = new JsonArray();
		for (int i = 0; i < escolhas.length; i++) {
			JsonObject escolha = new JsonObject();
			escolha.addProperty("id", ((Number) escolhas[i][0]).longValue());
			escolha.addProperty("label", (String) escolhas[i][1]);
			escolha.addProperty("value", (String) escolhas[i][1]);
			escolha.addProperty("position", i + 1);
			lista.add(escolha);
		}
		campo.add("choices", lista);
		tabelas.get("ticket_fields").put(id, campo);
	}

	// ---------------------------------------------------------------- http

	/** Pagina com page/per_page (padrao 30, maximo 100); agentes levam o cabecalho Link quando ha proxima pagina. */
	private void listarPaginado(HttpExchange ex, List<JsonObject> todos, Map<String, String> query, boolean link) throws IOException {
		int pagina = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
		int porPagina = Math.min(100, Math.max(1, Integer.parseInt(query.getOrDefault("per_page", "30"))));
		int inicio = Math.min(todos.size(), (pagina - 1) * porPagina);
		int fim = Math.min(todos.size(), inicio + porPagina);
		if (link && fim < todos.size())
			ex.getResponseHeaders().set("Link", "<http://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getPath()
					+ "?page=" + (pagina + 1) + "&per_page=" + porPagina + ">; rel=\"next\"");
		responder(ex, 200, lista(todos.subList(inicio, fim)));
	}

	private JsonArray lista(List<JsonObject> registros) {
		JsonArray array = new JsonArray();
		registros.forEach(array::add);
		return array;
	}

	private JsonObject corpo(HttpExchange ex) throws IOException {
		String texto = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		// Malformed JSON makes the parser throw, and atender turns that into a 500. FreshDesk
		// answers malformed JSON with a 400.
		JsonElement json = texto.isBlank() ? new JsonObject() : JsonParser.parseString(texto);
		return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
	}

	private boolean texto(JsonObject dados, String campo) {
		return dados.has(campo) && !dados.get(campo).isJsonNull() && !dados.get(campo).getAsString().isBlank();
	}

	private JsonObject validacao(String campo, String mensagem, String codigo) {
		JsonObject item = new JsonObject();
		item.addProperty("field", campo);
		item.addProperty("message", mensagem);
		item.addProperty("code", codigo);
		JsonArray erros = new JsonArray();
		erros.add(item);
		JsonObject resposta = new JsonObject();
		resposta.addProperty("description", "Validation failed");
		resposta.add("errors", erros);
		return resposta;
	}

	private JsonObject erro(String codigo, String mensagem) {
		JsonObject resposta = new JsonObject();
		resposta.addProperty("code", codigo);
		resposta.addProperty("message", mensagem);
		return resposta;
	}

	/**
	 * No rate-limit headers are sent and 429 is never returned, unlike FreshDesk, which limits
	 * calls per minute for each account.
	 */
	private void responder(HttpExchange ex, int status, JsonElement json) throws IOException {
		byte[] bytes = json == null ? new byte[0] : gson.toJson(json).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String agora() {
		return Instant.now().toString().replaceAll("\\.\\d+Z$", "Z");
	}

	private static Map<String, String> query(String bruta) {
		Map<String, String> mapa = new LinkedHashMap<>();
		if (bruta != null)
			for (String par : bruta.split("&"))
				if (!par.isEmpty())
					mapa.put(URLDecoder.decode(par.split("=", 2)[0], StandardCharsets.UTF_8),
							par.contains("=") ? URLDecoder.decode(par.split("=", 2)[1], StandardCharsets.UTF_8) : "");
		return mapa;
	}

	// ---------------------------------------------------------------- multipart/form-data

	private static class Parte {
		String nome;
		String arquivo;
		String tipo;
		byte[] conteudo;
	}

	private static List<Parte> multipart(byte[] corpo, String fronteira) {
		if (fronteira.startsWith("\""))
			fronteira = fronteira.substring(1, fronteira.length() - 1);
		byte[] separador = ("--" + fronteira).getBytes(StandardCharsets.ISO_8859_1);
		List<Parte> partes = new ArrayList<>();
		int pos = indice(corpo, separador, 0);
		while (pos >= 0) {
			int inicio = pos + separador.length;
			if (inicio + 1 < corpo.length && corpo[inicio] == '-' && corpo[inicio + 1] == '-')
				break;
			int proximo = indice(corpo, separador, inicio);
			if (proximo < 0)
				break;
			int cabecalhoFim = indice(corpo, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), inicio);
			String cabecalho = new String(corpo, inicio, cabecalhoFim - inicio, StandardCharsets.UTF_8);
			Parte parte = new Parte();
			parte.nome = atributo(cabecalho, "name");
			parte.arquivo = atributo(cabecalho, "filename");
			for (String linha : cabecalho.split("\r\n"))
				if (linha.toLowerCase().startsWith("content-type:"))
					parte.tipo = linha.substring(13).trim();
			ByteArrayOutputStream conteudo = new ByteArrayOutputStream();
			conteudo.write(corpo, cabecalhoFim + 4, proximo - 2 - (cabecalhoFim + 4));
			parte.conteudo = conteudo.toByteArray();
			partes.add(parte);
			pos = proximo;
		}
		return partes;
	}

	private static String atributo(String cabecalho, String nome) {
		int i = cabecalho.indexOf(" " + nome + "=\"");
		if (i < 0)
			i = cabecalho.indexOf(";" + nome + "=\"");
		if (i < 0)
			return null;
		int inicio = i + nome.length() + 3;
		return cabecalho.substring(inicio, cabecalho.indexOf('"', inicio));
	}

	private static int indice(byte[] dados, byte[] procura, int de) {
		externo: for (int i = de; i <= dados.length - procura.length; i++) {
			for (int j = 0; j < procura.length; j++)
				if (dados[i + j] != procura[j])
					continue externo;
			return i;
		}
		return -1;
	}
}
