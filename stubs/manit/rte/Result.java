package manit.rte;

import java.io.Serializable;

/**
 * Stand-in for the in-house RTE framework: what a task hands back, a value and a status. Status 0
 * is success; any other status means the value describes the failure (usually a message).
 */
public class Result implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Object value;
    private final int status;

    public Result(Object value, int status) {
        this.value = value;
        this.status = status;
    }

    public Object value() {
        return value;
    }

    public int status() {
        return status;
    }
}
