package rte.bl.service.dp;

import insure.PlanSpec;
import insure.TLPlan;

import manit.M;

/**
 * One plan's cash-coupon and dividend rules (DPSpec), asked for an insured of an age: both answers
 * are a number of years from the effective date, "0" when there is none.
 */
public class DPServ {
	private final String planCode, couponYear, couponAge, dividendYear;

	DPServ(String planCode, String couponYear, String couponAge, String dividendYear) {
		this.planCode = planCode;
		this.couponYear = couponYear.trim();
		this.couponAge = couponAge.trim();
		this.dividendYear = dividendYear.trim();
	}

	/** Years until the first coupon: the plan's years, or up to its coupon age (none once past it). */
	public String startPayAt(String age) {
		if (M.ctoi(couponYear) > 0)
			return M.itoc(M.ctoi(couponYear));
		if (M.ctoi(couponAge) > 0)
			return M.itoc(Math.max(M.ctoi(couponAge) - M.ctoi(age), 0));
		return "0";
	}

	/** Years until the first dividend: the paying term of the plan for that age and the dividend's years after it. */
	public String afterPremStartAt(String age) {
		if (M.ctoi(dividendYear) <= 0)
			return "0";
		TLPlan plan = PlanSpec.getPlan(planCode);
		int pay = plan == null ? 0 : M.ctoi(plan.payYear(age));
		return M.itoc(pay + M.ctoi(dividendYear));
	}
}
