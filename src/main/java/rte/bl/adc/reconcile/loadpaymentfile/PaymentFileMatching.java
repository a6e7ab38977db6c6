/*
 * Matches loaded payment file rows against approved loans and premiums, and marks the rows that
 * match. For each row it takes the approved loan for the row's reference number and checks the
 * application's total premium against the row's life insurance amount. It then asks MatchPremium
 * to match the row's pay-in transaction, and on success rewrites the row as matched. One shared
 * instance serves every caller. matchFromList replaces the error list on each call, so
 * getExceptionList reflects only the latest run.
 */
package rte.bl.adc.reconcile.loadpaymentfile;

import java.util.ArrayList;

import layout.bean.adc.PaymentfileloadedBean;
import layout.bean.adc.PaymentfileloadedRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.adc.reconcile.matchpremium.component.MatchPremium;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

class PaymentFileMatching {
	/**
	 * Holds messages for rows whose lookups or premium match threw during the latest matchFromList
	 * call. It is null before the first call.
	 */
	private ArrayList<Exception> exceptionL ;
	private UserInfo user = UserInfo.getInstance() ;
	private AdcCenter adc ;
	private CbranchCenter cb ;
	private static PaymentFileMatching instance = new PaymentFileMatching() ;
	private SelectApproveloanAdc selLoan = new SelectApproveloanAdc() ;
	
	private PaymentFileMatching() {
		adc = new AdcCenter() ;
		cb = new CbranchCenter() ;
	}
	
	static PaymentFileMatching getInstance() {
		return instance ;
	}
	
	ArrayList<Exception> getExceptionList() {
		return exceptionL ;
	}
	
	void matchFromList(UserInfo host,
			String tlb, String bankCode,
			ArrayList<PaymentfileloadedBean> matchinglist) throws Exception {

		exceptionL = new ArrayList<Exception>() ;
		
		// Only the nbapplication lookup uses host; the premium match and the row update still use
		// this object's own user.
		if (host == null) host = user ;
		boolean matchingerror = false ;
		for (PaymentfileloadedBean bean : matchinglist) {
			System.out.println("check matchFromList >> " + bean.getOriginationReferenceNo()) ;
			String loanID = "", refNo = "", tmpNo = "" ;
			try {
				XTempList loanL = selLoan.selectByApplicationNo(bankCode, bean.getOriginationReferenceNo()) ;
				// The first returned row with status Y and a non-blank temp policy number wins. If
				// no row qualifies, all three values stay empty and the filters below skip the
				// bean.
				for (boolean found = loanL.first() ; found ; found = loanL.next()) {
					if (loanL.get("status").equals("Y") &&
						loanL.get("tempPolicyNo").trim().length() != 0) {
						loanID = loanL.get("loanID") ;
						refNo = loanL.get("applicationNo") ;
						tmpNo = loanL.get("tempPolicyNo") ;
						break ;
					}
				}
			} catch (Exception e) {
				e.printStackTrace() ;
				String errMsg = "error while select approve loan file by applicationNo "
								+ bean.getOriginationReferenceNo() ;
				exceptionL.add(new Exception(errMsg)) ;
				continue ;
			}
			
			// filter 
			if (tmpNo.trim().length() == 0) {
				System.out.println("continue #1.1") ;
				continue ;
			} 
			if (refNo.trim().length() == 0) {
				System.out.println("continue #1.2") ;
				continue ;
			}
			// The loan's applicationNo must equal the row's reference number exactly.
			if (!bean.getOriginationReferenceNo().equals(refNo)) {
				System.out.println("continue #1.3") ;
				continue ;
			}
			System.out.println("\tgot temp : " + tmpNo) ;
			System.out.println("\tgot applicationNo : " + refNo) ;
			
			// get nbapplication
			// use to matching between total premium and life insurance amount from file
			NbapplicationBean nbappl = null ;
			try {
				nbappl = cb.getNbapplicationByTempPolicyNo(host, tmpNo) ;
			} catch (Exception e) {
				e.printStackTrace() ;
				String errMsg = "error while get nbapplication record " + tmpNo ;
				exceptionL.add(new Exception(errMsg)) ;
				continue ;
			}
			if (nbappl == null) {	// unlikely
				System.out.println("continue #2") ;
				continue ;
			}
			// Both amounts pass through the same M.addnum and M.setlen calls before compareTo. Any
			// difference skips the row without recording a message.
			if (M.
					setlen(
							M.addnum(nbappl.getTotalPremium(), "0", 2),
					12).
				compareTo(
							M.setlen(
									M.addnum(bean.getLifeInsuranceAmount(), "0", 2),
							12)
					) != 0) {
				// mismatching -- > don't match
				System.out.println("continue #3") ;
				continue ;
			}
			// matched  ---> update paymentfileloaded
			System.out.println("match with ---> \n" + bean.toString()) ;
			
			// matching data
			String muteBillPaymentLoadID = null ;
			try {
				// MatchPremium receives the pay-in transaction ID that RteUploadPaymentFile set on
				// the bean.
				muteBillPaymentLoadID =
					MatchPremium.getInstance().
						matchPremium(tlb, bankCode, bean.getPayinTransID(), tmpNo, user.getUserID()) ;
			} catch (Exception e) {
				e.printStackTrace() ;
				String errMsg = "error while matching premium " +
									bean.getLoadID() + " " + bean.getSeqNo() + " " +
									bean.getOriginationReferenceNo() + " with " +
									bean.getPayinTransID() ;
				exceptionL.add(new Exception(errMsg)) ;
				continue ;
			}
			// A null ID, or one for which M.itis(id, '0') holds, counts as no match, and the row
			// keeps its loaded status.
			if ((muteBillPaymentLoadID == null) || M.itis(muteBillPaymentLoadID, '0')) {
				// not matched --- > don't update anything
				System.out.println("Can not match !!") ;
				continue ;
			}
			
			// matched --> update paymentfileloaded
			PaymentfileloadedBean newBean = PaymentfileloadedRecord.getPaymentfileloadedBean(
											PaymentfileloadedRecord.getRecord(bean)) ;
			newBean.setStatus(PaymentfileloadedBean.STATUS_MATCHED + "") ;
			newBean.setMatchedDate(DateInfo.sysDate()) ;
			newBean.setMatchedTime(DateInfo.sysTime(0)) ;
			newBean.setApproveloanID(loanID) ;

			try {
				adc.updatePaymentfileloaded(user, bean, newBean) ;
			} catch (Exception e) {
				e.printStackTrace() ;
				String errMsg = "error while update matching data to payment file " +
								bean.getLoadID() + " " + bean.getSeqNo() + " " +
								bean.getOriginationReferenceNo() ;
			}
		} // end for()

		if (matchingerror) {
			throw new Exception("error from matchFromList") ;
		}
	}
	
}
