package rte.bl.underwrite.checker;

import insure.PlanType;

/**
 * The region's check and approval of an MRTA application (a bank's or a consumer-finance
 * partner's mortgage cover): as CheckForRegion, same parameter and statuses, for MRTA plans
 * only; any other plan goes to head office (status 101).
 */
public class CheckForBankMRTA extends CheckForRegion {

	protected void checkProcess() throws Exception {
		String planCode = appln.get("planCode");
		if (!PlanType.isBankMRTA(planCode) && !PlanType.isConsumerFinanceMRTAPlan(planCode))
			exit("plan " + planCode.trim() + " is not an MRTA plan", SEND_TO_HEAD);
		super.checkProcess();
	}
}
