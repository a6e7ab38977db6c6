package utility.adc.excel.web.dailysubmit;

import java.util.List;

import utility.support.DateInfo;

/**
 * The daily submit report, second form: by region, RBE and staff, with the GIO, SIO and other plans apart;
 * its second sheet, the one the mail shows as a picture, adds them up by region. It is dated the day after its
 * data (the day of the mail), so its "Day" columns hold the day before.
 */
public class DrawWDSReportDailySubmitII extends DrawWDSSummary {
	public DrawWDSReportDailySubmitII(List<?> rows, String date, String type, boolean save) throws Exception {
		super(date);
		day = DateInfo.nextDay(date, -1);
		summary("DailySubmit", "Daily Submit " + date, rows, DrawWDSReportDailySubmit.KEYS, DrawWDSReportDailySubmit.HEADS,
				new String[] { "CL", "GIO", "SIO", "NONGIO", "All" });
		summary("Region", "Daily Submit by Region " + date, rows, new String[] { "region" }, new String[] { "Region" },
				new String[] { "CL", "GIO", "SIO", "NONGIO", "All" });
		if (save)
			save(file("DailySubmitII"));
	}
}
