package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.RawfilemonthBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;
import rte.bl.underwrite.datarequest.internal.SelectRawfilerecordAdc;

import utility.adc.TLPBillingPayment;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

/**
 * This is the Rte class for get information of payment received from premium
 * loan.
 */
public class RteRptPayment extends MrteUsr {
	private CbranchCenter cbCenter = new CbranchCenter();
	private AdcCenter adcCenter = new AdcCenter();
	private GetPolicyData get;
	private GetApproveLoanData getAp;

	/**
	 * This method is used for check the paramiter. It returns true if
	 * param is OK else returns false.
	 * @return true
	 */
	public boolean paramOK(Object param) {
		return true;
	}

	/**
	 * This method is used for getting the information of each case.s
	 * information by the process.
	 * @param param represent Object[]{0->partnerGroup,1->bankCode,2->branchCode,
	 * 3->String[] planCode,4->startDate,5->endDate}
	 * @return Vector represent a lists of each case information.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Object result(Object param) throws Exception {
		// Nothing is checked first because paramOK always accepts. A short array or a wrong
		// element type therefore fails here with an exception.
		Object[] data = (Object[]) param;
		String partnerCode = (String) data[0];
		String bankCode = (String) data[1];
		String branchCode = (String) data[2];
		String planCode[] = (String[]) data[3];
		String startDate = (String) data[4];
		String endDate = (String) data[5];

		// Both helpers are rebuilt on every call and kept in fields, because the search methods
		// below read them. result must run before any search method.
		get = new GetPolicyData(endDate);
		getAp = new GetApproveLoanData();

		get.setUserInfo(user);
		getAp.setUserInfo(user);
		
		System.out.println("CHECK RteRptPayment " + partnerCode + "|" + bankCode + "|" + branchCode + "|"+ startDate + "|" + endDate);
		
		Vector vt = null;
		// The bank code picks the data source. Two banks read the monthly raw file, two read
		// approved loans, and all others read pay-in records. Only the pay-in path filters by
		// branch.
		if((bankCode.compareTo(BankAssure.TOYOTA)==0) || (bankCode.compareTo(BankAssure.NISSAN)==0)){
			vt = searchPaymentByRaw(partnerCode,bankCode,planCode,startDate,endDate);
		}else if((bankCode.compareTo(BankAssure.AMN)==0) || (bankCode.compareTo(BankAssure.SGF)==0)){
			vt = searchPaymentByLoan(partnerCode,bankCode,planCode,startDate,endDate);
		}else{
			vt = searchPayment(partnerCode,bankCode,branchCode,planCode,startDate,endDate);
		}
		return vt;
	}

	/**
	 * This method is used for searching premium payment
	 * that log payment date within the selected date from .
	 * PAYIN file.  
	 * @param partnerCode represent a partnership group code.
	 * @param bankCode represent a bank code. 
	 * @param branchCode represent a bank branch code.
	 * @param planCode represent a npk1 code.
	 * @param startDate represent a starting submit date.
	 * @param endDate represent an ending submit date.
	 * @return Vector represent a lists of premium payment information.
	 */
	private Vector searchPayment(String partnerCode, String bankCode,
			String branchCode, String[] planCode, String startDate,
			String endDate) throws Exception {

		Vector vt = new Vector();

		XTempList lst = new SelectPayinAdc().selectBetweenPayDate(partnerCode,bankCode,startDate,endDate);

		for (boolean more = lst.first(); more; more = lst.next()) {
			NbapplicationBean nb = cbCenter.getNbapplicationByTempPolicyNo(
					user, lst.get("tempPolicyNo"));
			if (nb != null) {
				BankmovementBean bmv = adcCenter.getBankmovementByTempPolicyNo(
						user, lst.get("bankCode"), lst.get("tempPolicyNo"));
				if (bmv != null) {
					String pg = get.getPartnershipCode(nb.getTempPolicyNo());
					String[] bnk = get.getBank(nb.getTempPolicyNo());
					String[] brc = get.getBranch(nb.getTempPolicyNo());

					// A pay-in row counts only if the case's partnership, bank and branch all
					// match the request. A blank branch code matches any branch. getBank and
					// getBranch are read at index 0, so they must return non-empty arrays.
					boolean chkPartner = pg.equals(partnerCode);
					boolean chkBank = bnk[0].equals(bankCode);
					boolean chkBranch = false;
					if(branchCode.trim().length()==0){
						chkBranch = true;
					}else{
						chkBranch = brc[0].equals(branchCode);
					}

					if (chkPartner && chkBank && chkBranch) {
						boolean pass = false;
						// Plan codes are compared exactly, so an empty planCode array drops every
						// row.
						for (String pc : planCode)
							if (pc.equals(nb.getPlanCode())) {
								pass = true;
								break;
							}
						if (pass) {
							insertDetail(vt,nb.getPlanCode(),partnerCode,bankCode,bmv.getTempPolicyNo(),endDate,bmv.getSubmitApp());
						}
					}
				}
			}
		}
		return vt;
	}

