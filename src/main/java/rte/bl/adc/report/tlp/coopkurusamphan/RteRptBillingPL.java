/*
 * Builds the rows of a billing report for one cooperative channel by reading the bankmovement,
 * nbapplication and monthly job files directly. It walks this channel's movements with the
 * "00000000" payment-date key and keeps a policy that is not cancelled and has an nbapplication
 * record. That record must carry the channel's partnership code and a reported, selected plan. The
 * policy also needs an "AM" job row with its send and receive dates inside the day range. Kept
 * policies become detail hashtables with commission added, and any failure returns the exception
 * message instead of the Vector.
 */
package rte.bl.adc.report.tlp.coopkurusamphan;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;
import rte.bl.adc.RteCOOPBillDetail;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;

import utility.adc.excel.tlp.coopkurusamphan.DrawRptBillingPL;
import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptBillingPL extends Mrte{
	/**
	 * Rebuilt by each result call with dateTo, so partnership codes are resolved as of the end of
	 * the range.
	 */
	GetPolicyData get;
	GetApproveLoanData getAp;
	public boolean paramOK(Object o){
		return true;
	}
	public Object result(Object o) throws Exception{
		//convert o
		Object[] objects = (Object[])o;
		String dateFrom = (String) objects[0];
		String dateTo = (String) objects[1];
		String minPremium = (String) objects[2];
		String maxPremium = (String) objects[3];
		// Index 4 holds the plan-code list; an empty list means no plan filter beyond
		// DrawRptBillingPL.isPlanOfReport.
		ArrayList planCode = (ArrayList) objects[4];
		get = new GetPolicyData(dateTo);
		getAp = new GetApproveLoanData();
		return searchForBilling(dateFrom,dateTo,planCode);
	}

	/**
	 * Inclusive day list. A dateFrom after dateTo gives dateFrom alone.
	 */
	private Vector getDayVector(String dateFrom,String dateTo){
		System.out.println("RteRptBillingPL.getDayVector("+dateFrom+","+dateTo+")");
		Vector v = new Vector();
		v.add(dateFrom);
		System.out.println("- v add "+dateFrom);
		// Plain string order decides when to stop, so both dates need one fixed-width format;
		// equal dates give a single entry.
		while(dateFrom.compareTo(dateTo)<0){
			dateFrom = DateInfo.nextDay(dateFrom,1);
			v.add(dateFrom);
			System.out.println("- v add "+dateFrom);
		}
		return v;
	}	
	
	private Object searchForBilling(String dateFrom, String dateTo, ArrayList<String> planCode) {
		Vector v = new Vector();
		Vector dateVector = getDayVector(dateFrom,dateTo);
		Mrecord bankmovement = null, nbapplication = null;
		try {
			 // The finally block below closes both files on every exit path, including the one
			 // that returns an error message.
			 bankmovement = CFile.opens("bankmovement@adc");
			 nbapplication = CFile.opens("nbapplication@cbranch");
			 bankmovement.start(2);
			 // The cursor starts on the channel code joined to "00000000", and the loop ends once
			 // paymentDate fails the zero test, so such records must sit together in key order.
			 boolean found = bankmovement.equal(BankAssure.COOP_KURUSAMPHAN_SURIN+"00000000");
			 //bankmovement found coop kurusamphan surin and found no payment date
			 while (found && M.itis(bankmovement.get("paymentDate"), '0')) {
				 //check cancel date
				 if(M.itis(bankmovement.get("cancelDate"),'0')){
					 // get nbapplication by tempPolicyNo
					 if(nbapplication.equal(bankmovement.get("tempPolicyNo"))
						&&get.getPartnershipCode(bankmovement.get("tempPolicyNo")).compareTo(BankAssure.TLBRANCH_COOP_KURUSAMPHAN_SURIN)==0
						&&DrawRptBillingPL.isPlanOfReport(nbapplication.get("planCode"))
						&&(planCode.size()==0||planCode.contains(nbapplication.get("planCode")))){
						// The job file name comes from the nbapplication yymm; a missing file
						// means the policy is skipped.
						String fJob = "job"+nbapplication.get("yymm")+"@cunderwrite";
						if(CFile.isFileExist(fJob)){
							String applicationNo = nbapplication.get("applicationNo");
							Mrecord job = CFile.opens(fJob);
							// equalGreat positions on the first key at or after applicationNo, and
							// the loop stops when applicationNo changes, reading only this
							// application's rows.
							boolean foundG = job.equalGreat(applicationNo);
							while(foundG&&job.get("applicationNo").compareTo(applicationNo)==0){
								 if(job.get("processNo").compareTo("AM")==0){
									 // Both job dates must match day-list entries exactly; the
									 // first matching "AM" row adds the policy, and break prevents
									 // a duplicate.
									 if(dateVector.contains(job.get("sendDate"))&&dateVector.contains(job.get("psReceiveDate"))){
										Hashtable h = new RteCOOPBillDetail().getDetail(bankmovement.get("tempPolicyNo"));
										addCommission(h);
										v.add(h);
										break;
									 }
								 }
								 foundG =  job.next();
							 }								
							job.close();
						}
					}
				 }
					// Advances the cursor for every movement, whether or not it was kept.
					found = bankmovement.next();
			 }
		}
		catch (Exception e) {
			// Returns the message instead of the Vector and drops rows already collected, so
			// callers must check the result type.
			e.printStackTrace();
			return e.getMessage();
		}
		finally {
			if (bankmovement != null) bankmovement.close();
			if (nbapplication != null) nbapplication.close();
		}
		return v;
	}
	/**
	 * Adds the commission keys to h in place, rounding each step to 2 places: commTC =
	 * totalPremium×rate, before-VAT = commTC×100/107, VAT 7%, tax 3%, and net = before-VAT + VAT −
	 * tax. For example, commTC 214.00 gives 200.00, 14.00, 6.00 and net 208.00.
	 */
	public void addCommission(Hashtable<String, String> h) {

		String commRate = BankAssure.commissionRate(h.get("planCode"),"01","01",h.get("sumAssure"));
		String commTC = M.multiply(h.get("totalPremium"),
				commRate, 2);
		String commTCbeforeVAT = M.divide(M.multiply(commTC, "100", 2),
				"107", 2);
		String vatComm = M.multiply(commTCbeforeVAT, "0.07", 2);
		String taxComm = M.multiply(commTCbeforeVAT, "0.03", 2);
		String commNetAmount = M.multiply(M.subnum(M.addnum(commTCbeforeVAT,
				vatComm), taxComm), "1", 2);

		h.put("rateComm", commRate);
		h.put("commTC", commTC);
		h.put("commTCBeforeVat", commTCbeforeVAT);
		h.put("vat", vatComm);
		h.put("tax", taxComm);
		h.put("commNetAmount", commNetAmount);
	}
	private Hashtable<String, String> getDetail(String yymm,String applicationNo,String endorseNo, String commandDate){
		return null;
	}
	private void insertBySort(Vector v, Hashtable<String, String> h){
	}
}
