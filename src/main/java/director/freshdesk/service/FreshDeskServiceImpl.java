/*
 * Wraps a help desk REST API (v2 paths) for companies, agents, contacts, tickets, notes,
 * conversations, products and ticket fields. Most calls follow one pattern: getUrl picks the host,
 * request beans become JSON through getGsonBuilderForWebhook, a short-lived UnirestInstance sends
 * the call with the configuration's API key as the basic-auth user name, and that instance is shut
 * down in finally. Attachment notes first get a presigned storage URL from StorageManager,
 * download the file into the temp directory with downloadFileFromURL, post it as multipart and
 * then delete the temp file. List lookups page either by page counters (findByIdMensagem) or by
 * following the Link header (fetchAllData, fetchAllDataProduto).
 */
package director.freshdesk.service;

import base.manager.local.http.GsonClassConverter;
import base.manager.local.http.GsonSqlOnlyDateConverter;
import base.manager.local.http.GsonSqlTimestampNoTZDataConverter;
import base.manager.storage.StorageManager;
import base.persistencia.tables.permissoes.Usuario;
import base.storage.StoragePresignedUrl;

import com.google.gson.GsonBuilder;

import director.freshdesk.service.beans.company.FreshDeskAgentRequest;
import director.freshdesk.service.beans.company.FreshDeskAgentResponse;
import director.freshdesk.service.beans.company.FreshDeskAgenteResponse;
import director.freshdesk.service.beans.company.FreshDeskCompanyRequest;
import director.freshdesk.service.beans.company.FreshDeskCompanyRes;
import director.freshdesk.service.beans.company.FreshDeskCompanyResponse;
import director.freshdesk.service.beans.company.FreshDeskContactRequest;
import director.freshdesk.service.beans.company.FreshDeskContactResponse;
import director.freshdesk.service.beans.company.FreshDeskEncaminhamentoRequest;
import director.freshdesk.service.beans.company.FreshDeskEncaminhamentoResponse;
import director.freshdesk.service.beans.company.FreshDeskMensagemRequest;
import director.freshdesk.service.beans.company.FreshDeskProductResponse;
import director.freshdesk.service.beans.company.FreshDeskRequisitionFileRequest;
import director.freshdesk.service.beans.company.FreshDeskRequisitionFileResponse;
import director.freshdesk.service.beans.company.FreshDeskTicketChamadoReq;
import director.freshdesk.service.beans.company.FreshDeskTicketFieldResponse;
import director.freshdesk.service.beans.company.FreshDeskTicketReq;
import director.freshdesk.service.beans.company.FreshDeskTicketReqTipo;
import director.freshdesk.service.beans.company.FreshDeskTicketResponse;
import director.freshdesk.service.beans.company.FreshDeskTipoResponse;
import director.persistencia.tables.basicos.ArquivoRequisicao;
import director.persistencia.tables.fresh.desk.FreshDeskConfiguracao;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.CopyOption;
import java.rmi.RemoteException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import kong.unirest.GenericType;
import kong.unirest.GetRequest;
import kong.unirest.HttpRequestWithBody;
import kong.unirest.HttpResponse;
import kong.unirest.Unirest;
import kong.unirest.UnirestException;
import kong.unirest.UnirestInstance;

import org.apache.commons.io.FileUtils;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManagerServerCache;

public class FreshDeskServiceImpl implements FreshDeskService {
	public static final int OBJECTS_PER_REQUEST_USERS = 50;
	/**
	 * Created lazily by getInstance; the private constructor leaves getInstance as the only way to
	 * obtain an instance, and the class keeps no other state.
	 */
	private static FreshDeskService instance = null;

	private FreshDeskServiceImpl() {
	}

	/**
	 * The first call creates the instance and later calls return that same object.
	 */
	public static FreshDeskService getInstance() {
		if (instance == null)
			instance = new FreshDeskServiceImpl();
		return instance;

	}