	/**
	 * This method is used for searching premium payment
	 * that log payment date within the selected date from .
	 * RAWFILERECORD file.  
	 * @param partnerCode represent a partnership group code.
	 * @param bankCode represent a bank code. 
	 * @param planCode represent a npk1 code.
	 * @param startDate represent a starting submit date.
	 * @param endDate represent an ending submit date.
	 * @return Vector represent a lists of premium payment information.
	 */
	private Vector searchPaymentByRaw(String partnerCode,String bankCode,String[] planCode, String startDate,String endDate){
		Vector vt = new Vector();
		try{
			// Only the first six characters of endDate (yyyyMM of a yyyyMMdd date) pick the
			// raw-file month, and startDate is not used. A shorter endDate throws.
			String yearMonth = endDate.substring(0,6);
			RawfilemonthBean rmBean = adcCenter.getRawfilemonthByBankCode(user,yearMonth,bankCode);
			// No month record, or a month with status "U", yields an empty list rather than an
			// error.
			if(rmBean==null)
				return vt;
			else if(rmBean.getStatus().equals("U"))
				return vt;
			
			XTempList rs = new SelectRawfilerecordAdc().selectByBankCode(yearMonth,bankCode);
			for(boolean more = rs.first();more;more = rs.next()){
				// Every raw record is checked with care type 1. Health-care partners also get a
				// care type 2 check, so one loan can add two details. Only planCode[0] is passed,
				// so planCode needs at least one element.
				checkForGetDetail(partnerCode, bankCode, endDate, vt,rs.get("loanContractNo"),planCode[0],(short) 1);
				if(TLPBillingPayment.isPartnerHasHealthCare(partnerCode,bankCode))
					checkForGetDetail(partnerCode, bankCode, endDate, vt,rs.get("loanContractNo"),planCode[0],(short) 2);
			}
			
		}catch(Exception e){
			// A failure prints the trace and is passed on to the caller.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return vt;
	}

	/**
	 * Adds the detail of a loan contract to the list when its premium has been paid.
	 */
	private void checkForGetDetail(String partnerCode,String bankCode,String endDate,Vector vt, String loanContractNo,String planCode,short careType) throws Exception{
		if(TLPBillingPayment.isPartnerHasHealthCare(partnerCode,bankCode)){
			// The care type is set first so it is in effect for the getAp lookups that follow. It
			// changes only for health-care partners.
			getAp.setActiveCareType(careType);
		}
		
		String tempPolicyNo = getAp.getKeyInTempPolicyNo(bankCode,loanContractNo);
		// A blank temp policy number means the loan has no keyed-in case. The pay date then comes
		// from the pay-in manager by loan ID, and the loan contract number is reported. A blank or
		// all-zero pay date adds nothing.
		if(tempPolicyNo.trim().length()==0){
			String loanID = getAp.getActiveLoanID(bankCode,loanContractNo);
			
			if(TLPBillingPayment.isPartnerHasHealthCare(partnerCode,bankCode))
				planCode = getAp.getPlanCode(bankCode,loanContractNo);
			
			String payDate = PayInApproveLoanManager.getInstance().getPayDate(partnerCode,bankCode,loanID);
			if(!(payDate.trim().length()==0 || M.itis(payDate,'0')))	
				insertDetail(vt,planCode,partnerCode,bankCode,loanContractNo,endDate,"00000000");
			return ;
		}
		
		// With a case, the bank movement payment date decides. An all-zero date, which is also the
		// result when no movement exists, still counts if the wait-matching manager reports the
		// case paid. No date range is applied on this path.
		String paymentDate = getPaymentDate(bankCode,tempPolicyNo);
		boolean waitMatching = WaitMatchingManager.getInstance().isPaid(tempPolicyNo);
		if(M.itis(paymentDate,'0') && waitMatching==false)
			return;
		
		insertDetail(vt,planCode,partnerCode,bankCode,tempPolicyNo,endDate,"00000000");
	}

	/**
	 * This method is used for searching premium payment
	 * that log payment date within the selected date from .
	 * APPROVELOAN file.  
	 * @param partnerCode represent a partnership group code.
	 * @param bankCode represent a bank code. 
	 * @param planCode represent a npk1 code.
	 * @param startDate represent a starting submit date.
	 * @param endDate represent an ending submit date.
	 * @return Vector represent a lists of premium payment information.
	 */
	private Vector searchPaymentByLoan(String partnerCode, String bankCode,String[] planCode, String startDate,	String endDate){
		Vector vt = new Vector();
		try{
			// Rows with status "D" are left out.
			XTempList rs = new SelectApproveloanAdc().selectByBankCodeNotEqualStatus(bankCode,"D");
			for(boolean more = rs.first();more;more = rs.next()){
				String tempPolicyNo = getAp.getKeyInTempPolicyNo(bankCode,rs.get("loanContractNo"));
				if(tempPolicyNo.trim().length()==0){
					// Loans without a case are kept only when the pay date is non-zero and within
					// startDate to endDate inclusive. The string comparison needs both dates in
					// the same yyyyMMdd form.
					String payDate = PayInApproveLoanManager.getInstance().getPayDate(partnerCode,bankCode,rs.get("loanID"));
					if(M.itis(payDate,'0'))
						continue;
					else if(startDate.compareTo(payDate)>0 || payDate.compareTo(endDate)> 0)
						continue;
					
					String pc = getAp.getPlanCode(bankCode,rs.get("loanContractNo"));
					
					String newPlan = "";
					// Plan codes with no bank mapping are translated. Any other unknown code is
					// reported with an empty plan.
					if(BankAssure.bankCodeFromPlan(pc)==null){
						if(pc.equals("HP1"))
							newPlan = "LE13";
						else if(pc.equals("HP2"))
							newPlan = "LE14";
						else
							newPlan = "";
					}else
						newPlan = pc;
					
					insertDetail(vt,newPlan,partnerCode,bankCode,rs.get("loanContractNo"),endDate,"00000000");
				}else{
					// Cases use the bank movement payment date with the same inclusive range, and
					// report planCode[0] rather than the loan's own plan.
					String paymentDate = getPaymentDate(bankCode, tempPolicyNo);
					
					if(M.itis(paymentDate, '0') ) 
						continue;
					else if(startDate.compareTo(paymentDate)>0 || paymentDate.compareTo(endDate)> 0)
						continue;
					
					insertDetail(vt,planCode[0],partnerCode,bankCode,tempPolicyNo,endDate,"00000000");
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		return vt;
	}
	
	/**
	 * This method is used for getting date of payment 
	 * from case.s payment history.
	 * @param bankCode represent a bank code.
	 * @param tempPolicyNo represent a temp policy number.
	 * @return payDate represent a date of payment.
	 */
	private String getPaymentDate(String bankCode,String tempPolicyNo) throws Exception{
		// All zeros is the unpaid default returned when no bank movement exists.
		String payDate = "00000000";
		BankmovementBean bmv = adcCenter.getBankmovementByTempPolicyNo(user,bankCode, tempPolicyNo);
		if (bmv != null)
			payDate = bmv.getPaymentDate();
		
		return payDate;
	}
	
	/**
	 * This method is used for adding a detail of each premium receipt from loan
	 * that record in BILLINGPAYMENT file. 
	 * @param vt represent a lists of data fetch.
	 * @param planCode represent a npk1 code.
	 * @param partnerCode represent a partnership group code.
	 * @param bankCode represent a bank code.
	 * @param policyNo represent a temp policy number or loan contract number.
	 * @param endDate represent an ending submit date.
	 * @param dateValue represent a submit date.
	 * @return result of adding the detail.
	 */
	private boolean insertDetail(Vector vt,String planCode,String partnerCode,String bankCode,String policyNo,String endDate,String dateValue) throws Exception{
		// The boolean result is ignored by every caller in this class.
		return BillingPaymentDetail.getInstance().addDetailTo(vt,planCode,partnerCode,bankCode,policyNo,endDate,dateValue);
	}
	
	
}
