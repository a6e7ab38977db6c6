package rte;

import manit.rte.Result;
import manit.rte.Task;

/**
 * Base of the RTE tasks that take no user. The server calls execute; execute refuses a parameter
 * that paramOK rejects and otherwise returns what result returns, with status 0.
 */
public abstract class Mrte implements Task {

    public abstract boolean paramOK(Object param);

    public abstract Object result(Object param) throws Exception;

    public Result execute(Object param) {
        try {
            if (!paramOK(param))
                return refused();
            return done(result(param));
        } catch (Throwable e) {
            return failed(e);
        }
    }

    /**
     * Ends the running task: its caller gets msg as the value with the given status.
     */
    public static void exit(Object msg, int status) throws RteException {
        throw new RteException(msg == null ? null : msg.toString(), status);
    }

    /** Ends the running task with msg and status 1. */
    public static void exit(Object msg) throws RteException {
        exit(msg, 1);
    }

    /** The Result of a parameter that paramOK refuses: status 1. */
    static Result refused() {
        return new Result("Invalid Parameter", 1);
    }

    /** A Result that result returns is passed on as it is; any other value gets status 0. */
    static Result done(Object value) {
        return value instanceof Result ? (Result) value : new Result(value, 0);
    }

    /** An exit keeps its message and status; any other failure gives its message with status -1. */
    static Result failed(Throwable e) {
        if (e instanceof RteException)
            return new Result(e.getMessage(), ((RteException) e).status());
        e.printStackTrace();
        return new Result(e.getMessage() != null ? e.getMessage() : e.toString(), -1);
    }
}
