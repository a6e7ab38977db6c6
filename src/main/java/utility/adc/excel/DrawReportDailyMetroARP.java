package utility.adc.excel;

import java.util.List;

import utility.support.DateInfo;

/**
 * The daily Metro ARP workbook: sheet "Application" holds the accepted lines of the bank's daily
 * files (the fields RteGet114FieldMetro keeps, named by their place in the bank's line), sheet
 * "Pending" the 28 columns of the pending sheet RteGetPendingMetro reads.
 */
public class DrawReportDailyMetroARP extends DrawListReport {
	/** The places in the bank's line of the fields kept, in their order. */
	static final int[] FIELDS = { 0, 1, 2, 3, 4, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 43, 44, 46, 48, 60,
			61, 62, 65, 66, 67, 92, 93, 98, 101 };

	public DrawReportDailyMetroARP(List<String[]> applications, List<String[]> pending) throws Exception {
		super();
		String[] heads = new String[FIELDS.length];
		for (int i = 0; i < heads.length; i++)
			heads[i] = "Field " + FIELDS[i];
		startSheet("Application", "Metro ARP " + DateInfo.sysDate(), heads, null);
		drawList(applications);
		heads = new String[28];
		for (int i = 0; i < heads.length; i++)
			heads[i] = "Column " + (i + 1);
		startSheet("Pending", "Metro Pending", heads, null);
		drawList(pending);
		save(tmpFile("DailyMetroARP", DateInfo.sysDate(), "xls"));
	}
}
