package rte.bl.crm.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of orctrl@receipt (the receipts of ordinary policies), each in the order of the key it walks. */
public class SelectOrctrlReceipt extends Select {

	public SelectOrctrlReceipt() {
		super("receipt");
	}

	/** The receipts of the policy, by pay period. */
	public XTempList selectByPolicyNo(String policyNo) throws Exception {
		return equal("orctrl", 1, "policyNo", policyNo);
	}
}
