package utility.adc.excel;

import java.util.Vector;

/** Premium notice returned: the rows of the BCC search, one a call. */
public class DrawReportWarningPay extends DrawBccReport {
	static final String[] HEADS = { "Call Date", "Bank", "Branch Code", "Branch", "RBE", "BE", "Call Title", "Cause", "Insured Name", "Policy No", "Due Date", "Policy Status", "Remark", "Address", "Status", "Premium" };

	public DrawReportWarningPay(Vector v, String savePath, String bankName) throws Exception {
		super(v, savePath, bankName, "Premium notice returned", HEADS);
	}
}
