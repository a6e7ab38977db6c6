/*
 * Builds two per-bank count tables from call records whose transaction date lies in a given range.
 * searchReport_2 walks the call-master rows and keeps only those with callType1 "2" or "02". For
 * each kept row it finds the bank from the temp policy number, through the application and
 * distributor lookups in getTempPolicyBank, and adds the row's causeType flags to the cause table.
 * For the same call it then reads the status rows at that transaction date and time and adds
 * matching status2 values to the response table. Both tables start with one zeroed row per BANK
 * entry, and result returns them as a two-element list, causes first.
 */
package rte.bl.adc.bcc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;

/*
 * 
 * Sample Call
 * new RteReportBackPolicyPartner().result(new Object[]{"25560101","25561231"});
 * 
 */
public class RteReportBackPolicyPartner extends MrteUsr {

	/**
	 * Each entry is split on a space into a branch code and a bank code; both tables are built in
	 * this order, so report rows follow it.
	 */
	private String BANK[] = Bcc.getBCCBank(true);
	/**
	 * Only calls with one of these callType1 values are counted; element 0 also picks which cause
	 * detail list sets the cause table width.
	 */
	private List<String> CALLTYPE_1 = Arrays.asList(new String[] { "2", "02" });
	private List<String> STATUS_1 = Arrays.asList(new String[] { "4", "04" });
	/**
	 * A value's position in this list is its response column: "6" goes to column RESERVED + 0 = 2,
	 * and "14" to column RESERVED + 8 = 10.
	 */
	private List<String> STATUS_2 = Arrays.asList(new String[] { "6", "7", "8", "9", "10", "11", "12", "13", "14" });
	/**
	 * Number of leading label columns in every row, with the branch code at 0 and the bank code at
	 * 1, before the counters begin.
	 */
	private int RESERVED = 2;

	/**
	 * Reassigned by each searchReport_2 call; staFile is reassigned for every counted call-master
	 * row.
	 */
	XTempList masFile; // cfile
	XTempList staFile; // cfile

	/**
	 * Serves the application and distributor lookups in getTempPolicyBank.
	 */
	private UnderwriteData cunderwrite = new UnderwriteData();

	public boolean paramOK(Object p) {
		return true;
	} // paramOK

	@Override
	public Object result(Object p) throws Exception {
		System.out.println("do RteReportBackPolicyPartner");
		// p must be an Object[] whose first two elements are the start and end transaction dates
		// as strings, as in the sample call above; any other shape fails with a ClassCastException
		// or an ArrayIndexOutOfBoundsException.
		Object objs[] = (Object[]) p; // un
		String sdate = (String) objs[0];
		String edate = (String) objs[1];
		return searchReport_2(sdate, edate);
	} // result

	private String[] initResponseDataRecord(String branchTL, String bankCode) {
		// One cell per STATUS_2 value after the label columns, so a row is 2 + 9 = 11 strings with
		// every counter at "0".
		String[] arr = new String[RESERVED + STATUS_2.size()];
		arr[0] = branchTL;
		arr[1] = bankCode;
		for (int i = RESERVED; i < arr.length; i++) {
			arr[i] = "0";
		}
		return arr;
	}

	private ArrayList<String[]> initBankResponseList() {
		ArrayList<String[]> l = new ArrayList<String[]>();
		for (int i = 0; i < BANK.length; i++) {
			// An entry without a space has no bank[1] and raises an ArrayIndexOutOfBoundsException
			// here.
			String[] bank = BANK[i].split(" ");
			l.add(initResponseDataRecord(bank[0], bank[1]));
		}
		return l;
	}

	private String[] initCauseDataRecord(String branchTL, String bankCode) {
		// The width is the number of cause details for call type 2, so countToBankCause can index
		// any causeType position below that count.
		String[] arr = new String[RESERVED + Bcc.detailCause(Integer.parseInt(CALLTYPE_1.get(0))).length];
		arr[0] = branchTL;
		arr[1] = bankCode;
		for (int i = RESERVED; i < arr.length; i++) {
			arr[i] = "0";
		}
		return arr;
	}

	private ArrayList<String[]> initBankCauseList() {
		ArrayList<String[]> l = new ArrayList<String[]>();
		for (int i = 0; i < BANK.length; i++) {
			String[] bank = BANK[i].split(" ");
			l.add(initCauseDataRecord(bank[0], bank[1]));
		}
		return l;
	}

