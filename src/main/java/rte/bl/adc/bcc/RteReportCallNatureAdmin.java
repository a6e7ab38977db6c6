/*
 * Counts admin-work calls per call type and per date over a date range. initList first builds one
 * CallTypeValueBean for each admin-work call type and each valid date in the range. searchReport
 * then reads the admin-work records in that range. For each '1' in a record's callType2 flags, it
 * hands the date, the call type and the flag position to every bean's count method. The filled
 * bean list is the result.
 */
package rte.bl.adc.bcc;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import layout.bean.bancamodel.bcc.CallTypeValueBean;

import manit.M;

import rte.bl.crm.datarequest.internal.SelectCalladminworkBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;

public class RteReportCallNatureAdmin {

	final String CANCEL = "5";
	/**
	 * Filled by initList and never cleared, so a second searchReport on one instance appends a
	 * second full set of beans.
	 */
	ArrayList<CallTypeValueBean> arrl = new ArrayList<CallTypeValueBean>();


	public boolean paramOK(Object p) {
		return true;
	} // paramOK

	public Object result(Object p) throws Exception {
		System.out.println("do RteReportRequestAdmin");
		Object rtns[] = null; // main rtns
		Object rtn[] = null; // convert
		
		// p must be a String[] holding the start and end dates; an Object[] fails this cast.
		String objs[] = (String[]) p; // un
		String sdate = objs[0];
		String edate = objs[1];
		
		System.out.println("end do RteReportRequestAdmin ");
		return searchReport(sdate, edate);
	} // result

	void initList(String sdate, String edate) throws Exception{
		// Only the array length is used here; call type codes are the 1-based positions, so the
		// third entry yields code 3.
		String[] allCallType= Bcc.callTypeAdminWork;
		int sd = M.ctoi(sdate);
		int ed = M.ctoi(edate);

		int i=0; 
		for(i=0; i < allCallType.length; i++){ // call type
			// The loop steps through plain integers, so it also visits numbers such as 25600132,
			// which validDate rejects.
			for(int ii=sd;ii<=ed; ii++) { //date
				if (!validDate(ii))
					continue;
				String d = M.itoc(ii);
				System.out.println("date :"+d);
				String[] arr = Bcc.detailTitleAdminWork(i+1); 
				int c1 = i+1;
				System.out.println("callType1 :"+c1);
				System.out.println(" M.itoc(c1) :"+M.itoc(c1));
				CallTypeValueBean bean = new CallTypeValueBean(d,M.itoc(c1),arr);
				arrl.add(bean);
			}
			System.out.println("------------------"+(i+1));
		}
	}
	
	private boolean validDate(int ymd) {
		// The year part is reduced by 543 before the calendar check. For 25600229 this gives year
		// 2017, month 2 and day 29, and February 2017 has 28 days, so the result is false.
		int y = ymd / 10000 - 543, m = ymd / 100 % 100, d = ymd % 100;
		if (m < 1 || m > 12 || d < 1)
			return false;
		GregorianCalendar c = new GregorianCalendar(y, m - 1, 1);
		return d <= c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public ArrayList<CallTypeValueBean> searchReport(String startDate, String endDate) throws Exception {

		initList(startDate,endDate);
		
		System.out.println("do RteReportRequestAdmin -> searchReport");
		XTempList adXtemp = null;
		SelectCalladminworkBcc xadm = new SelectCalladminworkBcc();

		System.out.println("date : "+startDate+" : "+endDate );
		adXtemp = xadm.selectByTransDate(startDate, endDate);
		System.out.println("adXtemp : "+adXtemp.first() );
		for(boolean b=adXtemp.first(); b; b=adXtemp.next()){
			String transDate = adXtemp.get("transDate");
			String cc ="";
			
				cc=adXtemp.get("callType2");
			
			int c1 = M.ctoi(adXtemp.get("callType1"));
			
			System.out.println("cc :"+c1+" : "+cc);
			// Every bean receives the same count calls; this loop does no matching on date or type
			// itself.
			for (CallTypeValueBean bean : arrl) {
				// Flag position i reports detail i + 1, so callType2 "0110" sends details "2" and
				// "3".
				for(int i =0; i<cc.length();i++) {
					if(cc.charAt(i) =='1')
						bean.count(transDate,M.itoc(c1), (i+1)+"" );
				}				
			}
			System.out.println("------------"+transDate);
		}
		
		System.out.println("SUCCESS SEARCH REPORT NEW >> ADMIN");
		System.out.println("------------arrl :"+arrl.size());
		return arrl;
	}
	/**
	 * Runs the report for 25600101 to 25600110 and discards the result.
	 */
	public static void main(String[] args) throws Exception {

		RteReportCallNatureAdmin rp = new RteReportCallNatureAdmin();
		
		Object result = rp.result(new String[] { "25600101", "25600110" });

	}
}
