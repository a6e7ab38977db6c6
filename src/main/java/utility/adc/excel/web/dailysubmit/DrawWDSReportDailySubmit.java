package utility.adc.excel.web.dailysubmit;

import java.util.List;

/** The daily submit report: by region, RBE and the staff who keyed in, credit life (CL) and other (OL) plans. */
public class DrawWDSReportDailySubmit extends DrawWDSSummary {
	static final String[] KEYS = { "region", "province", "RBECode", "RBEName", "inserterID", "inserterName" };
	static final String[] HEADS = { "Region", "Province", "RBE Code", "RBE Name", "Staff ID", "Staff Name" };

	public DrawWDSReportDailySubmit(List<?> rows, String date, String type, boolean save) throws Exception {
		super(date);
		summary("DailySubmit", "Daily Submit " + date, rows, KEYS, HEADS, new String[] { "CL", "OL", "All" });
		if (save)
			save(file("DailySubmit"));
	}
}
