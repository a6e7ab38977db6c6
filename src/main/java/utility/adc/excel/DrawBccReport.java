package utility.adc.excel;

import java.util.Vector;

/**
 * The follow-up lists that the BCC daily mail sends to a bank: the rows of one search, under the
 * bank's name, saved to the path the mail attaches.
 */
public class DrawBccReport extends DrawListReport {
	public DrawBccReport(Vector v, String savePath, String bankName, String title, String[] heads) throws Exception {
		super();
		write(savePath, "Report", title + " : " + bankName, heads, null, v);
	}
}
