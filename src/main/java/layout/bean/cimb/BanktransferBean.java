package layout.bean.cimb;

/** A record of banktransfer@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class BanktransferBean {
	private String tempRpNo = "";
	private String tempPolicyNo = "";
	private String accountNo = "";

	/** A blank bean. */
	public static BanktransferBean newInstance() {
		return new BanktransferBean();
	}

	public String getTempRpNo() {
		return tempRpNo;
	}

	public void setTempRpNo(String tempRpNo) {
		this.tempRpNo = tempRpNo;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
}
