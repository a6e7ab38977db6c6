package utility.adc.excel;

import java.util.Vector;

/** Follow-up premium: the rows of the BCC search, one a call. */
public class DrawReportFollowPremium extends DrawBccReport {
	static final String[] HEADS = { "Call Date", "Cause", "Bank", "Branch", "AO", "BM", "Insured Name", "Policy No", "Plan", "Premium", "Mode", "Period", "Due Date", "Branch Pay Date", "Branch Amount", "Channel", "Premium Read", "Interest Read", "Total", "Remark 1", "Remark 2", "Interest Before Pay", "Interest After Pay", "Policy Status" };

	public DrawReportFollowPremium(Vector v, String savePath, String bankName) throws Exception {
		super(v, savePath, bankName, "Follow-up premium", HEADS);
	}
}
