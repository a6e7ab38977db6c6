/*
 * Records one incoming payment as a payin row and returns the transaction ID stored on it. insert
 * asks AdcCenter for the next running payin ID for the bean's bank code. It builds a PayinBean
 * from the caller's fields plus fixed starting values and writes it. The AdcCenter is created on
 * first use, as in the other singletons of this package. A missing ID or a failed write surfaces
 * as an Exception.
 */
package rte.bl.adc.service.cf;

import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinidBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

import utility.support.DateInfo;

class InsertPayin {
	
	private static InsertPayin ins = new InsertPayin();
	private AdcCenter adcCenter;
	
	private InsertPayin() {
	}
	
	static InsertPayin getInstance() {
		return ins;
	}
	
	String insert(UserInfo user, InsertPayinBean bean) throws Exception {

		if (adcCenter == null) adcCenter = new AdcCenter();
		if (bean == null) throw new Exception("Error InsertPayinBean is null");
		
		// The ID is fetched per bank code before the row is built; a null answer stops the insert
		// before anything is written.
		PayinidBean payinID = adcCenter.getRunningPayinid(user, bean.getBankCode());
		if (payinID == null) throw new Exception("Error can not get next transID");
		
		// Without a user, the row is stamped with the fixed ID "9999999".
		String userID = "9999999";
		if(user!=null)userID =user.getUserID();

		
		PayinBean payinBean = PayinBean.newInstance();
		payinBean.setBankCode(bean.getBankCode());
		// The value returned at the end is also read from this PayinidBean, after the write
		// succeeds.
		payinBean.setTransID(payinID.getNextID());
		payinBean.setBranchTL(bean.getTlBranch());
		payinBean.setTransType(bean.getTransactionType());
		payinBean.setAccountNo(bean.getAccountNo());
		payinBean.setPayDate(bean.getPayDate());
		// The load date is the system date at insert time, while the pay date comes from the
		// caller.
		payinBean.setLoadDate(DateInfo.sysDate());
		// The temporary policy number, submit number and cheque number start empty, with status
		// "L" and a matched date of eight zeros.
		payinBean.setTempPolicyNo("");
		payinBean.setPreName(bean.getPreName());
		payinBean.setFirstName(bean.getFirstName());
		payinBean.setLastName(bean.getLastName());
		payinBean.setSubmitNo("");
		payinBean.setChequeNo("");
		// The caller's credit number is stored as the row's reference.
		payinBean.setReference(bean.getCreditNo());
		payinBean.setAmount(M.setlen(M.multiply(bean.getAmount(),"1",2),13));
		payinBean.setTellerNo(bean.getTeller());
        payinBean.setPayinStatus("L");
        payinBean.setMatchedDate("00000000");
        payinBean.setUserID(userID);
        
        try {
        	adcCenter.insertPayin(user, payinBean);
        } catch (Exception e) {
    		String messErr = "Error can not insert payin@adc @" + getClass().getName();
    		System.out.println(messErr);
    		e.printStackTrace();
    		throw new Exception(messErr);
		}
        return payinID.getNextID();
	}
	
	//NOTE : inner class
	class InsertPayinBean {
		/**
		 * A holder the caller fills. Fields start null and insert copies each one into the payin
		 * row, with teller going to tellerNo and creditNo going to reference.
		 */
		private String tlBranch;
		private String bankCode;
		private String teller;
		private String accountNo;
		private String transactionType;
		private String payDate;
		private String creditNo;
		private String amount;
		private String preName;
		private String firstName;
		private String lastName;
		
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
		public String getTeller() {
			return teller;
		}
		public void setTeller(String teller) {
			this.teller = teller;
		}
		public String getAccountNo() {
			return accountNo;
		}
		public void setAccountNo(String accountNo) {
			this.accountNo = accountNo;
		}
		public String getTransactionType() {
			return transactionType;
		}
		public void setTransactionType(String transactionType) {
			this.transactionType = transactionType;
		}
		public String getPayDate() {
			return payDate;
		}
		public void setPayDate(String payDate) {
			this.payDate = payDate;
		}
		public String getCreditNo() {
			return creditNo;
		}
		public void setCreditNo(String creditNo) {
			this.creditNo = creditNo;
		}
		public String getAmount() {
			return amount;
		}
		public void setAmount(String amount) {
			this.amount = amount;
		}
		public String getPreName() {
			return preName;
		}
		public void setPreName(String preName) {
			this.preName = preName;
		}
		public String getFirstName() {
			return firstName;
		}
		public void setFirstName(String firstName) {
			this.firstName = firstName;
		}
		public String getLastName() {
			return lastName;
		}
		public void setLastName(String lastName) {
			this.lastName = lastName;
		}
	}
}
