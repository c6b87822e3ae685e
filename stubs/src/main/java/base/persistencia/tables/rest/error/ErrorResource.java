// Stand-in for the in-house framework's REST error body: an error code and its message.
package base.persistencia.tables.rest.error;

import java.io.Serializable;

public class ErrorResource implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String message;

	public ErrorResource(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
