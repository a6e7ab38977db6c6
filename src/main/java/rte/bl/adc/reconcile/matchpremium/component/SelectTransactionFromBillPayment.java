/*
 * Looks for an unmatched bill-payment transaction that fits one application's premium, customer
 * and branch data, and returns its kind code, bank code and transaction ID, or null. For CIMB it
 * first fetches the record keyed by the temporary policy number and accepts it only when every
 * field agrees. Otherwise it scans rows from SelectBillpaymentAdc, drops a row at its first failed
 * check and returns the first row that passes. The three data centers are created on first use and
 * kept in the shared singleton.
 */
package rte.bl.adc.reconcile.matchpremium.component;

import layout.bean.adc.BillpaymentBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBillpaymentAdc;

import utility.adc.structure.Plan;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class SelectTransactionFromBillPayment {
	
	private static SelectTransactionFromBillPayment instance = new SelectTransactionFromBillPayment();
	private UserInfo user;
	private AdcCenter adcCenter;
	private CbranchCenter cbCenter;
	private MortgageData mortData;
	private SelectTransactionFromBillPayment(){
	}
	/**
	 * Overwrites user with UserInfo.getInstance() on every call, replacing any value set earlier
	 * through setUserInfo.
	 */
	static SelectTransactionFromBillPayment getInstance(){
		instance.user = UserInfo.getInstance();
		return instance;
	}
	
	public void setUserInfo(UserInfo userInfo){
		this.user = userInfo;
	}
	/** return
	 * result[0] bank [C]redit,[B]illpayment,[P]ayin
	 * result[1] bankCode
	 * result[2] transID
	 */
	String[] selectTransaction(String tempPolicyNo,String tlbranch, String bankCode, String planCode,
			String prem, String branchCode, String firstName, String lastName,
			String citizenID,String payDate)throws Exception{

		if(adcCenter == null) adcCenter = new AdcCenter();
		if(cbCenter == null) cbCenter = new CbranchCenter();
		if(mortData == null) mortData = new MortgageData();
		
		// Computed once from prem through M and compared as a string with each record's amount, so
		// both must share the same textual form.
		String amount = M.setlen(M.multiply(prem,"1",2),13);
		
		if(BankAssure.CIMB.equals(bankCode)){
			BillpaymentBean bean = adcCenter.getBillpaymentByTempPolicyNo(user,tempPolicyNo);
			if(bean != null){
				// All seven checks must hold. The temp policy number is compared again even though
				// it was the lookup key, and both branch codes pass through M.setlen(...,5).
				boolean b1 = bean.getMatchedDate().equals("00000000");
				boolean b2 = tempPolicyNo.equals(bean.getTempPolicyNo());
				boolean b3 = firstName.trim().compareTo(bean.getCust_firstName().trim()) == 0;
				boolean b4 = lastName.trim().compareTo(bean.getCust_lastName().trim()) == 0;
				boolean b5 = amount.compareTo(bean.getAmount()) == 0;
				boolean b6 = payDate.compareTo(bean.getPayDate()) == 0;
				boolean b7 = M.setlen(branchCode.trim(),5).compareTo(M.setlen(bean.getBranchCode().trim(),5)) == 0;
				if(b1 && b2 && b3 && b4 && b5 && b6 && b7){
					String[] resultKey = new String[3];
					resultKey[0] = "B";
					resultKey[1] = bean.getBankCode();
					resultKey[2] = bean.getTransID();
					return resultKey;
				}
			}
		}
		
		XTempList list = new SelectBillpaymentAdc().selectByMatchedDate(tlbranch,bankCode,"00000000");
		for(boolean have = list.first();have;have = list.next()){
			System.out.println(">>> "+list.get("bankCode")+" "+list.get("transID"));
			// A row qualifies only if matched is "N". For banks other than CIMB, its tempPolicyNo
			// must also be blank or accepted by M.itis(...,'0').
			if(list.get("matched").equals("N") 
					&&(BankAssure.CIMB.equals(bankCode) 
						|| list.get("tempPolicyNo").trim().length() == 0 
						|| M.itis(list.get("tempPolicyNo"),'0'))
					){
				if(amount.compareTo(list.get("amount")) == 0){
					if(!BankAssure.ICBC.equals(bankCode)){ // waive icbc bank
						if(tlbranch.equals(BankAssure.TLBRANCH_GHB)
								&& bankCode.equals(BankAssure.GHB)){
							// GHB branch codes longer than three characters are cut to their first
							// three, e.g. "12345" becomes "123", before the row's branch code is
							// compared.
							String key = branchCode.trim().length() > 3 ? branchCode.trim().substring(0,3): branchCode.trim();
							if(key.compareTo(list.get("branchCode").trim()) != 0){
								continue;
							}
						}else if(BankAssure.TLBRANCH_IBANK.equals(tlbranch)
								&& BankAssure.IBANK.equals(bankCode)){
							// IBANK codes longer than three characters drop their first two, e.g.
							// "12345" becomes "345"; shorter codes are compared whole.
							String key = branchCode.trim().length() > 3 ? 
										branchCode.trim().substring(2): branchCode.trim();
							if(key.trim().compareTo(list.get("branchCode").trim()) != 0){
								System.out.println("not match branch #1");
								continue;
							}
						}else if(M.setlen(branchCode.trim(),5)
								.compareTo(M.setlen(list.get("branchCode").trim(),5))
								!= 0){
							System.out.println("not match branch #2");
							continue;
						}
						
					}
					
					if(firstName.trim().compareTo(list.get("cust_firstName").trim()) != 0){
						System.out.println("not match firstname");
							continue;
					}
					if(lastName.trim().compareTo(list.get("cust_lastName").trim()) != 0){
						System.out.println("not match lastname");
							continue;
					}
					// Citizen ID must match except for CIMB and ICBC.
					if(!BankAssure.CIMB.equals(bankCode) 
							&& !BankAssure.ICBC.equals(bankCode)){
						if(citizenID.trim().equals(list.get("citizenID").trim())){
						}else{
							System.out.println("not match citizenID");
							continue;
						}
						
					}
					
					// For GHB under the GHB tlbranch, the application cross-check replaces the pay
					// date test; every other case must match payDate exactly.
					if(tlbranch.equals(BankAssure.TLBRANCH_GHB)
							&&bankCode.equals(BankAssure.GHB)){
						// chk ghb application
						
						NbapplicationBean nbBean = cbCenter.getNbapplicationByTempPolicyNo(user,tempPolicyNo);
						if(nbBean != null){
							//chk batch main key
							String yymm = nbBean.getYymm();
							// The batch key is a two-digit prefix plus yymm: "77" or "88" when
							// M.itis accepts yymm with '7' or '8', otherwise "25". For example,
							// yymm "6501" gives "256501".
							String batch = "25"+yymm;
							if(M.itis(yymm, '7'))
								batch = "77"+yymm;
							else if(M.itis(yymm, '8'))
								batch = "88"+yymm;
							
							// The application is looked up by batch, plan and the "000"-prefixed
							// application number. The row survives only if that application
							// exists, its two trimmed promise numbers joined equal bankAppNo, and
							// reference1 equals the application's plan code.
							AppYYYYMMBean appBean = mortData.getAppYYYYMMByAppNo(user, batch, planCode
									,"000" +nbBean.getApplicationNo());
							if(appBean != null 
									&& (appBean.getPrmiseNo().trim()+appBean.getPrmiseNo2().trim())
											.equals(list.get("bankAppNo").trim())
									&& list.get("reference1").trim().equals(nbBean.getPlanCode())){
							}else{
								continue;
							}
						}else{
							continue;
						}
						
					}else if(payDate.compareTo(list.get("payDate")) != 0){
						System.out.println("not match paydate");
						continue;
					}
					
					// For BAY, the row's company account must equal the account GetBayAccount
					// gives for the plan's group. Other banks return the first row that reaches
					// this point.
					String group = new Plan().getPlanGroup(planCode);
					if(!bankCode.equals(BankAssure.BAY)
							|| (GetBayAccount.getAccount(group).trim()
									.compareTo(list.get("company_accountNo").trim()) == 0)){
						String[] resultKey = new String[3];
						resultKey[0] = "B";
						resultKey[1] = list.get("bankCode");
						resultKey[2] = list.get("transID");
						return resultKey;
					}else{
						continue;
					}

				}
			}
		}
		return null;//nomatch
	}

}
