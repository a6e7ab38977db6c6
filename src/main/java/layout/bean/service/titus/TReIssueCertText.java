package layout.bean.service.titus;

import java.io.Serializable;

/** A record of treissuecerttext@service as a bean: one String property a field (layout in masic/service.schema). */
public class TReIssueCertText implements Serializable {
	private static final long serialVersionUID = 1L;

	private String certNo = "";
	private String policyNo = "";
	private String prefix = "";
	private String name = "";
	private String surname = "";
	private String address1 = "";
	private String address2 = "";
	private String address3 = "";
	private String address4 = "";
	private String address5 = "";
	private String beneficiary1 = "";
	private String relationship1 = "";
	private String percenOfbnf1 = "";
	private String beneficiary2 = "";
	private String relationship2 = "";
	private String percenOfbnf2 = "";
	private String beneficiary3 = "";
	private String relationship3 = "";
	private String percenOfbnf3 = "";
	private String beneficiary4 = "";
	private String relationship4 = "";
	private String percenOfbnf4 = "";
	private String requestDate = "";
	private String sendFlag = "";
	private String sendDate = "";

	/** A blank bean. */
	public static TReIssueCertText newInstance() {
		return new TReIssueCertText();
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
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

	public String getAddress3() {
		return address3;
	}

	public void setAddress3(String address3) {
		this.address3 = address3;
	}

	public String getAddress4() {
		return address4;
	}

	public void setAddress4(String address4) {
		this.address4 = address4;
	}

	public String getAddress5() {
		return address5;
	}

	public void setAddress5(String address5) {
		this.address5 = address5;
	}

	public String getBeneficiary1() {
		return beneficiary1;
	}

	public void setBeneficiary1(String beneficiary1) {
		this.beneficiary1 = beneficiary1;
	}

	public String getRelationship1() {
		return relationship1;
	}

	public void setRelationship1(String relationship1) {
		this.relationship1 = relationship1;
	}

	public String getPercenOfbnf1() {
		return percenOfbnf1;
	}

	public void setPercenOfbnf1(String percenOfbnf1) {
		this.percenOfbnf1 = percenOfbnf1;
	}

	public String getBeneficiary2() {
		return beneficiary2;
	}

	public void setBeneficiary2(String beneficiary2) {
		this.beneficiary2 = beneficiary2;
	}

	public String getRelationship2() {
		return relationship2;
	}

	public void setRelationship2(String relationship2) {
		this.relationship2 = relationship2;
	}

	public String getPercenOfbnf2() {
		return percenOfbnf2;
	}

	public void setPercenOfbnf2(String percenOfbnf2) {
		this.percenOfbnf2 = percenOfbnf2;
	}

	public String getBeneficiary3() {
		return beneficiary3;
	}

	public void setBeneficiary3(String beneficiary3) {
		this.beneficiary3 = beneficiary3;
	}

	public String getRelationship3() {
		return relationship3;
	}

	public void setRelationship3(String relationship3) {
		this.relationship3 = relationship3;
	}

	public String getPercenOfbnf3() {
		return percenOfbnf3;
	}

	public void setPercenOfbnf3(String percenOfbnf3) {
		this.percenOfbnf3 = percenOfbnf3;
	}

	public String getBeneficiary4() {
		return beneficiary4;
	}

	public void setBeneficiary4(String beneficiary4) {
		this.beneficiary4 = beneficiary4;
	}

	public String getRelationship4() {
		return relationship4;
	}

	public void setRelationship4(String relationship4) {
		this.relationship4 = relationship4;
	}

	public String getPercenOfbnf4() {
		return percenOfbnf4;
	}

	public void setPercenOfbnf4(String percenOfbnf4) {
		this.percenOfbnf4 = percenOfbnf4;
	}

	public String getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}

	public String getSendFlag() {
		return sendFlag;
	}

	public void setSendFlag(String sendFlag) {
		this.sendFlag = sendFlag;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}
}
