/*
 * Registers clients on the Prova Online platform over HTTP and keeps the ProvaOnlineCliente row in
 * step with it. Each public operation checks the Director user, reloads the stored client and
 * calls the platform through chamarProvaOnline; only after the remote call succeeds does it write
 * the new state to the database. A failed HTTP call therefore leaves the stored row as it was. The
 * token that credenciar obtains is the key for later calls: alterarIp, alterarStatus and
 * integrarComJacad refuse a client without one and put it in the request path. novoCliente is the
 * only operation that wraps the insert and the remote registration in one transaction.
 */
package director.manager.impl.prova.online;

import base.persistencia.tables.permissoes.Usuario;
import base.util.validate.Validate;

import director.manager.prova.online.ProvaOnlineManager;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.prova.online.ProvaOnlineCliente;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kong.unirest.HttpResponse;
import kong.unirest.Unirest;
import kong.unirest.UnirestInstance;

import swa.persistency.DataModulo;
import swa.persistency.Transaction;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

/**
 * Controle dos clientes da plataforma Prova Online: cadastro e credenciamento do cliente na plataforma
 * (que devolve o token de acesso), troca do DNS/IP do servidor de banco, ativação/inativação e a
 * integração com o JACAD do cliente.
 *
 * A plataforma Prova Online é chamada por HTTP no endereço da propriedade de sistema
 * {@value #PROP_URL_PROVA_ONLINE} (padrão {@value #URL_PROVA_ONLINE_PADRAO}); a API do JACAD é a
 * "URL API" do servidor do cliente, que a propriedade {@value #PROP_URL_JACAD} pode sobrepor.
 */
public class ProvaOnlineManagerImpl extends ObjectManagerImpl implements ProvaOnlineManager {

	/**
	 * System property holding the platform base URL; getUrlProvaOnline reads it on every call, so
	 * a change takes effect without a restart.
	 */
	public static final String PROP_URL_PROVA_ONLINE = "director.provaonline.url";
	public static final String URL_PROVA_ONLINE_PADRAO = "http://localhost:8095/provaonline/api/v1/";
	public static final String PROP_URL_JACAD = "director.jacad.url";
	/**
	 * Path appended to the JACAD API base URL, which integrarComJacad first forces to end with a
	 * slash.
	 */
	public static final String URI_JACAD_INTEGRACAO = "academico/api/v3/director/prova-online/integracao";

	/**
	 * Status values stored on the client row and sent to the platform; alterarStatus flips between
	 * these two.
	 */
	public static final String ATIVO = "ATIVO";
	public static final String INATIVO = "INATIVO";

	/**
	 * Connect and socket timeout in milliseconds (60 seconds), used by every HTTP call in this
	 * class.
	 */
	private static final int DEFAULT_TIMEOUT = 60000;

	public ProvaOnlineManagerImpl() throws RemoteException {
		super();
	}

