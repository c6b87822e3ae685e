/*
 * Custom_fields block of a contact, holding only id_integrao.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;

public class FreshDeskContactCustomFields implements Serializable {

	/**
	 * FreshDeskContactRequest.create fills this with the ClienteFuncionario id.
	 */
	private Integer id_integrao;

	public Integer getId_integrao() {
		return id_integrao;
	}

	public void setId_integrao(Integer id_integrao) {
		this.id_integrao = id_integrao;
	}

	@Override
	public String toString() {
		return "FreshDeskContactCustomFields [id_integrao=" + id_integrao + "]";
	}
}
