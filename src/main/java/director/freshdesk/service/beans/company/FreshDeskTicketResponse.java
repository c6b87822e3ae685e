/*
 * Holds one ticket as plain data. Its fields are filled from JSON by Gson in
 * FreshDeskTicketRequest.fromGson, which matches keys to field names, so renaming any instance
 * field changes the key it binds to. FreshDeskTicketRequest.create reads these fields to build a
 * request. Besides the accessors, the class declares string constants for statuses, priority
 * labels and yes/no values. Because they are static, Gson neither reads nor writes them.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;
import java.util.ArrayList;

public class FreshDeskTicketResponse implements Serializable {
	private Integer id;
	private String titulo;
	
	/**
	 * Status labels in two sets, the first in English and the second in Portuguese.
	 */
	public static final String PENDING = "PENDING";
	public static final String CLOSE ="CLOSE";
	public static final String OPEN = "OPEN";
	public static final String HIGH = "HIGH";
	
	public static final String AGUARDANDO_DESENVOLVIMENTO = "AGUARDANDO DESENVOLVIMENTO";
	public static final String DESENVOLVIMENTO = "EM DESENVOLVIMENTO";
	public static final String FASE_TESTE = "EM FASE DE TESTE";
	public static final String AGUARDANDO_ATUALIZACAO = "AGUARDANDO ATUALIZACAO";
	public static final String VERIFICACAO = "VERIFICACAO";
	public static final String AGUARDANDO_COMUNICACAO = "AGUARDANDO COMUNICACAO";
	
	private String status;
	
	private String nome_agente;
	
	/**
	 * Priority names mapped to English values; ALTA and HIGH hold the same string "HIGH".
	 */
	public static final String BAIXA = "LOW";
	public static final String MEDIA = "MEDIUM";
	public static final String ALTA = "HIGH";
	public static final String URGENTE = "URGENT";
	
	/**
	 * Priority exists in two forms, prioridade as text and priority as a number. create reads only
	 * priority, taken from the re-fetched ticket, and maps the codes 1 to 4.
	 */
	private String prioridade;
	private Integer priority;
 
	/**
	 * Copied into the request as the client employee id.
	 */
	private Integer id_contato;
	private String nome_contato;
	
	private String tipo_ticket;
	/**
	 * An Integer passed unchanged to Requisicao.setVisivelCliente.
	 */
	private Integer visivelCliente;
	 
	public static final String SIM ="SIM";
	public static final String NAO ="NAO";
	 
	private String pago;
	private String modulo;
	/**
	 * Both descricao and description are kept. create copies only descricao, so a payload that
	 * sends only description passes null as the request's description.
	 */
	private String descricao;
	private String description;
	/**
	 * create takes this value from the fetched ticket, not the payload, to find the responsible
	 * record.
	 */
	private Long product_id;
	private String url;
	/**
	 * When non-null, create uses it as the request's id.
	 */
	private Integer nChamado;
	/**
	 * The conversation list, tags and custom fields are parsed along with the ticket, but create
	 * does not read them.
	 */
	private ArrayList <FreshDeskRequisitionFileResponse> conversations;
	private ArrayList <String> tags;
	private FreshDeskTicketCustomFieldRes custom_fields;
	

	public Integer getId() {
		return id;
	}

	public Integer getId_contato() {
		return id_contato;
	}

	public void setId_contato(Integer id_contato) {
		this.id_contato = id_contato;
	}

	public String getNome_contato() {
		return nome_contato;
	}

	public void setNome_contato(String nome_contato) {
		this.nome_contato = nome_contato;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNome_agente() {
		return nome_agente;
	}

	public void setNome_agente(String nome_agente) {

		this.nome_agente = nome_agente;
	}

	public String getPrioridade() {
		return prioridade;
	}

	public void setPrioridade(String prioridade) {
		this.prioridade = prioridade;
	}

	public String getTipo_ticket() {
		return tipo_ticket;
	}

	public void setTipo_ticket(String tipo_ticket) {
		this.tipo_ticket = tipo_ticket;
	}

	public Integer getVisivelCliente() {
		return visivelCliente;
	}

	public void setVisivelCliente(Integer visivelCliente) {
		this.visivelCliente = visivelCliente;
	}

	public String getPago() {
		return pago;
	}

	public void setPago(String pago) {
		this.pago = pago;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getModulo() {
		return modulo;
	}

	public void setModulo(String modulo) {
		this.modulo = modulo;
	}

	public Long getProduct_id() {
		return product_id;
	}

	public void setProduct_id(Long product_id) {
		this.product_id = product_id;
	}

	public void setConversations(ArrayList<FreshDeskRequisitionFileResponse> conversations) {
		this.conversations = conversations;
	}

	public ArrayList<FreshDeskRequisitionFileResponse> getConversations() {
		return conversations;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getnChamado() {
		return nChamado;
	}

	public void setnChamado(Integer nChamado) {
		this.nChamado = nChamado;
	}

	public FreshDeskTicketCustomFieldRes getCustom_fields() {
		return custom_fields;
	}

	public void setCustom_fields(FreshDeskTicketCustomFieldRes custom_fields) {
		this.custom_fields = custom_fields;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList<String> getTags() {
		return tags;
	}

	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}

	/**
	 * Prints every instance field, calling toString on the lists and the custom fields, and leaves
	 * out the constants.
	 */
	@Override
	public String toString() {
		return "FreshDeskTicketResponse [id=" + id + ", titulo=" + titulo + ", status=" + status + ", nome_agente="
				+ nome_agente + ", prioridade=" + prioridade + ", priority=" + priority + ", id_contato=" + id_contato
				+ ", nome_contato=" + nome_contato + ", tipo_ticket=" + tipo_ticket + ", visivelCliente="
				+ visivelCliente + ", pago=" + pago + ", modulo=" + modulo + ", descricao=" + descricao
				+ ", description=" + description + ", product_id=" + product_id + ", url=" + url + ", nChamado="
				+ nChamado + ", conversations=" + conversations + ", tags=" + tags + ", custom_fields=" + custom_fields
				+ "]";
	}

}