	/**
	 * Cadastra um novo cliente do Prova Online e já o credencia na plataforma. O formulário de novo
	 * cliente envia, nesta ordem, a descrição do ambiente e o ambiente (PRODUCAO/HOMOLOGACAO).
	 */
	@Override
	public void novoCliente(ClienteEmpresa empresa, ClienteServidor servidor, String descricao, String ambiente, Usuario usuario)
			throws RemoteException, GenericException {
		// The cheap argument checks run before any lookup, so bad input fails without touching the
		// database or the platform.
		validaUsuario(usuario);
		if (empresa == null || empresa.getIdClienteEmpresa() == null) {
			throw new GenericException("Nenhum cliente informado.");
		}
		if (servidor == null || servidor.getIdClienteServidor() == null) {
			throw new GenericException("Nenhum servidor informado para o credenciamento.");
		}
		if (Validate.isNullOrEmpty(descricao)) {
			throw new GenericException("Informe uma descrição para este ambiente.");
		}
		// Only the two ambiente constants of ProvaOnlineCliente are accepted; a null ambiente
		// fails here as well, because equals on the constant returns false for null.
		if (!ProvaOnlineCliente.PRODUCAO.equals(ambiente) && !ProvaOnlineCliente.HOMOLOGACAO.equals(ambiente)) {
			throw new GenericException("Ambiente inválido: " + ambiente);
		}

		// Both records are reloaded by primary key, so the checks below and the values sent to the
		// platform come from stored data, not from whatever the caller filled in.
		empresa = (ClienteEmpresa) findByOnlyPrimaryKey(empresa, usuario);
		servidor = (ClienteServidor) findByOnlyPrimaryKey(servidor, usuario);
		if (empresa == null) {
			throw new GenericException("Cliente não encontrado.");
		}
		if (servidor == null) {
			throw new GenericException("Servidor não encontrado.");
		}
		// The server must belong to the same company, because its URL becomes the DNS that is
		// registered on the platform.
		if (!Validate.eq(servidor.getIdClienteEmpresa(), empresa.getIdClienteEmpresa())) {
			throw new GenericException("O servidor informado não pertence ao cliente " + empresa.getRazaoSocial() + ".");
		}

		// Duplicate check on company, ambiente and trimmed descricao. The values are concatenated
		// into the where clause after sql() doubles quotes, so "Sala d'A" is written as 'Sala
		// d''A'.
		String where = " pc.id_cliente_empresa = " + empresa.getIdClienteEmpresa()
				+ " and pc.ambiente = '" + sql(ambiente) + "' "
				+ " and pc.descricao = '" + sql(descricao.trim()) + "' ";
		ArrayList<ProvaOnlineCliente> existentes = findByOthersFields(new ProvaOnlineCliente(), usuario, where, null, null);
		if (Validate.isNotEmpty(existentes)) {
			throw new GenericException("Já existe um cliente do Prova Online com a descrição '" + descricao.trim() + "' neste ambiente.");
		}

		ProvaOnlineCliente cliente = new ProvaOnlineCliente();
		cliente.setIdClienteEmpresa(empresa.getIdClienteEmpresa());
		cliente.setDescricao(descricao.trim());
		cliente.setAmbiente(ambiente);
		cliente.setDnsServidor(servidor.getUrl());
		// resolverIp returns null when the host cannot be resolved, and the client is still
		// registered with a null IP.
		cliente.setIpServidor(resolverIp(servidor.getUrl()));
		// Starts INATIVO and not integrated; credenciar below replaces the status with the one the
		// platform returns, or with ATIVO.
		cliente.setStatus(INATIVO);
		cliente.setIntegrado(0);
		cliente.setDadosBasicos(usuario, true);

		Transaction trx = DataModulo.newTransaction();
		try {
			trx.startTransaction();

			// The row gets its id and is inserted inside trx before the remote call. After
			// credenciar fills the token and status, the row is updated in the same transaction,
			// so any failure, including the HTTP call, rolls the insert back.
			cliente.setIdProvaOnlineCliente(getGen(cliente, trx));
			trx.insert(cliente, usuario);

			credenciar(cliente, empresa);
			// The second argument of setDadosBasicos is true only for new rows throughout this
			// code; here the row already exists.
			cliente.setDadosBasicos(usuario, false);
			trx.update(cliente, usuario);

			trx.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			rollback(trx);
			// GenericException passes through unchanged and anything else is wrapped, so callers
			// only ever see GenericException.
			throw e instanceof GenericException ? (GenericException) e : new GenericException(e);
		} finally {
			close(trx);
		}
	}

	/** Credencia (ou recredencia) o cliente na plataforma Prova Online, guardando o token devolvido. */
	@Override
	public void credenciarCliente(ProvaOnlineCliente provaOnlineCliente, Usuario usuario) throws RemoteException, GenericException {
		validaUsuario(usuario);
		// carregarClient throws for a missing id or an unknown client, so cliente is never null
		// below.
		ProvaOnlineCliente cliente = carregarCliente(provaOnlineCliente, usuario);

		ClienteEmpresa empresa = new ClienteEmpresa();
		empresa.setIdClienteEmpresa(cliente.getIdClienteEmpresa());
		empresa = (ClienteEmpresa) findByOnlyPrimaryKey(empresa, usuario);
		if (empresa == null) {
			throw new GenericException("Cliente " + cliente.getIdClienteEmpresa() + " não encontrado.");
		}

		// When re-credentialing, the stored token is included in the request, and the token and
		// status that come back replace the stored ones.
		credenciar(cliente, empresa);
		cliente.setDadosBasicos(usuario, false);
		update(cliente, usuario);
	}

