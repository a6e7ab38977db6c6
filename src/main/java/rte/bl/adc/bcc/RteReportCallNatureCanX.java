/*
 * Counts CanX calls per call type and per date over a date range, in the same way as the
 * admin-work report. initList fills arrl with one CallTypeValueBean per entry of Bcc.callTypeCanX
 * per date, titled by Bcc.detailTitleCanX. searchReport then reads the CanX records in the range
 * and passes each '1' flag of callType2 to the beans. It returns arrl.
 */
package rte.bl.adc.bcc;

import java.util.ArrayList;

import layout.bean.bancamodel.bcc.CallTypeValueBean;

import manit.M;

import rte.bl.crm.datarequest.internal.SelectCallcanxBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;

public class RteReportCallNatureCanX {

	/**
	 * Never cleared, so each searchReport call on the same instance adds another set of beans
	 * after the earlier ones.
	 */
	ArrayList<CallTypeValueBean> arrl = new ArrayList<CallTypeValueBean>();

	public boolean paramOK(Object p) {
		return true;
	} // paramOK

	public Object result(Object p) throws Exception {
		System.out.println("do RteReportCallNatureCanX");
		Object rtns[] = null; // main rtns
		Object rtn[] = null; // convert

		// p must be a String[] of start and end dates; other array types fail this cast.
		String objs[] = (String[]) p; // un
		String sdate = objs[0];
		String edate = objs[1];

		System.out.println("end do RteReportCallNatureCanX ");
		return searchReport(sdate, edate);
	} // result

	/**
	 * Builds a bean for each call type and each calendar day from sd to ed inclusive; 25600101 to
	 * 25600110 yields 10 beans per type.
	 */
	void initList(String sdate, String edate) throws Exception {
		// Only the length matters; each bean's call type is its 1-based index, so the first entry
		// yields code 1.
		String[] allCallType = Bcc.callTypeCanX;
		int sd = M.ctoi(sdate);
		int ed = M.ctoi(edate);

		int i = 0;
		for (i = 0; i < allCallType.length; i++) { // call type
			for (int ii = sd; ii <= ed; ii = M.ctoi(M.nextdate(M.itoc(ii), 1))) { // date
				String d = M.itoc(ii);
				System.out.println("date :" + d);
				String[] arr = Bcc.detailTitleCanX(i + 1);
				int c1 = i + 1;
				System.out.println("callType1 CX:" + c1);
				System.out.println(" M.itoc(c1) :" + M.itoc(c1));
				CallTypeValueBean bean = new CallTypeValueBean(d, M.itoc(c1), arr);
				arrl.add(bean);
			}
			System.out.println("------------------" + (i + 1));
		}
	}

	public ArrayList<CallTypeValueBean> searchReport(String startDate, String endDate) throws Exception {

		initList(startDate, endDate);

		System.out.println("do RteReportRequestCanX -> searchReport");
		XTempList cxXtemp = null;
		SelectCallcanxBcc xcx = new SelectCallcanxBcc();

		System.out.println("date : " + startDate + " : " + endDate);
		// Every record returned for the range is visited; an empty result leaves every bean
		// exactly as initList built it.
		cxXtemp = xcx.selectByTransDate(startDate, endDate);
		System.out.println("cxXtemp : " + cxXtemp.first());
		for (boolean b = cxXtemp.first(); b; b = cxXtemp.next()) {
			String transDate = cxXtemp.get("transDate");
			String cc = "";

			cc = cxXtemp.get("callType2");

			int c1 = M.ctoi(cxXtemp.get("callType1"));

			System.out.println("cc :" + c1 + " : " + cc);
			// Each record is offered to all beans; any selection by date or call type happens
			// inside count, not in this loop.
			for (CallTypeValueBean bean : arrl) {
				// A '1' at position i means detail i + 1, so callType2 "101" sends details "1" and
				// "3" for this record.
				for (int i = 0; i < cc.length(); i++) {
					if (cc.charAt(i) == '1')
						bean.count(transDate, M.itoc(c1), (i + 1) + "");
				}
			}
			System.out.println("------------" + transDate);
		}

		System.out.println("SUCCESS SEARCH REPORT NEW >> ADMIN");
		System.out.println("------------arrl :" + arrl.size());
		return arrl;
	}

	/**
	 * Runs the report for the range 25600101 to 25600110 and ignores the returned list.
	 */
	public static void main(String[] args) throws Exception {

		RteReportCallNatureCanX rp = new RteReportCallNatureCanX();

		Object result = rp.result(new String[] { "25600101", "25600110" });

	}
}
