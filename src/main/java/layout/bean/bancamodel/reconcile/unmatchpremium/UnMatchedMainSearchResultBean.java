package layout.bean.bancamodel.reconcile.unmatchpremium;

import java.io.Serializable;
import java.util.ArrayList;

import layout.bean.accountbranch.MrtasnewcaseBean;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PrepaidcreditBean;
import layout.bean.cbranch.bpc.DsubmitBean;
import layout.bean.cbranch.bpc.SummaryvoucherBean;
import layout.bean.cbranch.financeaccount.AcYYYYMMDDBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;

/**
 * All that is known of one case for unmatching a payment: the application and every payment,
 * suspense, submit, accounting and voucher record of it.
 */
public class UnMatchedMainSearchResultBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private NbapplicationBean nbapplicationBean;
	private ApplnYYMMBean applnBean;
	private ArrayList<PayinBean> payinList;
	private ArrayList<BillpaymentBean> billpaymentList;
	private ArrayList<PrepaidcreditBean> prepaidcreditList;
	private ArrayList<GeneralsuspenseBean> generalsuspenseList;
	private ArrayList<DsubmitBean> dsubmitList;
	private ArrayList<AcYYYYMMDDBean> acList;
	private ArrayList<SummaryvoucherBean> summaryvoucherList;
	private ArrayList<MrtasnewcaseBean> mrtasnewcaseList;

	public NbapplicationBean getNbapplicationBean() {
		return nbapplicationBean;
	}

	public void setNbapplicationBean(NbapplicationBean nbapplicationBean) {
		this.nbapplicationBean = nbapplicationBean;
	}

	public ApplnYYMMBean getApplnBean() {
		return applnBean;
	}

	public void setApplnBean(ApplnYYMMBean applnBean) {
		this.applnBean = applnBean;
	}

	public ArrayList<PayinBean> getPayinList() {
		return payinList;
	}

	public void setPayinList(ArrayList<PayinBean> payinList) {
		this.payinList = payinList;
	}

	public ArrayList<BillpaymentBean> getBillpaymentList() {
		return billpaymentList;
	}

	public void setBillpaymentList(ArrayList<BillpaymentBean> billpaymentList) {
		this.billpaymentList = billpaymentList;
	}

	public ArrayList<PrepaidcreditBean> getPrepaidcreditList() {
		return prepaidcreditList;
	}

	public void setPrepaidcreditList(ArrayList<PrepaidcreditBean> prepaidcreditList) {
		this.prepaidcreditList = prepaidcreditList;
	}

	public ArrayList<GeneralsuspenseBean> getGeneralsuspenseList() {
		return generalsuspenseList;
	}

	public void setGeneralsuspenseList(ArrayList<GeneralsuspenseBean> generalsuspenseList) {
		this.generalsuspenseList = generalsuspenseList;
	}

	public ArrayList<DsubmitBean> getDsubmitList() {
		return dsubmitList;
	}

	public void setDsubmitList(ArrayList<DsubmitBean> dsubmitList) {
		this.dsubmitList = dsubmitList;
	}

	public ArrayList<AcYYYYMMDDBean> getAcList() {
		return acList;
	}

	public void setAcList(ArrayList<AcYYYYMMDDBean> acList) {
		this.acList = acList;
	}

	public ArrayList<SummaryvoucherBean> getSummaryvoucherList() {
		return summaryvoucherList;
	}

	public void setSummaryvoucherList(ArrayList<SummaryvoucherBean> summaryvoucherList) {
		this.summaryvoucherList = summaryvoucherList;
	}

	public ArrayList<MrtasnewcaseBean> getMrtasnewcaseList() {
		return mrtasnewcaseList;
	}

	public void setMrtasnewcaseList(ArrayList<MrtasnewcaseBean> mrtasnewcaseList) {
		this.mrtasnewcaseList = mrtasnewcaseList;
	}
}
