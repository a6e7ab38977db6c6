/*
 * Decides whether an application passes a cancel check by chaining lookups. It finds the
 * application by temporary number, then the bank movement row under the bank code derived from the
 * plan, then a refuse record keyed by application number. checkAppNo returns false whenever the
 * application or the bank movement row is missing.
 */
package rte.bl.adc.service.cf;

import layout.bean.adc.BankmovementBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.RefuseBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;

import utility.underwrite.BankAssure;

public class CheckCancelApplication {

	UserInfo user = UserInfo.getInstance();
	
	public boolean checkAppNo(String appNo) throws Exception{
		NbapplicationBean nbappBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user, appNo);
		if(nbappBean!= null){
			String plancode = nbappBean.getPlanCode();
			String bankCode = BankAssure.bankCodeFromPlan(plancode);
			System.out.println("bankCode :"+bankCode);
			BankmovementBean bmBean = new AdcCenter().getBankmovementByTempPolicyNo(user, bankCode, appNo);
			if(bmBean!= null){
				String cancelDate = bmBean.getCancelDate();
				System.out.println("cancelDate :"+cancelDate);
				// When M.itis(cancelDate, '0') holds, the answer is true at once; otherwise true
				// is returned only when no refuse record exists for the application number.
				if(M.itis(cancelDate, '0')){
					return true;
				}else{
				System.out.println("appNo :"+nbappBean.getApplicationNo());
				RefuseBean refuseBean = new CunderwriteCenter().getRefuseByReferenceNo(user, nbappBean.getApplicationNo());
				if(refuseBean == null){
					return true;
				}
				}
			}
		}
		return false;
		
	}
	
	public static void main(String[] args) throws Exception {
		CheckCancelApplication ck = new CheckCancelApplication();
		boolean ok = ck.checkAppNo("VL020000");
		System.out.println("ok :"+ok);
	}
}
