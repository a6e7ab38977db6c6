/*
 * Shared helpers for the premium-plus reports, used by PremPlusRefund among others. initSumList
 * builds the sorted branch/bank summary rows. countSumList and countDetList truncate an amount to
 * a whole number and add it into the matching row, and only the detail list grows on demand. The
 * remaining methods resolve a bank code, pay mode, account code or account name by opening the
 * underlying files on each call. The account-code lookups all go through one BlGetAccode, and the
 * first array element names the lookup kind.
 */
package rte.bl.adc;

import java.util.ArrayList;
import java.util.Hashtable;

import manit.M;
import manit.Mrecord;

import rte.bl.account.gl.BlGetAccode;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class PremPlusSharedMethod {
	
	private static PremPlusSharedMethod instance = new PremPlusSharedMethod();
	
	private BlGetAccode getAc = new BlGetAccode ();

	private PremPlusSharedMethod () {}
	
	public static PremPlusSharedMethod getInstance() {
		return instance;
	}	
	
	/**
	 * Inserts a zeroed row for each BankAssure.ALL entry whose column 6 is in BRANCH, keeping sumL
	 * ordered by branch (column 6) and then bank (column 0). For example, with rows
	 * (100,002),(200,001), adding (100,005) passes j=0 because the bank is greater, then goes in
	 * at j=1 because 100 < 200. An equal pair is placed after the existing one, so duplicates in
	 * ALL give duplicate rows, and only the first of them is ever counted into.
	 */
	public void initSumList (ArrayList<Hashtable> sumL) {
		String[][] row = BankAssure.ALL;
		boolean chk = false;
		boolean flagAdd = false;
		Hashtable ht = null;
		for (int i=0; i<row.length; i++) {
			
			flagAdd = false;
			// check PremPlusSharedParam.BRANCH
			for (String br : PremPlusSharedParam.BRANCH) {
				if (row[i][6].equals (br)) {
					// add
					flagAdd = true;
					break;
				}
			}
			
			// add sorted
			if (flagAdd) {
				chk = false;
				for (int j=0; j<sumL.size(); j++) {
					ht = sumL.get(j);
					if (row[i][6].compareTo ( (String)ht.get("branch")) < 0) {
						sumL.add (j, getInitSumRecord (row[i][6], row[i][0]));
						chk = true;
						break;
					} else if (row[i][6].compareTo ( (String)ht.get("branch")) == 0 
									&&  row[i][0].compareTo ( (String)ht.get("bank")) < 0) { 
						sumL.add (j, getInitSumRecord (row[i][6], row[i][0]));
						chk = true;
						break;
					}
				} // end for j
				if (!chk) {
					sumL.add (getInitSumRecord (row[i][6], row[i][0]));
				}
			}
		} // end for i
	}// end initSumList
	/**
	 * All six counters start at "0" so that M.addnum always has a value to add to.
	 */
	public Hashtable<String, String> getInitSumRecord (String branch, String bank) {
		Hashtable<String, String> ht = new Hashtable<String, String> ();
		ht.put("branch", branch);
		ht.put("bank", bank);
		ht.put("OL_FYP", "0");
		ht.put("CL_FYP", "0");
		ht.put("OL_RYP", "0");
		ht.put("CL_RYP", "0");
		ht.put("OL_RFP", "0");
		ht. put ("CL_RFP", "0");
		return ht;
	}
	public Hashtable<String, String> getInitDetRecord (String date, String branch, 
	    									String bank, String accode, String accname) {
		Hashtable<String, String> ht = new Hashtable<String, String> ();
		// date must hold a numeric month in characters 4–5, or parseInt throws. The period is the
		// first three characters of DateInfo.fullEngMonth for that month.
		ht.put("period", DateInfo.fullEngMonth (Integer.parseInt(date.substring(4,6))).substring(0,3));
		ht.put("date", date);
		ht.put("branch", branch);
		ht.put("bank", bank);
		ht.put("accountCode", accode);
		ht.put("accountName", accname);
		ht.put("premium", "0");
		return ht;
	}
		
	public void countSumList (ArrayList<Hashtable> sumL, String branch, String bank, String amount, String field) {
		Hashtable ht = null;
		// Fractions are cut off toward zero, so "1234.99" adds 1234 and "-5.5" adds -5. A
		// non-numeric amount throws NumberFormatException before any row is touched.
		amount = Long.toString ((long)Double.valueOf (amount).doubleValue());
		for (int i=0; i<sumL.size(); i++) {
			ht = sumL.get(i);
			if (((String)ht.get("branch")).equals(branch) && ((String)ht.get("bank")).equals(bank)) {
				// write count
				ht.put(field, M.addnum( (String) ht.get(field), amount));
				return;
			}
		}
		// With no matching row, the amount is only printed and is lost from the totals.
		System.out.println ("can not found "+branch+"|"+bank+" in sumL");
	} //end countSumList
	
	public void countDetList (ArrayList<Hashtable> detL, 
	 										String date, String branch, String bank, String accode, 
	 										String accname, String amount, String field) {
		Hashtable ht = null;
		amount = Long.toString ((long)Double.valueOf (amount).doubleValue());
		boolean add = false;
		for (int i=0; i<detL.size(); i++) {
			ht = detL.get(i);
			if (((String)ht.get("date")).equals(date) && ((String)ht.get("branch")).equals(branch)
					&&  ((String)ht.get("bank")).equals(bank) && ((String)ht.get("accountCode")).equals(accode)) {
				add = true;
				// write count
				ht.put(field, M.addnum ( (String) ht.get(field), amount));
				return;
			}
		}
		// add is still false whenever control gets here, because a match returns. A new row is
		// appended, and the recursive call finds it at the end and counts into it. The amount is
		// already truncated, so the second truncation changes nothing. accname is stored but is
		// not part of the match key.
		if (!add) {
			// not found: add a new record, then count into it
			detL.add ( getInitDetRecord(date, branch, bank, accode, accname));
			countDetList (detL, date, branch, bank, accode, accname, amount, field);
		}
	} // end countDetList

	public boolean isMatchedBranch (String branch) {
		for (String b : PremPlusSharedParam.BRANCH){
			if (b.equals (branch)) return true;
		}
		return false;
	}
	
	public boolean isFirstYear (String indate) {
		if (indate.substring(0,2).equals("01")) return true;
		return false;
	}
	/**
	 * Traced cases: status "0" with "0101" or "0102" gives false, and with "0103" gives true.
	 * Status "1", "2" or "4" is false only for "0101". Status "9" is always false. Any other
	 * status is true once the first two characters are "01".
	 */
	public boolean isNextPayFirstYear (String _payStatus, String _nextPaymentDate) {
		// next payment must fall in contract year 1 ("01xx")
		if (!_nextPaymentDate.substring (0,2).equals ("01")) return false;
		if (_payStatus.equals ("0")) {   
				if ( _nextPaymentDate.equals ("0101") || _nextPaymentDate.equals ("0102") ) return false;
		} else if (	_payStatus.equals ("1") || _payStatus.equals ("2") || _payStatus.equals ("4") ) {
				if (_nextPaymentDate.equals ("0101") ) return false;
		} else if (_payStatus.equals("9")) {
				return false;
		}
		return true;	
	}	
	public boolean isFirstYearByPayStatus (String payStatus){
		if (payStatus.equals ("N")) return true;
		return false;
	}
	/**
	 * appl is tried on the default key and then on key 3; null means neither matched. The salesID
	 * from ordmast replaces the application's when the policy exists there. An agent not found in
	 * distributor gives "000", otherwise characters 1–3 of parentStrID.
	 */
	public String getBankCode (String appl) throws Exception {
		
		Mrecord nb = CFile.opens ( "nbapplication@cbranch");
		Mrecord nb2 = CFile.opens ( "nbapplication@cbranch");
		Mrecord om = CFile.opens ( "ordmast@mstpolicy");
		Mrecord dt = CFile.opens ( "distributor@cunderwrite");
		nb2.start (3);
		Mrecord mine = null;
		if (nb.equal (appl)) {
			mine = nb;
		} else if (nb2.equal (appl)) {
			mine = nb2;
		} else {
			return null;
		}
		if (! mine.equal (appl)) return null;
		String agent = mine.get ("salesID");
			//chk in ordmast
			if (om.equal (mine.get ("policyNo"))) {
				agent = om.get ("salesID");
			}
			if (! dt.equal (agent)) {
				return "000";
			} 
			return dt.get ("parentStrID").substring (1,4);
	} // end getBankCode

	/**
	 * The same application lookup as getBankCode. Mode comes from ordmast when the policy exists,
	 * "9" when cert@mortgage has planCode + appl, and null otherwise.
	 */
	public String getMode (String appl) throws Exception {
		Mrecord nb = CFile.opens ( "nbapplication@cbranch");
		Mrecord nb2 = CFile.opens ( "nbapplication@cbranch");
		Mrecord om = CFile.opens ( "ordmast@mstpolicy");
		Mrecord ma = CFile.opens ( "cert@mortgage");
		nb2.start (3);
		Mrecord mine = null;
		if (nb.equal (appl)) {
			mine = nb;
		} else if (nb2.equal (appl)) {
			mine = nb2;
		} else {
			return null;
		}
		if (! mine.equal (appl)) return null;
			if (om.equal (mine.get ("policyNo"))) {
				// paser mode by ordmast
				return om.get ("mode");
			} else if (ma.equal (mine.get ("planCode") + appl)){
				return "9";
			} 
			return null;
		} // end getMode

	/**
	 * The first element of the array names the lookup kind (ACFILE, PAYBANK, NEWCASE, REFUND), and
	 * the rest are passed in order.
	 */
	public String getAccountCodeAc (String type, String sub) {
			return getAc.searchAccode (new String[]{"ACFILE", type, sub});		
	}
	public String getAccountCodePayBank (String bank, String pay_status, String mode, String paycode) {
		return getAc.searchAccode (new String[]{"PAYBANK", bank, pay_status, mode, paycode});
	}
	public String getAccountCodeNewCase (String planCode, String bankCode, String mode, String agent, String amount) {
		String _medA = "F";
		// Only mode "9" after trimming gives "S"; every other mode gives "F", and a null mode
		// throws.
		if (mode.trim().equals ("9")) {
			_medA = "S";
		}
		return getAc.searchAccode (new String[]{"NEWCASE",planCode, bankCode, _medA, agent,amount});		
	}
	public String getAccountCodeRefund (String planCode, String refundType, String no, String flag, String refuseId) {
		return getAc.searchAccode (new String[]{"REFUND", planCode, refundType, no, flag, refuseId});
	}	
	public String getAccountName (String accountCode) throws Exception {
		// get account name from acstruct
		Mrecord ac = CFile.opens ( "acstruct@accounttable" );
		// This fallback text reaches the detail rows as their accountName.
		if (! ac.equal (accountCode) ) return "NO ACCOUNT NAME";
		return ac.get ("acname");
	}
	
	public boolean isRefundAccount (String accName) {
		// Checks whether the text produced by M.stou for the given string occurs anywhere in
		// accName.
		if (accName.indexOf (M.stou ("คืนเบี้ย")) >= 0) return true;
		return false;
	}

} // end class PremPlusSharedMethod
