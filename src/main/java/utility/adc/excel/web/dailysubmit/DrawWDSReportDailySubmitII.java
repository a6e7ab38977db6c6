package utility.adc.excel.web.dailysubmit;

import java.util.List;

/** The daily submit report, second form: by region, RBE and staff, with the GIO, SIO and other plans apart. */
public class DrawWDSReportDailySubmitII extends DrawWDSSummary {
	public DrawWDSReportDailySubmitII(List<?> rows, String date, String type, boolean save) throws Exception {
		super(date);
		summary("DailySubmit", "Daily Submit " + date, rows, DrawWDSReportDailySubmit.KEYS, DrawWDSReportDailySubmit.HEADS,
				new String[] { "CL", "GIO", "SIO", "NONGIO", "All" });
		if (save)
			save(file("DailySubmitII"));
	}
}
