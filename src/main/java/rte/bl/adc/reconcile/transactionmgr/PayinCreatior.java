package rte.bl.adc.reconcile.transactionmgr;

import layout.bean.adc.PayinBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

import utility.support.DateInfo;

public class PayinCreatior {

	private AdcCenter adcDAO = new AdcCenter();
	private GeneralSuspenseCreator genCre = new GeneralSuspenseCreator();

	public void create(
		UserInfo info,
		String tlBranch,
		String bankCode,
		String transType,
		String accountNo,
		String payDate,
		String amount,
		String tellerNo,
		String preName,
		String firstName,
		String lastName)
		throws Exception {
		// The trans ID is the next value of the bank's running payin ID. A payin already holding
		// it aborts before anything is written.
		String nextID =
			this.adcDAO.getRunningPayinid(info, bankCode).getNextID();
		if (this.adcDAO.getPayinByTransID(info, bankCode, nextID) != null) {
			throw new Exception("Error payin transID " + nextID + " is exist");
		}
		PayinBean bean = PayinBean.newInstance();
		bean.setBankCode(bankCode);
		bean.setTransID(nextID);
		bean.setBranchTL(tlBranch);
		bean.setTransType(transType);
		bean.setAccountNo(accountNo);
		bean.setPayDate(payDate);
		bean.setLoadDate(DateInfo.sysDate());
		bean.setTempPolicyNo("");
		bean.setSubmitNo("");
		bean.setChequeNo("");
		bean.setReference("");
		bean.setAmount(amount);
		bean.setTellerNo(tellerNo);
		bean.setPayinStatus("L");
		bean.setPreName(preName);
		bean.setFirstName(firstName);
		bean.setLastName(lastName);
		// This date is zero-filled to eight digits, like the document dates in general suspense.
		bean.setMatchedDate("00000000");
		bean.setUserID("");
		// The payin row is written first, then its general suspense row of type "P" under the same
		// trans ID. Failure in either step, including the suspense duplicate check, surfaces as
		// this payin message; a payin row already written is deleted again.
		boolean payinWritten = false;
		try {
			this.adcDAO.insertPayin(info, bean);
			payinWritten = true;
			this.genCre.create(
				info,
				tlBranch,
				bankCode,
				"P",
				nextID,
				accountNo,
				payDate,
				amount);
		} catch (Exception e) {
			if (payinWritten) this.adcDAO.deletePayin(info, bankCode, nextID);
			throw new Exception("can not insert in payin@adc", e);
		}
	}
}
