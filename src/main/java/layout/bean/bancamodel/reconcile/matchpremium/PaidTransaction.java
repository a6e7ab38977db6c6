package layout.bean.bancamodel.reconcile.matchpremium;

import java.io.Serializable;

import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PrepaidcreditBean;

/**
 * A payment picked to match a premium: transaction "P" (pay-in), "B" (bill payment) or "C"
 * (prepaid credit) and the record of that kind.
 */
public class PaidTransaction implements Serializable {
	private static final long serialVersionUID = 1L;
	private String transaction = "";
	private PayinBean payBean;
	private BillpaymentBean billBean;
	private PrepaidcreditBean preBean;

	public String getTransaction() {
		return transaction;
	}

	public void setTransaction(String transaction) {
		this.transaction = transaction;
	}

	public PayinBean getPayBean() {
		return payBean;
	}

	public void setPayBean(PayinBean payBean) {
		this.payBean = payBean;
	}

	public BillpaymentBean getBillBean() {
		return billBean;
	}

	public void setBillBean(BillpaymentBean billBean) {
		this.billBean = billBean;
	}

	public PrepaidcreditBean getPreBean() {
		return preBean;
	}

	public void setPreBean(PrepaidcreditBean preBean) {
		this.preBean = preBean;
	}
}
