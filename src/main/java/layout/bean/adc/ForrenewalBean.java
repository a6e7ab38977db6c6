package layout.bean.adc;

/** A record of forrenewal@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class ForrenewalBean {
	private String policyNo = "";
	private String recordDate = "";
	private String employeeID = "";
	private String paymentType = "";

	/** A blank bean. */
	public static ForrenewalBean newInstance() {
		return new ForrenewalBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getRecordDate() {
		return recordDate;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
}
