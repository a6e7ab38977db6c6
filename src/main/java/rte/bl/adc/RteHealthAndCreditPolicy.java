/*
 * Pairs a policy with its linked health or credit policy for one loan case. It looks up the
 * application by policy number and requires the same plan code and a case owner branch equal to a
 * fixed BankAssure branch code. It then follows the approved-loan record by temp policy number,
 * then a second approved-loan record by the first one's getSendTCLD loan ID, then that record's
 * application. If any step finds nothing, all four results stay empty.
 */
package rte.bl.adc;

import insure.PlanType;

import layout.bean.adc.ApproveloanBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;

import utility.underwrite.BankAssure;

public class RteHealthAndCreditPolicy extends MrteUsr{

	public RteHealthAndCreditPolicy() {
		super();
	}

	public boolean paramOK(Object ParamObject) {
		
		return CheckParam.checkStringArray(ParamObject, 0);
	}

	public Object result(Object ParamObject) throws Exception {

		System.out.println("EDM RteBankEntry");

		// Expects at least two strings: the plan code, then the policy number.
		String[] param = (String[])ParamObject;
		
		String planCode = param[0];
		String policyNo = param[1];		
		
		String planCodeH = "";
		String planCodeC = "";
		String policyH ="";
		String policyC ="";
		
		CbranchCenter cbranchCenter = new CbranchCenter();
		AdcCenter adcCenter         = new AdcCenter();
		
		NbapplicationBean nbappBean = cbranchCenter.getNbapplicationByPolicyNo(user,policyNo);
		// The branch code is trimmed before comparing, so stored padding around the branch does
		// not block the match.
		if (nbappBean != null && planCode.compareTo(nbappBean.getPlanCode()) == 0 && nbappBean.getCaseOwnerBranch().trim().compareTo(BankAssure.TLBRANCH_TOYOTA) == 0){
			ApproveloanBean approveloanBean = adcCenter.getApproveloanByTempPolicyNo(user,BankAssure.TOYOTA,nbappBean.getTempPolicyNo());
			if (approveloanBean != null){
				ApproveloanBean approveloanBean2 = adcCenter.getApproveloanByLoanID(user,BankAssure.TOYOTA,approveloanBean.getSendTCLD());
				if (approveloanBean2 != null){
					NbapplicationBean nbappBean2  = cbranchCenter.getNbapplicationByTempPolicyNo(user,approveloanBean2.getTempPolicyNo());
					if (nbappBean2 != null){
						// A health MRTA plan code makes the given policy the health side and the
						// linked application the credit side; any other plan code gives the
						// reverse.
						if(PlanType.isHealthMRTAPlan(planCode)){
							planCodeH = planCode;
							policyH = policyNo;
							
							planCodeC = nbappBean2.getPlanCode();
							policyC = nbappBean2.getPolicyNo();
						}else{
							planCodeC = planCode;
							policyC = policyNo;
							
							planCodeH = nbappBean2.getPlanCode();
							policyH = nbappBean2.getPolicyNo();
						}
					}
					
				}				
			}
		}
		System.out.println("planCodeC >> "+planCodeC);
		System.out.println("policyC >> "+policyC);
		System.out.println("planCodeH >> "+planCodeH);
		System.out.println("policyH >> "+policyH);
		
		// The order is credit plan, credit policy, health plan, health policy.
		String[] arrPL = new String[]{
				planCodeC,
				policyC,
				planCodeH,
				policyH
		};
		
		return arrPL;

	}
	
	
	public static void main(String[] args) {

		try {
			new RteHealthAndCreditPolicy().result(args);

		} catch (Exception e) {
			System.out.println("Exception = " + e.getMessage());
		}
	}
}
