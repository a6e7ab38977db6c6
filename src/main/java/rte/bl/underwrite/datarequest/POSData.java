package rte.bl.underwrite.datarequest;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of the policy-service files of the underwriting side (srvservice database). */
public class POSData extends Select {

	public POSData() {
		super("srvservice");
	}

	/**
	 * The benefit transfer instructions of the policy in bttransfer + kind ("perm" the standing
	 * ones, "spec" the one-off ones) of the operation type, by inform date (the last one is the
	 * latest).
	 */
	public XTempList selectBttransferTTTT(String kind, String operationType, String policyNo) throws Exception {
		return equal("bttransfer" + kind, 0, "operationType", operationType, "policyNo", policyNo);
	}
}
