/*
 * One attachment entry, with its id, file name and the URL where the stored file can be fetched.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;

public class FreshDeskRequisitionFileAttachResponse implements Serializable {

	private Long id;
	private String name;
	/**
	 * Kept as a plain String, so it is neither parsed nor validated here.
	 */
	private String attachment_url;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAttachment_url() {
		return attachment_url;
	}

	public void setAttachment_url(String attachment_url) {
		this.attachment_url = attachment_url;
	}

	@Override
	public String toString() {
		return "FreshDeskRequisitionFileAttachResponse [id=" + id + ", name=" + name + ", attachment_url=" + attachment_url + "]";
	}
}
