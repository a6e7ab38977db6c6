package layout.bean.bcc;

/** A record of bccuser@bcc as a bean: one String property a field (layout in masic/bcc.schema). */
public class BccuserBean {
	private String userID = "";
	private String priority = "";

	/** A blank bean. */
	public static BccuserBean newInstance() {
		return new BccuserBean();
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}
}
