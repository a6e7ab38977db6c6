package rte.bl.underwrite.servicerequest.external;

import java.util.Vector;

import manit.M;
import manit.rte.Result;
import utility.rteutility.PublicRte;

/** The underwriting's client of the policy service (POS) server. */
public class POSService {

	/**
	 * The interest a policy owes at a date on its late premiums: the sum of the interest of the
	 * periods rte.bl.service.renew.CheckPayPremium lists (each String[] {date, period, ...,
	 * premium, interest}); "0.00" when the service answers nothing.
	 */
	public String getInterestAmount(String policyNo, String atDate) {
		Result r = PublicRte.getClientResult("blservice", "rte.bl.service.renew.CheckPayPremium",
				new String[] {"O", policyNo, atDate, "N", "P"});
		if (r.status() != 0 || !(r.value() instanceof Vector) || ((Vector<?>) r.value()).size() < 2)
			return "0.00";
		String sum = "0.00";
		for (Object o : (Vector<?>) ((Vector<?>) r.value()).elementAt(1)) {
			String[] s = (String[]) o;
			if (s.length > 4 && M.numeric(s[4].trim()))
				sum = M.addnum(sum, s[4].trim(), 2);
		}
		return sum;
	}
}
