/*
 * Tries to match a loaded payment file row to an application automatically. autoMatch takes the
 * first row for the origination reference whose life insurance amount compares equal to the
 * premium. It rejects that row if it is already matched or if no approved loan is found. matching
 * then runs MatchPremium for the row's pay-in transaction and writes the row back as matched, with
 * the loan id. getInstance resets the shared user to UserInfo.getInstance(), so a setUserInfo call
 * lasts only until the next getInstance call.
 */
package rte.bl.adc.reconcile.matchpremium.component;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.PaymentfileloadedBean;
import layout.bean.adc.PaymentfileloadedRecord;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectPaymentfileloadedAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class AutoMatchPaymentFile {
	private AdcCenter adc = new AdcCenter();
	private SelectPaymentfileloadedAdc selPay = new SelectPaymentfileloadedAdc();

	private static AutoMatchPaymentFile self = new AutoMatchPaymentFile();
	private UserInfo user = null;
	private AutoMatchPaymentFile(){}
	public static AutoMatchPaymentFile getInstance(){
		self.user = UserInfo.getInstance();
		return self;
	}
	public void setUserInfo(UserInfo user){
		this.user = user;
	}
	
	// return TRUE   	    = matching
	//        FALSE         = mismatch
	//        EXCEPTION     = error
	public boolean autoMatch(String tlbranch, String tempPolicyNo, String originationReferenceNo, String bankCode, String premium, String userID) throws Exception{
		// A false result means nothing was changed; a failure inside matching is thrown instead.
		PaymentfileloadedBean bean = searchPaymentFileForMatching(tlbranch, tempPolicyNo, originationReferenceNo, premium);
		// return false if paymentfileloadedBean is NULL
		if(bean == null) {
			return new Boolean(false);
		}
		// return false if paymentfileloadedBean status is matched
		if(bean.getStatus().equals(PaymentfileloadedBean.STATUS_MATCHED)) {
			return new Boolean(false);
		}
		// return false if approve loan record not found
		ApproveloanBean appBean = adc.getApproveloanByTempPolicyNo(user, tempPolicyNo, bankCode);
		if(appBean == null) return new Boolean(false);
		// run matching process
		
		matching(tlbranch, tempPolicyNo, appBean.getLoanID(), bankCode, premium, userID, bean);
		// Reached only when matching returned without throwing, so true means both the premium
		// match and the row update ran.
		return new Boolean(true);
	}
	
	/**
	 * Returns the first row, in list order, whose amount compares equal to premium after both pass
	 * through the same M.addnum and M.setlen calls. Later rows with the same amount are ignored,
	 * and no match gives null. A lookup exception is rethrown wrapped in a new Exception.
	 */
	private PaymentfileloadedBean searchPaymentFileForMatching(String tlbranch, String tempPolicyNo, String originationReferenceNo, String premium) throws Exception {
		XTempList tmppay = null;
		try {
			tmppay = selPay.selectByOriginationReferenceNo(originationReferenceNo);
		}catch (Exception e) {
			System.out.println("RteSearchForMatching.searchPaymentFileForMatching Error");
			e.printStackTrace();
			throw new Exception(e);
		}
		
		for(boolean f = tmppay.first(); f; f = tmppay.next()) {
			// A new record built from a new bean is the target for each row read.
			PaymentfileloadedRecord rec = PaymentfileloadedRecord.getRecord(PaymentfileloadedBean.newInstance());
			rec = (PaymentfileloadedRecord) tmppay.getRecord(rec);
			PaymentfileloadedBean bean = PaymentfileloadedRecord.getPaymentfileloadedBean(rec);

			if(M.setlen(M.addnum(premium,"0",2), 12).compareTo(M.setlen(M.addnum(bean.getLifeInsuranceAmount(),"0",2), 12)) == 0) 
				return bean;
		}
		return null;
	}
	private void matching(String tlbranch, String tempPolicyNo, String loanID, String bankCode, String premium, String userID, PaymentfileloadedBean paymentfileloadedBean) throws Exception {
		// The row must carry a pay-in transaction id; a blank one, or one that fails the '0'
		// check, stops before any matching.
		if(paymentfileloadedBean.getPayinTransID().trim().length() == 0 || M.itis(paymentfileloadedBean.getPayinTransID(), '0')) {
			throw new Exception("no payin transaction id " + paymentfileloadedBean.getLoadID() + " " + paymentfileloadedBean.getSeqNo());
		}
		String appYYMM = MatchPremium.getInstance().matchPremium(tlbranch, tempPolicyNo, paymentfileloadedBean.getPayinTransID(), bankCode, userID);
		if(appYYMM == null || M.itis(appYYMM, '0')) throw new Exception("Can not match " + paymentfileloadedBean.getLoadID() + " " + paymentfileloadedBean.getSeqNo());

		
		// The after image is built from a record of the row as read, and the unchanged bean goes
		// to updatePaymentfileloaded with it. Matching runs first, so a failed match never marks
		// the row.
		PaymentfileloadedRecord rec = PaymentfileloadedRecord.getRecord(paymentfileloadedBean);
		PaymentfileloadedBean afterbean = PaymentfileloadedRecord.getPaymentfileloadedBean(rec);
		afterbean.setStatus(paymentfileloadedBean.STATUS_MATCHED + "" );
		afterbean.setMatchedDate(DateInfo.sysDate());
		afterbean.setMatchedTime(DateInfo.sysTime(0));
		afterbean.setApproveloanID(loanID);

		adc.updatePaymentfileloaded(user, paymentfileloadedBean, afterbean);
	}
}
