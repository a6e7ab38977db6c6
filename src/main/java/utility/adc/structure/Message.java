package utility.adc.structure;

import java.io.Serializable;

/**
 * A message a pre-underwriting task returns instead of its result: why it could not do the job,
 * or "" (no message) when all went well. A code may tell the screen what to do next ("CP": the
 * password must be changed).
 */
public class Message implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String message;
	private final String code;

	public Message() {
		this("");
	}

	public Message(String message) {
		this(message, "");
	}

	public Message(String message, String code) {
		this.message = message;
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public String getCode() {
		return code;
	}

	@Override
	public String toString() {
		return message;
	}
}
