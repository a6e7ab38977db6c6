package utility.adc.excel;

import java.util.Vector;

/** Cheque/coupon returned: the rows of the BCC search, one a call. */
public class DrawReportBackCheck extends DrawBccReport {
	static final String[] HEADS = { "Call Date", "Bank", "Branch Code", "Branch", "RBE", "BE", "Call Title", "Cause", "Insured Name", "Policy No", "Send Cheque Date", "Address", "Status", "Policy Status", "Premium" };

	public DrawReportBackCheck(Vector v, String savePath, String bankName) throws Exception {
		super(v, savePath, bankName, "Cheque/coupon returned", HEADS);
	}
}