	/** Troca o DNS/IP do servidor de banco do cliente na plataforma e no cadastro. */
	@Override
	public void alterarIp(ProvaOnlineCliente provaOnlineCliente, String ipBanco, Usuario usuario) throws RemoteException, GenericException {
		validaUsuario(usuario);
		// Input that is blank after trimming, such as "   ", is refused as well.
		if (Validate.isNullOrEmpty(ipBanco) || ipBanco.trim().isEmpty()) {
			throw new GenericException("Informe o DNS ou IP do servidor.");
		}
		ProvaOnlineCliente cliente = carregarCliente(provaOnlineCliente, usuario);
		validaCredenciado(cliente);

		String dns = ipBanco.trim();
		String ip = resolverIp(dns);

		JsonObject body = new JsonObject();
		body.addProperty("dnsServidor", dns);
		body.addProperty("ipServidor", ip);
		// The platform is updated first; if that call throws, the stored DNS and IP stay
		// unchanged.
		chamarProvaOnline("PUT", "clientes/" + cliente.getToken() + "/servidor", body);

		cliente.setDnsServidor(dns);
		cliente.setIpServidor(ip);
		cliente.setDadosBasicos(usuario, false);
		update(cliente, usuario);
	}

	/** Alterna o status do cliente entre ATIVO e INATIVO na plataforma e no cadastro. */
	@Override
	public void alterarStatus(ProvaOnlineCliente provaOnlineCliente, Usuario usuario) throws RemoteException, GenericException {
		validaUsuario(usuario);
		ProvaOnlineCliente cliente = carregarCliente(provaOnlineCliente, usuario);
		validaCredenciado(cliente);

		// Any status other than ATIVO, including null, becomes ATIVO.
		String novoStatus = ATIVO.equals(cliente.getStatus()) ? INATIVO : ATIVO;

		JsonObject body = new JsonObject();
		body.addProperty("status", novoStatus);
		chamarProvaOnline("PUT", "clientes/" + cliente.getToken() + "/status", body);

		cliente.setStatus(novoStatus);
		cliente.setDadosBasicos(usuario, false);
		update(cliente, usuario);
	}

	/**
	 * Ativa a integração no JACAD do cliente: envia ao JACAD do servidor ativo do mesmo ambiente o token
	 * e o endereço da plataforma, avisa a plataforma do endereço da API do JACAD e marca o cliente como integrado.
	 */
	@Override
	public void integrarComJacad(ProvaOnlineCliente provaOnlineCliente, Usuario usuario) throws RemoteException, GenericException {
		validaUsuario(usuario);
		ProvaOnlineCliente cliente = carregarCliente(provaOnlineCliente, usuario);
		// Checks run in this order: already integrated, then no token, then not ATIVO.
		if (Validate.eq(cliente.getIntegrado(), 1)) {
			throw new GenericException("Este cliente já está com a integração configurada.");
		}
		validaCredenciado(cliente);
		if (!ATIVO.equals(cliente.getStatus())) {
			throw new GenericException("O cliente está inativo no Prova Online. Ative-o antes de integrar.");
		}

		// The probe holds company, ambiente and ATIVO status. A null result only matters when the
		// system property does not supply the JACAD URL.
		ClienteServidor cs = new ClienteServidor();
		cs.setIdClienteEmpresa(cliente.getIdClienteEmpresa());
		cs.setAmbiente(cliente.getAmbiente());
		cs.setStatus("ATIVO");
		cs = (ClienteServidor) findByPrimaryKey(cs, usuario);

		// When the property is set, it overrides the server's URL API for every client.
		String urlApi = System.getProperty(PROP_URL_JACAD);
		if (Validate.isNullOrEmpty(urlApi)) {
			if (cs == null) {
				throw new GenericException("O cliente não possui um servidor ativo no ambiente " + cliente.getAmbiente() + ".");
			}
			urlApi = cs.getUrlApi();
		}
		if (!Validate.isValidURL(urlApi)) {
			throw new GenericException("URL da API não configurada no servidor do cliente.");
		}
		// A trailing slash is added when missing, so a base ending in "api" becomes "api/" before
		// URI_JACAD_INTEGRACAO is appended.
		urlApi = urlApi.endsWith("/") ? urlApi : urlApi + "/";

		// A separate Unirest instance is used for this call and shut down in finally, so it is
		// released on success and on failure alike.
		UnirestInstance client = Unirest.spawnInstance();
		try {
			// The token, the platform URL and the ambiente are sent to JACAD as form fields, not
			// as JSON like the platform calls.
			HttpResponse<String> response = client.post(urlApi + URI_JACAD_INTEGRACAO)
					.connectTimeout(DEFAULT_TIMEOUT)
					.socketTimeout(DEFAULT_TIMEOUT)
					.field("token", cliente.getToken())
					.field("url", getUrlProvaOnline())
					.field("ambiente", cliente.getAmbiente())
					.asString();
			logger("integrarComJacad -> " + response.getStatus());
			if (!response.isSuccess()) {
				throw new GenericException("O JACAD do cliente recusou a integração (HTTP " + response.getStatus() + "): " + response.getBody());
			}
		} catch (GenericException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GenericException("Sem resposta do JACAD do cliente: " + e.getMessage());
		} finally {
			client.shutDown();
		}

		// The platform learns the JACAD API URL and the row is marked integrated only after JACAD
		// accepts. If this call fails, the row stays not integrated and the method can be retried.
		JsonObject body = new JsonObject();
		body.addProperty("urlApi", urlApi);
		chamarProvaOnline("PUT", "clientes/" + cliente.getToken() + "/integracao", body);

		cliente.setIntegrado(1);
		cliente.setDataIntegracao(new Timestamp(System.currentTimeMillis()));
		cliente.setDadosBasicos(usuario, false);
		update(cliente, usuario);
	}

