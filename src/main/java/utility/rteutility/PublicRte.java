package utility.rteutility;

import manit.rte.Result;
import manit.rte.RteHost;

/**
 * Calls an RTE task by class name. The server name picks which RTE server runs the task in the
 * production setup; here every call runs in this process through the host, whatever the name.
 * The remote flag is kept for the code that reads it (debug output, employee lookups) and does not
 * change where a task runs.
 */
public class PublicRte {

    private static boolean remote = false;

    public static Result getResult(String server, String className, Object param) {
        return RteHost.run(className, param);
    }

    /** The first argument says whether to call a remote server; the call runs here either way. */
    public static Result getResult(boolean remote, String server, String className, Object param) {
        return RteHost.run(className, param);
    }

    /** A call made on behalf of a client program; runs as getResult. */
    public static Result getClientResult(String server, String className, Object param) {
        return RteHost.run(className, param);
    }

    public static void setRemote(boolean isRemote) {
        remote = isRemote;
    }

    public static boolean isRemote() {
        return remote;
    }

    public static boolean getRemote() {
        return remote;
    }
}
