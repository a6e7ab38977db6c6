package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of rider@mstpolicy. */
public class SelectRiderMstpolicy extends Select {

	public SelectRiderMstpolicy() {
		super("mstpolicy");
	}

	/** The riders of a policy, by rider type. */
	public XTempList selectByPolicyNo(String policyNo) throws Exception {
		return equal("rider", 0, "policyNo", policyNo);
	}
}
