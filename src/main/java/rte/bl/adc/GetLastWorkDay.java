package rte.bl.adc;

import java.util.Vector;

import layout.bean.cbranch.generaladmin.HoliYYYYBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.GeneralAdminData;

import utility.support.DateInfo;

public class GetLastWorkDay  {

	public static void main(String[] args) {
	
		try {
			GetLastWorkDay app = new GetLastWorkDay();
			System.out.println(" Date >> "+args[0]+" last "+args[1]+" work = "+checkInLastWorkDay(args[0], args[1]));
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
	
	static Vector getData(String yyyymm, String day) throws Exception{
		return getData(UserInfo.getInstance(), yyyymm, day);
	}

	// collects up to 'day' working days, walking back from the end of the month
	static Vector getData(UserInfo user, String yyyymm, String day) throws Exception{
		// A non-numeric day throws NumberFormatException.
		int iDay = Integer.parseInt(day);
		String eDate = DateInfo.lastDayOfMonth(yyyymm);
		Vector vDate = new Vector();
		String sDate = eDate;
		// Stops at iDay dates or when stepping back leaves the month. A month with fewer working
		// days returns fewer dates, newest first.
		while(vDate.size() < iDay && sDate.substring(0,6).compareTo(yyyymm) == 0){
			// Days whose dayOfWeek is 1 or 7 are skipped.
			if(DateInfo.dayOfWeek(sDate) != 1 && DateInfo.dayOfWeek(sDate) != 7){
				// The holiday row is keyed by the month and the last four characters of the
				// yyyymmdd date.
				HoliYYYYBean holiBean = new GeneralAdminData().getHoliYYYYByDate(user, yyyymm, sDate.substring(4));	
				if(holiBean == null){
					vDate.add(sDate);
				}
			}
			sDate = DateInfo.nextDay(sDate,-1);
		}
		return vDate;
	}

	public static boolean checkInLastWorkDay(String yyyymmdd, String day) throws Exception{
		Vector vDate = getData(yyyymmdd.substring(0,6), day);
		// True only when the date is one of the last 'day' working days of its own month.
		return vDate.contains(yyyymmdd);
	}
}
