/*
 * Builds the rows of a billing report for one cooperative channel. Each row is the detail
 * hashtable from RteCOOPBillDetail with commission figures added. result unpacks the parameter
 * array and uses the "Y" flag to pick one of two searches. searchForBilling walks movements
 * selected by payment date "00000000" and keeps a policy only if one of its "AM" job rows has both
 * dates inside the requested day range. searchForBillingCommission walks movements issued between
 * the two dates and reads no job rows. Both searches return a Vector of rows, or the exception
 * message as a String on failure.
 */
package rte.bl.adc.report.tlp.coop2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.adc.RteCOOPBillDetail;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.adc.excel.tlp.coop2.DrawRptBillingPL;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptBillingPL extends MrteUsr{
	/**
	 * Looks up the nbapplication bean for a tempPolicyNo on behalf of the current user; both
	 * searches skip a movement when this returns null.
	 */
	private CbranchCenter cbCenter = new CbranchCenter();
	/**
	 * Resolves a movement's partnership code; result replaces the constructor's system-date
	 * instance with one built on billingDateTo, so codes are checked as of the end of the range.
	 */
	private GetPolicyData get;

	public RteRptBillingPL(UserInfo user){
		this.user = user;
		get = new GetPolicyData(DateInfo.sysDate());
	}
	public	void  setUserInfo(UserInfo user){
		this.user = user;
	}
	public boolean paramOK(Object o){
		return true;
	}
	/**
	 * Expects an Object array: from date, to date, two premium strings, a flag string at index 4
	 * and an ArrayList of plan codes at index 5; a shorter array or other element types throw
	 * before any search runs.
	 */
	public Object result(Object o) throws Exception{
		//convert o
		Object[] objects = (Object[])o;
		String billingDateFrom = (String) objects[0];
		String billingDateTo = (String) objects[1];
		String minPremium = (String) objects[2];
		String maxPremium = (String) objects[3];
		// Only the exact string "Y" chooses the issue-date search; any other value chooses the
		// job-date search, and a null here throws.
		boolean incomplete = ((String) objects[4]).equals("Y");
		ArrayList planCodeSelect = (ArrayList) objects[5];
		get = new GetPolicyData(billingDateTo);
		if(incomplete) return searchForBillingCommission(billingDateFrom,billingDateTo,planCodeSelect);
		else return searchForBilling(billingDateFrom,billingDateTo,planCodeSelect);
	}
	/**
	 * Lists every day from dateFrom to dateTo inclusive; equal dates give one entry, and so does a
	 * dateFrom later than dateTo.
	 */
	private Vector getDayVector(String dateFrom,String dateTo){
		System.out.println("RteRptBillingPL.getDayVector("+dateFrom+","+dateTo+")");
		Vector v = new Vector();
		v.add(dateFrom);
		System.out.println("- v add "+dateFrom);
		// The loop compares strings, so both dates must share one fixed-width format in which text
		// order equals date order; with that format a three-day range yields three entries.
		while(dateFrom.compareTo(dateTo)<0){
			dateFrom = DateInfo.nextDay(dateFrom,1);
			v.add(dateFrom);
			System.out.println("- v add "+dateFrom);
		}
		return v;
	}
	private Object searchForBilling(String dateFrom, String dateTo, ArrayList<String> planCode) {
		Vector v = new Vector();
		// Job sendDate and psReceiveDate values are matched against these entries by exact string,
		// so they must use the same format.
		Vector dateVector = getDayVector(dateFrom,dateTo);
		try {
				 XTempList bankmovement;
				 bankmovement = new SelectBankmovementAdc().selectByPaymentDate(BankAssure.COOP2,"00000000");
				 boolean found = bankmovement.first();
				 while (found) {
					 if(M.itis(bankmovement.get("cancelDate"),'0')){
						 NbapplicationBean nbapplication = cbCenter.getNbapplicationByTempPolicyNo(user,bankmovement.get("tempPolicyNo"));
						 if(nbapplication==null){
							 System.out.println("\tcontinue by can not equal nbapplication@cbranch");
							 // The cursor must advance before continue, or the loop would read the
							 // same movement again and never end.
							 found = bankmovement.next();
							 continue;
						 }
						 Record nb =  NbapplicationRecord.getRecord(nbapplication);
						 // A movement qualifies only when its partnership code equals the TLP
						 // cooperative code, DrawRptBillingPL accepts its plan, and the plan is in
						 // planCode or planCode is empty.
						 if(get.getPartnershipCode(bankmovement.get("tempPolicyNo")).compareTo(BankAssure.TLBRANCH_COOP_TLP)==0&&DrawRptBillingPL.isPlanOfReport(nb.get("planCode"))&&(planCode.size()==0||planCode.contains(nb.get("planCode")))){
							String applicationNo = nb.get("applicationNo");
							XTempList job = new SelectJobYYMMCunderwrite().selectByApplicationNo(nb.get("yymm"),applicationNo);
							 boolean foundA = job.first();
							 while(foundA){
								 // Only "AM" job rows count. The first one whose send and receive
								 // dates both lie in the range adds the policy, and break stops a
								 // later match from adding it twice.
								 if(job.get("processNo").compareTo("AM")==0){
									 if(dateVector.contains(job.get("sendDate"))&&dateVector.contains(job.get("psReceiveDate"))){
										Hashtable h = new RteCOOPBillDetail().getDetail(bankmovement.get("tempPolicyNo"));
										addCommission(h);
										v.add(h);
										break;
									 }
								 }
								 foundA =  job.next();
							 }								
						}
					 }
					 found = bankmovement.next();
				 }
		}
		catch (Exception e) {
			e.printStackTrace();
			return e.getMessage();
		}
		return v;
	}
	private Object searchForBillingCommission(String dateFrom, String dateTo, ArrayList<String> planCode){
		Vector v = new Vector();
		Vector dateVector = getDayVector(dateFrom,dateTo);
		try {
			 XTempList bankmovement;
			 // Movements are chosen by issue date between the bounds, so no job row is read and
			 // dateVector plays no part in the filter.
			 bankmovement = new SelectBankmovementAdc().selectBetweenIssueDate(BankAssure.COOP2,dateFrom,dateTo);
			 boolean found = bankmovement.first();
			 while (found) {
				 if(M.itis(bankmovement.get("cancelDate"),'0')){
					 NbapplicationBean nbapplication = cbCenter.getNbapplicationByTempPolicyNo(user,bankmovement.get("tempPolicyNo"));
					 if(nbapplication==null){
						 System.out.println("\tcontinue by can not equal nbapplication@cbranch");
						 found = bankmovement.next();
						 continue;
					 }
					 Record nb =  NbapplicationRecord.getRecord(nbapplication);
					 if(get.getPartnershipCode(bankmovement.get("tempPolicyNo")).compareTo(BankAssure.TLBRANCH_COOP_TLP)==0&&DrawRptBillingPL.isPlanOfReport(nb.get("planCode"))&&(planCode.size()==0||planCode.contains(nb.get("planCode")))){
						Hashtable h = new RteCOOPBillDetail().getDetail(bankmovement.get("tempPolicyNo"));
						 addCommission(h);
						 v.add(h);
					}
				 }
				 found = bankmovement.next();
			 }
		}
		catch (Exception e) {
			e.printStackTrace();
			return e.getMessage();
		}
		return v;	
	}
	/**
	 * Adds six commission keys to h in place, and h is the same table placed in the result Vector.
	 * Each M call rounds to 2 places. Example: totalPremium 1000 with a rate of 0.107 gives commTC
	 * 107.00, before-VAT 107.00×100/107 = 100.00, VAT 7.00, tax 3.00 and net 100.00 + 7.00 − 3.00
	 * = 104.00.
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
