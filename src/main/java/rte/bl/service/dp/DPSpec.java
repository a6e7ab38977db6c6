package rte.bl.service.dp;

import manit.Mrecord;

import utility.cfile.CFile;

/**
 * The cash-coupon and dividend rules of the plans (dpspec@insure).
 */
public class DPSpec {

	/** The plan's rules, or null for a plan that pays neither coupons nor dividends. */
	public static DPServ getServPlan(String planCode) throws Exception {
		Mrecord f = CFile.opens("dpspec@insure");
		try {
			if (!f.equal(planCode.trim()))
				return null;
			return new DPServ(planCode.trim(), f.get("couponYear"), f.get("couponAge"), f.get("dividendYear"));
		} finally {
			f.close();
		}
	}
}
