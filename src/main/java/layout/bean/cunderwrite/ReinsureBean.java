package layout.bean.cunderwrite;

/**
 * A record of reinsure@cunderwrite as a bean: one String property a field (layout in
 * masic/cunderwrite.schema).
 */
public class ReinsureBean {
	private String policyNo = "";
	private String reinsureDate = "";
	private String sum = "";

	/** A blank bean. */
	public static ReinsureBean newInstance() {
		return new ReinsureBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getReinsureDate() {
		return reinsureDate;
	}

	public void setReinsureDate(String reinsureDate) {
		this.reinsureDate = reinsureDate;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}
}
