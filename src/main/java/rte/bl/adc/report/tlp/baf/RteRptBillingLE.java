/*
 * Builds the BAF billing report rows for one date range. result rebuilds the shared `get` and
 * `send` helpers, and searchForBilling expands the range into a list of day strings. It then walks
 * BAF bank movement rows selected by payment date and drops those already sent (when excluded),
 * cancelled, lacking a cbranch application, with another partner, or outside the report's plans or
 * product filter. For the first "AM" job whose send and PS-receive dates both fall on listed days,
 * it adds a getDetail row sorted by loan number and records the policy as sent. Failures return
 * the exception message String instead of the Vector.
 */
package rte.bl.adc.report.tlp.baf;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.adc.report.tlp.BillingSending;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.adc.TLPBillingPayment;
import utility.adc.excel.tlp.baf.DrawRptBillingLE;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Generate Billing Report to BAF
 * 
 */
public class RteRptBillingLE extends MrteUsr {
	private CbranchCenter cbCenter = new CbranchCenter();
	private GetPolicyData get; // For getPolicyData
	private BillingSending send;

	public RteRptBillingLE() {
		get = new GetPolicyData(DateInfo.sysDate());
		send = new BillingSending();
	}

	public RteRptBillingLE(UserInfo user) {
		this.user = user;
		get = new GetPolicyData(DateInfo.sysDate());
		send = new BillingSending();
	}

	public void setUserInfo(UserInfo user) {
		this.user = user;
	}

	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String startDate = p[0];
		String endDate = p[1];
		String sendedFilter = p[2];
		String productFilter = p[3];

		// Rebuilt per call so policy lookups use a GetPolicyData built with endDate, and
		// BillingSending starts fresh for this run.
		get = new GetPolicyData(endDate);
		send = new BillingSending();
 
