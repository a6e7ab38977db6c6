/*
 * Builds the rows of a billing report for WLC loans approved between two dates. result unpacks the
 * parameters, searchForBilling walks the approved loans and drops any that fail a chain of checks,
 * getDetail computes each kept row's fields and commission, and insertBySort keeps the rows
 * ordered by loan number. Each kept row's temp policy number is also passed to
 * BillingSending.insertSending. The fields get, getAp and send are shared by these methods, and
 * result replaces them before each search so that GetPolicyData is built with the report end date.
 */
package rte.bl.adc.report.tlp.wlc;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.adc.report.tlp.BillingSending;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.adc.TLPBillingPayment;
import utility.adc.excel.tlp.wlc.DrawRptBillingLE;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptBillingLE extends MrteUsr {
	private AdcCenter adcCenter = new AdcCenter();
	private CbranchCenter cbCenter = new CbranchCenter();
	private GetPolicyData get;
	private GetApproveLoanData getAp;
	private BillingSending send;
	
	public RteRptBillingLE() {
		String today = DateInfo.sysDate();
		get = new GetPolicyData(today);
		getAp = new GetApproveLoanData();
		send = new BillingSending();
	}
	
	@SuppressWarnings("unused")
	public RteRptBillingLE(UserInfo user) {
		this.user = user;
		String today = DateInfo.sysDate();
		get = new GetPolicyData(today);
		getAp = new GetApproveLoanData();
		send = new BillingSending();
	}
	
	@SuppressWarnings("unused")
	public void setUserInfo(UserInfo user) {
		this.user = user;
	}
	
	@SuppressWarnings("unused")
	public boolean paramOK(Object o) {
		return true;
	}
	
	@SuppressWarnings("unchecked")
	public Object result(Object params) throws Exception {
		// params must be a String[] of at least four entries: start date, end date, an extra
		// value, and the product code used by the billing product check.
		String[] param = (String[])params;
		String sDate = param[0];
		String eDate = param[1];
		String other = param[2];
		String proCode = param[3];
		
		getAp = new GetApproveLoanData();
		get = new GetPolicyData(eDate);
		send = new BillingSending();
		
		return searchForBilling(sDate, eDate, other, proCode);
	}

	@SuppressWarnings("deprecation")
	private Object searchForBilling(String sDate, String eDate, String other, String proCode) {
		System.out.println("RteRptBillingLE.searchForBilling(" + sDate + ", " + eDate + ")");
		
		try {
			XTempList wlcL = new SelectApproveloanAdc().selectByStatusBetweenApprovedDate(BankAssure.WLC, "Y", sDate, eDate);
			
			Vector allData = new Vector();
			Hashtable detail;
			Record adcRec;
			Record cbRec;
			XTempList jm;
			
			for(boolean nextWlcL = wlcL.first(); nextWlcL; nextWlcL = wlcL.next()) {
				
				BankmovementBean bankBean = adcCenter.getBankmovementByTempPolicyNo(user, BankAssure.WLC, wlcL.get("tempPolicyNo"));
				
				if(bankBean == null) {
					System.out.println("\tcontinue by can not equal bankmovement@adc");
					continue;
				}
				adcRec = BankmovementRecord.getRecord(bankBean);
				// When M.itis(cancelDate, '0') is false, the record is treated as cancelled and
				// skipped. The policyNo test below uses the same call, so applications that
				// already carry a policy number are left out.
				if( !M.itis(adcRec.get("cancelDate"), '0')) {
					System.out.println("\tcontinue by cancel at " + adcRec.get("cancelDate"));
					continue;
				}
				NbapplicationBean nbapplicationBean = cbCenter.getNbapplicationByTempPolicyNo(user, adcRec.get("tempPolicyNo"));
				if(nbapplicationBean == null) {
					System.out.println("\tcontinue by can not equal nbapplication@cbranch");
					continue;
				}
				cbRec = NbapplicationRecord.getRecord(nbapplicationBean);
				if( !M.itis(cbRec.get("policyNo"), '0')) {
					System.out.println("\tcontinue it has policyNo");
					continue;
				}
				System.out.println("\tappFile:" + cbRec.get("tempPolicyNo") + " appNo:" + cbRec.get("applicationNo"));
				
				// Only applications are kept whose partnership code equals
				// BankAssure.TLBRANCH_WLC, whose plan DrawRptBillingLE accepts, and whose product
				// type passes the proCode check.
				if(get.getPartnershipCode(adcRec.get("tempPolicyNo")).compareTo(BankAssure.TLBRANCH_WLC) != 0) {
					System.out.println("\tcontinue by partner " + get.getPartnershipCode(adcRec.get("tempPolicyNo")) + " is not " + BankAssure.TLBRANCH_WLC);
					continue;
				}
				
				if( !DrawRptBillingLE.isPlanOfReport(cbRec.get("planCode"))) {
					System.out.println("\tcontinue by " + cbRec.get("planCode") + " not plan in report");
					continue;
				}
				
				if ( !TLPBillingPayment.isBillingProduct(proCode, get.getProductType(adcRec.get("tempPolicyNo")))) {
					continue;
				}
				
				String appNo = cbRec.get("applicationNo");
				// isPending stays true unless the job list has a row with process "AM". Such a row
				// clears it and sets exactly one approve flag: the fax flag when submitApp passes
				// M.itis(..., '0'), and the real flag otherwise.
				boolean isPending = true;
				boolean isApproveWaitPremiumRealMedical = false;
				boolean isApproveWaitPremiumFaxMedical = false;
				
				System.out.println("\tapplicationNo " + appNo);
				
					jm = new SelectJobYYMMCunderwrite().selectByApplicationNo(cbRec.get("yymm"), appNo);
					
					for(boolean nextJm = jm.first(); nextJm; nextJm = jm.next()) {
						System.out.println("\tjob CHECK " + appNo);
						System.out.println("\t\t process " + jm.get("processNo"));
						if(jm.get("processNo").compareTo("AM") == 0) {
							isPending = false;
							if(M.itis(adcRec.get("submitApp"), '0')) {
								isApproveWaitPremiumRealMedical = false;
								isApproveWaitPremiumFaxMedical = true;
							}else {
								isApproveWaitPremiumRealMedical = true;
								isApproveWaitPremiumFaxMedical = false;
							}
						}
					}
				
				System.out.println("\tisPending:" + isPending);
				System.out.println("\tisApproveWaitPremRealApp:" + isApproveWaitPremiumRealMedical);
				System.out.println("\tisApproveWaitPremFaxApp:" + isApproveWaitPremiumFaxMedical);
				
				if( !(isPending || isApproveWaitPremiumRealMedical || isApproveWaitPremiumFaxMedical) ) {
					continue;
				}
				
				System.out.println("\tget Detail Hashtable!");
				detail = getDetail(adcRec.get("tempPolicyNo"), eDate);
				
				insertBySort(allData, detail);
				
				// A temp policy number is recorded only after its row is added. Numbers recorded
				// before a later exception stay recorded, even though the method then returns only
				// the message.
				send.insertSending(adcRec.get("tempPolicyNo"));
			}
			
			return allData;
		}catch(Exception e) {
			e.printStackTrace();
			// The return type is Object because failures come back as this message string;
			// CutPaymentWLC checks for a Vector before it uses the result.
			return e.getMessage();
		}		
	}
	
	public Hashtable<String, String> getDetail(String tempPolicyNo, String endDate) {
		String planCode = get.getPlanCode(tempPolicyNo);
		get.getStaff(tempPolicyNo);
		String[] bank = get.getBank(tempPolicyNo);
		get.getBranch(tempPolicyNo);
		String[] fName = get.getInsuredName(tempPolicyNo);
		String lifeSA = get.getLIFESA(tempPolicyNo);
		String totalBP = get.getTotalPremium(tempPolicyNo);
		// The commission rate is multiplied straight into the premium, and VAT is then split out
		// of that amount. With a premium of 1000 and a rate of 0.05, commTC is 50.00, the amount
		// before VAT is about 46.73, VAT is about 3.27, tax is about 1.40, and the net is about
		// 48.60.
		String profileCode = BankAssure.commissionRate(planCode, "01", "01", lifeSA);
		String commTC = M.multiply(totalBP, profileCode, 2);
		String commBeforeVat = M.divide( M.multiply(commTC, "100", 2), "107", 2);
		String vat = M.multiply(commBeforeVat, "0.07", 2);
		String incomeTax = M.multiply(commBeforeVat, "0.03", 2);
		// Multiplying by "1" leaves the value unchanged and only applies the same two-decimal
		// argument that the other steps use.
		String commNetAllow = M.multiply(M.subnum(M.addnum(commBeforeVat, vat), incomeTax), "1", 2);
		
		Hashtable detail = new Hashtable();
		detail.put("loanNo", getAp.getLoanContractNo(BankAssure.WLC, tempPolicyNo)); 							//Loan Number
		detail.put("fname", fName[1]); 																			//Customer Name
		detail.put("lname", fName[2]); 																			//Customer Surname
		detail.put("idNo", get.getInsuredCitizenID(tempPolicyNo));												//Citizen id
		// The insured period is multiplied by 12 to give months, so a period of 5 gives "60".
		detail.put("year", M.multiply(get.getInsuredPeriod(tempPolicyNo), "12", 0)); 							//Number of months covered
		detail.put("sa", lifeSA); 																				//Covered amount				
		detail.put("premiumReceive", totalBP); 																	//Total premium paid by customer
		detail.put("applicationDate", get.getDateInApplication(tempPolicyNo));									//Submission date Customer
		detail.put("unwApproveDate", get.getApproveWaitPremiumDate(tempPolicyNo));								//Underwriting approve date
		detail.put("effectiveDate", get.getPolicyStartDate(tempPolicyNo)); 										//Effective date
		detail.put("policyNo", get.getPolicyNo(tempPolicyNo)); 													//Policy number
		// The plan name is taken from the first entry of the bank array together with the plan
		// code.
		detail.put("planName", BankAssure.chPlanName(bank[0], planCode, BankAssure.TLBRANCH_WLC)); 				//Credit Life Plan Name
		detail.put("memberCode", ""); 																			//Agent code
		detail.put("loanType", ""); 																			//Loan Type
		detail.put("rateComm", profileCode);																	//Commission rate
		detail.put("commTC", commTC);																			//Commission TC
		detail.put("commTCBeforeVat", commBeforeVat);															//Commission TC Before VAT
		detail.put("vat", vat);																					//Vat 7%
		detail.put("tax", incomeTax);																			//Income Tax 3%
		detail.put("commNetAmount", commNetAllow);																//Commission Net Allow
		detail.put("planCode", planCode);
		detail.put("tempPolicyNo", tempPolicyNo);
		detail.put("payDate", get.getFirstPaymentDate(tempPolicyNo));
		return detail;
	}
	
	@SuppressWarnings("unchecked")
	private void insertBySort(Vector allData, Hashtable<String, String> detail) {
		// Each row is inserted before the first row whose loanNo is greater, so the Vector stays
		// in ascending loanNo order. A duplicate goes after the existing equal rows, and "L2"
		// inserted into "L1", "L3" lands at index 1.
		for(int i = 0; i < allData.size(); i++) {
			Hashtable ha = (Hashtable) allData.get(i);
			if(detail.get("loanNo").compareTo((String)ha.get("loanNo")) < 0) {
				allData.add(i, detail);
				return;
			}
		}
		allData.add(detail);
	}
}
