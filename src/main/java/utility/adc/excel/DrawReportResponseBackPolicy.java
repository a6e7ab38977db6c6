package utility.adc.excel;

import java.util.Vector;

/** Response from post: the rows of the BCC search, one a call. */
public class DrawReportResponseBackPolicy extends DrawBccReport {
	static final String[] HEADS = { "Name", "Policy No", "Subject", "Cause", "Status", "Remark", "User" };

	public DrawReportResponseBackPolicy(Vector v, String savePath, String bankName) throws Exception {
		super(v, savePath, bankName, "Response from post", HEADS);
	}
}
