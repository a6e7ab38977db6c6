package utility.adc.excel;

import java.util.Vector;

/** Response and reject: the rows of the BCC search, one a call. */
public class DrawReportFollowCoupon extends DrawBccReport {
	static final String[] HEADS = { "No", "Customer Name", "Policy No", "OB Title", "Cause", "Remark", "Receiver" };

	public DrawReportFollowCoupon(Vector v, String savePath, String bankName) throws Exception {
		super(v, savePath, bankName, "Response and reject", HEADS);
	}
}
