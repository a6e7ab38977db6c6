package layout.bean.cbranch.financeaccount;

/** A record of ac<yyyymmdd>@cbranch as a bean: one String property a field (layout in masic/cbranch.schema). */
public class AcYYYYMMDDBean implements java.io.Serializable {
	private String branch = "";
	private String payDate = "";
	private String policyNo = "";
	private String paySeq = "";
	private String acType = "";
	private String dcFlag = "";
	private String typeOfPolicy = "";
	private String amount = "";
	private String forBranch = "";
	private String premFlag = "";
	private String printFlag = "";
	private String submitNo = "";
	private String docNo = "";
	private String viaBank = "";
	private String ownerFlag = "";
	private String docType = "";

	/** A blank bean. */
	public static AcYYYYMMDDBean newInstance() {
		return new AcYYYYMMDDBean();
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getPaySeq() {
		return paySeq;
	}

	public void setPaySeq(String paySeq) {
		this.paySeq = paySeq;
	}

	public String getAcType() {
		return acType;
	}

	public void setAcType(String acType) {
		this.acType = acType;
	}

	public String getDcFlag() {
		return dcFlag;
	}

	public void setDcFlag(String dcFlag) {
		this.dcFlag = dcFlag;
	}

	public String getTypeOfPolicy() {
		return typeOfPolicy;
	}

	public void setTypeOfPolicy(String typeOfPolicy) {
		this.typeOfPolicy = typeOfPolicy;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getForBranch() {
		return forBranch;
	}

	public void setForBranch(String forBranch) {
		this.forBranch = forBranch;
	}

	public String getPremFlag() {
		return premFlag;
	}

	public void setPremFlag(String premFlag) {
		this.premFlag = premFlag;
	}

	public String getPrintFlag() {
		return printFlag;
	}

	public void setPrintFlag(String printFlag) {
		this.printFlag = printFlag;
	}

	public String getSubmitNo() {
		return submitNo;
	}

	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public String getViaBank() {
		return viaBank;
	}

	public void setViaBank(String viaBank) {
		this.viaBank = viaBank;
	}

	public String getOwnerFlag() {
		return ownerFlag;
	}

	public void setOwnerFlag(String ownerFlag) {
		this.ownerFlag = ownerFlag;
	}

	public String getDocType() {
		return docType;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}
}
