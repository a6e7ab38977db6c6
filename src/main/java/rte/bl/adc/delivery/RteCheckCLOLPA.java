/*
 * Classifies policies by plan type and checks whether a batch of policies all fall in one class.
 * execute reads a Vector. If its first element is "LOT", the second element is a single policy
 * number and the result is that policy's class. Otherwise every element is a policy number and the
 * result is "T" or "F". checkCLOLPA looks policies up with the user that execute stores, so
 * execute must run first. Any exception becomes a Result with its message and code 1.
 */
package rte.bl.adc.delivery;

import insure.PlanType;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;

public class RteCheckCLOLPA implements TaskUsr {
	
	private UserInfo user ;
	private CbranchCenter CbranchCenter = new CbranchCenter();

	public Result execute(UserInfo user,Object input){		
		this.user = user;
		try{
			Vector params = new Vector();
			params= (Vector) input;	
			String chkLot = (String)params.elementAt(0);
			// Here element 0 is only a marker. In the other branch element 0 is itself a policy
			// number. An empty Vector throws at elementAt(0) and ends as a code 1 Result.
			if(chkLot.compareTo("LOT") == 0){
				String policyNo = (String)params.elementAt(1);
				return new Result(checkCLOLPA(policyNo) , 0);
			}else{
				return new Result(this.checkData(params) , 0);
			}
						
		}catch(Exception pe){
			pe.printStackTrace(System.out);
			return new Result(pe.getMessage() , 1);
		}
	}
	
	/**
	 * The first policy's class is the reference, and each later policy is compared to it. OL and
	 * PA both become OLPA, so they match each other. Example: classes OL, PA, CL become OLPA,
	 * OLPA, CL, so the status is F. A Vector with one element gives T.
	 */
	private String checkData(Vector poNo) throws Exception{
		String firstChk = this.checkCLOLPA((String)poNo.elementAt(0));
		if(firstChk.compareTo("OL") == 0 || firstChk.compareTo("PA")  == 0)
			firstChk = "OLPA";

		String allChk  = "";
		String status = "T";
		for(int i = 1;i < poNo.size() ; i++){
			allChk = this.checkCLOLPA((String)poNo.elementAt(i));
			if(allChk.compareTo("OL") == 0 || allChk.compareTo("PA") == 0)
				allChk = "OLPA";
				System.out.println(" Fst - All : "+firstChk +" | "+allChk );
				if(firstChk.compareTo(allChk) != 0 ) status = "F";
		}
		System.out.println("STATUS : "+status);
		return status;
	}
	
	
	public String checkCLOLPA(String policyNo) throws Exception{
		String chkPlan = "";
		NbapplicationBean nbBean = CbranchCenter.getNbapplicationByPolicyNo(user,policyNo);
		if(nbBean != null){
			System.out.println("checkCLOLPA() :"+policyNo+" "+nbBean.getPlanCode());
			// OL means neither a PA plan nor a bank MRTA plan, CL means bank MRTA only, and PA
			// means PA only. A plan that is both, or a policy with no application, leaves the
			// result as an empty string.
			if(!PlanType.isPAPlan(nbBean.getPlanCode())  && !PlanType.isBankMRTA(nbBean.getPlanCode()))
			{
				System.out.println("PolicyNo is OL");
				chkPlan =  "OL";
			}
			else if (!PlanType.isPAPlan(nbBean.getPlanCode())  && PlanType.isBankMRTA(nbBean.getPlanCode())){
				System.out.println("PolicyNo is CL");
				chkPlan =  "CL";
			}
			else if (PlanType.isPAPlan(nbBean.getPlanCode())  && !PlanType.isBankMRTA(nbBean.getPlanCode())){
				System.out.println("PolicyNo is PA");
				chkPlan =  "PA";
			}
		}
		return  chkPlan;
	}
}
