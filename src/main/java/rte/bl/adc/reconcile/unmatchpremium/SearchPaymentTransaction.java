/*
 * Finds the payment transactions tied to one temporary policy number for a given bank and TL
 * branch, through three parallel searches: pay-in, bill payment and prepaid credit. Each search
 * reads rows from its own select object and keeps only those whose bank code and TL branch equal
 * the arguments. It maps each kept row into a PaymentTransactionBean tagged "P", "B" or "C". When
 * AdcCenter has a general suspense entry for that bank, type and transaction ID, the search adds
 * that entry's accounting flags, dates and document numbers. The type letters are the same ones
 * UnMatchedPayment tests to decide which source row to clear.
 */
package rte.bl.adc.reconcile.unmatchpremium;

import java.util.ArrayList;

import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;
import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.PrepaidcreditRecord;
import layout.bean.bancamodel.reconcile.unmatchpremium.PaymentTransactionBean;

import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectBillpaymentAdc;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.cfile.XTempList;

class SearchPaymentTransaction {
	
	/**
	 * Shared by all three searches for the general suspense lookup, while each select object below
	 * serves a single search.
	 */
	private AdcCenter		adc			= new AdcCenter();
	private SelectPayinAdc 	selPay      = new SelectPayinAdc();
	private SelectBillpaymentAdc selBil = new SelectBillpaymentAdc();
	private SelectPrepaidcreditAdc selCre = new SelectPrepaidcreditAdc();
	/**
	 * Starts as the shared UserInfo instance, but the constructor replaces it, and it is passed to
	 * every general suspense lookup.
	 */
	private UserInfo		user		= UserInfo.getInstance();
	
	
	SearchPaymentTransaction(UserInfo user){
		this.user = user;
	}
	
	/**
	 * Returns the matching pay-in rows in the order the temp list holds them, or an empty list
	 * when none match. Status comes from the pay-in status and system date from the load date.
	 */
	ArrayList<PaymentTransactionBean> searchPayIn(String tlbranch,String bankCode,String tempPolicyNo) throws Exception {
		ArrayList<PaymentTransactionBean> l = new ArrayList<PaymentTransactionBean>();
		// The select narrows only by temporary policy number, so rows for other banks or branches
		// are dropped inside the loop.
		XTempList tmp = selPay.selectByTempPolicyNo(tempPolicyNo);
		boolean b = tmp.first();
		while(b){
			// Each row is read into a record built from a fresh PayinBean layout, then turned back
			// into a bean.
			Record rec = tmp.getRecord(PayinRecord.getRecord(PayinBean.newInstance()));
			PayinBean bean = PayinRecord.getPayinBean(rec);
			PaymentTransactionBean paymentBean = new PaymentTransactionBean();
			// Both tests are exact, case-sensitive string comparisons: with bank code "014" and
			// branch "A1", a row from branch "A2" is skipped.
			if(bean.getBankCode().equals(bankCode) && bean.getBranchTL().equals(tlbranch)){
				paymentBean.setTempPolicyNo(bean.getTempPolicyNo());
				paymentBean.setTlBranch(bean.getBranchTL());
				paymentBean.setBankCode(bean.getBankCode());
				paymentBean.setTransType("P");
				paymentBean.setTransID(bean.getTransID());
				paymentBean.setAmount(bean.getAmount());
				paymentBean.setPayDate(bean.getPayDate());
				paymentBean.setMatchedDate(bean.getMatchedDate());
				paymentBean.setStatus(bean.getPayinStatus());
				paymentBean.setSubmitNo(bean.getSubmitNo());
				paymentBean.setAccountNo(bean.getAccountNo());
				paymentBean.setSysDate(bean.getLoadDate());
				// The type letter is part of the lookup key, so a suspense entry stored under
				// another type with the same transaction ID is not picked up.
				GeneralsuspenseBean genBean = adc.getGeneralsuspenseByTransID(user, bean.getBankCode(), "P", bean.getTransID());
				// With no suspense entry, the gen, nb and ref fields stay as the new bean holds
				// them.
				if(genBean!=null){
					paymentBean.setGenAccFlag(genBean.getGenAccFlag());
					paymentBean.setGenDocDate(genBean.getGenDocDate());
					paymentBean.setGenDocNo(genBean.getGenDocNo());
					paymentBean.setNbAccFlag(genBean.getNbAccFlag());
					paymentBean.setNbDocDate(genBean.getNbDocDate());
					paymentBean.setNbDocNo(genBean.getNbDocNo());
					paymentBean.setRefAccFlag(genBean.getRefAccFlag());
					paymentBean.setRefDocDate(genBean.getRefDocDate());
					paymentBean.setRefDocNo(genBean.getRefDocNo());
				}
				l.add(paymentBean);
			}
			b = tmp.next();
		}
		return l;
	}
	
