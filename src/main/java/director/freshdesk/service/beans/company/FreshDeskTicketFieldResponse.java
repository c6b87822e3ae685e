/*
 * Status field returned by findStatusFreshDesk. Only its choices list is mapped, and each choice
 * is a FreshDeskStatusResponse.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;
import java.util.List;

public class FreshDeskTicketFieldResponse implements Serializable {

	private List<FreshDeskStatusResponse> choices;

	public List<FreshDeskStatusResponse> getChoices() {
		return choices;
	}

	public void setChoices(List<FreshDeskStatusResponse> choices) {
		this.choices = choices;
	}

	@Override
	public String toString() {
		return "FreshDeskTicketFieldResponse [choices=" + choices + "]";
	}
}
