/*
 * Builds the JMT billing report for a date range. result unpacks the parameters and refreshes the
 * shared GetPolicyData and BillingSending. searchForBilling then scans bank-movement rows and
 * drops those that are already sent (when excluded), cancelled, lacking a branch application, or
 * of another partner, plan or product. It keeps a policy once one of its AM jobs has both its send
 * and PS-receive dates inside the range. Each kept policy becomes a getDetail table, is inserted
 * in loan-number order and is recorded through BillingSending. Any exception makes the search
 * return the exception message instead of the Vector.
 */
package rte.bl.adc.report.tlp.jmt;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.adc.report.tlp.BillingSending;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.adc.TLPBillingPayment;
import utility.adc.excel.tlp.jmt.DrawRptBillingPL;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptBillingPL extends MrteUsr {
	private CbranchCenter cbCenter = new CbranchCenter();
	/**
	 * Replaced in result with one built for the report's end date; the constructors build it for
	 * today.
	 */
	private GetPolicyData policyData;
	private GetApproveLoanData approveLoanData;
	/**
	 * Tracks which temp policy numbers were already billed; searchForBilling both checks and
	 * updates it.
	 */
	private BillingSending billingSending;


	public RteRptBillingPL() {
		policyData = new GetPolicyData(DateInfo.sysDate());
		approveLoanData = new GetApproveLoanData();
		billingSending = new BillingSending();
	}

	public RteRptBillingPL(UserInfo u) {
		user = u;
		policyData = new GetPolicyData(DateInfo.sysDate());
		approveLoanData = new GetApproveLoanData();
	billingSending = new BillingSending();
	}

public void setUserInfo(UserInfo u) {
	user = u;
}
	public boolean paramOK(Object o) {
		return true;
	}

		@Override
		public Object result(Object o)throws Exception {
		// Expects at least four strings: start date, end date, exclude flag and billing product. A
		// shorter array throws before any search starts.
		String[] params = (String[])o;
		String startDate = params[0];
		String endDate = params[1];
		String exclude = params[2]; 
		String billingProduct = params[3];
		policyData = new GetPolicyData(endDate);
		billingSending = new BillingSending();
		return searchForBilling(startDate,endDate, exclude ,billingProduct);
	}

	/**
	 * Returns every date from startDate to endDate inclusive. If startDate comes after endDate,
	 * only startDate is listed.
	 */
	private Vector getDayVector(String startDate, String endDate) {
		System.out.println("RteRptBilling.getDayVector("+startDate+","+endDate+")");
		Vector v = new Vector();
		v.add(startDate);
		System.out.println("- v add "+startDate);
		while(true) {
			// Dates are compared as strings and later matched with Vector.contains, so job dates
			// must use the same text format as DateInfo.nextDay. Example: an end date two days
			// after the start yields three entries.
			if(startDate.compareTo(endDate)>=0) return v;
			startDate = DateInfo.nextDay(startDate, 1);
			v.add(startDate);
			System.out.println("- v add "+startDate);
		}
	}
	private Object searchForBilling(String startDate, String endDate, String exclude , String billingProduct) {
		System.out.println("RteRptBilling.searchForBilling("+startDate+", "+endDate+")");
		Vector vreport = new Vector();
		Vector vday = getDayVector(startDate, endDate);
		try {
			SelectBankmovementAdc bankmoveMentSt  = new SelectBankmovementAdc();
			// The bank-movement rows are not filtered by the date range here; the range is applied
			// later through the job dates.
			XTempList plList2 = bankmoveMentSt.selectByPaymentDate(BankAssure.JMT,"00000000");
			NbapplicationBean nb;
			Record record;
			for(boolean first = plList2.first(); first; first = plList2.next()) {
				System.out.println("CARE CHECKING tempPolicyNo" + plList2.get("tempPolicyNo") );
			// A sent policy is skipped only when exclude equals EXCLUDE_SENDED; otherwise it can
			// appear in the report again.
			if(billingSending.isSended(plList2.get("tempPolicyNo")) && exclude.compareTo(TLPBillingPayment.EXCLUDE_SENDED) == 0) {
					System.out.println("\tcontinue by sended");
					continue;
				}
			// A row whose cancelDate fails the M.itis check against '0' counts as cancelled.
			if(!M.itis(plList2.get("cancelDate"),'0')) {
					System.out.println("\tcontinue by cancel at "+plList2.get("cancelDate"));
				continue;
			}

			nb = cbCenter.getNbapplicationByTempPolicyNo(user,plList2.get("tempPolicyNo"));
			if(nb==null) {
					System.out.println("\tcontinue by can not equal nbapplication@cbranch");
				continue;
			}
			record = NbapplicationRecord.getRecord(nb);
			if(policyData.getPartnershipCode(plList2.get("tempPolicyNo")).compareTo(BankAssure.TLBRANCH_JMT)!=0){
					System.out.println("\tcontinue by partner "+policyData.getPartnershipCode(plList2.get("tempPolicyNo"))+" is not "+BankAssure.TLBRANCH_JMT);
					continue;
			}
		   if(!DrawRptBillingPL.isPlanOfReport(record.get("planCode"))) {
				   System.out.println("\tcontinue by "+record.get("planCode")+" not plan in report");
				   continue;
			   }
			// product
			if(TLPBillingPayment.isBillingProduct(billingProduct,policyData.getProductType(plList2.get("tempPolicyNo")))){
			} else {
				// Reached when the product type does not match billingProduct; matching rows pass
				// through the empty branch above.
				continue;
			}
		   String applicationNo = record.get("applicationNo");
			// Jobs are looked up with the application record's yymm value and its application
			// number.
			XTempList jobs =  (new SelectJobYYMMCunderwrite()).selectByApplicationNo(record.get("yymm"),applicationNo);

			for (boolean firstJob = jobs.first(); firstJob; firstJob = jobs.next()) {
				System.out.println("\tjob CHECK "+applicationNo);
				System.out.println("\t\t process "+jobs.get("processNo"));
			if (jobs.get("processNo").compareTo("AM")==0) {
					System.out.println("\t\t check is date in vector send "+jobs.get("sendDate"));
					System.out.println("\t\t check is date in vector psReceive "+jobs.get("psReceiveDate"));
					System.out.println("\t\t check is date in vector send result "+vday.contains(jobs.get("sendDate")));
					System.out.println("\t\t check is date in vector psReceive result "+vday.contains(jobs.get("psReceiveDate")));
				// Both dates must lie in the range. The break after a match keeps a policy from
				// being added twice even when several AM jobs qualify.
				if(vday.contains(jobs.get("sendDate"))&&vday.contains(jobs.get("psReceiveDate"))){
							// add detail to vreport
							insertBySort(vreport,getDetail(plList2.get("tempPolicyNo"),endDate));
							billingSending.insertSending(plList2.get("tempPolicyNo"));
							break;
						}
					}
				}
			}
			return vreport;
		} catch(Exception e) {
			e.printStackTrace();
			// On any failure the caller receives a String here instead of a Vector and must check
			// the type.
			return e.getMessage();
		}
	}


		public Hashtable<String,String> getDetail(String tempPolicyNo, String endDate){
			// CALL INFORMATION
			String planCode = policyData.getPlanCode(tempPolicyNo);
			String[] staff = policyData.getStaff(tempPolicyNo);
			// bank layout [0], [1] ,[2]
			String[] bank = policyData.getBank(tempPolicyNo);

			String[] branch = policyData.getBranch(tempPolicyNo);
			String[] insuredName = policyData.getInsuredName(tempPolicyNo);
			String lifeSa = policyData.getLIFESA(tempPolicyNo);
			String premiumTotal = policyData.getTotalPremium(tempPolicyNo);
			String rateCom = BankAssure.commissionRate(planCode,"01","01",lifeSa);  // product 01 partner 01
			String beforCom = M.multiply(premiumTotal,rateCom,2);
			// Worked example: beforCom 107.00 gives stp 100.00 (times 100, over 107), then vat
			// 7.00, tax 3.00, stp plus vat 107.00, and a net amount of 104.00.
			String  stp =   M.divide( M.multiply(beforCom,  "100", 2),"107",2);

			String vat =  M.multiply(stp,"0.07",2);
			String wt = M.multiply(stp,"0.03",2); // tax
			String vatvat = M.addnum(stp,vat);
			String ctn = M.multiply(M.subnum(vatvat,wt),"1",2);

			// Hashtable rejects null values, so any getter below that returns null throws
			// NullPointerException, which searchForBilling turns into its error-string result.
			Hashtable<String,String> h = new Hashtable<String,String>();
			h.put("loanNotifyDate",approveLoanData.getLoanNotifyDate(BankAssure.JMT,tempPolicyNo));
			h.put("fname",insuredName[1]);
			h.put("lname",insuredName[2]);
			h.put("idNo",policyData.getInsuredCitizenID(tempPolicyNo));
			h.put("year",policyData.getInsuredPeriod(tempPolicyNo));
			h.put("sa",lifeSa);
			h.put("premiumReceive",premiumTotal);
			h.put("applicationDate",policyData.getDateInApplication(tempPolicyNo));
			h.put("unwApproveDate",policyData.getApproveWaitPremiumDate(tempPolicyNo));
			h.put("effectiveDate",policyData.getPolicyStartDate(tempPolicyNo));
			h.put("policyNo",policyData.getPolicyNo(tempPolicyNo));
			h.put("planName",BankAssure.chPlanName(bank[0],planCode,BankAssure.TLBRANCH_JMT));
			h.put("loanNo",approveLoanData.getLoanContractNo(BankAssure.JMT,tempPolicyNo));
			h.put("branchCode",branch[0]);
			h.put("rateComm",rateCom);
			h.put("commTC",beforCom);
			h.put("commTCBeforeVat",stp);
			h.put("vat",vat);
			h.put("tax",wt);
			h.put("commNetAmount",ctn);
			h.put("planCode",planCode);
			h.put("tempPolicyNo",tempPolicyNo);
			h.put("payDate",policyData.getFirstPaymentDate(tempPolicyNo));
			return h;
		}

		/**
		 * Keeps v ascending by loanNo: h goes before the first entry with a larger loanNo, so
		 * entries with an equal loanNo stay in arrival order. Example: with loan numbers A and C
		 * present, inserting B places it at index 1.
		 */
		private void insertBySort(Vector v,Hashtable<String,String> h){
			for(int i=0; i<v.size(); i++){
				Hashtable<String,String> h2 = (Hashtable<String,String>)v.get(i);
			if(h.get("loanNo").compareTo(h2.get("loanNo")) < 0){
					v.add(i,h);
					return ;
				}
			}
			v.add(h);
		}
	}
