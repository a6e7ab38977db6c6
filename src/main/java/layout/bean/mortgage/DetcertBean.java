package layout.bean.mortgage;

/** A record of detcert@mortgage as a bean: one String property a field (layout in masic/mortgage.schema). */
public class DetcertBean {
	private String policyNo = "";
	private String certNo = "";
	private String code = "";
	private String address1 = "";
	private String address2 = "";
	private String telephoneNo = "";
	private String prmiseNo = "";
	private String prmiseNo2 = "";
	private String recName1 = "";
	private String relationshipCode1 = "";
	private String percent1 = "";
	private String recName2 = "";
	private String relationshipCode2 = "";
	private String percent2 = "";
	private String recName3 = "";
	private String relationshipCode3 = "";
	private String percent3 = "";

	/** A blank bean. */
	public static DetcertBean newInstance() {
		return new DetcertBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getTelephoneNo() {
		return telephoneNo;
	}

	public void setTelephoneNo(String telephoneNo) {
		this.telephoneNo = telephoneNo;
	}

	public String getPrmiseNo() {
		return prmiseNo;
	}

	public void setPrmiseNo(String prmiseNo) {
		this.prmiseNo = prmiseNo;
	}

	public String getPrmiseNo2() {
		return prmiseNo2;
	}

	public void setPrmiseNo2(String prmiseNo2) {
		this.prmiseNo2 = prmiseNo2;
	}

	public String getRecName1() {
		return recName1;
	}

	public void setRecName1(String recName1) {
		this.recName1 = recName1;
	}

	public String getRelationshipCode1() {
		return relationshipCode1;
	}

	public void setRelationshipCode1(String relationshipCode1) {
		this.relationshipCode1 = relationshipCode1;
	}

	public String getPercent1() {
		return percent1;
	}

	public void setPercent1(String percent1) {
		this.percent1 = percent1;
	}

	public String getRecName2() {
		return recName2;
	}

	public void setRecName2(String recName2) {
		this.recName2 = recName2;
	}

	public String getRelationshipCode2() {
		return relationshipCode2;
	}

	public void setRelationshipCode2(String relationshipCode2) {
		this.relationshipCode2 = relationshipCode2;
	}

	public String getPercent2() {
		return percent2;
	}

	public void setPercent2(String percent2) {
		this.percent2 = percent2;
	}

	public String getRecName3() {
		return recName3;
	}

	public void setRecName3(String recName3) {
		this.recName3 = recName3;
	}

	public String getRelationshipCode3() {
		return relationshipCode3;
	}

	public void setRelationshipCode3(String relationshipCode3) {
		this.relationshipCode3 = relationshipCode3;
	}

	public String getPercent3() {
		return percent3;
	}

	public void setPercent3(String percent3) {
		this.percent3 = percent3;
	}
}
