package utility.adc.excel.cimb.cl;

import java.util.ArrayList;
import java.util.List;

import layout.bean.bancamodel.cimb.dailyreport.cl.BranchCounterBean;
import layout.bean.bancamodel.cimb.dailyreport.cl.CaseDetailBean;
import layout.bean.bancamodel.cimb.dailyreport.cl.DailyDataBeanSet;
import utility.adc.excel.DrawListReport;

/**
 * The CIMB CL daily report: sheet "Summary" holds one row a branch counter (branch and plan
 * family) with the cases and premium of each kind, month to date then year to date (counter
 * columns 1 submit, 2 issue, 3 cancel, 4 reject, 6 pending, 7 memo; YTD seven further on); one
 * detail sheet a list of the data set follows.
 */
public class CreateDailyCIMBCLExcel extends DrawListReport {
	static final String[] KINDS = { "Submit", "Issue", "Cancel", "Reject", "Pending", "Memo" };
	static final int[] COLUMN = { 1, 2, 3, 4, 6, 7 };
	static final String[] DETAIL = { "branchGroup", "zoneCode", "regionCode", "branchCode", "branchName", "tempPolicyNo",
			"policyNo", "planCode", "planName", "name", "citizenID", "submitDate", "issueDate", "rejectDate",
			"cancelDate", "pendingDate", "memoDate", "sum", "totalPremium", "loanAmount", "salesID", "salesName",
			"policyStatus" };
	protected final String startDate;
	protected final String endDate;

	public CreateDailyCIMBCLExcel(String startDate, String endDate) throws Exception {
		super();
		this.startDate = startDate;
		this.endDate = endDate;
	}

	public void create(DailyDataBeanSet set) throws Exception {
		summary(set.getBranchCounterList(), false);
		details(set);
		save(tmpFile(name(), endDate, "xls"));
	}

	protected String name() {
		return "DailyCIMBCL";
	}

	/** The counters, each one a row; byZone adds the counters of one zone and plan family into one row. */
	protected void summary(List<BranchCounterBean> counters, boolean byZone) throws Exception {
		List<String> heads = new ArrayList<String>();
		heads.add(byZone ? "Zone" : "Branch Group");
		heads.add(byZone ? "Zone Name" : "Branch Code");
		heads.add(byZone ? "Zone Manager" : "Branch Name");
		heads.add("Plan");
		for (String period : new String[] { "MTD", "YTD" })
			for (String k : KINDS) {
				heads.add(k + " Cases " + period);
				heads.add(k + " Premium " + period);
			}
		startSheet("Summary", "CIMB CL " + startDate + " - " + endDate, heads.toArray(new String[0]), null);
		List<String[]> rows = new ArrayList<String[]>();
		List<String> keys = new ArrayList<String>();
		for (BranchCounterBean c : counters) {
			String key = byZone ? c.getZoneCode() + ":" + c.getPrefixPlanCode() : c.getBranchCode() + ":" + c.getPrefixPlanCode();
			int at = keys.indexOf(key);
			String[] r;
			if (at < 0) {
				r = new String[heads.size()];
				r[0] = byZone ? c.getZoneCode() : c.getBranchGroup();
				r[1] = byZone ? c.getZoneName() : c.getBranchCode();
				r[2] = byZone ? c.getZoneManagerName() : c.getBranchName();
				r[3] = c.getPrefixPlanCode();
				for (int i = 4; i < r.length; i += 2) {
					r[i] = "0";
					r[i + 1] = "0.00";
				}
				keys.add(key);
				rows.add(r);
			} else
				r = rows.get(at);
			int i = 4;
			for (int ytd = 0; ytd <= 7; ytd += 7)
				for (int col : COLUMN) {
					r[i] = String.valueOf(Integer.parseInt(r[i]) + c.getCase(col + ytd));
					r[i + 1] = String.format("%.2f", Double.parseDouble(r[i + 1]) + amount(c.getPremium(col + ytd)));
					i += 2;
				}
		}
		drawList(rows);
	}

	private static double amount(String s) {
		s = s == null ? "" : s.trim().replace(",", "");
		return s.length() == 0 ? 0 : Double.parseDouble(s);
	}

	protected void details(DailyDataBeanSet set) throws Exception {
		detail("Submit MTD", set.getSubmitListMTD());
		detail("Submit YTD", set.getSubmitListYTD());
		detail("Issue MTD", set.getIssueListMTD());
		detail("Issue YTD", set.getIssueListYTD());
		detail("Reject MTD", set.getRejectListMTD());
		detail("Reject YTD", set.getRejectListYTD());
		detail("Cancel MTD", set.getCancelListMTD());
		detail("Cancel YTD", set.getCancelListYTD());
		detail("Pending MTD", set.getPendingListMTD());
		detail("Pending YTD", set.getPendingListYTD());
		detail("Memo MTD", set.getMemoListMTD());
		detail("Memo YTD", set.getMemoListYTD());
	}

	private void detail(String sheet, List<CaseDetailBean> list) throws Exception {
		startSheet(sheet, sheet, headings(DETAIL), DETAIL);
		drawList(list);
	}
}
