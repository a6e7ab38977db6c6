package utility.adc.excel.web.dailysubmit;

import rte.bl.adc.dailysubmit.RteWDSReportRawData;

/**
 * The raw daily submissions from the first date to the last keyed in under an RBM (RteWDSReportRawData;
 * "8888" takes every user), a row a submission.
 */
public class DrawWDSReportRawData extends DrawWDSSummary {
	static final String[] HEADS = { "Date", "Time", "Submit Date", "Bank", "Branch Code", "SME Code", "Plan", "Case",
			"Premium", "User", "Column 11", "Region" };

	public DrawWDSReportRawData(String firstDate, String lastDate, String userRBM, String type, boolean save) throws Exception {
		super(lastDate);
		startSheet("RawData", "Daily Submit " + firstDate + " - " + lastDate, HEADS, null);
		drawList(asList(new RteWDSReportRawData().generateRawData(firstDate, lastDate, userRBM)));
		if (save)
			save(file("DailySubmitRaw_" + userRBM));
	}

	/** The month of the date, to the date. */
	public DrawWDSReportRawData(String lastDate, String userRBM) throws Exception {
		this(lastDate.substring(0, 6) + "01", lastDate, userRBM, "xls", true);
	}
}
