/*
 * Builds the Nissan billing list for one month. It returns either a Vector of detail rows or a
 * message string when the month's raw file has not been checked. result unpacks the request and
 * rebuilds the lookup helpers, then searchForBilling walks the month's raw records and picks the
 * loans still due for billing. isPendingMemoIssueWaitPremium filters keyed-in temp policies, and
 * getDetail turns each chosen key into a flat Hashtable. Every lookup passes the inherited user,
 * so it must be set, by the constructor or setUserInfo, before result runs.
 */
package rte.bl.adc.report.tlp.nissan;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.adc.RawfilemonthBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.adc.PayInApproveLoanManager;
import rte.bl.adc.RteTLPGetAllStatus;
import rte.bl.adc.WaitMatchingManager;
import rte.bl.adc.report.tlp.BillingSending;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectRawfilerecordAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteRptBillingLE extends MrteUsr {
	private AdcCenter adcCenter;
	private CbranchCenter cbCenter;
	/**
	 * Its date drives payDate and sum in getDetail; result replaces it with one built from the
	 * requested date.
	 */
	private GetPolicyData get; 
	private GetApproveLoanData getAp;
	private BillingSending send;
	
	public RteRptBillingLE() {
		adcCenter  = new AdcCenter();
		cbCenter  = new CbranchCenter();
		get = new GetPolicyData(DateInfo.sysDate());
		getAp = new GetApproveLoanData();
		send = new BillingSending();
	}
	
	/**
	 * The no-argument constructor leaves user to be supplied later through setUserInfo.
	 */
	public RteRptBillingLE(UserInfo user) {
		this.user = user;
		adcCenter  = new AdcCenter();
		cbCenter  = new CbranchCenter();
		get = new GetPolicyData(DateInfo.sysDate());
		getAp = new GetApproveLoanData();
		send = new BillingSending();
	}
	
	public void setUserInfo(UserInfo user){
		this.user = user;
	}
	
	public boolean paramOK(Object param){
		return(true);
	}
	
	@Override
	public Object result(Object param)throws Exception{
		String [] params = (String [])param;
		String option = params[0];
		String date = params[1];
		String optionTwo = params[2];
		String optionThree = params[3];
		get = new GetPolicyData(date);
		getAp = new GetApproveLoanData();
		send = new BillingSending();
		return searchForBilling(option, date, optionTwo, optionThree);
	}
	
	/**
	 * Exceptions inside the search, including a date shorter than six characters, are caught and
	 * returned as their message string. A caller has to check whether the result is a Vector or a
	 * String.
	 */
	private Object searchForBilling(String option, String date, String optionTwo, String optionThree) { 
		System.out.println("NISSAN searchForBilling:"+option+"|"+date+"|"+optionTwo+"|"+optionThree);
		Vector results = new Vector();
		try{
			String yymm = date.substring(0,6);
			RawfilemonthBean rawfilemonthByBankCode = adcCenter.getRawfilemonthByBankCode(user,yymm, BankAssure.NISSAN);
			// No month record, or one still in status U, stops the report with a message string
			// instead of rows.
			if(rawfilemonthByBankCode == null ){
				return M.stou("ยังไม่ได้ทำการตรวจสอบ Other Com File ในเดือนนี้");
			}else if ( rawfilemonthByBankCode.getStatus().equals("U") ){
				return M.stou("ยังทำการตรวจสอบ Other Com File ในเดือนนี้ไม่สำเร็จ");
			}
			
			XTempList temp = new SelectRawfilerecordAdc().selectByBankCode(yymm, BankAssure.NISSAN);
			for(boolean b = temp.first(); 
				b ; b = temp.next() ){
				String keyInTempPolicyNo = getAp.getKeyInTempPolicyNo(BankAssure.NISSAN, temp.get("loanContractNo"));
				System.out.println("--- temp :"+keyInTempPolicyNo);
				// With no keyed-in temp policy, the loan contract number itself is the key. The
				// row is kept only when the active loan has no pay-in approve loan entry.
				if( keyInTempPolicyNo.trim().length() == 0  ){
					String activeLoanID = getAp.getActiveLoanID(BankAssure.NISSAN, temp.get("loanContractNo") );
					boolean hasapproveloan = PayInApproveLoanManager.getInstance().isPayInApproveLoan( BankAssure.TLBRANCH_NISSAN , BankAssure.NISSAN , activeLoanID  );
					System.out.println("	has payinapproveloan "+hasapproveloan);
					if( false == hasapproveloan ){
						// The loan contract number is passed to getDetail as the tempPolicyNo key.
						results.add(getDetail(BankAssure.NISSAN, temp.get("loanContractNo")));
					}
				}else if( isPendingMemoIssueWaitPremium(BankAssure.NISSAN, keyInTempPolicyNo ) ){
					if( false == WaitMatchingManager.getInstance().isPaid(keyInTempPolicyNo) ){
						results.add(getDetail(BankAssure.NISSAN, keyInTempPolicyNo));
					}
				}
			}
			
			return results;	
		}catch(Exception e){
			e.printStackTrace();
			return e.getMessage();
		}
	}
	
	/**
	 * Returns false when there is no bank movement, when its paymentDate fails M.itis against '0',
	 * or when no application is found. Once those checks pass, the result is true: isMemo is never
	 * cleared, and isPending only goes false at the step that sets isMemo.
	 */
	private boolean isPendingMemoIssueWaitPremium(String bankCode, String tempPolicyNo) throws Exception{
		BankmovementBean bankmovementByTempPolicyNo = adcCenter.getBankmovementByTempPolicyNo(user, bankCode, tempPolicyNo);
		if( bankmovementByTempPolicyNo == null ){
			return false;
		}
		Record bankmovementRecord = BankmovementRecord.getRecord(bankmovementByTempPolicyNo);
		if( !M.itis( bankmovementRecord.get("paymentDate") , '0' ) ){
			return false;
		}
		NbapplicationBean nbapplicationByTempPolicyNo = cbCenter.getNbapplicationByTempPolicyNo( user , tempPolicyNo);
		if( nbapplicationByTempPolicyNo == null ){
			return false;
		}
		Record record = NbapplicationRecord.getRecord(nbapplicationByTempPolicyNo);
		boolean isApproveWaitPremRealApp = false; 
		boolean isApproveWaitPremFaxApp = false;
		boolean isMemo = false;
		// Starts true, so an application with no underwriting jobs counts as pending.
		boolean isPending = true;
		String applicationNo = record.get("applicationNo");
		// the state is decided by the underwriting jobs of the application, in order
		XTempList temp = new SelectJobYYMMCunderwrite().selectByApplicationNo( record.get("yymm") , applicationNo  );
		for(boolean c = temp.first(); c ; c= temp.next()){
			System.out.println("	job CHECK "+applicationNo);
			System.out.println("		 process "+ temp.get("processNo") );
			// Any job outside the five listed process IDs resets the state to pending and clears
			// both approve flags. The listed five leave the state from earlier jobs unchanged
			// here.
			if( temp.get("processNo").compareTo(ProcessID.RUSH_PROCESS) != 0  && 
				temp.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) != 0 && 
				temp.get("processNo").compareTo(ProcessID.INFORM) != 0 && 
				temp.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) != 0 &&
				temp.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) != 0 ){
				isApproveWaitPremRealApp = false;
				isApproveWaitPremFaxApp = false;
				isPending = true;
			}
			
			// Memo-type jobs set isMemo and clear pending. For example, the jobs INFORM then
			// RUSH_PROCESS end with isMemo true and isPending false.
			if( temp.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0 || 
				temp.get("processNo").compareTo(ProcessID.INFORM) == 0 || 
				temp.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) ==0  ){
				isApproveWaitPremRealApp = false;
				isApproveWaitPremFaxApp = false;
				isMemo = true;
				isPending = false;
			}	
			
			// An AM job is split by the movement's submitApp: a value that passes M.itis against
			// '0' means the fax application, anything else means the real application.
			if(temp.get("processNo").compareTo("AM") == 0){
				if( M.itis(  bankmovementRecord.get("submitApp") , '0') ){
					isApproveWaitPremRealApp = false;
					isApproveWaitPremFaxApp = true;
				}else{
					isApproveWaitPremRealApp = true;
					isApproveWaitPremFaxApp = false;
				}
			}
		}
		System.out.println("	isApproveWaitPremRealApp:"+isApproveWaitPremRealApp);
		System.out.println("	isApproveWaitPremFaxApp:"+isApproveWaitPremFaxApp);
		System.out.println("	isMemo:"+isMemo);
		System.out.println("	isPending:"+isPending);
		if( isApproveWaitPremRealApp || isApproveWaitPremFaxApp 
			|| isMemo || isPending ){
			return true;
		}
	
		return false;
	}

	
	/**
	 * Builds the row from GetApproveLoanData lookups keyed by bank code and tempPolicyNo, plus
	 * payDate and sum from the date-bound GetPolicyData. The commission is taken from the premium
	 * and the plan's rate.
	 */
	public Hashtable<String,String> getDetail(String bankCode, String tempPolicyNo) {
		String [] insuredName = getAp.getInsuredName(bankCode, tempPolicyNo);
		String [] address = getAp.getAddress(bankCode, tempPolicyNo);
		String premium = getAp.getPremium(bankCode, tempPolicyNo);
		String planCode = getAp.getPlanCode(bankCode, tempPolicyNo);
		// The rate comes from the plan code with fixed arguments "01", "01", "0" and is multiplied
		// straight into the premium.
		String rateComm = BankAssure.commissionRate(planCode, "01", "01", "0");
		String commNib = M.multiply( premium , rateComm , 2 );
		// commNib is treated as VAT-inclusive. For example, premium 1070 at rate 0.10 gives
		// commNib 107, before-VAT 107*100/107 = 100, vat 7, tax 3, net 100+7-3 = 104.
		String commNibBeforeVat = M.divide( M.multiply(commNib,"100",2), "107", 2 );
		String vat = M.multiply( commNibBeforeVat   , "0.07" , 2 );
		String tax = M.multiply( commNibBeforeVat   , "0.03" , 2 );
		String commNetAmount = M.multiply( M.subnum( M.addnum(commNibBeforeVat,vat), tax )  , "1", 2 );
		String unwStatus="";
		try{
			// If the status lookup fails, the trace is printed and unwStatus stays an empty
			// string, so the row is still built.
			unwStatus = new RteTLPGetAllStatus().searchStatus(tempPolicyNo, BankAssure.NISSAN);            		
		}catch(Exception e){
			e.printStackTrace();
		}
		Hashtable detail = new Hashtable();
		detail.put("AppControl",getAp.getAssuranceType(bankCode, tempPolicyNo));
		detail.put("loanContractNo",getAp.getLoanContractNo(bankCode, tempPolicyNo)); 
		detail.put("policyno","");
		// The name and address arrays are read by index: at least three entries for the name and
		// five for the address.
		detail.put("prefix",insuredName[0]); //nametag
		detail.put("fname",insuredName[1]); //firstname
		detail.put("lname",insuredName[2]); //lastname
		detail.put("gender",getAp.getGender(bankCode, tempPolicyNo));
		detail.put("birthDate",getAp.getBirthDate(bankCode, tempPolicyNo));
		detail.put("age",getAp.getAge(bankCode, tempPolicyNo));
		detail.put("idNo",getAp.getIdNo(bankCode, tempPolicyNo));
		detail.put("address",address[0]+" "+address[1]+" "+address[2]);
		detail.put("province",address[3]);
		detail.put("zipcode",address[4]);
		detail.put("mobile",getAp.getMobilePhone(bankCode, tempPolicyNo));
		detail.put("loveAndCare",getAp.getRemark(bankCode, tempPolicyNo)); 
		detail.put("totalPremium",getAp.getPremium(bankCode, tempPolicyNo));
		detail.put("balloonAmount",getAp.getBalloonAmount(bankCode, tempPolicyNo));
		detail.put("flatRate",getAp.getFinanceRate(bankCode, tempPolicyNo));
		detail.put("monthTerm",getAp.getLoanContractTerm(bankCode, tempPolicyNo));
		detail.put("financeAmountVat",getAp.getIA(bankCode, tempPolicyNo));
		detail.put("monthlyInstallmentVat",getAp.getFirstInstallment(bankCode, tempPolicyNo));
		detail.put("premiumAmount",getAp.getPremium(bankCode, tempPolicyNo));
		detail.put("rateComm",rateComm);
		detail.put("commNIB", commNib);
		detail.put("commNIBBeforeVat", commNibBeforeVat);
		detail.put("vat", vat );
		detail.put("tax", tax );
		detail.put("commNetAmount", commNetAmount );
		detail.put("bookingDate", getAp.getApprovedDate(bankCode, tempPolicyNo) );
		detail.put("notifyDate" , getAp.getLoanNotifyDate(bankCode, tempPolicyNo) );
		detail.put("loanFirstDueDate" , getAp.getLoanFirstDueDate(bankCode, tempPolicyNo) );
		detail.put("endLoanDueDate" , getAp.getLoanLastDueDate(bankCode, tempPolicyNo) );
		detail.put("effectiveDate",getAp.getEffectiveDate(bankCode, tempPolicyNo));
		detail.put("marketerName",getAp.getSalesName(bankCode, tempPolicyNo));
		detail.put("dealerCode",getAp.getBranchCode(bankCode, tempPolicyNo));
		detail.put("dealerName",getAp.getBranchName(bankCode, tempPolicyNo));
		detail.put("campaignCode",getAp.getRemark1(bankCode, tempPolicyNo));
		detail.put("campaignName",getAp.getRemark2(bankCode, tempPolicyNo));
		detail.put("product", getAp.getReport(bankCode, tempPolicyNo));
		detail.put("unwStatus", unwStatus);
		detail.put("planCode", planCode);
		detail.put("tempPolicyNo", tempPolicyNo);
		detail.put("payDate", get.getFirstPaymentDate(tempPolicyNo));
		detail.put("bankCode", BankAssure.NISSAN);
		detail.put("sum", get.getLIFESA(tempPolicyNo));
		return detail;
	}

	private void insertBySort(Vector results, Hashtable<String, String> detail) {
		for(int i=0; i<results.size(); i++){
			Hashtable hashtable = (Hashtable) results.get(i);
			if( detail.get("loanContractNo").compareTo( (String)hashtable.get("loanContractNo") ) <0 ){
				results.add(i, detail);
				return;
			}
		}
		results.add(detail);
	}
}
