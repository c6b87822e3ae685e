/*
 * Company as returned by cadastrarCliente and atualizarCliente, and as each element of
 * FreshDeskCompanyRes.results.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;

public class FreshDeskCompanyResponse implements Serializable {

	/**
	 * FreshDesk's company id. FreshDeskContactRequest.create copies it from the first search
	 * result into company_id, which ties the new contact to this company.
	 */
	private Long id;
	private Long org_company_id;
	private String name;
	private String description;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getOrg_company_id() {
		return org_company_id;
	}

	public void setOrg_company_id(Long org_company_id) {
		this.org_company_id = org_company_id;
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

	@Override
	public String toString() {
		return "FreshDeskCompanyResponse [id=" + id + ", org_company_id=" + org_company_id + ", name=" + name
				+ ", description=" + description + "]";
	}
}
