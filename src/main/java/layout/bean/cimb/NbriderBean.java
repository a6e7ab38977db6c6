package layout.bean.cimb;

/** A record of nbrider@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class NbriderBean {
	private String tempPolicyNo = "";
	private String contract = "";
	private String sum = "";
	private String premium = "";
	private String extraEM = "";
	private String extraEU = "";
	private String status = "";

	/** A blank bean. */
	public static NbriderBean newInstance() {
		return new NbriderBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getContract() {
		return contract;
	}

	public void setContract(String contract) {
		this.contract = contract;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getExtraEM() {
		return extraEM;
	}

	public void setExtraEM(String extraEM) {
		this.extraEM = extraEM;
	}

	public String getExtraEU() {
		return extraEU;
	}

	public void setExtraEU(String extraEU) {
		this.extraEU = extraEU;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
