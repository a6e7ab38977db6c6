/*
 * Runs the inbound, outbound, admin and CanX call-nature reports over the same date range and
 * returns their bean lists as a four-element Object[] in that order. Each report gets a new
 * instance, so no report shares a bean list with another.
 */
package rte.bl.adc.bcc;

import java.util.ArrayList;

import layout.bean.bancamodel.bcc.CallTypeValueBean;

import rte.MrteUsr;

public class RteReportCallNatureCenter extends MrteUsr {

	public boolean paramOK(Object p) {
		return true;
	} // paramOK

	@Override
	public Object result(Object p) {
		System.out.println("do RteReportCallNatureCenter");
		Object rtn[] = null; // convert
		ArrayList<CallTypeValueBean> rtnInBound = new ArrayList<CallTypeValueBean>();
		ArrayList<CallTypeValueBean> rtnOutbound = new ArrayList<CallTypeValueBean>();
		ArrayList<CallTypeValueBean> rtnAdmin = new ArrayList<CallTypeValueBean>();
		ArrayList<CallTypeValueBean> rtnCanx = new ArrayList<CallTypeValueBean>();

		try {
			// p must be an Object[] of start and end date strings; the sub-reports' searchReport
			// methods are called directly, so their own String[] casts in result are never used.
			Object objs[] = (Object[]) p; // un
			String sdate = (String) objs[0];
			String edate = (String) objs[1];

			RteReportCallNatureInBound inbound = new RteReportCallNatureInBound();
			RteReportCallNatureOutBound outbound = new RteReportCallNatureOutBound();
			RteReportCallNatureAdmin admin = new RteReportCallNatureAdmin();
			RteReportCallNatureCanX canx = new RteReportCallNatureCanX();

			// The reports run one after another, and a failure in one stops the later ones.
			rtnInBound = inbound.searchReport(sdate, edate);
			rtnOutbound = outbound.searchReport(sdate, edate);
			rtnAdmin = admin.searchReport(sdate, edate);
			rtnCanx = canx.searchReport(sdate, edate);

			rtn = new Object[] { rtnInBound, rtnOutbound, rtnAdmin, rtnCanx };

		} catch (Exception e) {
			// An exception from the casts or any sub-report ends up here, and result returns null,
			// discarding any lists already built.
			e.printStackTrace();
		} // try

		System.out.println("end do RteReportCallNatureCenter");
		return rtn;
	}

}
