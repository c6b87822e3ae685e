/*
 * Holds a conversation record returned after a file is sent: sender, recipients, the body in two
 * fields, the owning ticket, attachments and timestamps. Under Gson, whose annotation is used
 * below, each field name is its JSON key unless the field is annotated.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;
import java.util.List;

import unirest.shaded.com.google.gson.annotations.SerializedName;

public class FreshDeskRequisitionFileResponse implements Serializable {
	
	private Long id;
	private Long user_id;
	/**
	 * from_Email, cc_Emails, bcc_Emails and ticket_Id use mixed case, unlike user_id, so their
	 * incoming keys must match that exact spelling.
	 */
	private String from_Email;
	private List<String> cc_Emails;
	private List<String> bcc_Emails;
	private String body;
	private String body_text;
	private Long ticket_Id;
	private List<String> to_emails;
	/**
	 * Each element is a FreshDeskRequisitionFileAttachResponse; the list stays null when the key
	 * is absent.
	 */
	private List<FreshDeskRequisitionFileAttachResponse> attachments;
	/**
	 * created_at and updated_at are kept as the raw strings received, with no date parsing.
	 */
	private String created_at;
	private String updated_at;
	private String description;
	/**
	 * private is a Java keyword, so this annotation maps the JSON key private onto isprivate. As a
	 * primitive, the field reads false when the key is absent.
	 */
	@SerializedName("private")
	private boolean isprivate;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getUser_id() {
		return user_id;
	}
	public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}
	public String getFrom_Email() {
		return from_Email;
	}
	public void setFrom_Email(String from_Email) {
		this.from_Email = from_Email;
	}
	public List<String> getCc_Emails() {
		return cc_Emails;
	}
	public void setCc_Emails(List<String> cc_Emails) {
		this.cc_Emails = cc_Emails;
	}
	public List<String> getBcc_Emails() {
		return bcc_Emails;
	}
	public void setBcc_Emails(List<String> bcc_Emails) {
		this.bcc_Emails = bcc_Emails;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getBody_text() {
		return body_text;
	}
	public void setBody_text(String body_text) {
		this.body_text = body_text;
	}
	public Long getTicket_Id() {
		return ticket_Id;
	}
	public void setTicket_Id(Long ticket_Id) {
		this.ticket_Id = ticket_Id;
	}
	public List<String> getTo_emails() {
		return to_emails;
	}
	public void setTo_emails(List<String> to_emails) {
		this.to_emails = to_emails;
	}

	public List<FreshDeskRequisitionFileAttachResponse> getAttachments() {
		return attachments;
	}
	public void setAttachments(List<FreshDeskRequisitionFileAttachResponse> attachments) {
		this.attachments = attachments;
	}
	public String getCreated_at() {
		return created_at;
	}
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
	public String getUpdated_at() {
		return updated_at;
	}
	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
	
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean getIsprivate() {
		return isprivate;
	}
	public void setIsprivate(boolean isprivate) {
		this.isprivate = isprivate;
	}
	@Override
	public String toString() {
		// The text omits description and isprivate.
		return "FreshDeskRequisitionFileResponse [id=" + id + ", user_id=" + user_id + ", from_Email=" + from_Email
				+ ", cc_Emails=" + cc_Emails + ", bcc_Emails=" + bcc_Emails + ", body=" + body + ", body_text="
				+ body_text + ", ticket_Id=" + ticket_Id + ", to_emails=" + to_emails + ", attachments=" + attachments
				+ ", created_at=" + created_at + ", updated_at=" + updated_at + "]";
	}
	

}
