/*
 * Typed body of the HttpResponse returned by cadastrarEncaminhamento, with the forward's id, body
 * and list of recipient e-mails.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;
import java.util.List;

public class FreshDeskEncaminhamentoResponse implements Serializable {

	private Long id;
	private String body;
	/**
	 * Holds a list of addresses, so one forward can reach several recipients.
	 */
	private List<String> to_emails;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public List<String> getTo_emails() {
		return to_emails;
	}

	public void setTo_emails(List<String> to_emails) {
		this.to_emails = to_emails;
	}

	@Override
	public String toString() {
		return "FreshDeskEncaminhamentoResponse [id=" + id + ", body=" + body + ", to_emails=" + to_emails + "]";
	}
}
