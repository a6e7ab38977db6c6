/*
 * Scans prepaid-credit rows from SelectPrepaidcreditAdc for this tlbranch and bank, and returns
 * code "C" with the bank code and transaction ID of the first row that fits, or null. A row fits
 * when its transStatus is "N", its tempPolicyNo is blank or accepted by M.itis(...,'0'), and its
 * amount and trimmed insured names equal the application's. For BAY, its accountNo must also equal
 * the account GetBayAccount gives for the plan's group.
 */
package rte.bl.adc.reconcile.matchpremium.component;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.adc.structure.Plan;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class SelectTransactionFromCredit {
	
	private static SelectTransactionFromCredit instance = new SelectTransactionFromCredit();
	private UserInfo user;
	private SelectTransactionFromCredit(){}
	static SelectTransactionFromCredit getInstance(){
		instance.user = UserInfo.getInstance();
		return instance;
	}
	
	public void setUserInfo(UserInfo userInfo){
		user = userInfo;
	}
	
	String[] selectTransaction(String tlbranch, String bankCode, String planCode, String prem,
			String firstName, String lastName)throws Exception{
		
		XTempList creTmp = new SelectPrepaidcreditAdc().selectByMatchedDate(tlbranch,bankCode,"00000000");
		// The loop ends at the first row whose matchedDate is neither blank nor accepted by
		// M.itis(...,'0'), so later rows are never examined.
		for(boolean have = creTmp.first();have&&(creTmp.get("matchedDate").trim().length() == 0
				||M.itis(creTmp.get("matchedDate"),'0'));have = creTmp.next()){
			if(creTmp.get("transStatus").equals("N")){
				prem = M.setlen(M.multiply(prem,"1",2),13);
				if((creTmp.get("tempPolicyNo").trim().length() == 0
						|| M.itis(creTmp.get("tempPolicyNo"),'0'))
						&& prem.compareTo(creTmp.get("amount")) == 0
						&& firstName.trim().compareTo(creTmp.get("insuredFirstName").trim()) == 0
						&& lastName.trim().compareTo(creTmp.get("insuredLastName").trim()) == 0){
					Plan p = new Plan();
					String group = p.getPlanGroup(planCode);
					if(bankCode.equals(BankAssure.BAY)){
						String acc = GetBayAccount.getAccount(group);
						if(acc.trim().compareTo(creTmp.get("accountNo").trim()) != 0){
							continue;
						}
					}
					String[] resultKey = new String[3];
					resultKey[0] = "C";
					resultKey[1] = creTmp.get("bankCode");
					resultKey[2] = creTmp.get("transID");
					return resultKey;
				}
			}
		}
		return null;//nomatch
	}
	
}
