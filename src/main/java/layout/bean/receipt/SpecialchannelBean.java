package layout.bean.receipt;

/** A record of specialchannel@receipt as a bean: one String property a field (layout in masic/receipt.schema). */
public class SpecialchannelBean {
	private String policyNo = "";
	private String userID = "";
	private String saveDate = "";

	/** A blank bean. */
	public static SpecialchannelBean newInstance() {
		return new SpecialchannelBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getSaveDate() {
		return saveDate;
	}

	public void setSaveDate(String saveDate) {
		this.saveDate = saveDate;
	}
}
