/*
 * Runs a cut-payment search from a Hashtable of parameters and returns what the search gives.
 * setParticularCutPayment returns false for every input, so the CutPaymentStd path is the one
 * taken. For the coop TLI pair the plan codes come from RteCollectPlan; every other branch and
 * bank searches with an empty plan array.
 */
package rte.bl.adc.report.tlp;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import rte.MrteUsr;
import rte.bl.adc.common.data.cooptli.RteCollectPlan;
import rte.bl.adc.report.tlp.std.CutPaymentStd;

import utility.underwrite.BankAssure;

public class RteSearchCutPayment extends MrteUsr {
	private CutPayment cut;
	 
	public boolean paramOK(Object val) {
		return true;
	}
	public Object result(Object val) throws Exception {
		// val must be a Hashtable with String values under branchTL, bankCode, sdate, edate and
		// bankBranchCode; a missing branchTL makes the equals call throw NullPointerException.
		Hashtable h = (Hashtable) val;
		String branchTL = (String) h.get("branchTL");
		String bankCode = (String) h.get("bankCode");
		String sdate = (String) h.get("sdate");
		String edate = (String) h.get("edate");
		String bankBranchCode = (String) h.get("bankBranchCode");		
		
		if(!this.setParticularCutPayment(branchTL, bankCode)) {

			// coop TLI searches by its collected plans
			if(branchTL.equals(BankAssure.TLBRANCH_COOP)&&
					bankCode.equals(BankAssure.COOP_TLI)) {
				Object collectPlanVal = new RteCollectPlan().result(new String[]{branchTL,bankCode,bankBranchCode});
				// Any result from RteCollectPlan other than an ArrayList yields an empty list; the
				// list elements are cast to String one by one.
				if(!(collectPlanVal instanceof ArrayList)) return new ArrayList();
				List plans = (ArrayList) collectPlanVal;
				String[] plansa = new String[plans.size()];
				for(int i=0; i<plans.size(); i++) {
					plansa[i]=(String) plans.get(i);
				}
				return new CutPaymentStd(this.user).searchByDate(branchTL, bankCode,bankBranchCode,plansa, sdate, edate);
			}			
			// Pairs other than coop TLI pass an empty plan array to the standard search.
			return new CutPaymentStd(this.user).searchByDate(branchTL, bankCode,bankBranchCode,new String[0], sdate, edate);			
		} else {
			return this.searchByDate(sdate, edate);
		}
	}
	private boolean setParticularCutPayment(String branch, String bank){
		return false;
	}
	
	private ArrayList<Hashtable> searchByDate(String sdate, String edate) {
		return this.cut.searchByDate(sdate,edate);
	}
}
