package rte;

/**
 * Ends a task with a message and a status; Mrte.exit throws it and the task's execute turns it into
 * the Result the caller gets.
 */
public class RteException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int status;

    public RteException(String message, int status) {
        super(message);
        this.status = status;
    }

    public int status() {
        return status;
    }

    /** The message alone, as a task that passes a caught exit on by its text shows it. */
    @Override
    public String toString() {
        return getMessage();
    }
}
