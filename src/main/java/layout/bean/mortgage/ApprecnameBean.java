package layout.bean.mortgage;

/** A record of apprecname@mortgage as a bean: one String property a field (layout in masic/mortgage.schema). */
public class ApprecnameBean {
	private String month = "";
	private String policyNo = "";
	private String appNo = "";
	private String idNo = "";
	private String sequence = "";
	private String recName = "";
	private String relationshipCode = "";
	private String percent = "";

	/** A blank bean. */
	public static ApprecnameBean newInstance() {
		return new ApprecnameBean();
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getAppNo() {
		return appNo;
	}

	public void setAppNo(String appNo) {
		this.appNo = appNo;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getRecName() {
		return recName;
	}

	public void setRecName(String recName) {
		this.recName = recName;
	}

	public String getRelationshipCode() {
		return relationshipCode;
	}

	public void setRelationshipCode(String relationshipCode) {
		this.relationshipCode = relationshipCode;
	}

	public String getPercent() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}
}
