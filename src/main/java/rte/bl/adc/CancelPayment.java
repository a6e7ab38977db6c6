/*
 * Cancels one payment transaction as a request handler. result takes seven strings: bank code,
 * transaction type, transaction ID, employee ID, reason, and a first and last name. It fetches the
 * transaction from the bill-payment, prepaid-credit and pay-in stores, keeps the one whose type is
 * "B", "C" or "P", and logs a paycancel record. It then sets the payment's status by reason and
 * writes it back. For a refund it also creates a refund and can store the given name on it.
 */
package rte.bl.adc;

import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.PaycancelBean;
import layout.bean.adc.PaycancelRecord;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;
import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.PrepaidcreditRecord;
import layout.bean.adc.RefundmainBean;
import layout.bean.adc.RefundmainRecord;

import manit.Record;
import manit.rte.UserInfo;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.adc.refund.InitTrans;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.adc.Payment;
import utility.support.DateInfo;

public class CancelPayment extends MrteUsr {

	/**
	 * result reads indexes 0 to 6, so a request needs at least seven strings.
	 */
	public boolean paramOK(Object o) {
		return CheckParam.checkStringArray(o, 0);
	}

	@Override
	public Object result(Object o) throws Exception {
		UserInfo user = UserInfo.getInstance();
		String[] s = (String[]) o;
		String bankCode = s[0];
		String transType = s[1];
		String transID = s[2];
		String empID = s[3];
		String reason = s[4];
		String cfname = s[5];
		String clname = s[6];
		// get record to be updated
		Record file = null;
		AdcCenter adcCenter = new AdcCenter();

		BillpaymentBean bilBeanO = adcCenter.getBillpaymentByTransID(user, bankCode, transID);
		// The bean as fetched (the ...O variable) is kept and later passed as the old value to the
		// update; the rebuilt one is the version that is edited.
		BillpaymentBean bilBean = bilBeanO != null ? BillpaymentRecord.getBillpaymentBean(BillpaymentRecord.getRecord(bilBeanO)) : null;

		PrepaidcreditBean creBeanO = adcCenter.getPrepaidcreditByTransID(user, bankCode, transID);
		PrepaidcreditBean creBean = creBeanO != null ? PrepaidcreditRecord.getPrepaidcreditBean(PrepaidcreditRecord.getRecord(creBeanO))
				: null;

		PayinBean payBeanO = adcCenter.getPayinByTransID(user, bankCode, transID);
		PayinBean payBean = payBeanO != null ? PayinRecord.getPayinBean(PayinRecord.getRecord(payBeanO)) : null;

		// Fails only when no store has the transaction at all.
		if (bilBean == null && creBean == null && payBean == null) {
			System.out.println("Payment Record Not Found");
			// This ends only this request.
			throw new Exception("Payment Record Not Found");
		}

		// The type must match a store that returned a record; e.g. type "B" with only a
		// prepaid-credit record leaves file null and throws below.
		if (transType.compareTo("B") == 0 && bilBean != null) {
			file = BillpaymentRecord.getRecord(bilBean);
		} else if (transType.compareTo("C") == 0 && creBean != null) {
			file = PrepaidcreditRecord.getRecord(creBean);
		} else if (transType.compareTo("P") == 0 && payBean != null) {
			file = PayinRecord.getRecord(payBean);
		}
		if (file == null) {
			throw new Exception("Payment Record Not Found");
		}

		// put information into paycancel file
		PaycancelBean pcBean = PaycancelBean.newInstance();
		// The cancel entry records who cancelled, when, and the reason code, keyed by bank, type
		// and transaction ID.
		Record fcan = PaycancelRecord.getRecord(pcBean);
		fcan.set("bankCode", bankCode);
		fcan.set("transType", transType);
		fcan.set("transID", transID);
		fcan.set("userID", empID);
		fcan.set("cancelDate", DateInfo.sysDate());
		fcan.set("cancelReason", reason);
		adcCenter.insertPaycancel(user, PaycancelRecord.getPaycancelBean(fcan));

		// update payment file
		String sfield = Payment.getStatusField(transType);
		String status = "C";
		// Reason "01" gives status "R", "04" gives "V", and any other reason gives "C".
		if (reason.compareTo("01") == 0) { // if refund
			status = "R";
		} else if (reason.compareTo("04") == 0) { // if void
			status = "V";
		}
		file.set(sfield, status);

		if (transType.compareTo("B") == 0) {
			// Each update receives the fetched bean as the old state and a bean rebuilt from the
			// edited record as the new state.
			adcCenter.updateBillpayment(user, bilBeanO, BillpaymentRecord.getBillpaymentBean(file));
		} else if (transType.compareTo("C") == 0) {
			adcCenter.updatePrepaidcredit(user, creBeanO, PrepaidcreditRecord.getPrepaidcreditBean(file));
		} else if (transType.compareTo("P") == 0) {
			adcCenter.updatePayin(user, payBeanO, PayinRecord.getPayinBean(file));
		}

		// if refund
		if (status.compareTo("R") == 0) {
			// Only a refund creates a refund entry. The name is written only when a first name was
			// given, and the last name is stored even when it is empty.
			String refundID = InitTrans.refundPayment(transType, empID, bankCode, transID);
			if (cfname.length() > 0) {
				RefundmainBean rmBeanO = adcCenter.getRefundmainByRefundID(user, refundID);
				RefundmainBean rmBean = RefundmainRecord.getRefundmainBean(RefundmainRecord.getRecord(rmBeanO));
				if (rmBean != null) {
					rmBean.setFirstName(cfname);
					rmBean.setLastName(clname);
					adcCenter.updateRefundmain(user, rmBeanO, rmBean);
				}
			}
		}
		// Success returns null; every failure is reported by throwing.
		return null;
	}

}
