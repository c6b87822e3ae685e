/*
 * Product as returned by findByIdProduct, and as each element of the list from
 * findProductFreshDesk.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;

public class FreshDeskProductResponse implements Serializable {

	private Long id;
	private String name;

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

	@Override
	public String toString() {
		return "FreshDeskProductResponse [id=" + id + ", name=" + name + "]";
	}
}
