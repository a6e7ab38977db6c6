package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of extrapremium@mstpolicy. */
public class SelectExtrapremiumMstpolicy extends Select {

	public SelectExtrapremiumMstpolicy() {
		super("mstpolicy");
	}

	/** The extra premiums of a policy, by rider type and start year. */
	public XTempList selectByPolicyNo(String policyNo) throws Exception {
		return equal("extrapremium", 0, "policyNo", policyNo);
	}
}
