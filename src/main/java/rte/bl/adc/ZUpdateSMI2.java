/*
 * Prints one diagnostic line for each nbapplication record owned by the branch given as the first
 * argument; nothing is written. It looks only at bank MRTA applications for which
 * M.itis(applicationNo,'0') is false. Each one is searched in appdetail under its own plan and
 * month, then under month "777777", then under every bank MRTA plan. The line is labelled by where
 * the record was found, or notFound. The cert smi is appended when a cert keyed by plan code and
 * policy number exists.
 */
package rte.bl.adc;

import insure.PlanType;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class ZUpdateSMI2 {

  public static void main(String args[]) {
	try {

		// args[0] is required; without it the array access throws and the catch prints the stack
		// trace.
		new ZUpdateSMI2(args[0]);

	  } catch (Exception e) {
		e.printStackTrace();
	  }
  }

  public ZUpdateSMI2(String plan) throws Exception {
	boolean found=false;
	Mrecord appdetailFile = CFile.opens("appdetail@mortgage");

	Mrecord certFile      = CFile.opens("cert@mortgage");
	// Key 0 (policyNo + certNo): the certificate is found by the application's policy number.
	certFile.start(0);
	Mrecord nbFile = CFile.opens("nbapplication@cbranch");
	// The loop treats key 4 as led by caseOwnerBranch: it seeks with equalGreat(plan) and stops at
	// the first record whose caseOwnerBranch differs.
	nbFile.start(4);
	found=nbFile.equalGreat(plan);
	while (found && nbFile.get("caseOwnerBranch").compareTo(plan)==0) {


	  String remark = "";

	  if (PlanType.isBankMRTA(nbFile.get("planCode")) &&
		  !M.itis(nbFile.get("applicationNo"), '0') ){
		String month = "777777";
		if (! M.itis(nbFile.get("yymm"), '7')) {
		  month = "25" + nbFile.get("yymm");
		}
		String planCode = nbFile.get("planCode");

		// appdetail appNo holds "000" before the application number, so the key is month +
		// planCode + "000" + applicationNo. The three compareTo checks reject the nearest-greater
		// record that equalGreat lands on when no exact key exists.
		if (appdetailFile.equalGreat(month+planCode+"000"+nbFile.get("applicationNo")) &&
			appdetailFile.get("month").compareTo(month) == 0 &&
			appdetailFile.get("policyNo").compareTo(planCode) == 0 &&
			appdetailFile.get("appNo").compareTo("000"+nbFile.get("applicationNo")) == 0) {
		  remark = "inFile "+
				   nbFile.get("tempPolicyNo")+" "+
				   nbFile.get("applicationNo")+" "+
				   nbFile.get("recordDate")+" "+
				   nbFile.get("planCode")+" "+
				   appdetailFile.get("policyNo")+" "+
				   appdetailFile.get("smi");
		}
		else
		if (appdetailFile.equalGreat("777777"+planCode+"000"+nbFile.get("applicationNo")) &&
			appdetailFile.get("month").compareTo("777777") == 0 &&
			appdetailFile.get("policyNo").compareTo(planCode) == 0 &&
			appdetailFile.get("appNo").compareTo("000"+nbFile.get("applicationNo")) == 0) {
		  remark = "monthNotUpdate "+
				   nbFile.get("tempPolicyNo")+" "+
				   nbFile.get("applicationNo")+" "+
				   nbFile.get("recordDate")+" "+
				   nbFile.get("planCode")+" "+
				   appdetailFile.get("policyNo")+" "+
				   appdetailFile.get("smi");
		}
		else {
		  // look for the application filed under another bank MRTA plan
		  for (int i = 0; i < PlanType.BANK_MRTA_PLAN.length; i++) {
			// Every plan is tried and each hit overwrites remark, so when several plans match, the
			// last one in BANK_MRTA_PLAN order is reported.
			if (appdetailFile.equalGreat(month+ PlanType.BANK_MRTA_PLAN[i]+
										 "000"+nbFile.get("applicationNo")) &&
				appdetailFile.get("month").compareTo(month) == 0 &&
				appdetailFile.get("policyNo").compareTo(PlanType.BANK_MRTA_PLAN[i]) == 0 &&
				appdetailFile.get("appNo").compareTo("000"+nbFile.get("applicationNo")) == 0) {
			  remark = "worngPlan "+
					   nbFile.get("tempPolicyNo")+" "+
					   nbFile.get("applicationNo")+" "+
					   nbFile.get("recordDate")+" "+
					   nbFile.get("planCode")+" "+
					   appdetailFile.get("policyNo")+" "+
					   appdetailFile.get("smi");
			}
		  }

		// When month is not already "777777", the other-plan search is repeated under "777777",
		// and a hit there replaces any worngPlan remark.
		if (!M.itis(month,'7')){
			for (int i=0;i<PlanType.BANK_MRTA_PLAN.length;i++){
				if (appdetailFile.equalGreat("777777"+PlanType.BANK_MRTA_PLAN[i]+
											 "000"+nbFile.get("applicationNo")) &&
					appdetailFile.get("month").compareTo("777777") == 0 &&
					appdetailFile.get("policyNo").compareTo(PlanType.BANK_MRTA_PLAN[i]) == 0 &&
					appdetailFile.get("appNo").compareTo("000"+nbFile.get("applicationNo")) == 0) {
				  remark = "worngPlanNotUpdateMonth "+
						   nbFile.get("tempPolicyNo")+" "+
						   nbFile.get("applicationNo")+" "+
						   nbFile.get("recordDate")+" "+
						   nbFile.get("planCode")+" "+
						   appdetailFile.get("policyNo")+" "+
						   appdetailFile.get("smi");
		    }
		  }		


		// An empty trimmed remark means none of the searches inside this branch matched.
		if (remark.trim().length()==0){
		  remark = "notFound "+
		  nbFile.get("tempPolicyNo")+" "+
		  nbFile.get("applicationNo")+" "+
		  nbFile.get("recordDate")+" "+
		  nbFile.get("planCode");


		}
		}
		// Uses cert key 0 set earlier, plan code followed by policy number; the cert smi is
		// appended to whatever remark was built.
		if (certFile.equal(nbFile.get("planCode")+nbFile.get("policyNo"))){
		  remark+=" "+nbFile.get("policyNo") +" "+certFile.get("smi");
		}
		}
		System.out.println(remark);
		String temp = "";


	  }

	  found=nbFile.next();


	}

  }
}
