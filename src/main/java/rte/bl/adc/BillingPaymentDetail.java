/*
 * Looks up detail rows for one policy and adds them to a caller-supplied Vector, choosing the
 * report builder from the report name. For one case it chooses by bank code instead. The shared
 * singleton holds the user passed to every builder. It also holds a static GetPolicyData that
 * getInstance rebuilds with the system date on each call. Because getInstance is the only way to
 * reach the instance, that object is always set before addDetailTo runs. Each builder returns a
 * Hashtable, which is inserted into the Vector with a branch-specific sort field.
 */
package rte.bl.adc;

import java.util.Hashtable;
import java.util.Vector;

import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.adc.report.tlp.baf.RteRptBillingLE;
import rte.bl.adc.report.tlp.isuzu.RteRptBillingGI;
import rte.bl.adc.report.tlp.jmt.RteRptBillingPL;
import rte.bl.adc.report.tlp.ratchthani.RteRptBillingRatchthani;
import rte.bl.adc.report.tlp.sgc.RteRptBillingGT;
import rte.bl.adc.report.tlp.std.RteRptBillingStd;
import rte.bl.adc.report.tlp.tcrb.RteRptApproveCreditCarePlus;
import rte.bl.adc.report.tlp.tcrb.RteRptApproveSMECreditCarePlus;
import rte.bl.adc.report.tlp.tcrb.RteRptSubmitODTNCreditCare;