	/**
	 * Same flow as searchPayIn, for bill payments: status comes from the matched flag, account
	 * from the company account number and system date from the TL load date.
	 */
	ArrayList<PaymentTransactionBean> searchBillpayment(String tlbranch,String bankCode,String tempPolicyNo) throws Exception {
		ArrayList<PaymentTransactionBean> l = new ArrayList<PaymentTransactionBean>();
		XTempList tmp = selBil.selectByTempPolicyNo(tempPolicyNo);
		boolean b = tmp.first();
		while(b){
			Record rec = tmp.getRecord(BillpaymentRecord.getRecord(BillpaymentBean.newInstance()));
			BillpaymentBean bean = BillpaymentRecord.getBillpaymentBean(rec);
			PaymentTransactionBean paymentBean = new PaymentTransactionBean();
			if(bean.getBankCode().equals(bankCode) && bean.getBranchTL().equals(tlbranch)){
				paymentBean.setTempPolicyNo(bean.getTempPolicyNo());
				paymentBean.setTlBranch(bean.getBranchTL());
				paymentBean.setBankCode(bean.getBankCode());
				paymentBean.setTransType("B");
				paymentBean.setTransID(bean.getTransID());
				paymentBean.setAmount(bean.getAmount());
				paymentBean.setPayDate(bean.getPayDate());
				paymentBean.setMatchedDate(bean.getMatchedDate());
				paymentBean.setStatus(bean.getMatched());
				paymentBean.setSubmitNo(bean.getSubmitNo());
				paymentBean.setAccountNo(bean.getCompany_accountNo());
				paymentBean.setSysDate(bean.getTLLoadDate());
				GeneralsuspenseBean genBean = adc.getGeneralsuspenseByTransID(user, bean.getBankCode(), "B", bean.getTransID());
				if(genBean!=null){
					paymentBean.setGenAccFlag(genBean.getGenAccFlag());
					paymentBean.setGenDocDate(genBean.getGenDocDate());
					paymentBean.setGenDocNo(genBean.getGenDocNo());
					paymentBean.setNbAccFlag(genBean.getNbAccFlag());
					paymentBean.setNbDocDate(genBean.getNbDocDate());
					paymentBean.setNbDocNo(genBean.getNbDocNo());
					paymentBean.setRefAccFlag(genBean.getRefAccFlag());
					paymentBean.setRefDocDate(genBean.getRefDocDate());
					paymentBean.setRefDocNo(genBean.getRefDocNo());
				}
				l.add(paymentBean);
			}
			b = tmp.next();
		}
		return l;
	}
	
	/**
	 * Same flow for prepaid credit: status is the transaction status and system date is the
	 * transaction date.
	 */
	ArrayList<PaymentTransactionBean> searchPrepaidCredit(String tlbranch,String bankCode,String tempPolicyNo) throws Exception {
		ArrayList<PaymentTransactionBean> l = new ArrayList<PaymentTransactionBean>();
		XTempList tmp = selCre.selectByTempPolicyNo(tempPolicyNo);
		boolean b = tmp.first();
		while(b){
			Record rec = tmp.getRecord(PrepaidcreditRecord.getRecord(PrepaidcreditBean.newInstance()));
			PrepaidcreditBean bean = PrepaidcreditRecord.getPrepaidcreditBean(rec);
			PaymentTransactionBean paymentBean = new PaymentTransactionBean();
			if(bean.getBankCode().equals(bankCode) && bean.getBranchTL().equals(tlbranch)){
				paymentBean.setTempPolicyNo(bean.getTempPolicyNo());
				paymentBean.setTlBranch(bean.getBranchTL());
				paymentBean.setBankCode(bean.getBankCode());
				paymentBean.setTransType("C");
				paymentBean.setTransID(bean.getTransID());
				paymentBean.setAmount(bean.getAmount());
				paymentBean.setPayDate(bean.getPayDate());
				paymentBean.setMatchedDate(bean.getMatchedDate());
				paymentBean.setStatus(bean.getTransStatus());
				paymentBean.setSubmitNo(bean.getSubmitNo());
				paymentBean.setAccountNo(bean.getAccountNo());
				paymentBean.setSysDate(bean.getTransDate());
				// Looked up under "C", the letter UnMatchedPayment checks for prepaid credit.
				GeneralsuspenseBean genBean = adc.getGeneralsuspenseByTransID(user, bean.getBankCode(), "C", bean.getTransID());
				if(genBean!=null){
					paymentBean.setGenAccFlag(genBean.getGenAccFlag());
					paymentBean.setGenDocDate(genBean.getGenDocDate());
					paymentBean.setGenDocNo(genBean.getGenDocNo());
					paymentBean.setNbAccFlag(genBean.getNbAccFlag());
					paymentBean.setNbDocDate(genBean.getNbDocDate());
					paymentBean.setNbDocNo(genBean.getNbDocNo());
					paymentBean.setRefAccFlag(genBean.getRefAccFlag());
					paymentBean.setRefDocDate(genBean.getRefDocDate());
					paymentBean.setRefDocNo(genBean.getRefDocNo());
				}
				l.add(paymentBean);
			}
			b = tmp.next();
		}
		return l;
	}
	
}
