package layout.bean.universal;

/** A record of universallife@universal as a bean: one String property a field (layout in masic/universal.schema). */
public class UniversallifeBean {
	private String policyNo = "";
	private String nameID = "";
	private String planCode = "";
	private String branch = "";
	private String dueDate = "";
	private String sum = "";
	private String policyStatus1 = "";
	private String policyStatusDate1 = "";
	private String policyStatus2 = "";
	private String policyStatusDate2 = "";

	/** A blank bean. */
	public static UniversallifeBean newInstance() {
		return new UniversallifeBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getNameID() {
		return nameID;
	}

	public void setNameID(String nameID) {
		this.nameID = nameID;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getPolicyStatus1() {
		return policyStatus1;
	}

	public void setPolicyStatus1(String policyStatus1) {
		this.policyStatus1 = policyStatus1;
	}

	public String getPolicyStatusDate1() {
		return policyStatusDate1;
	}

	public void setPolicyStatusDate1(String policyStatusDate1) {
		this.policyStatusDate1 = policyStatusDate1;
	}

	public String getPolicyStatus2() {
		return policyStatus2;
	}

	public void setPolicyStatus2(String policyStatus2) {
		this.policyStatus2 = policyStatus2;
	}

	public String getPolicyStatusDate2() {
		return policyStatusDate2;
	}

	public void setPolicyStatusDate2(String policyStatusDate2) {
		this.policyStatusDate2 = policyStatusDate2;
	}
}
