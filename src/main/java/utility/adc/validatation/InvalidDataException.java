package utility.adc.validatation;

/**
 * A value of an uploaded sale file that a check refused; the message says which and why.
 */
public class InvalidDataException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidDataException(String message) {
		super(message);
	}
}
