/*
 * Tallies inbound call requests over a transaction date range into one row per bank, with a
 * counter for every detail choice (callType2) of every inbound call type. result takes the start
 * and end dates from its argument array and calls searchReport_2, which builds zeroed rows, walks
 * the selected inbound records, skips cancelled ones and finds each request's TL branch and bank.
 * It then has addReport raise the counters flagged '1'. The row layout built by initVectorData and
 * the offsets from getStartDataIndex both come from Bcc.detailTitleInbound, so they must stay in
 * step.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.bcc.MatchtemppolicynoBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cimb.NbapplicationRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.MortpolicyBean;

import manit.Record;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCallinboundBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteReportPartnerInBound extends MrteUsr {

	/**
	 * Each entry is split on spaces: token 0 is matched against the TL branch and token 1 against
	 * the bank, and row i of the report belongs to BANK[i].
	 */
	public static String[] BANK = Bcc.getBCCBank(true);
	public static int MAX_BANK = BANK.length;
	/**
	 * Requests whose lastStatus1 equals this value are not counted.
	 */
	final String CANCEL = "5";

	public boolean paramOK(Object o) {
		return true;
	}

	@Override
	public Object result(Object o) throws Exception {
		System.out.println("do RteReportPartnerInBound");

		Vector sendB = null;
		Object[] rev = (Object[]) o;

		String sDate = (String) rev[0];
		String nDate = (String) rev[1];

		sendB = searchReport_2(sDate, nDate);

		System.out.println("end do RteReportPartnerInBound");
		return sendB;
	}

	/**
	 * Joins the detail titles of inbound call types 1..n with "//" and splits once at the end,
	 * giving one entry per choice in call-type order; for example, types with 2 and 3 choices give
	 * "a//b//c//d//e", which is 5 entries.
	 */
	String[] getAllCallType2() {
		String[] callType1 = Bcc.callTypeInbound;
		String allCallType2 = "";
		for (int i = 0; i < callType1.length; i++) {
			String[] callType2 = Bcc.detailTitleInbound(i + 1);
			for (int j = 0; j < callType2.length; j++) {
				if (j + 1 == callType2.length) {
					allCallType2 += callType2[j].trim();
				} else {
					allCallType2 += callType2[j].trim() + "//";
				}
			}
			// The separator goes only between call types, so no empty trailing entry is produced.
			if (i + 1 != callType1.length) {
				allCallType2 += "//";
			}
		}
		System.out.println("get all callType2 : " + allCallType2);

		return allCallType2.split("//");
	}

	// one row per bank: branch, bank, then a zero counter for every callType2 choice
	Vector initVectorData() {

		Vector v = new Vector();
		String[] callType2 = getAllCallType2();
		System.out.println("callType2.length:" + callType2.length);

		for (int i = 0; i < BANK.length; i++) {
			String[] bank = BANK[i].split(" ");
			// Only the first two tokens of the bank entry are kept as the row's label columns.
			String data = bank[0] + " " + bank[1];
			for (int j = 0; j < callType2.length; j++) {
				data += " 0";
				System.out.println(bank[0] + " " + bank[1] + " add string value of : " + callType2[j]);
			}
			// With 3 choices, "B K 0 0 0" splits into 5 cells: branch, bank and three counters.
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
		String callType1 = null;
		String callType2 = null;

		String transDate = null;
		String transTime = null;

		// Rows are in BANK order, which lets addCountReport use the BANK index to pick the row.
		Vector v = initVectorData();

		Record appFile = null;
		XTempList inbFile = new SelectCallinboundBcc().selectBetweenByTransDate(sDate, nDate);
		for (boolean ok = inbFile.first(); ok; ok = inbFile.next()) {

			System.out.println("----1----" + inbFile.get("tempPolicyNo"));
			transTime = inbFile.get("transTime");
			transDate = inbFile.get("transDate");

			System.out.println("transTime :" + transTime);

			// A string compareTo result of 0 means the status equals CANCEL exactly.
			if (inbFile.get("lastStatus1").compareTo(CANCEL) == 0) {
				System.out.println(inbFile.get("tempPolicyNo") + " " + transDate + " " + transTime
						+ " has cancel status in request !, not count " + inbFile.get("lastStatus1"));
				continue;
			}
			tempPolicyNo = inbFile.get("tempPolicyNo");
			MatchtemppolicynoBean matchFile = new BccCenter().getMatchtemppolicynoByTempPolicyNo(user, tempPolicyNo);

			// With no match record, the application is looked up in cbranch first and then in
			// cimb, and the request is dropped if neither has it.
			if (matchFile == null) {

				System.out.println("000000000000");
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
				} else { // nbapplicationcbranch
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
					// Characters 1 to 3 of the structure IDs are taken as branch and bank code, so
					// both IDs need at least 4 characters.
					branchTL = strID.substring(1, 4);
					bankCode = parentStrID.substring(1, 4);
					bank = bankCode;
				}

			} else {
				System.out.println("type :: " + matchFile.getType());
				String gname = Bcc.getGroupName(matchFile.getType());
				// For the MORTGAGE group, the part after the first ':' of the key is used as the
				// policy number for the mortgage lookup; any group other than BAAC or MORTGAGE is
				// skipped.
				String[] keyarr = matchFile.getKey().split(":");
				if (gname.compareTo("BAAC") == 0) {

					System.out.println("------------- BAAC --------------");
					branchTL = BankAssure.TLBRANCH_BAAC;
					bank = BankAssure.BAAC;

				} else if (gname.compareTo("MORTGAGE") == 0) {

					System.out.println("-------------- MORT GAGE --------------");

					String planCode = keyarr[1];

					MortpolicyBean mortFile = new PolicyData().getMortpolicyMortgageByPolicyNo(user, planCode);
					if (mortFile != null) {
						branchTL = mortFile.getTlbranch();
						// The bank name is mapped to a code and then to the abbreviation used in
						// BANK; an unmapped name yields "", which matches no row.
						String bankC = Bcc.getAbb799(mortFile.getName().trim());
						bank = abb(bankC, true);
					} else {
						continue;
					}
				} else {
					continue;
				}
			}

			System.out.println("addCountReport***");
			System.out.println("tempPolicyNo :" + tempPolicyNo);
			System.out.println("date :" + inbFile.get("transDate"));

			System.out.println("bank : " + bank);
			System.out.println("branch : " + branchTL);

			callType1 = inbFile.get("callType1");
			callType2 = inbFile.get("callType2");

			// addCountReport updates the row inside v and returns the same vector.
			v = addCountReport(v, branchTL, bank, callType1, callType2);

		} // loop

		return v;

	}

	/**
	 * Searches column 1 of ALL_GOV first when is799 is true, then column 1 of ALL, and returns
	 * column 0 of the first hit, or "" if there is none.
	 */
	private String abb(String code, boolean is799) {
		if (is799) {
			String[][] all = BankAssure.ALL_GOV;
			for (int i = 0; i < BankAssure.ALL_GOV.length; i++) {
				if (code.compareTo(BankAssure.ALL_GOV[i][1]) == 0) {
					return BankAssure.ALL_GOV[i][0];
				}
			}
		}
		String[][] all = BankAssure.ALL;
		for (int i = 0; i < BankAssure.ALL.length; i++) {
			if (code.compareTo(BankAssure.ALL[i][1]) == 0) {
				return BankAssure.ALL[i][0];
			}
		}

		return "";

	}

	/**
	 * Finds the row whose branch and bank both match; if none does, it prints the bank list and
	 * returns v unchanged, so the request is not counted.
	 */
	public Vector addCountReport(Vector v, String branchTL, String bank, String callType1, String callType2) {
		String[] s = null;
		int index = -1;
		System.out.println("search for bank:" + bank);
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

		s = addReport(s, callType1, callType2);

		v.setElementAt(s, index);

		return v;
	}

	// callType2 is a string of flags, '1' marks a chosen detail of callType1
	public String[] addReport(String[] s, String callType1, String callType2) {
		int idxS = getStartDataIndex(callType1);
		int call2Len = getCallType2Length(callType1);
		while (callType2.length() < call2Len) {
			callType2 += "0";
		}
		System.out.println("final callType2 == " + callType2);
		String realChoice = callType2.substring(0, call2Len);
		System.out.println("addReport -> callType1:" + callType1);
		System.out.println("addReport -> idxS:" + idxS);
		System.out.println("addReport -> call2Len:" + call2Len);
		System.out.println("addReport -> realChoice:" + realChoice);
		for (int i = 0; i < realChoice.length(); i++) {
			if ((realChoice.charAt(i) + "").compareTo("1") == 0) {
				int idxInArr = idxS + i;
				int count = Integer.parseInt(s[idxInArr]);
				count++;
				s[idxInArr] = count + "";
				System.out.println(
						"addReport -> Loop charAt -> " + i + " increase 1 -> at idxInArr " + (idxInArr));
			}
		}
		return s;

	}

	// counters start after the branch and bank columns
	int getStartDataIndex(String callType1) {
		int idx = 2;
		int call = Integer.parseInt(callType1);
		System.out.println("getStartDataIndex -> callType1:" + call);
		for (int i = 1; i < call; i++) {
			String[] s = Bcc.detailTitleInbound(i);
			idx += s.length;
			System.out.println("callType1 is " + i + " have " + s.length + " choice ");
		}

		System.out.println("getStartDataIndex -> callType1 is " + call + " startAt index:" + idx);
		return idx;
	}

	int getCallType2Length(String callType1) {
		int call = Integer.parseInt(callType1);
		return Bcc.detailTitleInbound(call).length;
	}

	/**
	 * Inclusive string comparison, which orders dates correctly only when all three have the same
	 * digit-only format.
	 */
	public static boolean checkDateBorder(String sDate, String nDate, String check) {
		if (sDate.compareTo(check) <= 0 && check.compareTo(nDate) <= 0) {
			return true;
		}
		return false;
	}

	/*** ========================== TEST ============================= ***/
	public static void main(String[] args) throws Exception {

		String sDate = "25610721";
		String nDate = "25610921";

		new RteReportPartnerInBound().searchReport_2(sDate, nDate);

	}

}
