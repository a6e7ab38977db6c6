package utility.adc.excel;

import java.util.List;

import utility.support.DateInfo;

/** The policy issue and delivery listing of a partner: the 29 columns of RteTLPIssueReport's rows. */
public class DrawReportTLPIssue extends DrawListReport {
	static final String[] HEADS = { "Partner", "Approve Month/Year", "Approve Date", "Approve By", "Print Date",
			"Print Time", "BOD Receive Date", "Application No", "Policy No", "Policy Status", "Bank", "Bank Branch",
			"Insured Name", "Product Type", "Plan", "Sum Insured", "Premium", "Delivery Place", "Status", "Y/N",
			"Delivery Month/Year", "First Delivery Date", "Customer Receive Month/Year", "Customer Receive Date",
			"User Log-in", "Reissue Print Date", "TAT Delivery", "TAT Return", "Underwriter" };

	public DrawReportTLPIssue(String bankCode, List<?> rows) throws Exception {
		super();
		write(tmpFile("PolicyIssue_" + bankCode, DateInfo.sysDate(), "xls"), bankCode, "Policy Issue " + bankCode, HEADS, null, rows);
	}
}
