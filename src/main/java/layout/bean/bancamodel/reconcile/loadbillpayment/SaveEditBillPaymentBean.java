package layout.bean.bancamodel.reconcile.loadbillpayment;

import java.io.Serializable;

import layout.bean.adc.MutebillpaymentBean;

/**
 * Saves one edited bill payment.
 */
public class SaveEditBillPaymentBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String method = "";
	private MutebillpaymentBean muteBillPaymentBean;

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public MutebillpaymentBean getMuteBillPaymentBean() {
		return muteBillPaymentBean;
	}

	public void setMuteBillPaymentBean(MutebillpaymentBean muteBillPaymentBean) {
		this.muteBillPaymentBean = muteBillPaymentBean;
	}
}