	private ArrayList<ArrayList<String[]>> searchReport_2(String sdate, String edate) throws Exception {

		ArrayList<String[]> causeL = initBankCauseList();
		ArrayList<String[]> responseL = initBankResponseList();
		masFile = new SelectCallmasterBcc().selectBetweenByTransDate(sdate, edate);

		// An empty date range gives no rows, and both tables are returned with every counter at
		// "0".
		for (boolean b = masFile.first(); b; b = masFile.next()) {

			// get cause count from tempPolicyNo
			String tempPolicyNo = masFile.get("tempPolicyNo");
			System.out.println("---- " + tempPolicyNo);
			if (CALLTYPE_1.contains(masFile.get("callType1"))) {
				// Falls back to {"000","000"} when the bank cannot be found; the counts then go
				// only to a BANK row with those codes, if one exists.
				String[] bank = getTempPolicyBank(tempPolicyNo);
				countToBankCause(causeL, bank[0], bank[1], masFile.get("causeType"));

				// get transaction date and time of the call
				String transDate = masFile.get("transDate");
				String transTime = masFile.get("transTime");

				// get response count from tempPolicyNo
				staFile = new SelectCallstatusBcc().selectByTransTime(tempPolicyNo, transDate, transTime);
				for (boolean bb = staFile.first(); bb; bb = staFile.next()) {
					// The value may be listed as is or with one leading zero, such as "06".
					if (STATUS_1.contains(staFile.get("status1")) && (STATUS_2.indexOf(staFile.get("status2")) >= 0
							|| STATUS_2.indexOf(String.valueOf(staFile.get("status2")).replaceFirst("^0", "")) >= 0)) {
						// The raw status2 is passed on; countToResponse accepts both "6" and "06"
						// for the same column.
						countToResponse(responseL, bank[0], bank[1], staFile.get("status2"));
					}
				}
			} else
				System.out.println("\tcontinue calltype " + masFile.get("callType1") + "");
		}
		// The order is fixed: index 0 is the cause table and index 1 is the response table.
		ArrayList<ArrayList<String[]>> l = new ArrayList<ArrayList<String[]>>();
		l.add(causeL);
		l.add(responseL);
		return l;
	}

	/**
	 * Adds the causeType flags to each row whose branch and bank codes both match; a character i
	 * that is not '0' updates column RESERVED + i, so "0101" touches columns 3 and 5. No row
	 * changes when none matches.
	 */
	private void countToBankCause(ArrayList<String[]> l, String branchTL, String bankCode, String cause) {
		System.out.println("\tcountToBankCause " + branchTL + " " + bankCode + " " + cause);
		for (String[] arr : l) {
			if (arr[0].equals(branchTL) && arr[1].equals(bankCode)) {
				// causeType must be no longer than the number of cause columns, or arr[RESERVED +
				// i] runs past the end of the row.
				for (int i = 0; i < cause.length(); i++) {
					if (cause.charAt(i) != '0') {
						arr[RESERVED + i] = M.addnum(arr[RESERVED + i], "1");
					}
				}
			}
		}
	}

	/**
	 * In the row matching both codes, updates the column of the STATUS_2 entry equal to status2,
	 * either as is or with one leading zero; "10" and "010" both land in column RESERVED + 4 = 6.
	 * A status2 matching no entry leaves the row unchanged and is only logged.
	 */
	private void countToResponse(ArrayList<String[]> l, String branchTL, String bankCode, String status2) {
		System.out.println("\tcountToResponse " + branchTL + " " + bankCode + " " + status2);
		for (String[] arr : l) {
			if (arr[0].equals(branchTL) && arr[1].equals(bankCode)) {
				for (int i = 0; i < STATUS_2.size(); i++) {
					if (STATUS_2.get(i).equals(status2)
							|| ("0" + STATUS_2.get(i)).equals(status2)) {
						arr[RESERVED + i] = M.addnum(arr[RESERVED + i], "1");
					} else
						System.out
								.println("\tcontinue not match status2 " + STATUS_2.get(i) + " with " + status2);
				}
			} else
				System.out.println("\tcontinue not match bank " + arr[0] + " " + arr[1] + " with " + branchTL + " " + bankCode);
		}
	}

	/**
	 * Turns a temp policy number into the characters at indexes 1 to 3 of the distributor's strID
	 * and parentStrID, used as branch and bank code. Returns {"000","000"} when either lookup
	 * yields null or an exception is thrown before any code is set.
	 */
	private String[] getTempPolicyBank(String tempPolicyNo) {

		String[] arr = { "000", "000" };
		try {
			NbapplicationBean appFile;
			appFile = cunderwrite.getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
			if (appFile == null) {
				return arr;
			}

			DistributorBean disFile = cunderwrite.getDistributorBySalesID(user, appFile.getSalesID());
			if (disFile == null) {
				return arr;
			}

			// If either ID is shorter than four characters, substring throws and the catch below
			// returns arr; when only the parent ID is short, arr[0] already holds the branch code.
			arr[0] = disFile.getStrID().substring(1, 4);
			arr[1] = disFile.getParentStrID().substring(1, 4);

			return arr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return arr;

	}

	/**
	 * Prints a list shaped like searchReport_2's result: a TYPE banner per table, a BANK banner
	 * per row, then each cell on its own line.
	 */
	private void testPrintReturnList(ArrayList<ArrayList<String[]>> l) {
		for (ArrayList<String[]> typeList : l) {
			System.out.println("-------- TYPE --------");
			for (String[] arr : typeList) {
				System.out.println("-------- BANK --------");
				for (String a : arr) {
					System.out.println(a);
				}
			}
		}
	}

}
