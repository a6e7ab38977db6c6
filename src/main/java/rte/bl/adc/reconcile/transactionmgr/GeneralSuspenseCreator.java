/*
 * Creates one general suspense row in the adc data through AdcCenter, refusing a trans ID that
 * already exists. The caller supplies bank, branch, trans and payment data. The account type and
 * the account's bank code are derived from the account number, and every flag, document and submit
 * field starts from a fixed value.
 */
package rte.bl.adc.reconcile.transactionmgr;

import layout.bean.adc.GeneralsuspenseBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.AccountConfig;

public class GeneralSuspenseCreator {

	private AdcCenter adcDAO = new AdcCenter();
	
		public void create(
			UserInfo info, 
			String tlBranch,
			String bankCode, 
			String transType,
			String transID,
			String accountNo,
			String payDate, 
			String amount) throws Exception {
			// The duplicate check is keyed by bank code, trans type and trans ID, so the same
			// trans ID may already exist under another type.
			if (this.adcDAO.getGeneralsuspenseByTransID(info,bankCode,transType,transID)!=null) {
				throw new Exception("Error generalsuspense transID "+transID+" is exist");
			}
			GeneralsuspenseBean bean = GeneralsuspenseBean.newInstance(); 
			bean.setBankCode(bankCode);
			bean.setTransType(transType);
			bean.setAccountType(BankAssure.getAccountType(accountNo));
			bean.setTransID(transID);
			bean.setBranchTL(tlBranch);
			bean.setPayDate(payDate);
			bean.setAccountNo(accountNo);
			bean.setBankCodeOfAcc(AccountConfig.getBankCodeOfAccount(accountNo));
			bean.setGenAccFlag("N");
			bean.setGenDocDate(M.clears('0',8));
			bean.setGenDocNo("");
			bean.setNbAccFlag("X");
			bean.setNbDocDate(M.clears('0',8));
			bean.setNbDocNo("");
			bean.setRefAccFlag("X");
			bean.setRefDocDate(M.clears('0',8));
			bean.setRefDocNo(M.clears('0',5));
			bean.setAmount(amount);
			bean.setSubmitNo(M.clears('0',12));
			
			try {
				this.adcDAO.insertGeneralsuspense(info,bean);
			} catch (Exception e) {
				throw new Exception("can not insert in generalsuspense@adc");
			}
		}
}
