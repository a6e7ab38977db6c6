package rte;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

/**
 * Base of the RTE tasks that run for a user. The server calls execute with the user, which is kept
 * in {@link #user} for result to use; the rest is as in Mrte.
 */
public abstract class MrteUsr implements TaskUsr {

    protected UserInfo user;

    public abstract boolean paramOK(Object param);

    public abstract Object result(Object param) throws Exception;

    public Result execute(UserInfo user, Object param) {
        this.user = user;
        try {
            if (!paramOK(param))
                return Mrte.refused();
            return Mrte.done(result(param));
        } catch (Throwable e) {
            return Mrte.failed(e);
        }
    }

    /** As Mrte.exit. */
    public static void exit(Object msg, int status) throws RteException {
        Mrte.exit(msg, status);
    }

    /** As Mrte.exit. */
    public static void exit(Object msg) throws RteException {
        Mrte.exit(msg);
    }
}
