package utility.adc;

import utility.underwrite.bankassurecomps.PlanConfig;

/**
 * The kind of plan a loaded bill payment is for. A bill payment's reference 1 holds the plan code.
 */
public class LoadBillPaymentPlanMapping {

	/** "CL" for a credit-life plan, "OL" for any other. */
	public static String mapPlanType(String tlbranch, String bankCode, String reference1) {
		return PlanConfig.isCL(reference1 == null ? "" : reference1.trim()) ? "CL" : "OL";
	}
}
