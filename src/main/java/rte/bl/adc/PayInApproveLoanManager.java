/*
 * A single shared instance creates pay-in/loan link rows and reports whether a loan has a live
 * pay-in link and what its pay date is. Each check finds the link row by loanID through AdcCenter,
 * then finds the pay-in row by bankCode and transID, and treats status "C" as cancelled. Failures
 * are printed and returned as false or "00000000" rather than thrown.
 */
package rte.bl.adc;

import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinapproveloanBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

public class PayInApproveLoanManager {
	
	/**
	 * Created eagerly; the AdcCenter and UserInfo below are shared by every caller.
	 */
	private static PayInApproveLoanManager pm = new PayInApproveLoanManager();
	private AdcCenter adcCenter;
	private UserInfo user;
	
	private PayInApproveLoanManager(){
		adcCenter = new AdcCenter();
		user = UserInfo.getInstance();
	}
	
	public static PayInApproveLoanManager getInstance(){
		return pm;
	}
	
	/**
	 * Changes the user for all later calls on the shared instance.
	 */
	public void setUserInfo(UserInfo user){
		this.user = user;
	}
	
	/**
	 * Returns false instead of propagating the insert exception.
	 */
	public boolean insertPayInApproveLoan(String branchTL, String bankCode, String transID, String loanID){
		PayinapproveloanBean bean = PayinapproveloanBean.newInstance();
		bean.setBranchTL(branchTL);
		bean.setBankCode(bankCode);
		bean.setTransID(transID);
		bean.setLoanID(loanID);
		try{
			adcCenter.insertPayinapproveloan(user, bean);
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * True when a link exists and its pay-in is not cancelled; a link whose pay-in row is missing
	 * still yields true.
	 */
	public boolean isPayInApproveLoan(String branchTL, String bankCode, String loanID){
		try{
			PayinapproveloanBean payinapproveloanByLoanID = adcCenter.getPayinapproveloanByLoanID(user, branchTL, bankCode, loanID);
			if(payinapproveloanByLoanID == null)
				return false;
			
			if(isPayInCancel(payinapproveloanByLoanID.getBankCode(), payinapproveloanByLoanID.getTransID())){
				return false;
			}
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * False when the pay-in is missing, its status is anything other than "C", or the lookup
	 * throws.
	 */
	public boolean isPayInCancel(String bankCode, String transID){
		try{
			PayinBean payinByTransID = adcCenter.getPayinByTransID(user, bankCode, transID);
			if(payinByTransID == null)
				return false;

			if(payinByTransID.getPayinStatus().equals("C")){
				return true;
			}
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return false;
	}
	
	/**
	 * Returns "00000000" when there is no link, the pay-in is cancelled or an error occurs;
	 * otherwise returns the pay-in's own pay date.
	 */
	public String getPayDate(String branchTL, String bankCode, String loanID){
		try{
			PayinapproveloanBean payinapproveloanByLoanID = adcCenter.getPayinapproveloanByLoanID(user, branchTL, bankCode, loanID);
			
			if(payinapproveloanByLoanID == null)
				return "00000000";
			
			if(isPayInCancel(payinapproveloanByLoanID.getBankCode(), payinapproveloanByLoanID.getTransID())){
				return "00000000";
			}else{
				return getPayDate(payinapproveloanByLoanID.getBankCode(), payinapproveloanByLoanID.getTransID());
			}
		}catch(Exception e){
			e.printStackTrace();
			return "00000000";
		}
	}
	
	/**
	 * Also returns "00000000" if the pay-in row is missing or cancelled, or if the lookup throws.
	 */
	private String getPayDate(String bankCode, String transID){
		try{
			PayinBean payinByTransID = adcCenter.getPayinByTransID(user, bankCode, transID);
			if(payinByTransID == null)
				return "00000000";

			if(payinByTransID.getPayinStatus().equals("C")){
				return "00000000";
			}else{
				return payinByTransID.getPayDate();
			}
		}catch(Exception e){
			e.printStackTrace();
			return "00000000";
		}
	}
}