import utility.adc.InsertToCollection;
import utility.adc.excel.tlp.baf.DrawRptBillingLE;
import utility.adc.excel.tlp.isuzu.DrawRptBillingGI;
import utility.adc.excel.tlp.jmt.DrawRptBillingPL;
import utility.adc.excel.tlp.ratchthani.DrawRptBillingRatchthani;
import utility.adc.excel.tlp.sgc.DrawRptBillingGT;
import utility.adc.excel.tlp.tcrb.DrawRptApproveCreditPlus;
import utility.adc.excel.tlp.tcrb.DrawRptApproveSMECreditPlus;
import utility.adc.excel.tlp.tcrb.DrawRptSubmitODTNCreditCare;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class BillingPaymentDetail {
	/**
	 * Eager singleton: the constructor is private, so every caller shares this one object and its
	 * user field.
	 */
	private static BillingPaymentDetail instance = new BillingPaymentDetail();
	/**
	 * Static and shared across callers; getInstance replaces it on every call, and only the first
	 * three branches of addDetailTo read it.
	 */
	private static GetPolicyData get;
	/**
	 * Starts as UserInfo.getInstance(); because the object is a singleton, setUserInfo changes the
	 * user for every later caller, not just the one that set it.
	 */
	private UserInfo user = UserInfo.getInstance();
	private BillingPaymentDetail() {
		
	}
	public static BillingPaymentDetail getInstance(){
		get = new GetPolicyData(DateInfo.sysDate());
		return instance;
	}
	
	
	public void setUserInfo(UserInfo user){
		this.user= user;
	}
	
	/**
	 * The tests run top to bottom and the first match wins, so a report name matched by two tests
	 * always goes to the earlier one; anything unmatched falls to the standard builder keyed by
	 * tempPolicyNo. It returns false only from the two COOP branches; any other failure is thrown
	 * to the caller.
	 */
	public boolean addDetailTo(Vector vector,String reportName,String bankType,String bankCode,String policyNo,String date,String careType)throws Exception{
		if(DrawRptApproveCreditPlus.isPlanOfReport(reportName)){
			// The three credit-care branches pass the approval-wait premium date looked up from
			// the shared GetPolicyData, together with careType, and sort by policyNo.
			insertBySort(vector,new RteRptApproveCreditCarePlus(user).getDetail( policyNo,date,get.getApproveWaitPremiumDate( policyNo),careType) ,"policyNo");
		}else if(DrawRptApproveSMECreditPlus.isPlanOfReport(reportName)){
			insertBySort(vector,new RteRptApproveSMECreditCarePlus(user).getDetail( policyNo,date,get.getApproveWaitPremiumDate( policyNo),careType),"policyNo");
		}else if(DrawRptSubmitODTNCreditCare.isPlanOfReport(reportName)){
			insertBySort(vector,new RteRptSubmitODTNCreditCare(user).getDetail(policyNo,date,get.getApproveWaitPremiumDate(policyNo),careType),"policyNo");
		}else if(DrawRptBillingLE.isPlanOfReport(reportName)){
			insertBySort(vector,new RteRptBillingLE(user).getDetail(policyNo,date),"loanNo");
		}else if(utility.adc.excel.tlp.orico.DrawRptBillingLE.isPlanOfReport(reportName)){
			insertBySort(vector,new rte.bl.adc.report.tlp.orico.RteRptBillingLE(user).getDetail(policyNo,date,careType),"loanNo");
		}else if(DrawRptBillingPL.isPlanOfReport(reportName)){
			insertBySort(vector,new RteRptBillingPL(user).getDetail(policyNo,date),"loanNo");
		}else if(utility.adc.excel.tlp.wlc.DrawRptBillingLE.isPlanOfReport(reportName)){
			insertBySort(vector,new rte.bl.adc.report.tlp.wlc.RteRptBillingLE(user).getDetail(policyNo,date),"loanNo");
		}else if(bankCode.equals(BankAssure.TOYOTA)){
			insertBySort(vector,new rte.bl.adc.report.tlp.toyota.RteRptBillingLE().getDetail(bankCode,policyNo,GetApproveLoanData.getCareType(reportName)),"loanContractNo");
		}else if(utility.adc.excel.tlp.amanah.DrawRptBillingLE.isPlanOfReport(reportName)){
			insertBySort(vector,new rte.bl.adc.report.tlp.amanah.RteRptBillingLE(user).getDetail(bankCode,policyNo),"loanContractNo");
		}else if(utility.adc.excel.tlp.coop.DrawRptBillingPL.isPlanOfReport(reportName) && !bankCode.equals(BankAssure.COOP_TLI)){
			// Unlike the other branches, a failure here is printed and returned as false instead
			// of thrown. If it happens before insertBySort, the vector is left unchanged.
			try {
				Hashtable hash = new RteCOOPBillDetail().getDetail(policyNo);
				// Runs on the same hash before the insert, so whatever it adds to hash is in the
				// row that is stored.
				new rte.bl.adc.report.tlp.coop.RteRptBillingPL(user).addCommission(hash); 
				insertBySort(vector,hash,"planCode");
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}else if(utility.adc.excel.tlp.coop2.DrawRptBillingPL.isPlanOfReport(reportName)){
			try {
				Hashtable hash = new RteCOOPBillDetail().getDetail(policyNo);
				new rte.bl.adc.report.tlp.coop2.RteRptBillingPL(user).addCommission(hash);
				insertBySort(vector,hash,"planCode");
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}else if(utility.adc.excel.tlp.nissan.DrawRptBillingLE.isPlanOfReport(reportName)){
			insertBySort(vector,new rte.bl.adc.report.tlp.nissan.RteRptBillingLE().getDetail(bankCode,policyNo),"loanContractNo");
		}else if(utility.adc.excel.tlp.sgf.DrawRptBillingLE.isPlanOfReport(reportName)){
			insertBySort(vector,new rte.bl.adc.report.tlp.sgf.RteRptBillingLE(user).getDetail(bankCode,policyNo),"loanContractNo");
		}else if(utility.adc.excel.tlp.phithan.DrawRptBillingLE.isPlanOfReport(reportName)){
			insertBySort(vector,new rte.bl.adc.report.tlp.phithan.RteRptBillingLE(user).getDetail(bankCode,policyNo),"loanContractNo");			
		}else if(DrawRptBillingGI.isPlanOfReport(reportName)){
			insertBySort(vector,new RteRptBillingGI(user).getDetail(policyNo,careType),"tempPolicyNo");
		}else if(DrawRptBillingGT.isPlanOfReport(reportName)){
			insertBySort(vector,new RteRptBillingGT(user).getDetail(policyNo,careType),"tempPolicyNo");
		}else if(utility.adc.excel.tlp.quickleasing.DrawRptBillingLE.isPlanOfReport(reportName)){
			insertBySort(vector,new rte.bl.adc.report.tlp.quickleasing.RteRptBillingLE(user).getDetail(bankCode,policyNo),"tempPolicyNo");
		}else if(DrawRptBillingRatchthani.isPlanOfReport(reportName)){
			insertBySort(vector,new RteRptBillingRatchthani(user).getDetail(bankCode,policyNo),"tempPolicyNo");
		}else {
			insertBySort(vector,new RteRptBillingStd(user).getDetail(bankCode,policyNo),"tempPolicyNo");
		}
		
		return true;
	}
	/**
	 * Passes the single sort field as a one-element key array; the ordering within vector is
	 * decided by InsertToCollection.insert.
	 */
	private void insertBySort(Vector vector,Hashtable<String, String> hashtable,String fieldName){
		InsertToCollection.insert(vector,hashtable,new String[]{fieldName});
	}
}
