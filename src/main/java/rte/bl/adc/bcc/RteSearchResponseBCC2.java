/*
 * Searches BCC call records for one receiver ID under selector "3" and gathers those with a
 * current call status into the helper's temp store. searchInBcc creates the temp file, then scans
 * outbound call master, inbound and admin work rows in that order. A row is kept only when its
 * status lookup is non-null; it then gets customer names from detailTempPolicy and is inserted
 * tagged "OB", "IB" or "AW". The ID is used whole, and cancellation records are not searched.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.bcc.CalladminworkBean;
import layout.bean.bcc.CalladminworkRecord;
import layout.bean.bcc.CallinboundBean;
import layout.bean.bcc.CallinboundRecord;
import layout.bean.bcc.CallmasterBean;
import layout.bean.bcc.CallmasterRecord;

import manit.Record;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.internal.SelectCalladminworkBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundBcc;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;

import utility.cfile.XTempList;

public class RteSearchResponseBCC2 extends MrteUsr {

	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();

	public RteSearchResponseBCC2() {

	}

	public boolean paramOK(Object parm) {
		return true;
	}

	/**
	 * parm must hold at least two strings, or reading the second throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Object result(Object parm) throws Exception {
		String[] strID = (String[]) parm;
		return searchInBcc(strID[0], strID[1]);
	}

	/**
	 * createTempFile must run before any insertTemp. getResult at the end returns the inserted
	 * rows from all three sources together.
	 */
	public Vector[] searchInBcc(String strID, String strDataType) throws Exception {
		help.createTempFile();

		XTempList x = new SelectCallmasterBcc().selectByReceiverID("3", strID);
		for (boolean b = x.first(); b; b = x.next()) {
			System.out.println("TempPolicy ot:" + x.get("tempPolicyNo"));
			// The row's policy number, transaction date and time, and status date and time select
			// the status. A null result drops the row without a customer lookup.
			Object callstatus = new BccCenter().getCallstatusByStatusTime(user, x.get("tempPolicyNo"), x
					.get("transDate"), x.get("transTime"), x.get("statusDate"), x.get("statusTime"));
			if (callstatus != null) {
				String[] cusName = help.detailTempPolicy(x.get("tempPolicyNo"));
				Record o = x.getRecord(CallmasterRecord.getRecord(CallmasterBean.newInstance()));
				help.insertTemp(o, cusName, "OB");
			}
		}
		x = new SelectCallinboundBcc().selectByReceiverID("3", strID);
		for (boolean b = x.first(); b; b = x.next()) {
			System.out.println("TempPolicy in:" + x.get("tempPolicyNo"));
			Object callstatus = new BccCenter().getCallinboundstatusByStatusTime(user, x.get("tempPolicyNo"), x
					.get("transDate"), x.get("transTime"), x.get("statusDate"), x.get("statusTime"));
			if (callstatus != null) {
				String[] cusName = help.detailTempPolicy(x.get("tempPolicyNo"));
				System.out.println("yel check get xtemp :" + x.get("tempPolicyNo"));
				Record o = x.getRecord(CallinboundRecord.getRecord(CallinboundBean.newInstance()));
				System.out.println("yel check get record :"+o.get("tempPolicyNo"));
				help.insertTemp(o, cusName, "IB");
			}
		}

		// Admin work rows are matched on the last receiver rather than the receiver.
		x = new SelectCalladminworkBcc().selectByLastReceiverID("3", strID);
		for (boolean b = x.first(); b; b = x.next()) {
			System.out.println("TempPolicy ad:" + x.get("tempPolicyNo"));
			Object callstatus = new BccCenter().getCalladminworkstatusByStatusTime(user, x.get("tempPolicyNo"), x
					.get("transDate"), x.get("transTime"), x.get("statusDate"), x.get("statusTime"));
			if (callstatus != null) {
				String[] cusName = help.detailTempPolicy(x.get("tempPolicyNo"));
				Record o = x.getRecord(CalladminworkRecord.getRecord(CalladminworkBean
						.newInstance()));
				help.insertTemp(o, cusName, "AW");
			}
		}
		return help.getResult();
	}

}
