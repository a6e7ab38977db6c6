package utility.adc.excel;

import java.util.Vector;

/** Policy returned: the rows of the BCC search, one a call. */
public class DrawReportBackPolicy extends DrawBccReport {
	static final String[] HEADS = { "Call Date", "Bank", "Branch Code", "Branch", "RBE", "BE", "Call Title", "Cause", "Insured Name", "Policy No", "Address", "Status", "Policy Status", "Premium", "Area" };

	public DrawReportBackPolicy(Vector v, String savePath, String bankName) throws Exception {
		super(v, savePath, bankName, "Policy returned", HEADS);
	}
}
