package layout.bean.bancamodel.cimb.dailyreport.cl;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The data of one CIMB CL daily report: the period, the cases of each status in the month (MTD)
 * and in the year (YTD) to date, and one BranchCounterBean per branch and plan family.
 *
 * The counters' columns: 1 submit, 2 issue, 3 cancel, 4 reject, 6 pending, 7 memo in the month;
 * 8 to 14 the same in the year (8 submit ... 14 memo); 5 and 12 are not counted.
 */
public class DailyDataBeanSet implements Serializable {
	private static final long serialVersionUID = 1L;
	/** The number of counter columns. */
	public static final int COLUMNS = 14;
	/** The plan families of the CIMB CL plans (mortgage, overdraft, personal loan). */
	public static final String[] PREFIX_PLANCODE = { "ML", "OD", "PL" };

	private String startDate = "";
	private String endDate = "";
	private final ArrayList<CaseDetailBean> submitListMTD = new ArrayList<CaseDetailBean>();
	private final ArrayList<CaseDetailBean> submitListYTD = new ArrayList<CaseDetailBean>();
	private final ArrayList<CaseDetailBean> issueListMTD = new ArrayList<CaseDetailBean>();
	private final ArrayList<CaseDetailBean> issueListYTD = new ArrayList<CaseDetailBean>();
	private final ArrayList<CaseDetailBean> rejectListMTD = new ArrayList<CaseDetailBean>();
	private final ArrayList<CaseDetailBean> rejectListYTD = new ArrayList<CaseDetailBean>();
	private final ArrayList<CaseDetailBean> cancelListMTD = new ArrayList<CaseDetailBean>();
	private final ArrayList<CaseDetailBean> cancelListYTD = new ArrayList<CaseDetailBean>();
	private final ArrayList<CaseDetailBean> pendingListMTD = new ArrayList<CaseDetailBean>();
	private final ArrayList<CaseDetailBean> pendingListYTD = new ArrayList<CaseDetailBean>();
	private final ArrayList<CaseDetailBean> memoListMTD = new ArrayList<CaseDetailBean>();
	private final ArrayList<CaseDetailBean> memoListYTD = new ArrayList<CaseDetailBean>();
	private final ArrayList<BranchCounterBean> branchCounterList = new ArrayList<BranchCounterBean>();

	/**
	 * How the assurance of a plan is shown: "Loan" for the mortgage family, whose premium the loan
	 * finances, "Cash" for the others.
	 */
	public static String getShowAssureType(String planCode) {
		return planCode != null && planCode.startsWith("ML") ? "Loan" : "Cash";
	}

	/** Counts one case in the column of the branch's counter for the plan's family; no counter, no count. */
	public void increaseCaseBranchCouter(String branchCode, String planCode, short column) {
		BranchCounterBean c = counterOf(branchCode, planCode);
		if (c != null)
			c.increaseCase(column);
	}

	public void increasePremiumBranchCouter(String branchCode, String planCode, String premium, short column) {
		BranchCounterBean c = counterOf(branchCode, planCode);
		if (c != null)
			c.increasePremium(column, premium);
	}

	private BranchCounterBean counterOf(String branchCode, String planCode) {
		for (BranchCounterBean c : branchCounterList)
			if (c.isCounterOf(branchCode, planCode))
				return c;
		return null;
	}

	/** Prints each counter that counted something: branch, plan family, then cases and premium by column. */
	public void branchCounterInfo() {
		for (BranchCounterBean c : branchCounterList) {
			StringBuilder s = new StringBuilder();
			boolean any = false;
			for (int col = 1; col <= COLUMNS; col++) {
				s.append(' ').append(c.getCase(col)).append('/').append(c.getPremium(col));
				any |= c.getCase(col) != 0;
			}
			if (any)
				System.out.println(c.getBranchGroup() + " " + c.getBranchCode() + " " + c.getPrefixPlanCode() + ":" + s);
		}
	}

	public void addBranchCounterList(BranchCounterBean counter) {
		branchCounterList.add(counter);
	}

	public ArrayList<BranchCounterBean> getBranchCounterList() {
		return branchCounterList;
	}

	public void addSubmitListMTD(CaseDetailBean b) {
		submitListMTD.add(b);
	}

	public void addSubmitListYTD(CaseDetailBean b) {
		submitListYTD.add(b);
	}

	public void addIssueListMTD(CaseDetailBean b) {
		issueListMTD.add(b);
	}

	public void addIssueListYTD(CaseDetailBean b) {
		issueListYTD.add(b);
	}

	public void addRejectListMTD(CaseDetailBean b) {
		rejectListMTD.add(b);
	}

	public void addRejectListYTD(CaseDetailBean b) {
		rejectListYTD.add(b);
	}

	public void addCancelListMTD(CaseDetailBean b) {
		cancelListMTD.add(b);
	}

	public void addCancelListYTD(CaseDetailBean b) {
		cancelListYTD.add(b);
	}

	public void addPendingListMTD(CaseDetailBean b) {
		pendingListMTD.add(b);
	}

	public void addPendingListYTD(CaseDetailBean b) {
		pendingListYTD.add(b);
	}

	public void addMemoListMTD(CaseDetailBean b) {
		memoListMTD.add(b);
	}

	public void addMemoListYTD(CaseDetailBean b) {
		memoListYTD.add(b);
	}

	public ArrayList<CaseDetailBean> getSubmitListMTD() {
		return submitListMTD;
	}

	public ArrayList<CaseDetailBean> getSubmitListYTD() {
		return submitListYTD;
	}

	public ArrayList<CaseDetailBean> getIssueListMTD() {
		return issueListMTD;
	}

	public ArrayList<CaseDetailBean> getIssueListYTD() {
		return issueListYTD;
	}

	public ArrayList<CaseDetailBean> getRejectListMTD() {
		return rejectListMTD;
	}

	public ArrayList<CaseDetailBean> getRejectListYTD() {
		return rejectListYTD;
	}

	public ArrayList<CaseDetailBean> getCancelListMTD() {
		return cancelListMTD;
	}

	public ArrayList<CaseDetailBean> getCancelListYTD() {
		return cancelListYTD;
	}

	public ArrayList<CaseDetailBean> getPendingListMTD() {
		return pendingListMTD;
	}

	public ArrayList<CaseDetailBean> getPendingListYTD() {
		return pendingListYTD;
	}

	public ArrayList<CaseDetailBean> getMemoListMTD() {
		return memoListMTD;
	}

	public ArrayList<CaseDetailBean> getMemoListYTD() {
		return memoListYTD;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
