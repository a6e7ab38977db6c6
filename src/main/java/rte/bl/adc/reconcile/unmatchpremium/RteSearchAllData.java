/*
 * Gathers, for one temp policy number, the new-business application and its underwrite record plus
 * every related payment, suspense, submit, accounting, voucher and new-case row into one result
 * bean. The application's plan code gives the teller branch and bank code that filter the payin,
 * bill payment and prepaid credit rows. Each kept row brings its general suspense row, looked up
 * by type "P", "B" or "C". The submit rows found for the policy then drive the accounting and
 * voucher searches. Each search runs in its own try block, so a failing source leaves only its own
 * list empty.
 */
package rte.bl.adc.reconcile.unmatchpremium;

import java.util.ArrayList;

import layout.bean.accountbranch.MrtasnewcaseBean;
import layout.bean.accountbranch.MrtasnewcaseRecord;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;
import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.PrepaidcreditRecord;
import layout.bean.bancamodel.reconcile.unmatchpremium.PaymentTransactionBean;
import layout.bean.bancamodel.reconcile.unmatchpremium.UnMatchedMainSearchResultBean;
import layout.bean.cbranch.bpc.DsubmitBean;
import layout.bean.cbranch.bpc.DsubmitRecord;
import layout.bean.cbranch.bpc.SummaryvoucherBean;
import layout.bean.cbranch.bpc.SummaryvoucherRecord;
import layout.bean.cbranch.financeaccount.AcYYYYMMDDBean;
import layout.bean.cbranch.financeaccount.AcYYYYMMDDRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;