		return searchForBilling(startDate, endDate, sendedFilter, productFilter);
	}

	/**
	 * Returns every day from startDate to endDate inclusive, e.g. three entries for a three-day
	 * range. A startDate after endDate gives startDate alone.
	 */
	private Vector getDayVector(String startDate, String endDate) {
		System.out.println("RteRptBillingLE.getDayVector(" + startDate + ","
				+ endDate + ")");
		Vector v = new Vector();
		v.add(startDate);
		System.out.println("- v add " + startDate);
		while (startDate.compareTo(endDate) < 0) {
			startDate = DateInfo.nextDay(startDate, 1);
			v.add(startDate);
			System.out.println("- v add " + startDate);
		}
		return v;
	}

	private Object searchForBilling(String startDate, String endDate,
			String sendedFilter, String productFilter) {
		System.out.println("RteRptBillingLE.searchForBilling(" + startDate
				+ ", " + endDate + ")");
		java.util.Vector v = new java.util.Vector();
		// Matching below uses Vector.contains, which is exact string equality, so job dates must
		// be formatted exactly like the strings DateInfo.nextDay produces.
		java.util.Vector ds = getDayVector(startDate, endDate);
		try {

			XTempList select = new SelectBankmovementAdc()
					.selectByPaymentDate(BankAssure.BAF, "00000000");
			for (boolean go = select.first(); go; go = select.next()) {

				System.out.println("CARE CHECKING tempPolicyNo"
						+ select.get("tempPolicyNo"));

				// Check is sended or not?
				if (send.isSended(select.get("tempPolicyNo"))
						&& sendedFilter
								.compareTo(TLPBillingPayment.EXCLUDE_SENDED) == 0) {
					System.out.println("	continue by sended");
					continue;
				}

				// Check cancel
				if (!M.itis(select.get("cancelDate"), '0')) { 
					System.out.println("	continue by cancel at "+select.get("cancelDate"));
					continue;
				}

				NbapplicationBean nbapplicationBean = cbCenter
						.getNbapplicationByTempPolicyNo(user, select
								.get("tempPolicyNo"));
				// If no application to underwrite .. continue
				if (nbapplicationBean == null) {
					System.out.println("	continue by can not equal nbapplication@cbranch");
					continue;
				}

				Record nbapplicationRec = NbapplicationRecord
						.getRecord(nbapplicationBean);

				// Check partner
				if (get.getPartnershipCode(select.get("tempPolicyNo"))
						.compareTo(BankAssure.TLBRANCH_BAF) != 0) {
					System.out.println("	continue by partner "+get.getPartnershipCode(select.get("tempPolicyNo"))+" is not "+BankAssure.TLBRANCH_BAF);
					continue;
				}
				// Check plan
				if (!DrawRptBillingLE.isPlanOfReport(nbapplicationRec.get("planCode"))) {
					System.out.println("	continue by "+nbapplicationRec.get("planCode")+" not plan in report");
					continue;
				}
				
				// Check product
				if (!TLPBillingPayment.isBillingProduct(productFilter,
						get.getProductType(select.get("tempPolicyNo"))))
					continue;
				
				String applicationNo=nbapplicationRec.get("applicationNo");
					
				

				XTempList list=new SelectJobYYMMCunderwrite().selectByApplicationNo(nbapplicationRec.get("yymm"),applicationNo);
				for(boolean jgo=list.first(); jgo; jgo=list.next()){
							
					System.out.println("	job CHECK "+applicationNo);
					System.out.println("		 process "+list.get("processNo"));
					if( list.get("processNo").compareTo("AM")==0 ){
							System.out.println("		check is date in vector send "+list.get("sendDate"));
							System.out.println("		check is date in vector psReceive "+list.get("psReceiveDate"));
							System.out.println("		check is date in vector send result "+ds.contains(list.get("sendDate")));
							System.out.println("		check is date in vector psReceive result "+ds.contains(list.get("psReceiveDate")));
							
							// Both the send date and the PS-receive date must be listed days. The
							// break stops at the first match, so each movement row adds at most
							// one report row and one sending record.
							if(ds.contains(list.get("sendDate")) &&
								ds.contains(list.get("psReceiveDate")) 
							){
									 insertBySort(v, getDetail(select.get("tempPolicyNo"), endDate));
									 // Recording the send comes after getDetail, so an exception
									 // in getDetail leaves the policy unrecorded and ends the
									 // whole search with the message String.
									 send.insertSending(select.get("tempPolicyNo"));
									 break;		
							}
					}
				}//end for loop job
				
			}//end for loop loan

			return v;
		} catch (Exception ex) {
			ex.printStackTrace();
			return ex.getMessage();
		}
	}

	/**
	 * The admin fee comes from the plan code and is split as VAT-inclusive: a fee of 107 gives
	 * 100.00 before VAT, 7.00 VAT, 3.00 tax and 104.00 net. Commission uses the same split on
	 * premium times rate.
	 */
	public Hashtable<String, String> getDetail(String pol, String endDate) {
		String planCode = get.getPlanCode(pol);
		get.getStaff(pol);
		String[] bank = get.getBank(pol);
		String[] branch = get.getBranch(pol);
		String[] title = get.getInsuredName(pol);

		String adminFee;
		String amount = get.getTotalPremium(pol);

		adminFee = DrawRptBillingLE.getAdminFee(planCode);		
		
		// for admin fee
		String beforVat = M.divide(M.multiply(adminFee, "100", 2), "107", 2);
		String vat = M.multiply(beforVat, "0.07", 2);
		String tax = M.multiply(beforVat, "0.03", 2);
		String netAmount = M.multiply(M.subnum(M.addnum(beforVat, vat), tax),
				"1", 2);
		
		// Comm
		String lifesa = get.getLIFESA(pol);
		String commRate = BankAssure.commissionRate(planCode, "01", "01", lifesa);
		String commAmount = M.multiply(amount, commRate, 2);
		String commBeforVat = M.divide(M.multiply(commAmount, "100", 2), "107", 2);
		String commVat = M.multiply(commBeforVat, "0.07", 2);
		String commTax = M.multiply(commBeforVat, "0.03", 2);
		String commNetAmount = M.multiply(M.subnum(M.addnum(commBeforVat, commVat), commTax), "1", 2);
		
		
		//for TCLA To TCIB
		String TCLAToTIB = M.multiply(M.subnum(commAmount,adminFee), "1", 2);
		

		Hashtable<String, String> h = new Hashtable<String, String>();
		h.put("loanNo", get.getLoanNo(pol));
		h.put("fname", title[1]);
		h.put("lname", title[2]);
		h.put("idNo", get.getInsuredCitizenID(pol));
		h.put("year", get.getInsuredPeriod(pol));
		h.put("sa", lifesa);
		h.put("premiumReceive", amount);
		h.put("applicationDate", get.getDateInApplication(pol));
		h.put("unwApproveDate", get.getApproveWaitPremiumDate(pol));
		h.put("effectiveDate", get.getPolicyStartDate(pol));
		h.put("expireDate", get.getPolicyExpireDate(pol));
		h.put("policyNo", get.getPolicyNo(pol));

		h.put("planName", BankAssure.chPlanName(bank[0], planCode, BankAssure.TLBRANCH_BAF));
		// memberCode and loanType are always written as empty strings so the keys exist in every
		// row.
		h.put("memberCode", "");
		h.put("loanType", "");
		h.put("branchName", branch[1]);

		h.put("adminFee", adminFee);
		h.put("adminFeeBeforeVat", beforVat);
		h.put("adminFeeVat", vat);
		h.put("adminFeeTax", tax);
		h.put("adminNetAmount", netAmount);
		
		h.put("rateComm", commRate);
		h.put("commTC", commAmount);
		h.put("commTCBeforeVat", commBeforVat);
		h.put("vat", commVat);
		h.put("tax", commTax);
		h.put("commNetAmount", commNetAmount);	
		
		h.put("TCLAToTCIB",TCLAToTIB);
		h.put("planCode", planCode);	 
		h.put("tempPolicyNo",pol); 
		h.put("payDate",get.getFirstPaymentDate(pol));
		
		return h;
	}

	/**
	 * Keeps v ascending by loanNo, placing h before the first entry with a larger number; equal
	 * loan numbers keep their insertion order.
	 */
	private void insertBySort(Vector v,Hashtable<String,String> h) {
		for (int i = 0; i < v.size(); i++) {
			Hashtable existH=(Hashtable)v.get(i);
			if (h.get("loanNo").compareTo(
					(String) existH.get("loanNo")) < 0) {
				v.add(i, h);
				return;
			}
		}
		v.add(h);
		return;
	}

}
