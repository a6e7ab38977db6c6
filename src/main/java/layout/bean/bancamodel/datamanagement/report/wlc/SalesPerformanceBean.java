package layout.bean.bancamodel.datamanagement.report.wlc;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A sales person of a branch with one MonthStatBean a month, January first.
 */
public class SalesPerformanceBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String bankCode = "";
	private String branchCode = "";
	private String branchName = "";
	private String salesCode = "";
	private String salesName = "";
	private ArrayList<MonthStatBean> monthStat;

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getSalesCode() {
		return salesCode;
	}

	public void setSalesCode(String salesCode) {
		this.salesCode = salesCode;
	}

	public String getSalesName() {
		return salesName;
	}

	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}

	public ArrayList<MonthStatBean> getMonthStat() {
		return monthStat;
	}

	public void setMonthStat(ArrayList<MonthStatBean> monthStat) {
		this.monthStat = monthStat;
	}
}
