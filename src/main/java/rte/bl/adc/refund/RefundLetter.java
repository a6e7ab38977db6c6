/*
 * Builds one temporary record that holds a refund row together with details gathered from related
 * files, and returns that record's bytes as the task result. execute takes a String array of bank
 * code, branch code, refund account number and refund sequence, and searchRefundLetter looks the
 * refund up by those values. It then lays out rTemp with createTempRecord and copies the refund
 * fields into it. Next it fills plan, sum, reason and bank branch name from billpayment, refuse or
 * a monthly daily file, chosen by refundType. The branch code those lookups return drives
 * setSalesCoStruct, which adds the BE and RBE sales-co names to the same shared rTemp, so
 * createTempRecord must run before any method writes to it.
 */
package rte.bl.adc.refund;

import insure.RiderType;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Mvector;
import manit.Record;
import manit.rte.Result;
import manit.rte.Task;

import rte.CheckParam;
import rte.bl.salesco.SearchSalesCoStructByBranch;

import utility.adc.ADCFnc;
import utility.cfile.CFile;
import utility.cfile.Rtemp;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RefundLetter implements Task {

	static final long serialVersionUID = 25540907001L;
	
	/**
	 * Prefix put in front of error messages returned by execute and printed by searchRefundLetter.
	 */
	String className = this.getClass().getName()+".";
	SearchSalesCoStructByBranch srchSalesCo = new SearchSalesCoStructByBranch();
	/**
	 * Stays null when no refund matches the key, so execute then returns a null payload with code
	 * 0.
	 */
	Rtemp rTemp = null;

	public Result execute (Object obj) {

		try {
			// A bad parameter gives code 1, while any exception from the search gives code -1 with
			// the className-prefixed message.
			if (!CheckParam.checkObjectArray(obj, 4)) {
				return new Result ("Invalid Parameter", 1);
			}

			String[] param = (String[])obj;

			searchRefundLetter(param[0], param[1], param[2], param[3]);
		} catch (Exception e) {
			return new Result(className + e.getMessage(), -1);
		}

		// Code 0 covers both outcomes: the record's bytes when the refund was found, null when it
		// was not.
		return new Result((rTemp != null) ? rTemp.getBytes() : rTemp, 0);
	}

	/**
	 * The next refund letter number (five digits) of the year that date (yyyymmdd) starts with:
	 * one past the highest "F" book number documentControl@adc holds for that year, "00001" for
	 * the year's first letter.
	 */
	public static String nextLetterNo(String date) throws Exception {
		String yyyy = date.substring(0, 4);
		Mrecord doc = CFile.opens("adc", "documentControl");
		try {
			String last = "00000";
			// equalLess positions on the highest key not above yyyy+"F99999", and that row counts
			// only if it belongs to the same year and is an F book; otherwise the count starts
			// from "00000". substring(1) drops the leading F before incrementing.
			if (doc.equalLess(yyyy + "F99999") && doc.get("yyyy").equals(yyyy) && doc.get("bookNo").startsWith("F")) {
				last = doc.get("bookNo").substring(1).trim();
			}
			return M.setlen(M.inc(last), 5);
		} finally {
			doc.close();
		}
	}

	void searchRefundLetter(String bankCode, String branchCode, String refundAccountNumber, String refundSeq) throws Exception {

		Mrecord refund = null;
		Mrecord billPay = null;
		Mrecord bankbranch = null;
		Mrecord daily = null;
		Mrecord refuse = null;
		Mrecord nbrider = null;		
		Mrecord scperson = null;
		Mrecord scstruct = null;
		Mrecord scbranch = null;
		String branchCodeSC = "";		
		String bankChar = BankAssure.charBank(bankCode);
		String index = "";
		
		try {
			refund = CFile.opens("adc", "refund");
			
			int refNoLen = refund.layout().length("referenceNo");
			// The account number is space-padded to the stored width of referenceNo so that the
			// concatenated key matches the fixed-width stored key; when nothing matches, the
			// method returns with rTemp still null.
			if (!refund.equal(bankCode +branchCode +ADCFnc.padding(refNoLen, refundAccountNumber, ' ') +refundSeq)) {
				return;
			}

			bankbranch = CFile.opens("adc", "bankbranch");
			
			nbrider = CFile.opens("cbranch", "nbrider");
			
			// Approval year and month as yyyymm, used below to pick the sales-co files and to name
			// the daily file.
			String ttime = refund.get("approveDate").substring(0, 6);
			
			scperson = CFile.opens("salesco", "scperson");
			
			// use the monthly sales-co structure files when approved in an earlier month and they exist
			if(!M.itis(ttime, '0')) { 				
				if((DateInfo.sysDate().substring(0, 6)).compareTo(ttime) != 0) {
					if(Masic.fileStatus("scstruct" +ttime.substring(2) +"@salesco") != -1) {
						index = ttime.substring(2);
					}				
				}
			}
			scstruct = CFile.opens("salesco", "scstruct"+index);
			scbranch = CFile.opens("salesco", "scbranch"+index);

			// createTempRecord must come first because it creates rTemp, which setRefundData and
			// the type-specific setters write into.
			createTempRecord(refund);
			setRefundData(refund.copy());

			// Only types G, R and O add related data; any other type leaves just the refund
			// fields, and branchCodeSC stays empty, so the sales-co step is skipped.
			if (refund.get("refundType").compareTo("G") == 0) {
				billPay = CFile.opens("adc", "billpayment");
				branchCodeSC = setNoAppRefundType(refund.copy(), billPay, nbrider, bankbranch);

			} else if (refund.get("refundType").compareTo("R") == 0) {
				refuse = CFile.opens("cunderwrite", "refuse");
				// refuse must be on key 3 before setRejectOrCancelRefundType looks it up by
				// referenceNo without its first character.
				if (refuse.start(3)) {
					branchCodeSC = setRejectOrCancelRefundType(refund.copy(), refuse, nbrider, bankbranch);
				} else {
					throw new Exception("can not change to key3 in "+refuse.name()+" file error = "+refuse.lastError()); 
				}
			} else if (refund.get("refundType").compareTo("O") == 0) {
				// The daily file is the one named for the approval month, read on key 1.
				daily = CFile.opens("cunderwrite", "daily"+ttime); 				
				
				if (daily.start(1)) {
					branchCodeSC = setOverPremiumRefundType(refund.copy(), daily, bankbranch);
				} else {
					throw new Exception("can not change to key1 in "+daily.name()+" file error = "+daily.lastError()); 
				}
			}
			// Skipped when the lookup found no matching source row and returned an empty branch
			// code.
			if (branchCodeSC.trim().length() > 0) { 
				setSalesCoStruct(bankChar, branchCodeSC, scperson, scstruct, scbranch);
			}		

		} catch (Exception e) {
			System.out.println(className + "searchRefundLetter() error = " + e.getMessage() );
			// Only the message is kept; the finally block still closes each file that was opened,
			// and the null checks cover files never reached.
			throw new Exception(e.getMessage());
		} finally {
			if (refund != null) {refund.close();}
			if (billPay != null) {billPay.close();}
			if (bankbranch != null) {bankbranch.close();}
			if (daily != null) {daily.close();}
			if (refuse != null) {refuse.close();}
			if (nbrider != null) {nbrider.close();}		
			if (scperson != null) {scperson.close();}
			if (scstruct != null) {scstruct.close();}
			if (scbranch != null) {scbranch.close();}					
		}		
	}

	void setRefundData(Record refund) throws Exception {

		// Blanks the whole record first, so fields not filled later remain spaces.
		rTemp.set(' ');
		String[] refundFld = refund.layout().fieldName();

		for (int j = 0; j < refundFld.length; j++) {
			rTemp.set(refundFld[j], refund.get(refundFld[j]).trim());
		}
	}

	String setNoAppRefundType(Record refund, Mrecord billPay, Mrecord nbrider, Mrecord bankbranch) throws Exception {
		// For G refunds, only a referenceNo starting with 'B' is looked up, in billpayment, by
		// bankCode plus the reference without the B.
		if (refund.get("referenceNo").charAt(0) != 'B') {
			return "";
		}

		if (!billPay.equal(refund.get("bankCode")+refund.get("referenceNo").substring(1)) ) {
			return "";
		}

		rTemp.set("planCode", billPay.get("reference1"));
		// Life-rider sum of the temporary policy, or "0" when there is none.
		rTemp.set("sum", getSum(billPay.get("tempPolicyNo"), nbrider));
		rTemp.set("reason", ""); 
		
		rTemp.set("bankBranchName", getBankBranchName(billPay.get("bankCode"), billPay.get("branchCode"), bankbranch));
		return billPay.get("branchCode");
	}

	String setRejectOrCancelRefundType(Record refund, Mrecord refuse, Mrecord nbrider, Mrecord bankbranch) throws Exception {

		if (!refuse.equal(refund.get("referenceNo").substring(1))) {	
			return "";
		}

		rTemp.set("planCode", refuse.get("planCode"));
		rTemp.set("sum", getSum(refuse.get("tempPolicyNo"), nbrider));
		rTemp.set("reason", "");
		// Characters 5 to 7 of unitCode give the branch code and characters 0 to 2 give the bank
		// code for the branch-name lookup.
		String branchCodeSC = refuse.get("unitCode").substring(5, 8); 
		
		rTemp.set("bankBranchName", getBankBranchName(refuse.get("unitCode").substring(0, 3), branchCodeSC, bankbranch));
		return branchCodeSC; 
	}

	String setOverPremiumRefundType(Record refund, Mrecord daily, Mrecord bankbranch) throws Exception {

		// The daily file is keyed by the full referenceNo, and the sum comes straight from lifeSum
		// rather than from nbrider.
		if (!daily.equal(refund.get("referenceNo"))) {
			return "";
		}
		rTemp.set("planCode", daily.get("planCode"));
		rTemp.set("sum", daily.get("lifeSum")); 
		rTemp.set("reason", ""); 
		// agent is sliced the same way as unitCode: characters 5 to 7 for the branch, 0 to 2 for
		// the bank.
		String branchCodeSC = daily.get("agent").substring(5, 8); 
	
		rTemp.set("bankBranchName", getBankBranchName(daily.get("agent").substring(0, 3), branchCodeSC, bankbranch));
		return branchCodeSC; 
	}

	void setSalesCoStruct(String bankChar, String branchCodeSC, Mrecord scperson, Mrecord scstruct, Mrecord scbranch) throws Exception {
		String label = "";
		// Each element is a String array whose index 4 holds the role and indexes 1 to 3 hold
		// prefix, first name and last name.
		Mvector salesCoStructList = srchSalesCo.searchProcess(bankChar, branchCodeSC, scperson, scstruct, scbranch);
		if (salesCoStructList.size() == 0) {
			return;
		}
		
		for (int i = 0; i < salesCoStructList.size(); i++) {
			String[] data = (String[])salesCoStructList.elementAt(i);
			// Any role other than "BE" fills the RBE fields, and when several entries share a
			// role, the last one written wins.
			String type = (data[4].compareTo("BE") == 0) ? "BE" : "RBE" ;

			rTemp.set("sc"+type+"PreName", data[1]);
			rTemp.set("sc"+type+"FirstName", data[2]);
			rTemp.set("sc"+type+"LastName", data[3]);			

		}
	}

	String getBankBranchName(String bankCode, String branchCode, Mrecord bankbranch) {

		// Key is bank code followed by branch code; an unknown pair yields an empty name.
		if (bankbranch.equal(bankCode +branchCode)) {
			return bankbranch.get("bankBranchName");
		} else {
			return "";
		}
	}

	String getSum(String policyNo, Mrecord nbrider) {
		// Looks up the life rider by policy number plus RiderType.LIFE.
		if (nbrider.equal(policyNo +RiderType.LIFE)) {
			return nbrider.get("sum");
		} else {
			return "0";
		}
	}

	/**
	 * Lays out rTemp as every refund field at its stored width, in refund order, followed by
	 * fourteen extra fields of fixed width.
	 */
	void createTempRecord(Mrecord refund) throws Exception {

		System.out.println("to createTempRecord()");
		String[] refundFld = refund.layout().fieldName();

		String[] relatedFld = new String[] 
			{
			"planCode", "sum", "reason", "bankBranchCode", "bankBranchName", "sellerPreName", "sellerFirstName", "sellerLastName", "scRBEPreName", "scRBEFirstName", "scRBELastName", "scBEPreName", "scBEFirstName", "scBELastName"
			};
		// Widths are matched to relatedFld by position, so both arrays must keep the same length
		// and order.
		int[] lenFld = new int[]
			{
				20, 9, 300, 3, 60, 30, 30, 30, 30, 30, 30, 30, 30, 30
			};

		int nfld1 = refundFld.length;
		int nfld2 = relatedFld.length;
		int nfld3 = nfld1 +nfld2;

		String fieldName[] = new String[nfld3];
		int len[] = new int[nfld3];
		char ftype[] = new char[nfld3];

		for (int i = 0; i < nfld1; i++) {

			fieldName[i] = refundFld[i];
			len[i] = refund.layout().length(fieldName[i]);
			if (fieldName[i].compareTo("refundAmount") == 0) {
				// refundAmount gets one character more than its width in the refund file.
				len[i]++;
			}
			ftype[i] = 'T';
		}

		for (int i = 0, j = nfld1; i < nfld2; i++, j++) {

			fieldName[j] = relatedFld[i];
			len[j] = lenFld[i];
			ftype[j] = 'T';
		}

		rTemp = new Rtemp(fieldName, len);
		
		System.out.println("before rTemp");
		rTemp.layout();
		System.out.println("can rTemp");
	}
}
