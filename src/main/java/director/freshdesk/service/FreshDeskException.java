/*
 * Checked exception for FreshDesk failures, built either from a message or from a wrapped cause.
 */
package director.freshdesk.service;

public class FreshDeskException extends Exception {

	private static final long serialVersionUID = 1L;

	public FreshDeskException(String mensagem) {
		super(mensagem);
	}

	public FreshDeskException(Throwable causa) {
		// A null cause gives a null message; otherwise the cause's message is reused and the cause
		// is chained, so callers still reach the original stack.
		super(causa == null ? null : causa.getMessage(), causa);
	}
}
