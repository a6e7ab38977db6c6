package layout.bean.bancamodel.reconcile.loadbillpayment;

import java.io.Serializable;

/**
 * A loaded bill payment with the result of its pre-underwriting.
 */
public class PUNWAfterLoadMuteBillBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String branchName = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String planCode = "";
	private String planName = "";
	private String sum = "";
	private String premium = "";
	private String payDate = "";
	private String punwResult = "";
	private String remark = "";

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getPreName() {
		return preName;
	}

	public void setPreName(String preName) {
		this.preName = preName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getPunwResult() {
		return punwResult;
	}

	public void setPunwResult(String punwResult) {
		this.punwResult = punwResult;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
