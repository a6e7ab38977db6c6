package utility.database;

/** A failed database step, with a status code. */
public class DBException extends Exception {

    private static final long serialVersionUID = 1L;
    private final int status;

    public DBException(String message, int status) {
        super(message);
        this.status = status;
    }

    public DBException(String message, int status, Throwable cause) {
        super(message, cause);
        this.status = status;
    }

    public int status() {
        return status;
    }
}
