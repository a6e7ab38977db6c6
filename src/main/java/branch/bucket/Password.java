package branch.bucket;

/**
 * The signed-on user of a branch program. Here the sign-on comes from settings, as the RTE
 * user does: the system property rte.branch names the user's branch (blank when not set).
 */
public class Password {

	private Password() {
	}

	/** The branch code of the signed-on user. */
	public static String getBranch() {
		return System.getProperty("rte.branch", "").trim();
	}
}
