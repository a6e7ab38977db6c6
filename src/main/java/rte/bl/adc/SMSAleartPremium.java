/*
 * Sends premium-reminder SMS messages for policies of the BankAssure.BAY branch whose status has
 * just changed from I. The constructor scans ordmast by branch, keeps policies whose due date
 * matches getDueDateOk, and recomputes their status through Service.currentStatus. For each
 * qualifying policy it builds a Thai or English message, picks a mobile number for the contact
 * address, queues the SMS through insertSMS, and appends a line to a file in /tmp. The name,
 * person and telephone records are shared cursors, positioned per policy by equal or equalGreat
 * before their fields are read.
 */
package rte.bl.adc;

import insure.Insure;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.bl.master.RteMasterPremium;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.service.Service;
import utility.support.DateInfo;
import utility.support.StatusPolicy;
import utility.underwrite.BankAssure;

/**
 * it will send SMS to policyholder who
 * - currentStatus -> 'L','R','A','J','O' and oldStatus -> 'I'
 * - dueDateOk
 *
 */
public class SMSAleartPremium {

	/**
	 * Set in the constructor; true only when the test flag's first character is 'Y'.
	 */
	boolean isTest = false;

	/**
	 * args[0] - dueDate
	 * args[1] - isTestAleart
	 */
	public static void main(String[] args) {

		try {
			// With exactly two arguments the second is the test flag; any other count uses "N".
			// args[0] is always read, so running with no arguments throws, and the catch below
			// exits with status 1.
			if (args.length==2) new SMSAleartPremium(args[0], args[1]);
			else new SMSAleartPremium(args[0], "N");
		} catch(Exception e) {
			System.out.println("Exception : " + e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}

	SMSAleartPremium(String runDate, String testFlag) throws Exception {

		// A blank run date is replaced by M.nextdate of the system date with -1, so the file name
		// below uses the replaced value.
		if (runDate.trim().length()==0) runDate = M.nextdate(DateInfo.sysDate(),-1);
		// Each run date gets its own file, and FileOutputStream replaces an existing file of that
		// name.
		FileOutputStream fo = new FileOutputStream("/tmp/SMSAleartPremium_" + runDate + ".txt");

		// The flag must be non-empty, because charAt(0) on "" throws
		// StringIndexOutOfBoundsException.
		isTest = testFlag.charAt(0)=='Y';

		String dueDate = getDueDateOk(runDate);

		System.out.println("dueDate = " + dueDate);

		Mrecord ordmast = CFile.opens("ordmast@mstpolicy");
		Mrecord name = CFile.opens("name@mstperson");
		Mrecord person = CFile.opens("person@mstperson");
		Mrecord telephone = CFile.opens("telephone@mstperson");

		// policy branch is BAY
		ordmast.start(2);
		// Key 2 leads with branch, so equalGreat lands on the first BAY record, and the branch
		// test at the loop top ends the scan once the branch changes.
		boolean found = ordmast.equalGreat(BankAssure.codeOfBranch(BankAssure.BAY));
		RteMasterPremium masterPremium = new RteMasterPremium();

		while(found) {

			if (ordmast.get("branch").compareTo(BankAssure.codeOfBranch(BankAssure.BAY))!=0) break;
			// The due date is compared first, so the name lookup runs only for policies due on the
			// computed date.
			if (ordmast.get("dueDate").compareTo(dueDate)==0 && name.equal(ordmast.get("nameID"))) {
				if (person.equal(name.get("personID"))) {

					// The returned array holds status1, date1, status2 and date2, in the order
					// copied back below.
					String [] currentStatus = Service.currentStatus(ordmast.get("policyNo"),
						ordmast.get("policyStatus1"), ordmast.get("policyStatusDate1"),
						ordmast.get("policyStatus2"), ordmast.get("policyStatusDate2"),
						ordmast.get("dueDate"));

					// Writes the recalculated values into the ordmast record so that the lapse
					// check and the message text read the new policyStatus1.
					ordmast.set("policyStatus1",currentStatus[0]);
					ordmast.set("policyStatusDate1",currentStatus[1]);
					ordmast.set("policyStatus2",currentStatus[2]);
					ordmast.set("policyStatusDate2",currentStatus[3]);

					System.out.println("policy --> " + ordmast.get("policyNo"));
					System.out.println("Status2 --> " + ordmast.get("policyStatus2"));
					System.out.println("Status1 --> " + ordmast.get("policyStatus1"));
					/* compare OLD status if policy lapse or automatic extended term not paid premium
					and send message to customer to encourage the policy to be in force */
					if ((ordmast.get("oldPolicyStatus1").compareTo("I")==0) && ("LRAJO".indexOf(ordmast.get("policyStatus1"))>=0)) {

						String sPayPeriodNo = Insure.nextPayPeriod(ordmast.get("payPeriod"), ordmast.get("mode"));
						Vector vPremium = (Vector)masterPremium.result(new String[] {
							ordmast.get("policyNo"), sPayPeriodNo, "O" });
						String sPremium = (String) vPremium.elementAt(9);

						boolean isThai = isThai(person.get("referenceID"));

						String sMsg = "";
						// The Thai text gets its status wording from StatusPolicy.statusDesc, and
						// the English text gets it from getStatusPolicy.
						if (isThai) {
							sMsg = "บริษัทตัวอย่าง : กธ."+ordmast.get("policyNo")+"  เปลี่ยนสถานะเป็น "+StatusPolicy.statusDesc(ordmast.get("policyStatus1"))+" โปรดชำระเบี้ยฯ"+
								"ที่สาขาบริษัทตัวอย่าง"+"เพื่อความคุ้มครองต่อเนื่อง สอบถามโทร 020000000";

						}
						else sMsg = "Acme Assurance : Policy."+ordmast.get("policyNo")+"  Change status to "+ getStatusPolicy(ordmast.get("policyStatus1")) +
							" Please pay premium "+
							" at Acme Assurance branch nationwide  in order to continuous  the policy coverage. Pls call 020000000 for more info";

						sMsg = M.stou(sMsg);

						String sPhoneNo="";
						// get Telephone from policy address
						boolean found2 = telephone.equalGreat(ordmast.get("contactAddressID"));
						// Walks every telephone row of the contact address. Each non-blank mobile
						// (type M) overwrites sPhoneNo, so the last one found is used.
						while(found2) {
							if (telephone.get("addressID").compareTo(ordmast.get("contactAddressID"))!=0) break;
							// check mobile phone
							if (telephone.get("phoneType").compareTo("M") == 0 && telephone.get("phoneNo").trim().length()>0) {
								sPhoneNo = telephone.get("phoneNo");
							}
							found2 = telephone.next();
						} // end while

						// The SMS is queued only when a number was found, but the file line below
						// is written either way, with an empty phone field.
						if (sPhoneNo.trim().length()>0) {
							insertSMS(sPhoneNo, DateInfo.sysDate(), sMsg);
						}
						else System.out.println("Not found phoneNo");

						System.out.println(sMsg);
						fo.write(M.utos(sMsg+"|"+sPhoneNo+"|"+ordmast.get("policyStatus1")+"\n"));

					} // end if status = OLD

				}

			} // end policy dueDate

			found = ordmast.next();

		} // end while

	}

	/**
	 * Gives English wording for the five lapse codes. Any other code, such as I, yields "".
	 */
	String getStatusPolicy(String str) {
		if (str.compareTo("L")==0)  return "Lapse";
		if (str.compareTo("J")==0)  return "Automatic premium loan";
		if (str.compareTo("A")==0)  return "Automatic extended term";
		if (str.compareTo("O")==0)  return "Lapse from extended term";
		if (str.compareTo("R")==0)  return "Reduced Paid-up";
		return "";
	}

	/**
	 * Treats the person as Thai when M.numeric accepts the trimmed referenceID or when it starts
	 * with THA.
	 */
	boolean isThai(String refID) {
		System.out.println("refID = " + refID);
		return (M.numeric(refID.trim()) || refID.startsWith("THA"));
	}

	private String getDueDateOk(String runDate) throws Exception {
		return M.nextdate(runDate,-32);
	}

	/**
	 * Builds a six-element row of phone, blank, "BA03", receive date, message and blank. It is
	 * forwarded through rte.ForwardRequest to rte.search.sms.InsertShortMsg with the Integer 4.
	 */
	void insertSMS(String sPhone, String recvDate, String message) throws Exception {

		String []sData = {sPhone, "", "BA03", recvDate, message, ""};

		PublicRte.getResult("blcunderwrite",
    		"rte.ForwardRequest",
    		new Object[] { "searchcunderwrite",
    		"rte.search.sms.InsertShortMsg",
    		new Object[] { new Integer(4), sData } });

	}

}
