/*
 * Counts inbound calls per call type and per date over a date range. initList builds one
 * CallTypeValueBean for each entry of Bcc.callTypeInbound and each date, with titles from
 * Bcc.detailTitleInbound. searchReport then reads the inbound records between the two dates. For
 * every '1' in a record's callType2 flags, it calls count on each bean with the record's date,
 * call type and flag position, and it returns the filled bean list.
 */
package rte.bl.adc.bcc;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.bancamodel.bcc.CallTypeValueBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.crm.datarequest.internal.SelectCallinboundBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;

public class RteReportCallNatureInBound extends MrteUsr {

	final String CANCEL = "5";
	/**
	 * Shared by initList and searchReport and never reset, so reusing one instance for a second
	 * report doubles the beans.
	 */
	ArrayList<CallTypeValueBean> arrl = new ArrayList<CallTypeValueBean>();

	public boolean paramOK(Object p) {
		return true;
	} // paramOK

	@Override
	public Object result(Object p) throws Exception {
		System.out.println("do RteReportRequestInBound");
		Object rtns[] = null; // main rtns
		Object rtn[] = null; // convert

		// p must be a String[] whose first two elements are the start and end dates; an Object[]
		// fails this cast.
		String objs[] = (String[]) p; // un
		String sdate = objs[0];
		String edate = objs[1];

		System.out.println("end do RteReportRequestInBound");
		return searchReport(sdate, edate);
	} // result

	/**
	 * Creates one bean per inbound call type per date, dates stepped by calendar day; 25600101 to
	 * 25600110 makes 10 beans for each type.
	 */
	void initList(String sdate, String edate) throws Exception {
		// Only the array length is read; each bean's call type code is its 1-based index, so the
		// second entry yields code 2.
		String[] allCallType = Bcc.callTypeInbound;
		int sd = M.ctoi(sdate);
		int ed = M.ctoi(edate);

		int i = 0;
		for (i = 0; i < allCallType.length; i++) { // inbound
			for (int ii = sd; ii <= ed; ii = M.ctoi(M.nextdate(M.itoc(ii), 1))) { // date
				String d = M.itoc(ii);
				System.out.println("date :" + d);
				String[] arr = Bcc.detailTitleInbound(i + 1);
				int c1 = i + 1;
				System.out.println("callType1 :" + c1);
				System.out.println(" M.itoc(c1) :" + M.itoc(c1));
				CallTypeValueBean bean = new CallTypeValueBean(d, M.itoc(c1), arr);
				arrl.add(bean);
			}
			System.out.println("------------------" + (i + 1));
		}
	}

	public ArrayList<CallTypeValueBean> searchReport(String startDate, String endDate) throws Exception {

		initList(startDate, endDate);
		System.out.println("do RteReportRequestInBound -> searchReport");
		Vector ibVector = new Vector();
		Vector ibVector1 = new Vector();
		XTempList ibXtemp = null;
		Object rs = null;
		Object rs2 = null;
		int x = 0;
		int y = 0;

		SelectCallinboundBcc xib = new SelectCallinboundBcc();

		System.out.println("date : " + startDate + " : " + endDate);
		// Rows come from the range query between startDate and endDate; an empty result returns
		// the beans exactly as initList built them.
		ibXtemp = xib.selectBetweenByTransDate(startDate, endDate);

		System.out.println("ibXtemp : " + ibXtemp.first());
		for (boolean b = ibXtemp.first(); b; b = ibXtemp.next()) {
			String transDate = ibXtemp.get("transDate");
			String cc = "";

			cc = ibXtemp.get("callType2");

			int c1 = M.ctoi(ibXtemp.get("callType1"));

			System.out.println("cc :" + c1 + " : " + cc);
			// Every bean gets the same count calls; matching on date and type is not done in this
			// loop.
			for (CallTypeValueBean bean : arrl) {
				// The flag at position i stands for detail i + 1, so callType2 "0011" sends
				// details "3" and "4".
				for (int i = 0; i < cc.length(); i++) {
					if (cc.charAt(i) == '1')
						bean.count(transDate, M.itoc(c1), (i + 1) + "");
				}
			}
			System.out.println("------------" + transDate);
		}

		System.out.println("SUCCESS SEARCH REPORT NEW >> INBOUND");
		System.out.println("------------arrl :" + arrl.size());
		return arrl;

	}

	/**
	 * Runs the inbound report for 25600101 to 25600110 and discards the result.
	 */
	public static void main(String[] args) throws Exception {

		RteReportCallNatureInBound rp = new RteReportCallNatureInBound();

		Object result = rp.result(new String[] { "25600101", "25600110" });

	}
}
