package rte.bl.master;

import java.util.Vector;

import rte.Mrte;

import rte.bl.underwrite.servicerequest.external.PolicyService;

/**
 * The premium of an ordinary policy for a pay period, read from its master files: param policy
 * number, pay period (yypp) and, optionally, the policy type ("O"). The result is the Vector of
 * PolicyService.searchMasterPremium: {riders ({riderType, premium, extra premium} each), policyNo,
 * payPeriod, mode, planCode, life premium, riders' premium, extra premium, policy year, total premium}.
 */
public class RteMasterPremium extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof String[] && ((String[]) param).length >= 2
				&& (((String[]) param).length < 3 || "O".equals(((String[]) param)[2].trim()));
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		Vector<Object> v = new PolicyService().searchMasterPremium(p[0].trim(), p[1].trim());
		if (v == null)
			exit("no master of policy " + p[0].trim());
		return v;
	}
}
