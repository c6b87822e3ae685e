/*
 * Contact as FreshDesk returns it, and also the nested contact inside both agent response beans.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;

import unirest.shaded.com.google.gson.annotations.SerializedName;

public class FreshDeskContactResponse implements Serializable {

	private Long id;
	/**
	 * Gson reads the key org_contact_id into this camelCase field, where the other beans use
	 * snake_case field names directly.
	 */
	@SerializedName("org_contact_id")
	private Long orgContactId;
	private String name;
	private String description;
	/**
	 * This uses the same one-field custom block as the request, so the integration id comes back
	 * under id_integrao.
	 */
	private FreshDeskContactCustomFields custom_fields;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getOrgContactId() {
		return orgContactId;
	}

	public void setOrgContactId(Long orgContactId) {
		this.orgContactId = orgContactId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public FreshDeskContactCustomFields getCustom_fields() {
		return custom_fields;
	}

	public void setCustom_fields(FreshDeskContactCustomFields custom_fields) {
		this.custom_fields = custom_fields;
	}

	@Override
	public String toString() {
		return "FreshDeskContactResponse [id=" + id + ", orgContactId=" + orgContactId + ", name=" + name
				+ ", description=" + description + ", custom_fields=" + custom_fields + "]";
	}
}
