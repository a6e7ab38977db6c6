/*
 * Package-private singleton that fetches a pay-in, bill payment or prepaid credit bean for a bank
 * code and transaction id through AdcCenter, returning null when none is found. Each getInstance
 * call resets user to UserInfo.getInstance() and replaces adc with a new AdcCenter, so setUserInfo
 * must follow getInstance.
 */
package rte.bl.adc.reconcile.matchpremium.component;

import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PrepaidcreditBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

class GetTransactionRecord {

	private static GetTransactionRecord self = new GetTransactionRecord();
	private UserInfo user = null;
	/**
	 * Stays null until getInstance runs. The constructor is private, so every caller gets self
	 * through getInstance and this is set before any lookup.
	 */
	private AdcCenter adc;

	private GetTransactionRecord(){}
	
	static GetTransactionRecord getInstance(){
		self.user = UserInfo.getInstance();
		self.adc = new AdcCenter();
		return self;
	}
	
	void setUserInfo(UserInfo user){
		this.user = user;
	}
	
	PayinBean getPayInRecord(String bankCode, String transID) throws Exception {
		PayinBean payinBean = adc.getPayinByTransID(user, bankCode, transID);
		if(payinBean != null) {
			return payinBean;
		}
		else {
			return null;
		}
	}
	
	BillpaymentBean getBillPaymentRecord(String bankCode, String transID) throws Exception {
		BillpaymentBean billpaymentBean = adc.getBillpaymentByTransID(user, bankCode, transID);
		if(billpaymentBean != null) {
			return billpaymentBean;
		}
		else {
			return null;
		}
	}
	
	PrepaidcreditBean getPrePaidCreditRecord(String bankCode, String transID) throws Exception {
		PrepaidcreditBean prepaidcreditBean = adc.getPrepaidcreditByTransID(user, bankCode, transID);
		if(prepaidcreditBean != null) {
			return prepaidcreditBean;
		}
		else {
			return null;
		}
	}

}
