// Stand-in for the in-house framework's ORM: the checked exception of persistence and manager calls.
package swa.persistency.exceptions;

public class GenericException extends Exception {

	private static final long serialVersionUID = 1L;

	/** An object the thrower attaches for the catcher (e.g. the server whose operation failed). */
	private Object objetoAnexo;

	public GenericException(String message) {
		super(message);
	}

	public GenericException(String message, Throwable cause) {
		super(message, cause);
	}

	public GenericException(Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
	}

	public Object getObjetoAnexo() {
		return objetoAnexo;
	}

	public void setObjetoAnexo(Object objetoAnexo) {
		this.objetoAnexo = objetoAnexo;
	}
}
