/*
 * Lists new work for one priority: priority "2" yields only cancel calls, and any other value
 * yields outbound, inbound and admin-work calls. Each candidate row comes from a Select...Bcc
 * class, chosen by a code and the receiver "0000000". Its status rows are then fetched by policy
 * number, transaction date and transaction time. The row is kept only when the last of those
 * status rows carries the expected status1. Kept rows get their policy detail and go into the
 * helper's temporary file under "CX", "OB", "IB" or "AW".
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.bcc.CalladminworkBean;
import layout.bean.bcc.CalladminworkRecord;
import layout.bean.bcc.CallcanxBean;
import layout.bean.bcc.CallcanxRecord;
import layout.bean.bcc.CallinboundBean;
import layout.bean.bcc.CallinboundRecord;
import layout.bean.bcc.CallmasterBean;
import layout.bean.bcc.CallmasterRecord;

import manit.Record;

import rte.MrteUsr;
import rte.bl.crm.datarequest.internal.SelectCalladminworkBcc;
import rte.bl.crm.datarequest.internal.SelectCalladminworkstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallcanxBcc;
import rte.bl.crm.datarequest.internal.SelectCallcanxstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;

import utility.cfile.XTempList;

public class RteSearchNewJobBCC2 extends MrteUsr {
	public boolean paramOK(Object param) {
		return true;
	}

	@Override
	public Object result(Object param) throws Exception {
		try {
			// String.valueOf turns a null parameter into "null", which is not "2", so a null
			// request runs the outbound, inbound and admin-work passes.
			String priority = (String.valueOf(param));
			System.out.println("priority :"+priority);
			return searchInBcc(priority);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	FindDetailForCallBCC2 help;

	public RteSearchNewJobBCC2() {
		super();
		help = new FindDetailForCallBCC2();
	}

	public Vector[] searchInBcc(String priority) throws Exception {

		help.createTempFile();
		// compareTo is called on priority, so a direct call with null throws. Through result the
		// value is never null.
		if (priority.compareTo("2") == 0) {
			XTempList bccCxXtemp = new SelectCallcanxBcc().selectByLastReceiverID("1", "0000000");
			for (boolean ok = bccCxXtemp.first(); ok; ok = bccCxXtemp.next()) {
				System.out.println("------CanX-----");
				XTempList cxstaXtemp = new SelectCallcanxstatusBcc().selectByTransTime(bccCxXtemp.get("tempPolicyNo"),
						bccCxXtemp.get("transDate"), bccCxXtemp.get("transTime"));
				// last() is false for an empty status list, so a cancel call with no status rows
				// is skipped. Otherwise only the final row is checked.
				if (cxstaXtemp.last()) {
					if ((cxstaXtemp.get("status1").compareTo("1")) == 0) {
						String[] tempDetail = help.detailTempPolicy(bccCxXtemp.get("tempPolicyNo"));
						Record bccFile = bccCxXtemp.getRecord(CallcanxRecord.getRecord(CallcanxBean.newInstance()));
						help.insertTemp(bccFile, tempDetail, "CX");
					}
				}
			}
		} else {
			// Here each code is both the selection code and the status1 value that the last status
			// row must equal. For example, a row selected under "7" is kept only when its last
			// status1 is "7".
			String[] openOB = { "1", "7", "8", "9", "10" };
			for (int i = 0; i < openOB.length; i++) {
				String open = openOB[i];
				System.out.println("open OB :" + open);
				XTempList bccXtemp = new SelectCallmasterBcc().selectByReceiverID(open, "0000000");
				for (boolean ok = bccXtemp.first(); ok; ok = bccXtemp.next()) {
					System.out.println("------Outbound-----");
					System.out.println("receiverID : " +bccXtemp.get("receiverID"));
					System.out.println("tempPolicyNo : " +bccXtemp.get("tempPolicyNo"));
					System.out.println("transDate : " +bccXtemp.get("transDate"));
					System.out.println("transTime : " +bccXtemp.get("transTime"));
					System.out.println("tempPolicyNo OB :" + bccXtemp.get("tempPolicyNo"));
					XTempList staXtemp = new SelectCallstatusBcc().selectByTransTime(bccXtemp.get("tempPolicyNo"),
							bccXtemp.get("transDate"), bccXtemp.get("transTime"));

					if (staXtemp.last()) {
						if ((staXtemp.get("status1").compareTo(open)) == 0) {
							String[] tempDetail = help.detailTempPolicy(bccXtemp.get("tempPolicyNo"));
							Record bccFile = bccXtemp
									.getRecord(CallmasterRecord.getRecord(CallmasterBean.newInstance()));
							help.insertTemp(bccFile, tempDetail, "OB");
						}
					}
				}
			}

			// Inbound rows go through the same code list and last-status test as outbound rows,
			// reading their own status file.
			String[] openIB = { "1", "7", "8", "9", "10" };
			for (int i = 0; i < openIB.length; i++) {
				String open = openIB[i];
				System.out.println("open IB :" + open);
				XTempList bccinbXtemp = new SelectCallinboundBcc().selectByReceiverID(open, "0000000");
				for (boolean ok = bccinbXtemp.first(); ok; ok = bccinbXtemp.next()) {
					System.out.println("------Inbound-----: " + bccinbXtemp.get("tempPolicyNo"));
					XTempList inbstaXtemp = new SelectCallinboundstatusBcc().selectByTransTime(
							bccinbXtemp.get("tempPolicyNo"), bccinbXtemp.get("transDate"),
							bccinbXtemp.get("transTime"));

					if (inbstaXtemp.last()) {
						if ((inbstaXtemp.get("status1").compareTo(open)) == 0) {
							String[] tempDetail = help.detailTempPolicy(bccinbXtemp.get("tempPolicyNo"));
							Record bccFile = bccinbXtemp
									.getRecord(CallinboundRecord.getRecord(CallinboundBean.newInstance()));
							help.insertTemp(bccFile, tempDetail, "IB");
						}
					}
				}
			}
			String[] openAW = { "1", "7", "8", "9", "10" };
			for (int i = 0; i < openAW.length; i++) {
				String open = openAW[i];
				System.out.println("status open AW :" + open);
				// Admin work is selected by last receiver, like cancel calls, instead of by
				// receiver.
				XTempList bccadmXtemp = new SelectCalladminworkBcc().selectByLastReceiverID(open, "0000000");
				for (boolean ok = bccadmXtemp.first(); ok; ok = bccadmXtemp.next()) {
					System.out.println("------AdminWork-----: " + bccadmXtemp.get("tempPolicyNo"));
					XTempList admstaXtemp = new SelectCalladminworkstatusBcc().selectByTransTime(
							bccadmXtemp.get("tempPolicyNo"), bccadmXtemp.get("transDate"),
							bccadmXtemp.get("transTime"));

					if (admstaXtemp.last()) {
						if ((admstaXtemp.get("status1").compareTo(open)) == 0) {
							String[] tempDetail = help.detailTempPolicy(bccadmXtemp.get("tempPolicyNo"));
							Record bccFile = bccadmXtemp
									.getRecord(CalladminworkRecord.getRecord(CalladminworkBean.newInstance()));
							help.insertTemp(bccFile, tempDetail, "AW");
						}
					}
				}
			}
		}
		return help.getResult();
	}
}
