/*
 * Builds the request-to-change-policy report data for the working day before a given date, plus
 * any holidays in between. result walks back from the day before the input until it reaches a
 * non-holiday. It then runs the outbound and inbound change-request reports for each collected
 * date.
 */
package rte.bl.adc.bcc;

import java.util.ArrayList;

import utility.support.DateInfo;

public class RteSearchRequestChangePolicy {

	public RteSearchRequestChangePolicy() {
	}

	public boolean paramOK(Object parm) {
		return true;
	}

	/**
	 * parm must be an Object[] whose first element is the date; a String[] also works because Java
	 * arrays are covariant. The returned list holds, for each date in turn, the outbound list and
	 * then the inbound list. If the two days before the input are holidays, three dates are
	 * searched and six lists are returned.
	 */
	public Object result(Object parm) {
		System.out.println("do RteSearchRequestChangePolicy");
		ArrayList tmpData = new ArrayList();
		ArrayList tmpOB = new ArrayList();
		ArrayList tmpIB = new ArrayList();
		try{
			String input = (String)((Object[])parm)[0];
			RteReportReqChangeOB ob = new RteReportReqChangeOB();
			RteReportReqChangeIB ib = new RteReportReqChangeIB();
			String beginDate = DateInfo.nextDay(input,-1);
			ArrayList holiday = new ArrayList();
			// step back over holidays, collecting each day up to the last working day
			while (DateInfo.isHoliday(beginDate)) {
				System.out.println("isHoliday");
				holiday.add(beginDate);
				beginDate = DateInfo.nextDay(beginDate,-1);	
			}
			holiday.add(beginDate);
			String date = "";
			for (int indx=0; indx<holiday.size(); indx++) {
				String sDate = (String)holiday.get(indx);
				System.out.println("RteSearchRequestChangePolicy sDate :"+sDate);
				tmpOB = ob.searchReport(sDate,sDate);
				tmpIB = ib.searchReport(sDate,sDate);
				tmpData.add( tmpOB);
				tmpData.add( tmpIB);	
			}
		}catch (Exception e) {
			e.printStackTrace();
		}	
		System.out.println("end do RteSearchRequestChangePolicy > "+tmpData.size());
		return tmpData;
	}
	/**
	 * Manual run; only the first element is read and the result is discarded.
	 */
	public static void main(String args[]){
		String[] s = {"25610101","25610110"};
		Object o = new RteSearchRequestChangePolicy().result(s);
	}
	
}
