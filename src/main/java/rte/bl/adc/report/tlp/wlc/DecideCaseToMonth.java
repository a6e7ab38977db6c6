/*
 * Maps a date to one of twelve report month periods for a year, each ending on the 24th of its
 * month, and keeps the built periods in static fields that all callers share. Each entry method
 * rebuilds the list only when the requested year differs from the cached staticYear, so calls that
 * alternate between years rebuild it every time.
 */
package rte.bl.adc.report.tlp.wlc;

import java.util.ArrayList;

import manit.M;

import utility.support.DateInfo;

class DecideCaseToMonth {
	private static String staticYear = null;
	private static ArrayList<MonthPeriod> periods;

	static int decide(String year, String date) {
		if(staticYear == null || !staticYear.equals(year)) {
			staticYear = year;
			initPeriod(year);
		}
		
		for(int i = 0; i < periods.size(); i++) {
			MonthPeriod period = periods.get(i);
			
			// Dates compare as strings, so both bounds are inclusive and string order matches date
			// order only for equal-width digit strings such as yyyyMMdd; a date in the third
			// period returns 3, and a date in no period returns -1.
			if(period.getStartdate().compareTo(date) <= 0 && date.compareTo(period.getEnddate()) <= 0) {
				return i + 1;
			}
		}
		return -1;
	}
	
	static ArrayList<MonthPeriod> getPeriods(String year) {
		if(staticYear == null || !staticYear.equals(year)) {
			staticYear = year;
			initPeriod(year);
		}
		
		return periods;
	}
	
	static MonthPeriod getMonthPeriod(String year, int month) {
		if(staticYear == null || !staticYear.equals(year)) {
			staticYear = year;
			initPeriod(year);
		}
		
		return periods.get(month - 1);
	}
	
	/**
	 * each month period runs from the 25th of the previous month to the 24th of the month
	 */
	private static void initPeriod(String year) {
		MonthPeriod period;
		int month = 1;
		int maxMonth =12;
		String startdate = "";
		String enddate = "";
		
		periods = new ArrayList<MonthPeriod>();
		
		while(month <= maxMonth) {
			enddate = year + M.setlen(month + "", 2) + "24";
			startdate = DateInfo.nextMonth(enddate, -1) ;
			startdate = startdate.substring(0, 6) + "25";
			
			// MonthPeriod is an inner class, so a static method needs an enclosing
			// DecideCaseToMonth instance to create one.
			period = (new DecideCaseToMonth()).new MonthPeriod();
			period.setStartdate(startdate);
			period.setEnddate(enddate);
			periods.add(period);
			
			System.out.println("init period " + month + " sdate:" + period.getStartdate() + " edate:" + period.getEnddate());
			
			month++;
		}
	}
	
	class MonthPeriod {
		private String startDate;
		private String endDate;
		
		public String getStartdate() {
			return startDate;
		}
		void setStartdate(String startdate) {
			this.startDate = startdate;
		}
		public String getEnddate() {
			return endDate;
		}
		void setEnddate(String enddate) {
			this.endDate = enddate;
		}
	}
}
