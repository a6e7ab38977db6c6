/*
 * Tallies outbound call requests over a transaction date range into one row per bank, with one
 * counter per call type. result passes the start and end dates to searchReport_2, which builds
 * zeroed rows and walks the selected call-master records, skipping cancelled ones. It finds each
 * request's application in cbranch or cimb, and takes TL branch and bank from the seller's
 * distributor record. addCountReport then picks the matching bank row, and addReport raises the
 * counter for the request's callType1.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cimb.NbapplicationRecord;
import layout.bean.cunderwrite.DistributorBean;

import manit.Record;

import rte.MrteUsr;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;

public class RteReportPartnerOutBound extends MrteUsr {

	/**
	 * Row i of the report belongs to BANK[i], whose first two space-separated tokens are the
	 * branch and the bank.
	 */
	public static String[] BANK = Bcc.getBCCBank(true);
	public static int MAX_BANK = BANK.length;
	final String CANCEL = "5";

	public boolean paramOK(Object o) {
		return true;
	}

	@Override
	public Object result(Object o) throws Exception {
		System.out.println("do RteReportPartnerOutBound");

		Vector sendB = null;
		Object[] rev = (Object[]) o;

		String sDate = (String) rev[0];
		String nDate = (String) rev[1];

		sendB = searchReport_2(sDate, nDate);
		
		System.out.println("end do RteReportPartnerOutBound");
		return sendB;
	}

	// one row per bank: branch, bank, then a zero counter for every call type
	Vector initVectorData() {

		Vector v = new Vector();
		// One counter is created per entry of Bcc.callType, so each row has callType.length + 2
		// cells.
		String[] callType1 = Bcc.callType;

		for (int i = 0; i < BANK.length; i++) {
			String[] bank = BANK[i].split(" ");
			String data = bank[0] + " " + bank[1];
			for (int j = 0; j < callType1.length; j++) {
				data += " 0";
				System.out.println(bank[0] + " " + bank[1] + " add string value of : " + callType1[j]);
			}
			String[] dataSet = data.split(" ");
			v.add(dataSet);
		}

		return v;
	}

	public Vector searchReport_2(String sDate, String nDate) throws Exception {
		String tempPolicyNo = null;
		String salesID = null;
		String strID = null;
		String parentStrID = null;
		String branchTL = null;
		String bankCode = null;
		String bank = null;
		String callType = null;

		String transDate = null;
		String transTime = null;

		Vector v = initVectorData();

		Record appFile = null;
		// Records are visited with first/next, and each one adds at most one count.
		XTempList masFile = new SelectCallmasterBcc().selectBetweenByTransDate(sDate, nDate);
		for (boolean ok = masFile.first(); ok; ok = masFile.next()) {

			tempPolicyNo = masFile.get("tempPolicyNo");
			System.out.println(" temp:" + tempPolicyNo);
			transTime = masFile.get("transTime");
			transDate = masFile.get("transDate");

			// A request whose lastStatus1 equals CANCEL is skipped.
			if (masFile.get("lastStatus1").compareTo(CANCEL) == 0) {
				System.out.println(tempPolicyNo + " " + transDate + " " + transTime
						+ " has cancel status in request !, not count " + masFile.get("lastStatus1"));
				continue;
			}

			// cbranch is tried before cimb, and a request found in neither is skipped.
			NbapplicationBean appFileB = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user,
					tempPolicyNo);
			if (appFileB == null) {
				System.out.println("not found tempPolicyNo=" + tempPolicyNo + " in nbapplication@cbranch");

				layout.bean.cimb.NbapplicationBean appFileC = new UnderwriteData()
						.getNbapplicationCimbByTempPolicyNo(user, tempPolicyNo);
				if (appFileC == null) {
					System.out.println("not found tempPolicyNo=" + tempPolicyNo + " in nbapplication@cimb");

					continue;
				} else {
					appFile = NbapplicationRecord.getRecord(appFileC);
				}
			} else {
				appFile = layout.bean.cbranch.underwrite.NbapplicationRecord.getRecord(appFileB);
			}

			salesID = appFile.get("salesID");
			DistributorBean disFile = new UnderwriteData().getDistributorBySalesID(user, salesID);
			if (disFile == null) {
				System.out.println("not found salesID=" + salesID + " in distributor@cunderwrite");
				continue;
			} else {

				strID = disFile.getStrID();
				parentStrID = disFile.getParentStrID();
				// Characters 1 to 3 of strID and parentStrID give branch and bank; this requires
				// at least 4 characters in each.
				branchTL = strID.substring(1, 4);
				bankCode = parentStrID.substring(1, 4);
				bank = bankCode;

				callType = masFile.get("callType1");
				v = addCountReport(v, branchTL, bank, callType);

			}

		} // loop

		return v;

	}

	/**
	 * Linear search on the branch and bank pair; when no BANK entry matches, v is returned
	 * unchanged and the request is lost from the report.
	 */
	public Vector addCountReport(Vector v, String branchTL, String bank, String callType) {
		String[] s = null;
		int index = -1;
		System.out.println("search for tlbranch:" + branchTL + " " + "bank:" + bank);
		for (int i = 0; i < BANK.length; i++) {
			String[] arrBank = BANK[i].split(" ");

			if (branchTL.compareTo(arrBank[0]) == 0 && bank.compareTo(arrBank[1]) == 0) {
				s = (String[]) v.elementAt(i);
				index = i;
				break;
			}
		}
		if (index == -1) {
			System.out.print("Err! some data have different from Banks Collections : ");
			for (int i = 0; i < BANK.length; i++) {
				System.out.println(BANK[i] + " ");
			}
			return v;
		}

		s = addReport(s, callType);

		v.setElementAt(s, index);
		return v;
	}

	// counter of call type n sits at index n + 1, after the branch and bank columns
	public String[] addReport(String[] s, String callType) {
		for (String str : s) {
			System.out.print("\t" + str + " ");
		}
		System.out.println(", callType:" + callType);
		int call = Integer.parseInt(callType);
		int count = 0;
		count = Integer.parseInt(s[call + 1]);
		System.out.println("\tcurrent:" + (count));
		count++;
		System.out.println("\tincrease to :" + count);
		s[call + 1] = count + "";
		return s;
	}

	/**
	 * Inclusive bounds on plain string order, valid only for same-length digit dates.
	 */
	public static boolean checkDateBorder(String sDate, String nDate, String check) {
		if (sDate.compareTo(check) <= 0 && check.compareTo(nDate) <= 0) {
			return true;
		}
		return false;

	}

	/*** ========================== TEST ============================= ***/
	public static void main(String[] args) throws Exception {

		String sDate = "25610901";
		String nDate = "25610930";

		new RteReportPartnerOutBound().searchReport_2(sDate, nDate);

	}

}
