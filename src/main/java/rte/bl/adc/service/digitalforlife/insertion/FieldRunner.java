/*
 * Builds identifiers: "TP" plus M.systime(), or a temp policy number from NCR for the branch and
 * the plan's type.
 */
package rte.bl.adc.service.digitalforlife.insertion;

import insure.PlanType;

import manit.M;

import rte.bl.branch.newcase.NCR;

class FieldRunner {

	String getTempTempPolicyNoRunning() {
		return "TP" + M.systime();
	}
	
	String getTempPolicyNo(String branchCode, String planCode) throws Exception {
		return NCR.newTempPolicy(branchCode, PlanType.planType(planCode) + "");
	}
	
}
