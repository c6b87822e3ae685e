/*
 * Wraps a list of FreshDeskMensagemRequest under the name conversations. The field is
 * package-private and stays null until setConversations is called.
 */
package director.freshdesk.service.beans.company;

import java.io.Serializable;
import java.util.ArrayList;

public class FreshDeskMensagemResponseFilter implements Serializable{
	
	ArrayList<FreshDeskMensagemRequest> conversations;

	public ArrayList<FreshDeskMensagemRequest> getConversations() {
		return conversations;
	}

	public void setConversations(ArrayList<FreshDeskMensagemRequest> conversations) {
		this.conversations = conversations;
	}
	
	
}