	/**
	 * Chooses the API base URL: a non-null freshdesk.url system property wins over the
	 * configuration; otherwise the configuration's ambiente picks one of two hosts.
	 */
	private String getUrl(final FreshDeskConfiguracao conf) {
		// The property is read twice, so its value is returned exactly as set, with no trailing
		// slash added; the callers append paths that begin with "/api/v2".
		if (System.getProperty("freshdesk.url") != null) return System.getProperty("freshdesk.url");
		// equals is called on the literal, so a null ambiente does not throw and falls through to
		// the second host, like any value other than "HOMOLOGACAO".
		if ("HOMOLOGACAO".equals(conf.getAmbiente()))
			return "https://homologacao-helpdesk.example";
		else
			return "https://helpdesk.example";
	}

	/**
	 * Builds a fresh GsonBuilder on each call; every JSON request body in this class is serialized
	 * with it.
	 */
	private GsonBuilder getGsonBuilderForWebhook() {
		GsonBuilder builder = new GsonBuilder();
		builder = builder.setDateFormat("yyyy-MM-dd");
		// Every null field of a request bean is written as an explicit JSON null, so PUT updates
		// send those fields to the API as well instead of leaving them out.
		builder = builder.serializeNulls();
		// These adapters are registered for the java.sql Date and Timestamp hierarchies, so those
		// values use the custom converters, while the yyyy-MM-dd format above applies to other
		// java.util.Date values.
		builder.registerTypeHierarchyAdapter(Date.class, new GsonSqlOnlyDateConverter());
		builder.registerTypeHierarchyAdapter(Timestamp.class, new GsonSqlTimestampNoTZDataConverter());
		builder.registerTypeHierarchyAdapter(Class.class, new GsonClassConverter());
		return builder;
	}

