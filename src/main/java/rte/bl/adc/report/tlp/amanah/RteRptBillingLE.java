/*
 * Builds Amanah billing rows for loans whose premium is still unpaid. result unpacks a four-string
 * parameter array, rebuilds the shared `get`, `getAp` and `send` helpers, then searchForBilling
 * walks Amanah approve-loan rows and maps each loan contract number to a temp policy number. Each
 * policy that passes isPendingMemoIssueWaitPremium becomes one row from getDetail. getDetail reads
 * sum assured and premium from either the cbranch application or the approve-loan data, then adds
 * commission, VAT and tax. Any exception during the search gives back the message String instead
 * of a Vector, so callers must check the returned type.
 */
package rte.bl.adc.report.tlp.amanah;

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
import rte.bl.adc.RteTLPGetAllStatus;
import rte.bl.adc.report.tlp.BillingSending;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptBillingLE extends MrteUsr {

	private AdcCenter adcCenter = new AdcCenter();
	private CbranchCenter cbCenter = new CbranchCenter();
	
	
	private GetPolicyData get; //For getPolicyData 
	private GetApproveLoanData getAp; //For getApprovedLoanData 
	private BillingSending send;
	public RteRptBillingLE() {
		get = new GetPolicyData(DateInfo.sysDate());
		getAp = new GetApproveLoanData();
		send=new BillingSending();
	}

	public RteRptBillingLE(UserInfo user) {
		this.user = user;
		get = new GetPolicyData(DateInfo.sysDate());
		getAp = new GetApproveLoanData();
		send=new BillingSending();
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
		String hideSended = p[2];
		String product = p[3];

		// Rebuilt on every call, so policy data is read through a GetPolicyData built with endDate
		// rather than the system date the constructors use.
		get = new GetPolicyData(endDate);
		getAp = new GetApproveLoanData();
		send=new BillingSending();
 
		return searchForBilling(startDate, endDate, hideSended, product);
	}

	private Object searchForBilling(String startDate, String endDate,
			String hideSended, String product) {
		java.util.Vector v = new java.util.Vector();
		
		try {
				// Loops over Amanah approve-loan rows selected by bank code with status "D"
				// excluded; each row's loanContractNo is turned into the temp policy number that
				// the later lookups key on.
				XTempList list=new SelectApproveloanAdc().selectByBankCodeNotEqualStatus(BankAssure.AMN,"D");
				for(boolean go=list.first(); go; go=list.next()){
					String tmpPol = getAp.getKeyInTempPolicyNo(BankAssure.AMN,list.get("loanContractNo"));
					System.out.println("--- temp :"+tmpPol);
					boolean isOk=isPendingMemoIssueWaitPremium(BankAssure.AMN, tmpPol,startDate, endDate);
					System.out.println("	 isPendingMemoIssueWaitPremium "+isOk);
					if(isOk){
						v.add(getDetail(BankAssure.AMN, tmpPol));	
					}
				}
				return v;
		} catch (Exception ex) {
			ex.printStackTrace();
			// The caller gets a String here instead of a Vector, so a caller that casts the result
			// to Vector throws ClassCastException on any failure.
			return ex.getMessage();
		}
		
	}
	
	/**
	 * Returns true only when all of these hold: a bank movement row exists and its paymentDate
	 * passes M.itis(...,'0'); a cbranch application exists; and at least one "AM" job for that
	 * application has both sendDate and psReceiveDate inside the range.
	 */
	private boolean isPendingMemoIssueWaitPremium(String bankCode,String tempPolicyNo,String startDate,String endDate ) throws Exception {
		
		BankmovementBean bankmovementBean = adcCenter.getBankmovementByTempPolicyNo(user,bankCode, tempPolicyNo);
		if(bankmovementBean == null){
			return false;
		}
									
		Record bankmovementRec = BankmovementRecord.getRecord(bankmovementBean);
		if(!M.itis(bankmovementRec.get("paymentDate"),'0') ){
			return false;
		}
		
		NbapplicationBean nbapplicationBean= cbCenter.getNbapplicationByTempPolicyNo(user,tempPolicyNo);
		if(nbapplicationBean == null){
			return false;
		}
							
		Record nbapplicationRec = NbapplicationRecord.getRecord(nbapplicationBean);
		String applicationNo=nbapplicationRec.get("applicationNo");
		
									
			
		boolean isApproveWaitPremRealApp=false;
		boolean isApproveWaitPremFaxApp=false;		
		
		System.out.println("try to select job by : "+nbapplicationRec.get("yymm")+" "+applicationNo);
		XTempList list=new SelectJobYYMMCunderwrite().selectByApplicationNo(nbapplicationRec.get("yymm"),applicationNo);
		System.out.println("Job tmp record : "+list.recordSize());
		list.printAllRecord();
		
		for(boolean go=list.first(); go; go=list.next()){
			System.out.println("	job CHECK "+applicationNo);
			System.out.println("		 process "+list.get("processNo"));
			// The range checks use String.compareTo, which is inclusive at both ends and matches
			// calendar order only while all dates share one fixed-width, year-first digit format.
			if( startDate.compareTo(list.get("sendDate"))<=0 && 
				list.get("sendDate").compareTo(endDate)<=0 &&
				startDate.compareTo(list.get("psReceiveDate"))<=0 && 
				list.get("psReceiveDate").compareTo(endDate)<=0 &&  
				list.get("processNo").compareTo("AM")==0
			){
					
				// submitApp only picks which flag is set, and the two flags are always set as
				// opposites. The result therefore just records whether any "AM" job in range was
				// seen, and a later job overwrites the flags of an earlier one.
				if(M.itis(bankmovementRec.get("submitApp"),'0')){
					isApproveWaitPremRealApp=false;
					isApproveWaitPremFaxApp=true;
				}else{
					isApproveWaitPremRealApp=true;		
					isApproveWaitPremFaxApp=false;		
				}
			}
		}//end for loop job
			
		System.out.println("	isApproveWaitPremRealApp:"+isApproveWaitPremRealApp);
		System.out.println("	isApproveWaitPremFaxApp:"+isApproveWaitPremFaxApp);
			
		if(isApproveWaitPremRealApp ==false && isApproveWaitPremFaxApp ==false){
			return false;	
		}else{
			return true;
		}
		
	}

	/**
	 * An 8-character pol that has a cbranch application takes sum assured and total premium from
	 * policy data. Every other pol, including an 8-character one with no application, falls back
	 * to the approve-loan data.
	 */
	public Hashtable<String, String> getDetail(String bankCode,String pol) throws Exception  {
	   //if temporary
	   String polFromCB="";
		String lifesa,amount;
		lifesa=amount="0";
		boolean underCB=false;
	   if(pol.length()==8){
		   	NbapplicationBean nbapplicationBean= cbCenter.getNbapplicationByTempPolicyNo(user,pol);
			if(nbapplicationBean != null){
				underCB=true;
				polFromCB=pol;
				lifesa = get.getLIFESA(polFromCB);
				amount = get.getTotalPremium(polFromCB);
				
				
			}
	   }
		
	   if(!underCB){
		  	// In the fallback, polFromCB becomes the key-in temp policy number, so the
		  	// certificate, plan code and pay date below are still looked up by a temp number.
		  	polFromCB=getAp.getKeyInTempPolicyNo(bankCode,pol);
		  	lifesa = getAp.getTotalSAAmount(bankCode,pol);
			amount = getAp.getPremium(bankCode,pol);
	   }
	   
		System.out.println("get detail "+pol+" "+polFromCB+" "+lifesa+" "+amount);
		
		String bank2PlanCode = getAp.getPlanCode(bankCode,pol);
		String TCLAPlanCode = get.getPlanCode(polFromCB);
		
		// Fallback when policy data has no plan code. If bankCodeFromPlan returns null for the
		// bank plan code, "HP1" maps to "LE13", "HP2" to "LE14" and anything else to an empty
		// code. Otherwise the bank plan code is used as it is.
		if(TCLAPlanCode == null || TCLAPlanCode.trim().length() == 0){
			if(BankAssure.bankCodeFromPlan(bank2PlanCode)==null){
				if(bank2PlanCode.equals("HP1"))TCLAPlanCode = "LE13";
				else if(bank2PlanCode.equals("HP2"))TCLAPlanCode = "LE14";
				else TCLAPlanCode = "";
			}else{
				TCLAPlanCode = bank2PlanCode;
			}
		}
		String[] title = getAp.getInsuredName(bankCode,pol);
		getAp.getAddress(bankCode,pol);

		
		
		// Commission is treated as VAT-inclusive. With amount 2140 and rate 0.05, commAmount is
		// 107.00, beforTax is 107*100/107 = 100.00, vat is 7.00, tax is 3.00 and net is 100+7-3 =
		// 104.00, each rounded to two places.
		String commRate = BankAssure.commissionRate(TCLAPlanCode, "01", "01", lifesa);
		String commAmount = M.multiply(amount, commRate, 2);
		String beforTax = M.divide(M.multiply(commAmount, "100", 2), "107", 2);
		String vat = M.multiply(beforTax, "0.07", 2);
		String tax = M.multiply(beforTax, "0.03", 2);
		String netAmount = M.multiply(M.subnum(M.addnum(beforTax, vat), tax), "1", 2);

		
		String status="";
		// A status lookup failure is only logged, so the row is still produced with an empty
		// status.
		try{
			System.out.println("before get status");
			status=new RteTLPGetAllStatus().searchStatus(pol,BankAssure.AMN);
			System.out.println(" get status");
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		Hashtable<String, String> h = new Hashtable<String, String>();
		h.put("financialProduct",bank2PlanCode);
		h.put("branchCode",getAp.getBranchCode(bankCode,pol));
		h.put("loanContractNo",getAp.getLoanContractNo(bankCode,pol));
		// getInsuredName is read as [prefix, first name, last name].
		h.put("preName",title[0]);
		h.put("firstName",title[1]);
		h.put("lastName",title[2]);
		h.put("certificate",get.getPolicyNo(polFromCB));
		h.put("loanFirstDueDate",getAp.getLoanFirstDueDate(bankCode,pol));
		h.put("salesID",getAp.getSalesID(bankCode,pol));
		h.put("saAmount",lifesa);
		h.put("insuranceTerm",getAp.getInsuranceTerm(bankCode,pol));
		h.put("premium",amount);
		h.put("status",status);
		h.put("rateComm", commRate);
		h.put("commTC", commAmount);
		h.put("commTCBeforeVat", beforTax);
		h.put("vat", vat);
		h.put("tax", tax);
		h.put("commNetAmount", netAmount);
		
		h.put("planCode",TCLAPlanCode);	 
		h.put("tempPolicyNo",polFromCB); 
		h.put("payDate",get.getFirstPaymentDate(polFromCB));
		h.put("bankCode",BankAssure.AMN);
		
		return h;
	}
	
	/**
	 * Keeps v in ascending loanContractNo order by inserting before the first larger entry; equal
	 * keys go after existing ones, so their arrival order is kept.
	 */
	private void insertBySort(Vector v,Hashtable<String,String> h) {
		for (int i = 0; i < v.size(); i++) {
			Hashtable existH=(Hashtable)v.get(i);
			if (h.get("loanContractNo").compareTo(
					(String) existH.get("loanContractNo")) < 0) {
				v.add(i, h);
				return;
			}
		}
		v.add(h);
		return;
	}

}
