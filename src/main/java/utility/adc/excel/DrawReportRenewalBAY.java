package utility.adc.excel;

import java.util.List;

import utility.support.DateInfo;

/**
 * The BAY renewal follow-up of one region: the next-due list (rows of status N) or the over-due
 * list (the others), in the column order SendEmailReportRenewalBAY builds. The file's path is
 * left in savePathNext or savePathOver, by the kind of list.
 */
public class DrawReportRenewalBAY extends DrawListReport {
	static final String[] HEADS = { "Region", "Branch Code", "Branch", "Policy No", "First Name", "Last Name", "Plan",
			"Sum Assured", "Premium", "Pay Period", "Due Date", "Seller ID", "Seller Name", "Mobile 1", "Mobile 2",
			"Home Phone 1", "Home Phone 2", "Last Payment", "Mode", "Status", "Policy Status" };
	public String savePathNext = "";
	public String savePathOver = "";

	public DrawReportRenewalBAY(List<String[]> rows) throws Exception {
		super();
		String[] first = rows.isEmpty() ? new String[HEADS.length] : rows.get(0);
		boolean next = "N".equals(first[19]);
		String region = first[0] == null ? "" : first[0].trim();
		String kind = next ? "NextDue" : "OverDue";
		write(tmpFile("Renewal" + kind + "_" + region, DateInfo.sysDate(), "xls"), kind, "Renewal " + kind + " " + region,
				HEADS, null, rows);
		if (next)
			savePathNext = savePath;
		else
			savePathOver = savePath;
	}
}