	@Override
	public FreshDeskCompanyResponse cadastrarCliente(FreshDeskConfiguracao config,
			FreshDeskCompanyRequest requestData, Usuario usuario) throws FreshDeskException {
		HttpResponse<FreshDeskCompanyResponse> resposta;
		// Each call spawns its own Unirest instance instead of using the shared global one; the
		// finally block must shut it down or its connection pool stays open.
		UnirestInstance client = Unirest.spawnInstance();
		try {
			String url = getUrl(config) + "/api/v2/companies";

			String data = getGsonBuilderForWebhook().create().toJson(requestData);

			// The API key is the basic-auth user name with a fixed "X" as the password, the same
			// scheme every request in this class uses.
			resposta = client.post(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.body(data).asObject(FreshDeskCompanyResponse.class);
			// asObject does not throw on an error HTTP status, so the status is only printed here
			// and the caller gets whatever body Unirest mapped.
			System.out.println("FreshDeskServiceImpl.cadastrarCliente() response code " + resposta.getStatus());
			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			// Serialization, network and mapping failures all surface to the caller as
			// FreshDeskException after the stack trace is printed.
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}
	}

	@Override
	public FreshDeskCompanyRes findByIdEmpresa(FreshDeskConfiguracao config, Integer companyId)
			throws FreshDeskException {

		HttpResponse<FreshDeskCompanyRes> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		// This pre-built empty object is always replaced by the response body or left behind when
		// an exception is thrown, so the method never returns it unchanged.
		FreshDeskCompanyRes empresa = new FreshDeskCompanyRes();
		try {

			String url = getUrl(config) + "/api/v2/search/companies?query=";

			// Builds a quoted search query on the id_integracao field; for companyId 42 the text
			// is "id_integracao:42" with the quotes included, and a null id gives
			// "id_integracao:null".
			String urlFiltro = '"' + "id_integracao:" + companyId + '"';

			// URL-encoding turns the quotes and colon into %22 and %3A, so the example above is
			// sent as query=%22id_integracao%3A42%22.
			String encoderUrl = URLEncoder.encode(urlFiltro, "UTF-8");

			resposta = client.get(url + encoderUrl).header("Content-Type", "application/json")
					.basicAuth(config.getApiKey(), "X").asObject(FreshDeskCompanyRes.class);
			empresa = resposta.getBody();

			return empresa;

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}
	}

	/**
	 * Find By Id Tiket
	 */

	@Override
	public FreshDeskTicketResponse findByIdTicket(FreshDeskConfiguracao config, Integer ticket)
			throws FreshDeskException {
		HttpResponse<FreshDeskTicketResponse> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		try {

			// The ticket id is appended as a path segment; a null id produces the literal segment
			// "null".
			String url = getUrl(config) + "/api/v2/tickets" + '/' + ticket;

			resposta = client.get(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.asObject(FreshDeskTicketResponse.class);

			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}
	}

	/**
	 * FIND BY ID PRODUCT
	 */

	@Override
	public FreshDeskProductResponse findByIdProduct(FreshDeskConfiguracao config, Long product_id)
			throws FreshDeskException {
		HttpResponse<FreshDeskProductResponse> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		try {

			// Same single-resource GET as the ticket lookup, keyed by a Long product id.
			String url = getUrl(config) + "/api/v2/products" + '/' + product_id;

			resposta = client.get(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.asObject(FreshDeskProductResponse.class);

			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}
	}

	/**
	 * Find By Mensagem
	 */

	@Override
	public FreshDeskRequisitionFileResponse findByMensagem(FreshDeskConfiguracao config, Integer idTicket)
			throws FreshDeskException {

		HttpResponse<FreshDeskRequisitionFileResponse> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		try {

			// Maps the conversations endpoint onto a single response object with no paging;
			// findByIdMensagem reads the same path as a paged list.
			String url = getUrl(config) + "/api/v2/tickets/" + idTicket + "/conversations";

			resposta = client.get(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.asObject(FreshDeskRequisitionFileResponse.class);

			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}
	}

	@Override

	public FreshDeskCompanyResponse atualizarCliente(FreshDeskConfiguracao config, FreshDeskCompanyRequest requestData,
			Long companyId, Usuario usuario) throws FreshDeskException {
		HttpResponse<FreshDeskCompanyResponse> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		;
		try {

			// A PUT to the company's own path updates it; the response is mapped into the same
			// type cadastrarCliente returns.
			String url = getUrl(config) + "/api/v2/companies" + '/' + companyId;

			String data = getGsonBuilderForWebhook().create().toJson(requestData);

			resposta = client.put(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.body(data).asObject(FreshDeskCompanyResponse.class);

			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}
	}

	@Override
	public FreshDeskAgentResponse cadastrarAgente(Usuario usuario, FreshDeskConfiguracao config,
			FreshDeskAgentRequest requestData) throws FreshDeskException {
		HttpResponse<FreshDeskAgentResponse> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		;
		try {

			// Agent creation mirrors cadastrarCliente: a POST of the serialized bean to the
			// collection path.
			String url = getUrl(config) + "/api/v2/agents";

			String data = getGsonBuilderForWebhook().create().toJson(requestData);

			resposta = client.post(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.body(data).asObject(FreshDeskAgentResponse.class);
			System.out.println("FreshDeskServiceImpl.cadastrarAgente() response code " + resposta.getStatus());

			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}
	}

	@Override
	public FreshDeskAgentResponse atualizarAgente(FreshDeskConfiguracao config, FreshDeskAgentRequest requestData,
			Long agentId, Usuario usuario) throws FreshDeskException {

		HttpResponse<FreshDeskAgentResponse> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		FreshDeskAgentResponse atualizarAgente = new FreshDeskAgentResponse();
		;
		try {

			// Updates one agent by id with PUT, using the same serialization and authentication as
			// cadastrarAgente.
			String url = getUrl(config) + "/api/v2/agents" + '/' + agentId;

			String data = getGsonBuilderForWebhook().create().toJson(requestData);

			resposta = client.put(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.body(data).asObject(FreshDeskAgentResponse.class);

			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}
	}

	@Override
	public FreshDeskContactResponse cadastrarClienteFuncionario(FreshDeskConfiguracao config,
			FreshDeskContactRequest requestData, Usuario usuario) throws FreshDeskException {
		HttpResponse<FreshDeskContactResponse> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		;
		try {
			// Creates a contact by POSTing to the collection path; consultaClienteFuncionario
			// reads it back by id.
			String url = getUrl(config) + "/api/v2/contacts";

			String data = getGsonBuilderForWebhook().create().toJson(requestData);

			resposta = client.post(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.body(data).asObject(FreshDeskContactResponse.class);
			System.out.println(
					"FreshDeskServiceImpl.cadastrarClienteFuncionario() response code " + resposta.getStatus());

			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}
	}

	@Override
	public FreshDeskContactResponse consultaClienteFuncionario(FreshDeskConfiguracao config, Long idContatoFreshdesk)
			throws FreshDeskException {
		HttpResponse<FreshDeskContactResponse> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		;
		try {
			// GET of one contact by its id on the remote side; the status is printed but not
			// checked.
			String url = getUrl(config) + "/api/v2/contacts/" + idContatoFreshdesk;

			resposta = client.get(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.asObject(FreshDeskContactResponse.class);
			System.out.println(
					"FreshDeskServiceImpl.consultaClienteFuncionario() response code " + resposta.getStatus());
			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}
	}

	@Override
	public FreshDeskRequisitionFileResponse cadastrarMensagemRequisicao(FreshDeskConfiguracao config,
			FreshDeskMensagemRequest requestData, Integer idIntegracao, Usuario usuario) throws FreshDeskException {
		HttpResponse<FreshDeskRequisitionFileResponse> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		;
		try {
			// Adds a note to the ticket identified by idIntegracao; the body is plain JSON with no
			// attachment, unlike arquivoRequisicaoCadastrar, which posts to the same path.
			String url = getUrl(config) + "/api/v2/tickets/" + idIntegracao + "/notes";

			String data = getGsonBuilderForWebhook().create().toJson(requestData);

			resposta = client.post(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.body(data).asObject(FreshDeskRequisitionFileResponse.class);
			System.out.println(
					"FreshDeskServiceImpl.cadastrarClienteFuncionario() response code " + resposta.getStatus());

			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}
	}

	@Override
	public List<FreshDeskRequisitionFileResponse> findByIdMensagem(FreshDeskConfiguracao config, Integer freshDeskId)
			throws FreshDeskException {

		UnirestInstance client = Unirest.spawnInstance();
		HttpResponse<List<FreshDeskRequisitionFileResponse>> resposta;

		// Page size of 20; the loop keeps asking for the next page until it gets an empty page or
		// a failed request.
		Integer perPage = 20;
		Integer page = 1;
		boolean pages = true;
		List<FreshDeskRequisitionFileResponse> allConversations = new ArrayList<>();

		try {
			String url = getUrl(config) + "/api/v2/tickets/" + freshDeskId + "/conversations";

			// For 45 conversations the requests return 20, 20, 5 and then 0 items, so four
			// requests are made and 45 items are collected.
			while (pages) {
				resposta = client.get(url).header("Content-Type", "application/json").queryString("page", page)
						.queryString("per_page", perPage).basicAuth(config.getApiKey(), "X")
						.asObject(new GenericType<List<FreshDeskRequisitionFileResponse>>() {
						});

				if (resposta.isSuccess()) {
					List<FreshDeskRequisitionFileResponse> conversations = resposta.getBody();
					// Only an empty page ends paging; a short final page such as 5 items still
					// triggers one more request.
					if (conversations.isEmpty()) {
						pages = false; // No more pages
					}
					// The empty last page is added too, which changes nothing, before the loop
					// condition stops it.
					allConversations.addAll(conversations);
					page++; // Move to the next page
				} else {
					// A non-success status after some pages ends the loop quietly, and the pages
					// already gathered are returned without an exception.
					pages = false; // Failed request, stop paging
				}

			}

			// Exceptions thrown inside the loop skip this return and are rethrown as
			// FreshDeskException, so no partial list comes back in that case.
			return allConversations;

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}

	}

	@Override
	public FreshDeskRequisitionFileResponse arquivoRequisicaoCadastrar(FreshDeskConfiguracao config,
			ArquivoRequisicao arquivo, FreshDeskRequisitionFileRequest requestData, Usuario usuario,
			Integer idIntegracaoFreshDesk) throws FreshDeskException, FileNotFoundException {

		UnirestInstance client = Unirest.spawnInstance();
		HttpResponse<FreshDeskRequisitionFileResponse> resposta;
		// Files are staged in the JVM temp directory; the trailing separator makes getBaseDir
		// treat this whole path as the allowed base directory.
		String path = System.getProperty("java.io.tmpdir") + File.separator;
		// The attachment name from the request becomes the local file name, and
		// downloadFileFromURL checks that it stays inside the temp directory.
		String fileName = requestData.getAttachment();
		File file = null;

		try {
			// StorageManager is obtained through ObjectManagerServerCache and asked for a
			// presigned URL for the stored ArquivoRequisicao on behalf of the user.
			StorageManager rmi = (StorageManager) ObjectManagerServerCache.getInstance()
					.newInstance(StorageManager.class);
			StoragePresignedUrl presignedURL = rmi.getPresignedURL(arquivo, usuario);

			// The file must be fully downloaded before the multipart POST below, which reads it
			// from disk.
			file = downloadFileFromURL(fileName, path, presignedURL.getPresignedUrl());

			String url = getUrl(config) + "/api/v2/tickets/" + idIntegracaoFreshDesk + "/notes";

			// Multipart form with no JSON Content-Type header: the file goes under attachments[],
			// with the note body and private set to "true" as text fields.
			resposta = client.post(url).basicAuth(config.getApiKey(), "X").field("attachments[]", file)
					.field("body", requestData.getBody()).field("private", "true")
					.asObject(FreshDeskRequisitionFileResponse.class);

			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			// The temp file is deleted whether the upload succeeds or fails; file stays null if
			// the failure happened before the download returned, so nothing is deleted then.
			try {
				if (file != null) {
					file.delete();
				}

			} catch (Exception e2) {
				e2.printStackTrace();
			}
			client.shutDown();
		}

	}

	/**
	 * Salva o download de um arquivo baixado da internet em um caminho definido
	 * 
	 * @param fileName     , nome do arquivo
	 * @param path         , diretório onde o arquivo é salvo
	 * @param presignedUrl , URL de download do arquivo
	 * @return o arquivo baixado
	 * @throws GenericException
	 * @throws java.rmi.RemoteException
	 */
	public File downloadFileFromURL(String fileName, String path, String presignedUrl) throws RemoteException, GenericException {
		
		// The path is expected to end with a separator, since the name is appended directly; for
		// example the temp directory plus "a.pdf" gives the full target path.
		String pathFile = path + fileName;
		File file = new File(pathFile);
		try {
			// Rejects names that resolve outside the base directory: a fileName of "../x.pdf"
			// canonicalizes to the parent of path and fails the startsWith check.
			if (!file.getCanonicalFile().toPath().startsWith(getBaseDir(path).toPath())) {
				throw new GenericException("Nome de arquivo inválido: " + fileName);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new GenericException(e);
		}
		// Removes a file left under the same name by an earlier call before the new download
		// writes to that path.
		if (file.exists()) {
			FileUtils.deleteQuietly(file);
		}
		UnirestInstance unirest = Unirest.spawnInstance();
		HttpResponse<File> response;
		File result = null;
		try {
			// Streams the response body straight to pathFile; an empty CopyOption array passes no
			// copy options.
			response = unirest.get(presignedUrl)
					.asFile(pathFile, new CopyOption[0]);
			
            // A non-2xx status is turned into a GenericException here, which the catch below wraps
            // a second time in another GenericException.
            if (!response.isSuccess()){
            	System.out.println("response -> " + response.getStatus());
				throw new GenericException("Sem resposta do servidor do cliente: " + response.getStatus());
            }
            result = response.getBody();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a timeout or a write error, reaches the caller as
			// GenericException, and the local Unirest instance is still shut down in finally.
			throw new GenericException(e);
		} finally {
			unirest.shutDown();
		}
		return result;
	}

	/**
	 * Resolves the directory that downloadFileFromURL must stay inside; each branch returns a
	 * canonical path so that it compares correctly with the canonical target file.
	 */
	private static File getBaseDir(String path) throws IOException {
		// An empty path means the current working directory.
		if (path.isEmpty())
			return new File(".").getCanonicalFile();
		// A path ending in the platform separator or in "/" is taken as the directory itself,
		// which is the case for the temp-directory path built by arquivoRequisicaoCadastrar.
		if (path.endsWith(File.separator) || path.endsWith("/"))
			return new File(path).getCanonicalFile();
		// Otherwise the last segment is treated as a file name and its parent directory is used;
		// for "/tmp/x" the base is "/tmp".
		return new File(path).getAbsoluteFile().getParentFile().getCanonicalFile();
	}

	@Override
	public FreshDeskTicketResponse atualizaTicket(FreshDeskConfiguracao config, FreshDeskTicketReq requestData,
			Integer idTicket, Usuario usuario) throws FreshDeskException {
		HttpResponse<FreshDeskTicketResponse> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		FreshDeskContactResponse atualizaTicket = new FreshDeskContactResponse();
		;
		try {

			// Full ticket update by PUT on the ticket's own path; atualizaNChamado and
			// atualizaTipoTicket use the same path with other request beans.
			String url = getUrl(config) + "/api/v2/tickets" + '/' + idTicket;

			String data = getGsonBuilderForWebhook().create().toJson(requestData);

			resposta = client.put(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.body(data).asObject(FreshDeskTicketResponse.class);

			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}
	}
	
	@Override
	public FreshDeskTicketResponse atualizaNChamado(FreshDeskConfiguracao config, FreshDeskTicketChamadoReq requestData,
			Integer idTicket, Usuario usuario) throws FreshDeskException {
		HttpResponse<FreshDeskTicketResponse> resposta;
		UnirestInstance client = Unirest.spawnInstance();

		try {

			// Same PUT as atualizaTicket, but the body comes from FreshDeskTicketChamadoReq, so
			// only that bean's fields, nulls included, are sent.
			String url = getUrl(config) + "/api/v2/tickets" + '/' + idTicket;

			String data = getGsonBuilderForWebhook().create().toJson(requestData);

			resposta = client.put(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.body(data).asObject(FreshDeskTicketResponse.class);

			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}
	}
	
	@Override
	public FreshDeskTicketResponse atualizaTipoTicket(FreshDeskConfiguracao config, FreshDeskTicketReqTipo requestData,
			Integer idTicket, Usuario usuario) throws FreshDeskException {
		HttpResponse<FreshDeskTicketResponse> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		;
		try {

			// Same PUT again, with the FreshDeskTicketReqTipo bean as the body.
			String url = getUrl(config) + "/api/v2/tickets" + '/' + idTicket;

			String data = getGsonBuilderForWebhook().create().toJson(requestData);

			resposta = client.put(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.body(data).asObject(FreshDeskTicketResponse.class);

			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}
	}

	@Override
	public HttpResponse<FreshDeskEncaminhamentoResponse> cadastrarEncaminhamento(FreshDeskConfiguracao config,
			FreshDeskEncaminhamentoRequest requestData, Integer idTicket) throws FreshDeskException {
		HttpResponse<FreshDeskEncaminhamentoResponse> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		;
		try {
			// Forwards the ticket by POSTing to its forward sub-resource.
			String url = getUrl(config) + "/api/v2/tickets/" + idTicket + "/forward";

			String data = getGsonBuilderForWebhook().create().toJson(requestData);

			resposta = client.post(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.body(data).asObject(FreshDeskEncaminhamentoResponse.class);
			System.out.println("FreshDeskServiceImpl.cadastrarCliente() response code " + resposta.getStatus());

			// Returns the whole HttpResponse instead of just the body, so the caller can read the
			// status and headers itself.
			return resposta;

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}
	}

	@Override

	public FreshDeskTicketFieldResponse findStatusFreshDesk(FreshDeskConfiguracao config) throws FreshDeskException {

		HttpResponse<FreshDeskTicketFieldResponse> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		try {

			// Reads one ticket field definition by a fixed id embedded in the path and maps it to
			// FreshDeskTicketFieldResponse.
			String url = getUrl(config) + "/api/v2/admin/ticket_fields/151000698399";

			resposta = client.get(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.asObject(FreshDeskTicketFieldResponse.class);

			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}

	}

	@Override
	public String findStatusFreshDeskString(FreshDeskConfiguracao config) throws FreshDeskException {

		HttpResponse<String> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		try {

			// Same ticket-field path as findTipoFreshDesk, but returned as the raw response text
			// without mapping.
			String url = getUrl(config) + "/api/v2/admin/ticket_fields/151000698397";

			resposta = client.get(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.asString();

			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}

	}

	@Override
	public FreshDeskTipoResponse findTipoFreshDesk(FreshDeskConfiguracao config) throws FreshDeskException {

		HttpResponse<FreshDeskTipoResponse> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		try {

			// Maps that same field definition into FreshDeskTipoResponse.
			String url = getUrl(config) + "/api/v2/admin/ticket_fields/151000698397";

			resposta = client.get(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.asObject(FreshDeskTipoResponse.class);

			return resposta.getBody();

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}

	}

	@Override
	public List<FreshDeskAgenteResponse> findAgentFreshDesk(FreshDeskConfiguracao config) throws FreshDeskException {

		UnirestInstance client = Unirest.spawnInstance();
		try {

			String url = getUrl(config) + "/api/v2/agents";

			// Paging and requests happen inside fetchAllData on its own Unirest instance;
			// fetchAllData prints its Unirest errors instead of throwing them, so those do not
			// become FreshDeskException here.
			return fetchAllData(url, config.getApiKey());

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}

	}

	@Override
	public HttpResponse<String> findAgentFreshDeskString(FreshDeskConfiguracao config) throws FreshDeskException {

		HttpResponse<String> resposta;
		UnirestInstance client = Unirest.spawnInstance();
		try {

			String url = getUrl(config) + "/api/v2/agents";

			// A single unpaged request whose raw HttpResponse is returned, so only what this one
			// GET returns is included.
			resposta = client.get(url).header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.asString();

			return resposta;

		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}

	}

	@Override
	public List<FreshDeskProductResponse> findProductFreshDesk(FreshDeskConfiguracao config) throws FreshDeskException {
		UnirestInstance client = Unirest.spawnInstance();
		try {
			String url = getUrl(config) + "/api/v2/products";
			// One GET mapped to a list with no Link-header paging; fetchAllDataProduto follows the
			// Link header for the same kind of data.
			HttpResponse<List<FreshDeskProductResponse>> response = client.get(url)
					.header("Content-Type", "application/json").basicAuth(config.getApiKey(), "X")
					.asObject(new GenericType<List<FreshDeskProductResponse>>() {
					});
			return response.getBody();
		} catch (Exception e) {
			e.printStackTrace();
			throw new FreshDeskException(e);
		} finally {
			client.shutDown();
		}
	}

	/**
	 * Follows Link-header pagination from apiUrl and collects every agent page into one list; the
	 * caller must pass a complete first-page URL, because getUrl is not applied here.
	 */
	public static List<FreshDeskAgenteResponse> fetchAllData(String apiUrl, String apiKey) {
		List<FreshDeskAgenteResponse> responseData = null;
		UnirestInstance client = Unirest.spawnInstance();
		List<FreshDeskAgenteResponse> allAgents = new ArrayList<FreshDeskAgenteResponse>();;
		try {
			// Each pass either sets apiUrl to the next page, sets it to null when there is none,
			// or breaks out, so the loop ends once the pages run out or on the first non-200
			// status.
			while (apiUrl != null) {
				HttpResponse<List<FreshDeskAgenteResponse>> response = client.get(apiUrl)
						.header("Content-Type", "application/json").basicAuth(apiKey, "X")
						.asObject(new GenericType<List<FreshDeskAgenteResponse>>() {
						});

				int responseCode = response.getStatus();

				if (responseCode == 200) {
					responseData = response.getBody();
					allAgents.addAll(responseData);

					// Verifica o cabeçalho "Link" para encontrar o URL da próxima página
					String nextUrl = response.getHeaders().getFirst("Link");
					// Takes the text between the first '<' and the first '>'; a header such as
					// <...?page=2>; rel="next" yields the URL of page 2, so the next-page link is
					// expected to be the first entry in the header.
					if (nextUrl != null && nextUrl.contains("rel=\"next\"")) {
						apiUrl = nextUrl.substring(nextUrl.indexOf('<') + 1, nextUrl.indexOf('>'));
					} else {
						apiUrl = null;
					}
				} else {
					// A non-200 status stops paging without an exception, and the agents gathered
					// so far are still returned.
					System.out.println("Erro ao fazer a solicitação: " + responseCode);
					break;
				}
			}
		} catch (UnirestException e) {
			// Only UnirestException is caught here; it is printed and the partial list is
			// returned, while other runtime exceptions, such as a substring error from a malformed
			// Link header, propagate.
			e.printStackTrace();
		} finally {
			client.shutDown();
		}

		// The list is never null; it is empty when the first request fails.
		return allAgents;
	}
	
	/**
	 * Same Link-header pagination as fetchAllData, applied to product lists, with the same stop
	 * rules and partial-result behaviour.
	 */
	public static List<FreshDeskProductResponse> fetchAllDataProduto(String apiUrl, String apiKey) {
		List<FreshDeskProductResponse> responseData = null;
		UnirestInstance client = Unirest.spawnInstance();
		List<FreshDeskProductResponse> allAgents = new ArrayList<FreshDeskProductResponse>();
		try {
			while (apiUrl != null) {
				HttpResponse<List<FreshDeskProductResponse>> response = client.get(apiUrl)
						.header("Content-Type", "application/json").basicAuth(apiKey, "X")
						.asObject(new GenericType<List<FreshDeskProductResponse>>() {
						});
				int responseCode = response.getStatus();
				if (responseCode == 200) {
					responseData = response.getBody();
					allAgents.addAll(responseData);
					String nextUrl = response.getHeaders().getFirst("Link");
					if (nextUrl != null && nextUrl.contains("rel=\"next\"")) {
						// The next-page URL is cut from the header with the same first '<' to
						// first '>' rule that fetchAllData uses.
						apiUrl = nextUrl.substring(nextUrl.indexOf('<') + 1, nextUrl.indexOf('>'));
					} else {
						apiUrl = null;
					}
				} else {
					System.out.println("Erro ao fazer a solicitação: " + responseCode);
					break;
				}
			}
		} catch (UnirestException e) {
			e.printStackTrace();
		} finally {
			client.shutDown();
		}
		return allAgents;
	}
}
