/*
 * Scans pay-in rows from SelectPayinAdc for this tlbranch and bank, and returns code "P" with the
 * bank code and transaction ID of the first row that fits, or null. A row fits when its
 * payinStatus is "L", its tempPolicyNo is blank or accepted by M.itis(...,'0'), and its amount and
 * trimmed first and last names equal the application's. For BAY, its accountNo must also equal the
 * account GetBayAccount gives for the plan's group.
 */
package rte.bl.adc.reconcile.matchpremium.component;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;

import utility.adc.structure.Plan;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class SelectTransactionFromPayIn {
	
	private static SelectTransactionFromPayIn instance = new SelectTransactionFromPayIn();
	private UserInfo user;
	private SelectTransactionFromPayIn(){}
	static SelectTransactionFromPayIn getInstance(){
		return instance;
	}
	
	public void setUserInfo(UserInfo userInfo){
		instance.user = UserInfo.getInstance();
		user = userInfo;
	}

	String[] selectTransaction(String tlbranch, String bankCode, String planCode, String prem,
			String firstName, String lastName)throws Exception{
		
		XTempList payTmp = new SelectPayinAdc().selectByMatchedDate(tlbranch,bankCode,"00000000");
		// Iteration stops at the first row whose matchedDate is neither blank nor accepted by
		// M.itis(...,'0'), so rows after it are never checked.
		for(boolean have = payTmp.first();have&& (payTmp.get("matchedDate").trim().length() == 0
					||M.itis(payTmp.get("matchedDate"),'0'));have = payTmp.next()){
			if(payTmp.get("payinStatus").equals("L")){
				prem = M.setlen(M.multiply(prem,"1",2),13);
				if((payTmp.get("tempPolicyNo").trim().length() == 0
						|| M.itis(payTmp.get("tempPolicyNo"),'0'))
						&& prem.compareTo(payTmp.get("amount")) == 0
						&& firstName.trim().compareTo(payTmp.get("firstName").trim()) == 0
						&& lastName.trim().compareTo(payTmp.get("lastName").trim()) == 0){
					Plan p = new Plan();
					String group = p.getPlanGroup(planCode);
					if(bankCode.equals(BankAssure.BAY)){
						String acc = GetBayAccount.getAccount(group);
						if(acc.trim().compareTo(payTmp.get("accountNo").trim()) != 0){
							continue;
						}
					}
					
					String[] resultKey = new String[3];
					resultKey[0] = "P";
					resultKey[1] = payTmp.get("bankCode");
					resultKey[2] = payTmp.get("transID");
					return resultKey;
				}
			}
		}
		return null;//nomatch
	}

}
