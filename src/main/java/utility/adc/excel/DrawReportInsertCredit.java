package utility.adc.excel;

import java.util.Vector;

/** Direct credit rejected: the rows of the BCC search, one a call. */
public class DrawReportInsertCredit extends DrawBccReport {
	static final String[] HEADS = { "Bank", "Branch Code", "Branch", "BE", "SME", "Insured Name", "Policy No", "Due Date", "Old Pay Date", "Pay Date", "Type" };

	public DrawReportInsertCredit(Vector v, String savePath, String bankName) throws Exception {
		super(v, savePath, bankName, "Direct credit rejected", HEADS);
	}
}