import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.BillingCollectionData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.FinanceAccountingData;
import rte.bl.underwrite.datarequest.internal.SelectBillpaymentAdc;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteSearchAllData extends MrteUsr {
	
	private CbranchCenter cb;
	private CunderwriteCenter unw;
	private AdcCenter adc;
	private BillingCollectionData bd;
	private FinanceAccountingData acc;
	private SelectPayinAdc selPay;
	private SelectBillpaymentAdc selBil;
	private SelectPrepaidcreditAdc selCre;
	/**
	 * Obtained from UserInfo.getInstance() when the object is built, and passed to every
	 * AdcCenter, CbranchCenter and CunderwriteCenter call below.
	 */
	private UserInfo user;
		
	public RteSearchAllData(){
		this.cb = new CbranchCenter();
		this.unw = new CunderwriteCenter();
		this.adc = new AdcCenter();
		this.bd = new BillingCollectionData();
		this.acc = new FinanceAccountingData();
		this.selPay = new SelectPayinAdc();
		this.selBil = new SelectBillpaymentAdc();
		this.selCre = new SelectPrepaidcreditAdc();
		this.user = UserInfo.getInstance();
	}
	
	/**
	 * Accepts any parameter. result casts it to a String temp policy number, so any other type
	 * fails there with a ClassCastException.
	 */
	public boolean paramOK(Object obj) {
		return true;
	}

	public Object result(Object obj) throws Exception {
		return searchAllData((String)obj);
	}

	private UnMatchedMainSearchResultBean searchAllData(String tempPolicyNo) {
		UnMatchedMainSearchResultBean resBean = new UnMatchedMainSearchResultBean();
		ArrayList<PayinBean> payL = new ArrayList<PayinBean>();
		ArrayList<BillpaymentBean> billL = new ArrayList<BillpaymentBean>();
		ArrayList<PrepaidcreditBean> preL  = new ArrayList<PrepaidcreditBean>();
		ArrayList<GeneralsuspenseBean> genL = new ArrayList<GeneralsuspenseBean>();
		ArrayList<DsubmitBean> dsubL = new ArrayList<DsubmitBean>();
		ArrayList<AcYYYYMMDDBean> acL = new ArrayList<AcYYYYMMDDBean>();
		ArrayList<SummaryvoucherBean> sumL = new ArrayList<SummaryvoucherBean>();
		ArrayList<MrtasnewcaseBean> mrtaL = new ArrayList<MrtasnewcaseBean>();
		
		// Branch and bank come back as empty strings when the application is missing or its lookup
		// fails.
		String[] bank = this.searchBranchAndBank(tempPolicyNo);
		NbapplicationBean appBean = null;
		ApplnYYMMBean alnBean = null;
		// Without an application there is nothing to report. A lookup exception, or a null
		// application that throws on getYymm, returns the result bean with none of its setters
		// called.
		try {
			appBean = this.cb.getNbapplicationByTempPolicyNo(
				user, tempPolicyNo);
			alnBean = this.unw.getApplnYYMMByApplicationNo(
				user, appBean.getYymm(), appBean.getApplicationNo());
		} catch (Exception e) {
			e.printStackTrace();
			return resBean;
		}
		try {
			// The search result is added only after the search fully returns, so a failure
			// part-way leaves both lists untouched rather than half filled. Suspense rows from all
			// three searches collect in genL: payin ones first, then bill payment, then prepaid
			// credit.
			Object[] payinObj = this.searchPayIn(bank[0], bank[1], tempPolicyNo);
			payL.addAll((ArrayList)payinObj[0]);
			genL.addAll((ArrayList)payinObj[1]);	
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object[] billObj = this.searchBillpayment(bank[0],bank[1],tempPolicyNo);
			billL.addAll((ArrayList)billObj[0]);
			genL.addAll((ArrayList)billObj[1]);	
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object[] preObj = this.searchPrepaidCredit(bank[0],bank[1],tempPolicyNo);
			preL.addAll((ArrayList)preObj[0]);
			genL.addAll((ArrayList)preObj[1]);	
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The accounting and voucher searches read the submit rows of the temp policy found here. If this search
		// fails, dsubL stays empty and both of them return nothing.
		try {
			dsubL = this.searchDsubmit(tempPolicyNo);	
		} catch (Exception e) {
			e.printStackTrace();
		}
		try{
			// A failure on any submit row discards every accounting row, because acL keeps its
			// empty list. One example is a sysDate shorter than eight characters.
			acL = this.searchAc(dsubL);
		}catch(Exception e) {
			e.printStackTrace();
		}
		try {
			sumL = this.searchSummaryVoucher(dsubL);
		}catch(Exception e) {
			e.printStackTrace();
		}
		try {
			mrtaL = this.searchSnewcase(tempPolicyNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every list is set. A list is empty when its search failed or found nothing.
		resBean.setNbapplicationBean(appBean);
		resBean.setApplnBean(alnBean);
		resBean.setPayinList(payL);
		resBean.setBillpaymentList(billL);
		resBean.setPrepaidcreditList(preL);
		resBean.setGeneralsuspenseList(genL);
		resBean.setDsubmitList(dsubL);
		resBean.setAcList(acL);
		resBean.setSummaryvoucherList(sumL);
		resBean.setMrtasnewcaseList(mrtaL);
		
		return resBean;
	}
	
	/**
	 * Derives the teller branch code and the bank code from the application's plan code through
	 * BankAssure and returns them in that order.
	 */
	private String[] searchBranchAndBank(String tempPolicyNo){
		try {
			NbapplicationBean appBean = this.cb.getNbapplicationByTempPolicyNo(
				user, tempPolicyNo);
			if (appBean != null) {
				return new String[]{
					BankAssure.branchCodeFromPlan(appBean.getPlanCode()),
					BankAssure.bankCodeFromPlan(appBean.getPlanCode())
				};
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new String[]{"",""};
	}
	
	/**
	 * Reads every payin row of the temp policy and keeps those whose bank code and teller branch
	 * equal the given ones; a row outside them is dropped along with its suspense row. Returns a
	 * two-element array: the kept payin beans, then the general suspense beans found for them.
	 */
	private Object[] searchPayIn(String tlbranch,String bankCode,String tempPolicyNo) throws Exception {
		ArrayList<PayinBean> payL = new ArrayList<PayinBean>();
		ArrayList<GeneralsuspenseBean> genL = new ArrayList<GeneralsuspenseBean>();
		XTempList tmp = this.selPay.selectByTempPolicyNo(tempPolicyNo);
		for(boolean b = tmp.first(); b; b = tmp.next()){
			Record rec = tmp.getRecord(PayinRecord.getRecord(PayinBean.newInstance()));
			PayinBean bean = PayinRecord.getPayinBean(rec);
			PaymentTransactionBean patrans = new PaymentTransactionBean();
			if(bean.getBankCode().equals(bankCode)&&bean.getBranchTL().equals(tlbranch)){
				// The suspense row is keyed by the payin's bank code, type "P" and trans ID, the
				// same key PayinCreatior writes with. A payin with no suspense row is still
				// listed.
				GeneralsuspenseBean genBean = adc.getGeneralsuspenseByTransID(
				user, bean.getBankCode(),"P",bean.getTransID());
		        if (genBean!=null) {
			        genL.add(genBean);
		        }
		        payL.add(bean);
			}
		}
		return new Object[]{payL,genL};
	}
	
	/**
	 * Same filtering and pairing as searchPayIn, for bill payment rows with suspense type "B".
	 */
	private Object[] searchBillpayment(String tlbranch,String bankCode,String tempPolicyNo) throws Exception {
		ArrayList<BillpaymentBean> billL = new ArrayList<BillpaymentBean>();
		ArrayList<GeneralsuspenseBean> genL = new ArrayList<GeneralsuspenseBean>();
		XTempList tmp = this.selBil.selectByTempPolicyNo(tempPolicyNo);
		for(boolean b = tmp.first(); b; b = tmp.next()){
			Record rec = tmp.getRecord(BillpaymentRecord.getRecord(BillpaymentBean.newInstance()));
			BillpaymentBean bean = BillpaymentRecord.getBillpaymentBean(rec);
			PaymentTransactionBean patrans = new PaymentTransactionBean();
			if(bean.getBankCode().equals(bankCode)&&bean.getBranchTL().equals(tlbranch)){
				GeneralsuspenseBean genBean = adc.getGeneralsuspenseByTransID(
				user, bean.getBankCode(),"B",bean.getTransID());
		        if (genBean!=null) {
			        genL.add(genBean);
		        }
		        billL.add(bean);
			}
		}
		return new Object[]{billL,genL};
	}
	
	/**
	 * Same again for prepaid credit rows with suspense type "C".
	 */
	private Object[] searchPrepaidCredit(String tlbranch,String bankCode,String tempPolicyNo) throws Exception {
		ArrayList<PrepaidcreditBean> preL = new ArrayList<PrepaidcreditBean>();
		ArrayList<GeneralsuspenseBean> genL = new ArrayList<GeneralsuspenseBean>();
		XTempList tmp = this.selCre.selectByTempPolicyNo(tempPolicyNo);
		for(boolean b = tmp.first(); b; b = tmp.next()){
			Record rec = tmp.getRecord(PrepaidcreditRecord.getRecord(PrepaidcreditBean.newInstance()));
			PrepaidcreditBean bean = PrepaidcreditRecord.getPrepaidcreditBean(rec);
			PaymentTransactionBean patrans = new PaymentTransactionBean();
			if(bean.getBankCode().equals(bankCode)&&bean.getBranchTL().equals(tlbranch)){
				GeneralsuspenseBean genBean = adc.getGeneralsuspenseByTransID(
				user, bean.getBankCode(),"C",bean.getTransID());
		        if (genBean!=null) {
			        genL.add(genBean);
		        }
		        preL.add(bean);
			}
		}
		return new Object[]{preL,genL};
	}
	
	/**
	 * Every submit row for the temp policy, in the order the billing collection select returns
	 * them.
	 */
	private ArrayList<DsubmitBean> searchDsubmit(String tempPolicyNo) throws Exception{
		ArrayList<DsubmitBean> dsubL = new ArrayList<DsubmitBean>();
		XTempList tmp = this.bd.selectDsubmitByTempPolicyNo(tempPolicyNo);
		for(boolean b = tmp.first(); b; b = tmp.next()){
			dsubL.add(DsubmitRecord.getDsubmitBean(tmp.getRecord(DsubmitRecord.getRecord(DsubmitBean.newInstance()))));
		}
		return dsubL;
	}
	
	/**
	 * Each submit row's sysDate picks the accounting table to read. The year and month are kept,
	 * and the day becomes 15 or the month's last day.
	 */
	private ArrayList<AcYYYYMMDDBean> searchAc(ArrayList<DsubmitBean> dsubL) throws Exception{
		ArrayList<AcYYYYMMDDBean> acL = new ArrayList<AcYYYYMMDDBean>();
		
		for (DsubmitBean dsBean : dsubL) {
			String yyyymmdd = dsBean.getSysDate();
			String yyyymm = yyyymmdd.substring(0,6);
			String dd = yyyymmdd.substring(6,8);
			// The two-digit strings compare in numeric order, so day 07 or 15 maps to 15. Day 16
			// or later maps to the last two characters of DateInfo.lastDayOfMonth for that date.
			dd = dd.compareTo("15") <= 0 ? "15" : DateInfo.lastDayOfMonth(yyyymmdd).substring(6,8);
			// Rows are then selected by submit number within that table, and the results for each
			// submit row are appended in turn.
			XTempList tmp = this.acc.selectAcYYYYMMDDBySubmitNo(yyyymm+dd, dsBean.getSubmitNo());
			for(boolean b = tmp.first(); b; b = tmp.next()){
				acL.add(AcYYYYMMDDRecord.getAcYYYYMMDDBean(tmp.getRecord(AcYYYYMMDDRecord.getRecord(AcYYYYMMDDBean.newInstance()))));
			}	
		}
		return acL;
	}
	
	/**
	 * Vouchers are read per submit number, with no date part, and appended in submit-row order.
	 */
	private ArrayList<SummaryvoucherBean> searchSummaryVoucher(ArrayList<DsubmitBean> dsubL) throws Exception{
		ArrayList<SummaryvoucherBean> sumL = new ArrayList<SummaryvoucherBean>();
		for (DsubmitBean dsBean: dsubL){
			XTempList tmp = this.bd.selectSummaryvoucherBySubmitNo(dsBean.getSubmitNo());
			for (boolean b = tmp.first(); b; b = tmp.next()) {
				sumL.add(SummaryvoucherRecord.getSummaryvoucherBean(tmp.getRecord(SummaryvoucherRecord.getRecord(SummaryvoucherBean.newInstance()))));
			}
		}
		return sumL;
	}
	
	private ArrayList<MrtasnewcaseBean> searchSnewcase(String tempPolicyNo) throws Exception{
		ArrayList<MrtasnewcaseBean> mrtaL = new ArrayList<MrtasnewcaseBean>();
		// The first argument is fixed to "O", so rows under any other value of it are not
		// returned.
		XTempList tmp = this.acc.selectMrtasnewcaseByTempPolicyNo("O",tempPolicyNo);
		for(boolean b = tmp.first(); b; b = tmp.next()){
			mrtaL.add(MrtasnewcaseRecord.getMrtasnewcaseBean(tmp.getRecord(MrtasnewcaseRecord.getRecord(MrtasnewcaseBean.newInstance()))));
		}	
		return mrtaL;
	}
	

}
