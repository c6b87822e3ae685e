/*
 * One choice in FreshDeskTicketFieldResponse.choices, the status list returned by
 * findStatusFreshDesk.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;

public class FreshDeskStatusResponse implements Serializable {

	/**
	 * An Integer here, while type choices use a Long id.
	 */
	private Integer id;
	private String label;
	private String value;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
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
		return "FreshDeskStatusResponse [id=" + id + ", label=" + label + ", value=" + value + "]";
	}
}
