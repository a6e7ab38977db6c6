package layout.bean.adc;

/** A record of generalsuspense@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class GeneralsuspenseBean implements java.io.Serializable {
	private String bankCode = "";
	private String transType = "";
	private String transID = "";
	private String payDate = "";
	private String submitNo = "";
	private String branchTL = "";
	private String accountNo = "";
	private String accountType = "";
	private String bankCodeOfAcc = "";
	private String amount = "";
	private String nbAccFlag = "";
	private String nbDocNo = "";
	private String nbDocDate = "";
	private String genAccFlag = "";
	private String genDocNo = "";
	private String genDocDate = "";
	private String refAccFlag = "";
	private String refDocNo = "";
	private String refDocDate = "";
	private String refundFlag = "";

	/** A blank bean. */
	public static GeneralsuspenseBean newInstance() {
		return new GeneralsuspenseBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getTransID() {
		return transID;
	}

	public void setTransID(String transID) {
		this.transID = transID;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getSubmitNo() {
		return submitNo;
	}

	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}

	public String getBranchTL() {
		return branchTL;
	}

	public void setBranchTL(String branchTL) {
		this.branchTL = branchTL;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getBankCodeOfAcc() {
		return bankCodeOfAcc;
	}

	public void setBankCodeOfAcc(String bankCodeOfAcc) {
		this.bankCodeOfAcc = bankCodeOfAcc;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getNbAccFlag() {
		return nbAccFlag;
	}

	public void setNbAccFlag(String nbAccFlag) {
		this.nbAccFlag = nbAccFlag;
	}

	public String getNbDocNo() {
		return nbDocNo;
	}

	public void setNbDocNo(String nbDocNo) {
		this.nbDocNo = nbDocNo;
	}

	public String getNbDocDate() {
		return nbDocDate;
	}

	public void setNbDocDate(String nbDocDate) {
		this.nbDocDate = nbDocDate;
	}

	public String getGenAccFlag() {
		return genAccFlag;
	}

	public void setGenAccFlag(String genAccFlag) {
		this.genAccFlag = genAccFlag;
	}

	public String getGenDocNo() {
		return genDocNo;
	}

	public void setGenDocNo(String genDocNo) {
		this.genDocNo = genDocNo;
	}

	public String getGenDocDate() {
		return genDocDate;
	}

	public void setGenDocDate(String genDocDate) {
		this.genDocDate = genDocDate;
	}

	public String getRefAccFlag() {
		return refAccFlag;
	}

	public void setRefAccFlag(String refAccFlag) {
		this.refAccFlag = refAccFlag;
	}

	public String getRefDocNo() {
		return refDocNo;
	}

	public void setRefDocNo(String refDocNo) {
		this.refDocNo = refDocNo;
	}

	public String getRefDocDate() {
		return refDocDate;
	}

	public void setRefDocDate(String refDocDate) {
		this.refDocDate = refDocDate;
	}

	public String getRefundFlag() {
		return refundFlag;
	}

	public void setRefundFlag(String refundFlag) {
		this.refundFlag = refundFlag;
	}
}
