package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of mortpolicy@mortgage (the group policies). */
public class SelectMortpolicyMortgage extends Select {

	public SelectMortpolicyMortgage() {
		super("mortgage");
	}

	/** Every group policy, in policyNo order. */
	public XTempList selectAll() throws Exception {
		return all("mortpolicy", 0);
	}
}
