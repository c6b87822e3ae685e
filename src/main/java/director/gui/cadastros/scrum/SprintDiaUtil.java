package director.gui.cadastros.scrum;

import java.sql.Date;

/**
 * Linha da lista de dias úteis da sprint: a data e se foi marcada.
 */
public class SprintDiaUtil {

	private Date data;
	private Boolean selected = Boolean.FALSE;

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
}
