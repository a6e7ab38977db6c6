/*
 * Collects the calls held by one user into the helper's temporary result in four passes: cancel
 * calls, outbound calls, inbound calls and admin work. Each pass asks a Select...Bcc class for
 * rows that match a code and the user ID. A row is kept only when BccCenter finds its status entry
 * for the row's exact status date and time. Kept rows get their policy detail and are added to the
 * temporary file under a two-letter tag. createTempFile runs before any insertTemp, and getResult
 * turns the inserts into the returned Vector array.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.bcc.CalladminworkBean;
import layout.bean.bcc.CalladminworkRecord;
import layout.bean.bcc.CalladminworkstatusBean;
import layout.bean.bcc.CallcanxBean;
import layout.bean.bcc.CallcanxRecord;
import layout.bean.bcc.CallcanxstatusBean;
import layout.bean.bcc.CallinboundBean;
import layout.bean.bcc.CallinboundRecord;
import layout.bean.bcc.CallinboundstatusBean;
import layout.bean.bcc.CallmasterBean;
import layout.bean.bcc.CallmasterRecord;
import layout.bean.bcc.CallstatusBean;

import manit.Record;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.internal.SelectCalladminworkBcc;
import rte.bl.crm.datarequest.internal.SelectCallcanxBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundBcc;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;

import utility.cfile.XTempList;

public class RteSearchMyJobBCC2 extends MrteUsr {
	public boolean paramOK(Object param) {
		return true;
	}

	@Override
	public Object result(Object param) throws Exception {
		// The parameter must be a String array of at least two entries, user ID then priority. A
		// null, another type or a shorter array throws here, because paramOK accepts anything.
		String[] res = (String[]) param;
		String idNo = res[0];
		String priority = res[1];
		return searchInBcc(idNo, priority);
	}

	/**
	 * Helper owned by this instance, holding the temporary file that searchInBcc fills and reads
	 * back, so every search run through one instance uses the same helper.
	 */
	FindDetailForCallBCC2 help;

	public RteSearchMyJobBCC2() {
		super();
		help = new FindDetailForCallBCC2();
	}

	public Vector[] searchInBcc(String userID, String priority) throws Exception {
		System.out.println("--searchInBcc-- userID :" + userID + " priority : " + priority);
		
		help.createTempFile();
		XTempList cXtemp = null;
		CallcanxstatusBean cXBean = null;
		// Cancel calls are fetched twice, with the codes "12" and "14", and both runs feed the
		// same temporary file under the tag "CX".
		cXtemp = new SelectCallcanxBcc().selectByLastReceiverID("12", userID);
		for (boolean ok = cXtemp.first(); ok; ok = cXtemp.next()) {
			System.out.println("CanX1");
			// The inherited user is passed to BccCenter. A null bean means no status entry matches
			// this row's policy number, transaction date and time, and status date and time, so
			// the row is dropped.
			cXBean = new BccCenter().getCallcanxstatusByStatusTime(user, cXtemp.get("tempPolicyNo"), cXtemp.get("transDate"), 
					cXtemp.get("transTime"), cXtemp.get("statusDate"), cXtemp.get("statusTime"));
			
			if (cXBean != null) {
				String[] tempDetail = help.detailTempPolicy(cXtemp.get("tempPolicyNo"));
				// The current row is read through a new record of the cancel-call layout before it
				// is inserted.
				Record bccadm = cXtemp.getRecord(CallcanxRecord.getRecord(CallcanxBean.newInstance()));
				help.insertTemp(bccadm, tempDetail, "CX");
			}
		}
		cXtemp = new SelectCallcanxBcc().selectByLastReceiverID("14", userID);
		for (boolean ok = cXtemp.first(); ok; ok = cXtemp.next()) {
			System.out.println("CanX2");
			cXBean = new BccCenter().getCallcanxstatusByStatusTime(user, cXtemp.get("tempPolicyNo"), cXtemp.get("transDate"), 
					cXtemp.get("transTime"), cXtemp.get("statusDate"), cXtemp.get("statusTime"));
			
			if (cXBean != null) {
				String[] tempDetail = help.detailTempPolicy(cXtemp.get("tempPolicyNo"));
				Record bccadm = cXtemp.getRecord(CallcanxRecord.getRecord(CallcanxBean.newInstance()));
				help.insertTemp(bccadm, tempDetail, "CX");
			}
		}

		XTempList bccXtemp = null;
		CallstatusBean staBean = null;
		// The outbound, inbound and admin-work passes each loop over the same six codes with one
		// selection per code, so a row is checked once for every code it is returned under.
		String[] openOB = { "1", "2", "7", "8", "9", "10" };
		for (int i = 0; i < openOB.length; i++) {
			String open = openOB[i];
			System.out.println("status open :" + open);
			bccXtemp = new SelectCallmasterBcc().selectByReceiverID(open, userID);
			for (boolean ok = bccXtemp.first(); ok; ok = bccXtemp.next()) {
				System.out.println("Outbound Callmaster " + open);
				staBean = new BccCenter().getCallstatusByStatusTime(user, bccXtemp.get("tempPolicyNo"), bccXtemp.get("transDate"), 
						bccXtemp.get("transTime"), bccXtemp.get("statusDate"), bccXtemp.get("statusTime"));
				
				if (staBean != null) {
					System.out.println("tempPolicyNo :" + bccXtemp.get("tempPolicyNo"));
					String[] tempDetail = help.detailTempPolicy(bccXtemp.get("tempPolicyNo"));
					Record bccFile = bccXtemp.getRecord(CallmasterRecord.getRecord(CallmasterBean.newInstance()));
					help.insertTemp(bccFile, tempDetail, "OB");
				}
			}
		}
		XTempList inbXtemp = null;
		CallinboundstatusBean inbstaBean = null;
		String[] openIB = {"1", "2", "7", "8", "9", "10"};
		for (int i = 0; i < openIB.length; i++) {
			String open = openIB[i];
			System.out.println("status open :" + open);
			inbXtemp = new SelectCallinboundBcc().selectByReceiverID(open, userID);
			for (boolean ok = inbXtemp.first(); ok; ok = inbXtemp.next()) {
				System.out.println("Inbound Callinbound " + open);
				
				inbstaBean = new BccCenter().getCallinboundstatusByStatusTime(user, inbXtemp.get("tempPolicyNo"), inbXtemp.get("transDate"), 
						inbXtemp.get("transTime"), inbXtemp.get("statusDate"), inbXtemp.get("statusTime"));
				
				if (inbstaBean != null) {
					String[] tempDetail = help.detailTempPolicy(inbXtemp.get("tempPolicyNo"));
					Record bccinbFile = inbXtemp.getRecord(CallinboundRecord.getRecord(CallinboundBean.newInstance()));
					help.insertTemp(bccinbFile, tempDetail, "IB");
				}
			}
		}
		XTempList bccadmXtemp = null;
		CalladminworkstatusBean admstaBean = null;
		String[] openAW = {"1", "2", "7", "8", "9", "10"};
		for (int i = 0; i < openAW.length; i++) {
			String open = openAW[i];
			System.out.println("status open :" + open);
			// Admin work is selected by last receiver, as cancel calls are, while outbound and
			// inbound rows are selected by receiver.
			bccadmXtemp = new SelectCalladminworkBcc().selectByLastReceiverID(open, userID);
			for (boolean ok = bccadmXtemp.first(); ok; ok = bccadmXtemp.next()) {
				System.out.println("Inbound Calladminwork " + open);
				admstaBean = new BccCenter().getCalladminworkstatusByStatusTime(user, bccadmXtemp.get("tempPolicyNo"), bccadmXtemp.get("transDate"), 
						bccadmXtemp.get("transTime"), bccadmXtemp.get("statusDate"), bccadmXtemp.get("statusTime"));
				
				if (admstaBean != null) {
					String[] tempDetail = help.detailTempPolicy(bccadmXtemp.get("tempPolicyNo"));
					Record bccadm = bccadmXtemp.getRecord(CalladminworkRecord.getRecord(CalladminworkBean.newInstance()));
					help.insertTemp(bccadm, tempDetail, "AW");
				}
			}
		}
		// Returns what the helper assembled from the inserts of all four passes.
		return help.getResult();
	}
}
