package layout.bean.cbranch.bpc;

/** A record of summaryvoucher@cbranch as a bean: one String property a field (layout in masic/cbranch.schema). */
public class SummaryvoucherBean implements java.io.Serializable {
	private String submitNo = "";
	private String typeOfPolicy = "";
	private String payStatus = "";
	private String updateStatus = "";
	private String recordStatus = "";
	private String submitBranch = "";
	private String submitDate = "";
	private String forBranch = "";
	private String salesID = "";
	private String superSalesID = "";
	private String fyPremium = "";
	private String rwPremium = "";
	private String commission = "";
	private String travel = "";
	private String userID = "";
	private String noPrinted = "";
	private String reserve = "";

	/** A blank bean. */
	public static SummaryvoucherBean newInstance() {
		return new SummaryvoucherBean();
	}

	public String getSubmitNo() {
		return submitNo;
	}

	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}

	public String getTypeOfPolicy() {
		return typeOfPolicy;
	}

	public void setTypeOfPolicy(String typeOfPolicy) {
		this.typeOfPolicy = typeOfPolicy;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getUpdateStatus() {
		return updateStatus;
	}

	public void setUpdateStatus(String updateStatus) {
		this.updateStatus = updateStatus;
	}

	public String getRecordStatus() {
		return recordStatus;
	}

	public void setRecordStatus(String recordStatus) {
		this.recordStatus = recordStatus;
	}

	public String getSubmitBranch() {
		return submitBranch;
	}

	public void setSubmitBranch(String submitBranch) {
		this.submitBranch = submitBranch;
	}

	public String getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}

	public String getForBranch() {
		return forBranch;
	}

	public void setForBranch(String forBranch) {
		this.forBranch = forBranch;
	}

	public String getSalesID() {
		return salesID;
	}

	public void setSalesID(String salesID) {
		this.salesID = salesID;
	}

	public String getSuperSalesID() {
		return superSalesID;
	}

	public void setSuperSalesID(String superSalesID) {
		this.superSalesID = superSalesID;
	}

	public String getFyPremium() {
		return fyPremium;
	}

	public void setFyPremium(String fyPremium) {
		this.fyPremium = fyPremium;
	}

	public String getRwPremium() {
		return rwPremium;
	}

	public void setRwPremium(String rwPremium) {
		this.rwPremium = rwPremium;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getTravel() {
		return travel;
	}

	public void setTravel(String travel) {
		this.travel = travel;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getNoPrinted() {
		return noPrinted;
	}

	public void setNoPrinted(String noPrinted) {
		this.noPrinted = noPrinted;
	}

	public String getReserve() {
		return reserve;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}
}