	/** Registra o cliente na plataforma (novo registro ou atualização do existente) e guarda token e status. */
	private void credenciar(ProvaOnlineCliente cliente, ClienteEmpresa empresa) throws GenericException {
		// Body of the POST to "clientes"; the token is included only when one is already stored.
		JsonObject body = new JsonObject();
		if (!Validate.isNullOrEmpty(cliente.getToken())) {
			body.addProperty("token", cliente.getToken());
		}
		body.addProperty("idClienteEmpresa", cliente.getIdClienteEmpresa());
		body.addProperty("cliente", empresa.getRazaoSocial());
		body.addProperty("cnpj", empresa.get_cnpj());
		body.addProperty("descricao", cliente.getDescricao());
		body.addProperty("ambiente", cliente.getAmbiente());
		body.addProperty("dnsServidor", cliente.getDnsServidor());
		body.addProperty("ipServidor", cliente.getIpServidor());

		JsonObject resposta = chamarProvaOnline("POST", "clientes", body);
		// A failure is raised when there is no body (chamarProvaOnline returns null), no token
		// field, or a JSON null token; in novoCliente this rolls the insert back.
		if (resposta == null || !resposta.has("token") || resposta.get("token").isJsonNull()) {
			throw new GenericException("A plataforma Prova Online não devolveu o token do cliente.");
		}
		cliente.setToken(resposta.get("token").getAsString());
		// The status defaults to ATIVO when the platform omits it or sends null.
		cliente.setStatus(resposta.has("status") && !resposta.get("status").isJsonNull() ? resposta.get("status").getAsString() : ATIVO);
	}

