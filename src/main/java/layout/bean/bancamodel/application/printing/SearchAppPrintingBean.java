package layout.bean.bancamodel.application.printing;

import java.io.Serializable;

/**
 * What the printing screen searches by: a policy number (8 characters) or a temp policy number,
 * with the bank and TL branch.
 */
public class SearchAppPrintingBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String policyNo = "";
	private String tempPolicyNo = "";
	private String bankCode = "";
	private String tlBranch = "";

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getTlBranch() {
		return tlBranch;
	}

	public void setTlBranch(String tlBranch) {
		this.tlBranch = tlBranch;
	}
}
