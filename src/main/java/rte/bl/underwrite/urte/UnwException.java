package rte.bl.underwrite.urte;

/** A refusal of an underwriting task: its message and the status the caller gets with it. */
public class UnwException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int status;

	public UnwException(String message, int status) {
		super(message);
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