	/** Chama a API da plataforma Prova Online com um corpo JSON e devolve a resposta JSON (ou null se vazia). */
	private JsonObject chamarProvaOnline(String metodo, String caminho, JsonObject body) throws GenericException {
		// getUrlProvaOnline always ends with a slash, so caminho must not start with one.
		String url = getUrlProvaOnline() + caminho;
		UnirestInstance client = Unirest.spawnInstance();
		try {
			// Any metodo other than "PUT" is sent as a POST.
			HttpResponse<String> response = ("PUT".equals(metodo) ? client.put(url) : client.post(url))
					.connectTimeout(DEFAULT_TIMEOUT)
					.socketTimeout(DEFAULT_TIMEOUT)
					.header("Content-Type", "application/json")
					.header("Accept", "application/json")
					.body(body.toString())
					.asString();
			logger("ProvaOnline " + metodo + " " + caminho + " -> " + response.getStatus());
			String texto = response.getBody();
			// On a non-2xx response the message comes from a "mensagem" field when the body parses
			// as a JSON object; otherwise, or on a parse error, the raw body is used.
			if (!response.isSuccess()) {
				String mensagem = texto;
				try {
					JsonObject erro = JsonParser.parseString(texto).getAsJsonObject();
					if (erro.has("mensagem")) {
						mensagem = erro.get("mensagem").getAsString();
					}
				} catch (Exception e) {
				}
				throw new GenericException("Prova Online (HTTP " + response.getStatus() + "): " + mensagem);
			}
			// A successful but empty or blank body gives null, which credenciar treats as a
			// missing token.
			if (Validate.isNullOrEmpty(texto) || texto.trim().isEmpty()) {
				return null;
			}
			// A body that is not a JSON object, such as an array, throws here and is reported by
			// the catch below as "Sem resposta".
			return JsonParser.parseString(texto).getAsJsonObject();
		} catch (GenericException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GenericException("Sem resposta da plataforma Prova Online (" + url + "): " + e.getMessage());
		} finally {
			client.shutDown();
		}
	}

	/**
	 * Returns the stored client for the id on the argument; callers get a non-null record or a
	 * GenericException.
	 */
	private ProvaOnlineCliente carregarCliente(ProvaOnlineCliente cliente, Usuario usuario) throws RemoteException, GenericException {
		if (cliente == null || cliente.getIdProvaOnlineCliente() == null) {
			throw new GenericException("Nenhum cliente do Prova Online informado.");
		}
		ProvaOnlineCliente atual = (ProvaOnlineCliente) findByOnlyPrimaryKey(cliente, usuario);
		if (atual == null) {
			throw new GenericException("Cliente do Prova Online " + cliente.getIdProvaOnlineCliente() + " não encontrado.");
		}
		return atual;
	}

	/**
	 * The token is required because the platform paths for the server, status and integration
	 * calls are built from it.
	 */
	private void validaCredenciado(ProvaOnlineCliente cliente) throws GenericException {
		if (Validate.isNullOrEmpty(cliente.getToken())) {
			throw new GenericException("O cliente ainda não foi credenciado no Prova Online.");
		}
	}

	private void validaUsuario(Usuario usuario) throws GenericException {
		if (usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum usuário do Director informado para esta operação.");
		}
	}

	/**
	 * Reads the property on every call (default URL_PROVA_ONLINE_PADRAO) and adds a trailing slash
	 * when missing; it is also sent to JACAD as the platform address.
	 */
	public static String getUrlProvaOnline() {
		String url = System.getProperty(PROP_URL_PROVA_ONLINE, URL_PROVA_ONLINE_PADRAO);
		return url.endsWith("/") ? url : url + "/";
	}

	/** O IP do endereço informado: ele mesmo se já for um IP, senão a resolução do DNS (null se não resolver). */
	private static String resolverIp(String endereco) {
		if (endereco == null || endereco.trim().isEmpty()) {
			return null;
		}
		String host = endereco.trim().replaceFirst("^[a-zA-Z]+://", "").replaceFirst("[:/].*$", "");
		// Four groups of one to three digits count as an IP and are returned without a DNS lookup.
		if (host.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
			return host;
		}
		try {
			// Any lookup failure yields null instead of an exception, so registration continues
			// without an IP.
			return InetAddress.getByName(host).getHostAddress();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Doubles single quotes in values that are concatenated into SQL text; null stays null.
	 */
	private static String sql(String valor) {
		return valor == null ? null : valor.replace("'", "''");
	}

	/**
	 * Rollback errors are only printed, so the exception that caused the rollback is the one
	 * thrown.
	 */
	private static void rollback(Transaction trx) {
		try {
			trx.rollbackTransaction();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A close error is wrapped in GenericException; because this runs in finally, such an error
	 * replaces any exception already being thrown.
	 */
	private static void close(Transaction trx) throws GenericException {
		try {
			trx.closeConnection();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new GenericException(e);
		}
	}
}
