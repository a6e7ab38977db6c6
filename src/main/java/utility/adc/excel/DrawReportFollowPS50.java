package utility.adc.excel;

import java.util.Vector;

/** Follow-up PS50: the rows of the BCC search, one a call. */
public class DrawReportFollowPS50 extends DrawBccReport {
	static final String[] HEADS = { "Call Date", "Bank", "Branch", "BE", "SME", "Insured Name", "Policy No", "Plan", "Premium", "Mode", "Period", "Due Date", "Amount Pay Date", "Amount Pay", "Channel", "Premium Read", "Interest Read", "Total", "Remark 1", "Remark 2", "Interest Before Pay", "Interest After Pay", "Policy Status" };

	public DrawReportFollowPS50(Vector v, String savePath, String bankName) throws Exception {
		super(v, savePath, bankName, "Follow-up PS50", HEADS);
	}
}
