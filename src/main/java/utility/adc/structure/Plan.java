package utility.adc.structure;

import utility.underwrite.bankassurecomps.PlanConfig;

/**
 * The group of a partner plan: "CL" (credit life) or "OL" (ordinary life); "" for a plan that is
 * no partner's.
 */
public class Plan {

	public String getPlanGroup(String planCode) {
		if (PlanConfig.plan(planCode) == null)
			return "";
		return PlanConfig.isCL(planCode) ? "CL" : "OL";
	}
}
