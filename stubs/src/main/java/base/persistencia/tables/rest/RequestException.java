// Stand-in for the in-house framework's REST request failure, carrying the error body to answer with.
package base.persistencia.tables.rest;

import base.persistencia.tables.rest.error.ErrorResource;
import swa.persistency.exceptions.GenericException;

/** A GenericException, so that the managers' methods (throws GenericException) can raise it. */
public class RequestException extends GenericException {

	private static final long serialVersionUID = 1L;

	private final ErrorResource errorResource;

	public RequestException(String message, ErrorResource errorResource) {
		super(message);
		this.errorResource = errorResource;
	}

	public ErrorResource getErrorResource() {
		return errorResource;
	}
}
