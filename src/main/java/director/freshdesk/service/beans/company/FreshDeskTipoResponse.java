/*
 * Ticket type field returned by findTipoFreshDesk. Only its choices list is mapped, and each
 * choice is a FreshDeskChoiceTipoResponse.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;
import java.util.List;

public class FreshDeskTipoResponse implements Serializable {

	private List<FreshDeskChoiceTipoResponse> choices;

	public List<FreshDeskChoiceTipoResponse> getChoices() {
		return choices;
	}

	public void setChoices(List<FreshDeskChoiceTipoResponse> choices) {
		this.choices = choices;
	}

	@Override
	public String toString() {
		return "FreshDeskTipoResponse [choices=" + choices + "]";
	}
}
