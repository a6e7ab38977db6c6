package manit.rte;

import java.io.Serializable;

/**
 * Stand-in for the in-house RTE framework: the user on whose behalf a task runs. Here the user
 * comes from settings: the system property {@code rte.user} (default: the login name of the
 * process).
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String userID;

    public UserInfo(String userID) {
        this.userID = userID;
    }

    /** The user of this process, read from settings on each call. */
    public static UserInfo getInstance() {
        return new UserInfo(System.getProperty("rte.user", System.getProperty("user.name", "")));
    }

    public String getUserID() {
        return userID;
    }

    public String toString() {
        return userID;
    }
}
