/*
 * Reports whether a policy's last cancellation call record has status 3, together with its current
 * policy or certificate status. result expects an Object array of policy number, plan code and
 * certificate number. It returns an Object array holding a Boolean and the status String.
 */
package rte.bl.adc.bcc;

import insure.PlanType;

import layout.bean.mortgage.CertBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.internal.SelectCallcanxBcc;

import utility.cfile.XTempList;
import utility.service.ConsumerUtility;

public class RteCheckStatusCanXforDownplan extends MrteUsr{

	public RteCheckStatusCanXforDownplan() {
		super();
	}

	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {		
		Object[] keyPeram = (Object[]) param;
		
		String policyNo = (String) keyPeram[0];
		String planCode = (String) keyPeram[1];
		String certNo = (String) keyPeram[2];
		System.out.println("policyNo search CX :"+policyNo);
		
		String status = "";
		boolean canx = false;
		XTempList tCancel = new SelectCallcanxBcc().selectByTempPolicyNo(policyNo);
			
			// Only the last cancellation record counts; a trimmed lastStatus1 of 3 or 03 sets
			// canx, and an empty list leaves canx false.
			if(tCancel.last()){
				status = tCancel.get("lastStatus1");
				System.out.println("status :"+status);
				if(status.trim().compareTo("3")==0||status.trim().compareTo("03")==0)
				{
					canx = true;
				}		
				System.out.println("------------------------------------------*");
			}
				
			

			status = checkStatus(planCode, certNo);
			
			Object[] value = {canx,status};
			
		
		return value;
		
	}
	
	/**
	 * Plans whose renumbered code is neither bank MRTA nor consumer finance MRTA read
	 * policyStatus1 from ordmast. The others read statCer from the mortgage certificate under the
	 * original plan code. Returns an empty string when no record is found.
	 */
	public String checkStatus(String planCode,String policyNo) throws Exception{
		
		System.out.println("checkStatus :"+planCode+" "+policyNo);
				
		String status = "";
		String newPlanCode = ConsumerUtility.newPolicyNo(planCode);
	 
		if(!PlanType.isBankMRTA(newPlanCode)&&!PlanType.isConsumerFinanceMRTAPlan(newPlanCode))
		{	
			System.out.println("--OL--");
			
				PolicyData policy = new PolicyData();
				OrdmastBean master = policy.getOrdmastByPolicyNo(UserInfo.getInstance(), policyNo);
				if(master!=null){
					status = master.getPolicyStatus1();
				}
				
				
		}
		
		else
		{
			System.out.println("--CL--");
			
			PolicyData policy = new PolicyData();
			CertBean cert = policy.getCertMortgageByCertNo(UserInfo.getInstance(), planCode, policyNo);
			if(cert!=null){
				status = cert.getStatCer();
			}
			
		}
		
		System.out.println("checkStatus status :"+status);
		return status;
	}

	public static void main(String[] args) {
   
	}

}
