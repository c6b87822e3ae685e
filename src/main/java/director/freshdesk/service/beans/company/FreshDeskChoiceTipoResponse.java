/*
 * One entry in FreshDeskTipoResponse.choices, the ticket type list from findTipoFreshDesk. Its id
 * is a Long, where FreshDeskStatusResponse uses an Integer.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;

public class FreshDeskChoiceTipoResponse implements Serializable {

	private Long id;
	private String label;
	private String value;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "FreshDeskChoiceTipoResponse [id=" + id + ", label=" + label + ", value=" + value + "]";
	}
}
