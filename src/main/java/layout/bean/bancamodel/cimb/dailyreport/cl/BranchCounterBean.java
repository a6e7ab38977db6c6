package layout.bean.bancamodel.cimb.dailyreport.cl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;

/**
 * The cases and premium of one branch and one plan family (the plan code prefix), counted in the
 * columns of the CL daily report (1 to DailyDataBeanSet.COLUMNS).
 */
public class BranchCounterBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String branchGroup = "";
	private String zoneCode = "";
	private String zoneManagerID = "";
	private String zoneManagerName = "";
	private String zoneName = "";
	private String branchCode = "";
	private String branchName = "";
	private String prefixPlanCode = "";
	private final int[] cases = new int[DailyDataBeanSet.COLUMNS + 1];
	private final BigDecimal[] premium = new BigDecimal[DailyDataBeanSet.COLUMNS + 1];

	public BranchCounterBean() {
		Arrays.fill(premium, BigDecimal.ZERO);
	}

	/** A copy of the branch and plan family with counters of its own, all zero. */
	public BranchCounterBean getClone() {
		BranchCounterBean c = new BranchCounterBean();
		c.branchGroup = branchGroup;
		c.zoneCode = zoneCode;
		c.zoneManagerID = zoneManagerID;
		c.zoneManagerName = zoneManagerName;
		c.zoneName = zoneName;
		c.branchCode = branchCode;
		c.branchName = branchName;
		c.prefixPlanCode = prefixPlanCode;
		return c;
	}

	/** True when the counter is this branch's and the plan is of this family. */
	public boolean isCounterOf(String branchCode, String planCode) {
		return this.branchCode.equals(branchCode) && planCode.startsWith(prefixPlanCode);
	}

	public void increaseCase(short column) {
		cases[column]++;
	}

	public void increasePremium(short column, String amount) {
		if (amount != null && amount.trim().length() > 0)
			premium[column] = premium[column].add(new BigDecimal(amount.trim()));
	}

	public int getCase(int column) {
		return cases[column];
	}

	public String getPremium(int column) {
		return premium[column].toPlainString();
	}

	public String getBranchGroup() {
		return branchGroup;
	}

	public void setBranchGroup(String branchGroup) {
		this.branchGroup = branchGroup;
	}

	public String getZoneCode() {
		return zoneCode;
	}

	public void setZoneCode(String zoneCode) {
		this.zoneCode = zoneCode;
	}

	public String getZoneManagerID() {
		return zoneManagerID;
	}

	public void setZoneManagerID(String zoneManagerID) {
		this.zoneManagerID = zoneManagerID;
	}

	public String getZoneManagerName() {
		return zoneManagerName;
	}

	public void setZoneManagerName(String zoneManagerName) {
		this.zoneManagerName = zoneManagerName;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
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

	public String getPrefixPlanCode() {
		return prefixPlanCode;
	}

	public void setPrefixPlanCode(String prefixPlanCode) {
		this.prefixPlanCode = prefixPlanCode;
	}
}
