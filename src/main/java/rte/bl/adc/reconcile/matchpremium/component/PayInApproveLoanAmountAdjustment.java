/*
 * Redistributes the pooled amount of the pay-ins linked to one approved loan across a main
 * application and its sub applications, filling each one in turn from the pool.
 * adjustByTempPolicyNo resolves the main temp policy number through the applinker table and lists
 * the sub numbers. It then reads the loan for the main application's bank and gathers the loan's
 * pay-ins. updateTransactionAmount pairs the i-th application with the i-th pay-in and that
 * pay-in's general suspense record. It acts only for applications whose plan maps to the TOYOTA or
 * NISSAN bank codes, and returns quietly when a lookup finds nothing.
 */
package rte.bl.adc.reconcile.matchpremium.component;

import java.util.ArrayList;

import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.GeneralsuspenseRecord;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApplinkerAdc;
import rte.bl.underwrite.datarequest.internal.SelectPayinapproveloanAdc;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class PayInApproveLoanAmountAdjustment {
	
	private UserInfo user;
	private AdcCenter adc = new AdcCenter();
	private CbranchCenter cb = new CbranchCenter();
	private SelectApplinkerAdc linkSel = new SelectApplinkerAdc();
	private SelectPayinapproveloanAdc payAppSel = new SelectPayinapproveloanAdc();
	
	public PayInApproveLoanAmountAdjustment(UserInfo user) {
		this.user = user;
	}

	/*******************************************************************
	 * adjustByTempPolicyNo
	 *******************************************************************/
	public void adjustByTempPolicyNo(String tempPolicyNo) throws Exception {
		// Every failure is printed and rethrown to the caller.
		try{
			// isAllowedPartner returns false on its own errors, so a failed lookup here ends the
			// adjustment quietly.
			if(!isAllowedPartner(tempPolicyNo)) return;

			// Null covers both a missing link and a lookup error; either way nothing is adjusted.
			String tempPolicyNoMain = findTempPolicyNoMain(tempPolicyNo);
			if(tempPolicyNoMain == null) return;
			
			ArrayList<String> tempPolicyNoSubList = collectTempPolicyNoSub(tempPolicyNoMain);
			// The main number goes first, so it is paired with the first pay-in and served first
			// from the pool.
			tempPolicyNoSubList.add(0,tempPolicyNoMain);
			
			NbapplicationBean nbMainBean = cb.getNbapplicationByTempPolicyNo(user,tempPolicyNoMain);
			if(nbMainBean == null ) return;
			
			// Both codes come from the main application's plan and are used for every sub
			// application too.
			String branchCode = BankAssure.branchCodeFromPlan(nbMainBean.getPlanCode());
			String bankCode = BankAssure.bankCodeFromPlan(nbMainBean.getPlanCode());
	
			// Get ApproveLoan By 1.BankCode, 2.TempPolicyNoMain
			ApproveloanBean approveLoanBean = adc.getApproveloanByTempPolicyNo(user,bankCode,tempPolicyNoMain);
			// No approved loan for the main number and bank ends the adjustment quietly.
			if(approveLoanBean == null) return;		
			// Get ALL PayIn Link By 1.BranchCode, 2.BankCode, 3.LoanID
			ArrayList<PayinBean> payinBeanList = collectAllPayIn(branchCode, bankCode, approveLoanBean.getLoanID());
			// Set Amount (Fill with Actual Premium) For Each PayIn and GeneralSuspence
			updateTransactionAmount(branchCode,bankCode,tempPolicyNoSubList,payinBeanList);
		} catch (Exception e) { e.printStackTrace(); throw e; }
	}
	/*******************************************************************
	 * updateTransactionAmount
	 *******************************************************************/
	private void updateTransactionAmount(String branchCode, String bankCode, ArrayList<String> tempPolicyNoSubList,ArrayList<PayinBean> payinBeanList) throws Exception{
		// Fill remainingPremium With Sum of Current Premium
		String remainingPremium = sumAmountFromPayInList(payinBeanList);
		System.out.println("start remaining premium : " + remainingPremium);
		// Updates wait until every pair is built, so nothing is written if the loop returns at a
		// missing application or suspense record, or throws.
		ArrayList<PayinBean[]> payinBeanArr = new ArrayList<PayinBean[]>();
		ArrayList<GeneralsuspenseBean[]> generalsuspenseBeanArr = new ArrayList<GeneralsuspenseBean[]>();
		
		// Fewer pay-ins than applications throws IndexOutOfBoundsException, which
		// adjustByTempPolicyNo passes on. Pay-ins beyond the number of applications are left
		// unchanged.
		for(int i=0; i<tempPolicyNoSubList.size(); i++) {
			// Get APPLICATION Record By TempPolicyNo
			NbapplicationBean nbBean = cb.getNbapplicationByTempPolicyNo(user, tempPolicyNoSubList.get(i));
			// A missing application ends the whole adjustment with no update and no error.
			if(nbBean == null ) return;
			// Get AND Copy PayIn Record
			PayinBean beforePayinBeanVal = payinBeanList.get(i);
			// The changed copy is made from a record of the bean as read, and both beans are kept
			// for updatePayin.
			PayinBean afterPayinBeanVal = PayinRecord.getPayinBean(PayinRecord.getRecord(beforePayinBeanVal));
			// Case 1: Fill with Actual Premium
			if(M.cmps(remainingPremium,nbBean.getTotalPremium()) >= 0 ) {
				afterPayinBeanVal.setAmount(M.setlen(M.addnum(nbBean.getTotalPremium(),"0",2),13));
				remainingPremium = M.subnum(remainingPremium, nbBean.getTotalPremium());
				System.out.println("(1)assign prem to transID " + afterPayinBeanVal.getTransID() + " from " + beforePayinBeanVal.getAmount() + " to " + afterPayinBeanVal.getAmount());
				System.out.println("(1)remaining premium : " + remainingPremium);
			} 
			// Case 2: Fill with Remaining Premium
			else {
				afterPayinBeanVal.setAmount(M.setlen(M.addnum(remainingPremium,"0",2),13));
				remainingPremium = M.subnum(remainingPremium, remainingPremium);
				System.out.println("(2)assign prem to transID " + afterPayinBeanVal.getTransID() + " from " + beforePayinBeanVal.getAmount() + " to " + afterPayinBeanVal.getAmount());
				System.out.println("(2)remaining premium : " + remainingPremium);
			}
			// Get AND Copy Generalsuspense record
			GeneralsuspenseBean beforeGeneralsuspenseBeanVal = adc.getGeneralsuspenseByTransID(user, bankCode,"P", afterPayinBeanVal.getTransID());
			// The suspense record is found by bank code, type "P" and the pay-in's transaction id;
			// a missing one ends the adjustment with nothing written.
			if( beforeGeneralsuspenseBeanVal == null) return;
			GeneralsuspenseBean afterGeneralsuspenseBeanVal = GeneralsuspenseRecord.getGeneralsuspenseBean(GeneralsuspenseRecord.getRecord(beforeGeneralsuspenseBeanVal));
			// Keeps the suspense amount equal to the pay-in's new amount.
			afterGeneralsuspenseBeanVal.setAmount(afterPayinBeanVal.getAmount());
			// Add To Be Process Array
			payinBeanArr.add(new PayinBean[]{beforePayinBeanVal,afterPayinBeanVal});
			generalsuspenseBeanArr.add(new GeneralsuspenseBean[]{beforeGeneralsuspenseBeanVal,afterGeneralsuspenseBeanVal});
		}
		
		// Update To Table
		for( PayinBean[] arr : payinBeanArr ) {
			// Update PayIn Amount (PremiumToPay)
			adc.updatePayin(user, arr[0], arr[1]);
		}
		// All pay-in updates are issued before any general suspense update.
		for( GeneralsuspenseBean[] arr : generalsuspenseBeanArr ) {
			// Update GeneralSuspence Amount (PremiumToPay)
			adc.updateGeneralsuspense(user, arr[0], arr[1]);
		}
	}
	/*******************************************************************
	 * findTempPolicyNoMain
	 *******************************************************************/
	private String findTempPolicyNoMain(String tempPolicyNo){
		// Returns the argument itself when it has a main link, the main number from its sub link
		// otherwise, and null when neither exists or a lookup throws.
		String rtn = tempPolicyNo;
		try {
			// if tempPolicyNo is Main Policy just return
			if( adc.getApplinkerByTempPolicyNoHP(user, tempPolicyNo) != null ) return rtn;
			// if tempPolicyNo is Sub Policy calculate from link table and retun
			ApplinkerBean linkBean = adc.getApplinkerByTempPolicyNoCP(user, tempPolicyNo);
			if( linkBean != null ) return linkBean.getTempPolicyNoHP();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/*******************************************************************
	 * collectTempPolicyNoSub
	 * @throws Exception 
	 *******************************************************************/
	private ArrayList<String> collectTempPolicyNoSub(String tempPolicyNoMain) throws Exception{
		// No sub numbers gives an empty list, so only the main application is processed.
		ArrayList<String> rtn = new ArrayList<String>();
		XTempList container = linkSel.selectByTempPolicyNoHP(tempPolicyNoMain);
		for( boolean f = container.first(); f; f = container.next() ) {
			rtn.add(container.get("tempPolicyNoCP"));
		}
		return rtn;
	}
	
	/*******************************************************************
	 * collectAllPayIn
	 * @throws Exception 
	 *******************************************************************/
	private ArrayList<PayinBean> collectAllPayIn(String branchCode,	String bankCode, String loanID) throws Exception{
		// The order from selectByLoanID decides which application each pay-in is paired with. A
		// transaction id with no pay-in throws, naming that id.
		ArrayList<PayinBean> rtn = new ArrayList<PayinBean>();
		XTempList container = payAppSel.selectByLoanID(branchCode, bankCode, loanID);
		for( boolean f = container.first();	f;	f = container.next()	) {
			PayinBean payinBean = adc.getPayinByTransID(user, bankCode, container.get("transID"));
			if(payinBean == null ) throw new Exception("Error while equal transID " + container.get("transID"));
			rtn.add(payinBean);
		}
		return rtn;
	}
	
	/*******************************************************************
	 * sumAmountFromPayInList
	 *******************************************************************/
	private String sumAmountFromPayInList(ArrayList<PayinBean> payinBeanList) {
		// An empty list gives "0".
		String sum = "0";
		for( PayinBean payinBean : payinBeanList) {
			sum = M.addnum(sum,payinBean.getAmount());
		}
		return sum;
	}
	
	/*******************************************************************
	 * isAllowedPartner
	 *******************************************************************/
	public boolean isAllowedPartner(String tempPolicyNo){
		// Public check on the plan's bank code: true only for TOYOTA or NISSAN, and false when the
		// application is missing or a lookup throws.
		try{
			NbapplicationBean nbBean = cb.getNbapplicationByTempPolicyNo(user,tempPolicyNo);
			if(nbBean == null ) return false;
			String bankCode = BankAssure.bankCodeFromPlan(nbBean.getPlanCode());
			if(bankCode.equals(BankAssure.TOYOTA) || bankCode.equals(BankAssure.NISSAN)) return true;
			else return false;
		} catch (Exception e) { e.printStackTrace(); return false; }
	}

}
