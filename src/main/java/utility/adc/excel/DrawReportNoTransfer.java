package utility.adc.excel;

import java.util.Vector;

/** Transfer coupon rejected: the rows of the BCC search, one a call. */
public class DrawReportNoTransfer extends DrawBccReport {
	static final String[] HEADS = { "Call Date", "Bank", "Branch Code", "Branch", "RBE", "BE", "Call Title", "Cause", "Insured Name", "Policy No", "Account Bank", "Account Branch", "Account Name", "Account No", "Status", "Policy Status" };

	public DrawReportNoTransfer(Vector v, String savePath, String bankName) throws Exception {
		super(v, savePath, bankName, "Transfer coupon rejected", HEADS);
	}
}
