package layout.bean.bancamodel.report.delivery;

import java.io.Serializable;

/**
 * One row of the QE report: the case and its branch, whether the QE questions came back and the
 * answer to each.
 */
public class QERecordBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String approveDate = "";
	private String tmpPol = "";
	private String macro = "";
	private String region = "";
	private String brCode = "";
	private String brName = "";
	private String sellerID = "";
	private String plan = "";
	private String sa = "";
	private String premium = "";
	private String haveQue = "";
	private String haveQE = "";
	private String qeComplete = "";
	private String name = "";
	private String prem = "";
	private String signature = "";
	private String twofirst = "";
	private String insurance = "";
	private String dateBefore = "";

	public String getApproveDate() {
		return approveDate;
	}

	public void setApproveDate(String approveDate) {
		this.approveDate = approveDate;
	}

	public String getTmpPol() {
		return tmpPol;
	}

	public void setTmpPol(String tmpPol) {
		this.tmpPol = tmpPol;
	}

	public String getMacro() {
		return macro;
	}

	public void setMacro(String macro) {
		this.macro = macro;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getBrCode() {
		return brCode;
	}

	public void setBrCode(String brCode) {
		this.brCode = brCode;
	}

	public String getBrName() {
		return brName;
	}

	public void setBrName(String brName) {
		this.brName = brName;
	}

	public String getSellerID() {
		return sellerID;
	}

	public void setSellerID(String sellerID) {
		this.sellerID = sellerID;
	}

	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) {
		this.plan = plan;
	}

	public String getSa() {
		return sa;
	}

	public void setSa(String sa) {
		this.sa = sa;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getHaveQue() {
		return haveQue;
	}

	public void setHaveQue(String haveQue) {
		this.haveQue = haveQue;
	}

	public String getHaveQE() {
		return haveQE;
	}

	public void setHaveQE(String haveQE) {
		this.haveQE = haveQE;
	}

	public String getQeComplete() {
		return qeComplete;
	}

	public void setQeComplete(String qeComplete) {
		this.qeComplete = qeComplete;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrem() {
		return prem;
	}

	public void setPrem(String prem) {
		this.prem = prem;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getTwofirst() {
		return twofirst;
	}

	public void setTwofirst(String twofirst) {
		this.twofirst = twofirst;
	}

	public String getInsurance() {
		return insurance;
	}

	public void setInsurance(String insurance) {
		this.insurance = insurance;
	}

	public String getDateBefore() {
		return dateBefore;
	}

	public void setDateBefore(String dateBefore) {
		this.dateBefore = dateBefore;
	}
}
