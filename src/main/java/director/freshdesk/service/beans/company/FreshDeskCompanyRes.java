/*
 * Result wrapper for a company search, with a total and the list of matching companies.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;
import java.util.List;

public class FreshDeskCompanyRes implements Serializable {

	/**
	 * Callers use the results list rather than total; FreshDeskContactRequest.create reads only
	 * its first entry.
	 */
	private Integer total;
	private List<FreshDeskCompanyResponse> results;

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public List<FreshDeskCompanyResponse> getResults() {
		return results;
	}

	public void setResults(List<FreshDeskCompanyResponse> results) {
		this.results = results;
	}

	@Override
	public String toString() {
		return "FreshDeskCompanyRes [total=" + total + ", results=" + results + "]";
	}
}
