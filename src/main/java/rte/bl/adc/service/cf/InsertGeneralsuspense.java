/*
 * Writes one generalsuspense row to adc from an InsertGeneralsuspenseBean that the caller fills.
 * insert copies the caller's bank, transaction, account, pay date and amount values. It derives
 * the account type and the account's bank code from the account number and gives the document
 * flags, dates and numbers fixed starting values. The singleton creates its AdcCenter on the first
 * insert. A failed write is printed and rethrown as a new Exception that carries only a fixed
 * message.
 */
package rte.bl.adc.service.cf;

import layout.bean.adc.GeneralsuspenseBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.AccountConfig;

class InsertGeneralsuspense {

	private static InsertGeneralsuspense ins = new InsertGeneralsuspense();
	private AdcCenter adcCenter;
	
	private InsertGeneralsuspense() {
	}
	
	static InsertGeneralsuspense getInstance() {
		return ins;
	}
	
	void insert(UserInfo user, InsertGeneralsuspenseBean bean) throws Exception {

		if (adcCenter == null) adcCenter = new AdcCenter();
		// A null bean is rejected before any row is built, so nothing is written.
		if (bean == null) throw new Exception("Error InsertGeneralsuspense is null");
		
		GeneralsuspenseBean gsBean = GeneralsuspenseBean.newInstance();
		gsBean.setBankCode(bean.getBankCode());
		gsBean.setTransType(bean.getTransactionType());
		// Account type here and the account's bank code below both come from the account number,
		// through BankAssure and AccountConfig, not from the caller.
		gsBean.setAccountType(BankAssure.getAccountType(bean.getAccountNo()));
        gsBean.setTransID(bean.getTransID());
		gsBean.setBranchTL(bean.getTlBranch());
		gsBean.setPayDate(bean.getPayDate());
		gsBean.setAccountNo(bean.getAccountNo());
		gsBean.setBankCodeOfAcc(AccountConfig.getBankCodeOfAccount(bean.getAccountNo()));
	    // The general flag starts at "N" while the nb and ref flags start at "X". The gen and nb
	    // document numbers stay empty, and the dates, the ref number and the submit number are
	    // built with M.clears.
	    gsBean.setGenAccFlag("N");
	    gsBean.setGenDocDate(M.clears('0', 8));
	    gsBean.setGenDocNo("");
	    gsBean.setNbAccFlag("X");
	    gsBean.setNbDocDate(M.clears('0', 8));
	    gsBean.setNbDocNo("");
	    gsBean.setRefAccFlag("X");
	    gsBean.setRefDocDate(M.clears('0', 8));
	    gsBean.setRefDocNo(M.clears('0', 5));
	    gsBean.setAmount(M.setlen(M.multiply(bean.getAmount(),"1",2),13));
	    gsBean.setSubmitNo(M.clears('0', 12));
		
        try {
        	adcCenter.insertGeneralsuspense(user, gsBean);
        } catch (Exception e) {
    		String messErr = "Error can not insert generalsuspense@adc @" + getClass().getName();
    		System.out.println(messErr);
    		e.printStackTrace();
    		throw new Exception(messErr);
		}
	}
	
	//NOTE : inner class
	class InsertGeneralsuspenseBean {
		/**
		 * A holder the caller fills. Fields start null and insert reads every one, so unset fields
		 * reach the row builders as null.
		 */
		private String tlBranch;
		private String bankCode;
		private String transactionType;
		private String accountNo;
		private String transID; 
		private String payDate;
		private String amount;
		
		public String getTlBranch() {
			return tlBranch;
		}
		public void setTlBranch(String tlBranch) {
			this.tlBranch = tlBranch;
		}
		public String getBankCode() {
			return bankCode;
		}
		public void setBankCode(String bankCode) {
			this.bankCode = bankCode;
		}
		public String getTransactionType() {
			return transactionType;
		}
		public void setTransactionType(String transactionType) {
			this.transactionType = transactionType;
		}
		public String getAccountNo() {
			return accountNo;
		}
		public void setAccountNo(String accountNo) {
			this.accountNo = accountNo;
		}
		public String getTransID() {
			return transID;
		}
		public void setTransID(String transID) {
			this.transID = transID;
		}
		public String getPayDate() {
			return payDate;
		}
		public void setPayDate(String payDate) {
			this.payDate = payDate;
		}
		public String getAmount() {
			return amount;
		}
		public void setAmount(String amount) {
			this.amount = amount;
		}
	}
}
