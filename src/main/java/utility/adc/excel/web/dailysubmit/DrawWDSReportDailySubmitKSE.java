package utility.adc.excel.web.dailysubmit;

import java.util.List;

import utility.support.DateInfo;

/** The daily submit report of the KSE staff: by team and member; dated the day after its data, as the "Day" columns. */
public class DrawWDSReportDailySubmitKSE extends DrawWDSSummary {
	public DrawWDSReportDailySubmitKSE(List<?> rows, String date, String type, boolean save) throws Exception {
		super(date);
		day = DateInfo.nextDay(date, -1);
		summary("KSE", "Daily Submit KSE " + date, rows, new String[] { "kseTeamID", "kseEmpID" },
				new String[] { "KSE Team", "KSE Employee" }, new String[] { "CL", "OL", "All" });
		if (save)
			save(file("DailySubmitKSE"));
	}
}
