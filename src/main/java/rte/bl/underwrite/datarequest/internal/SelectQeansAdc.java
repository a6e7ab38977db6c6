package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of qeans@adc, each in the order of the key it walks. */
public class SelectQeansAdc extends Select {

	public SelectQeansAdc() {
		super("adc");
	}

	/** The answers of the policy, positioned on them; null when it has none (its caller tests for null). */
	public XTempList selectByPolicyNo(String policyNo) throws Exception {
		XTempList l = equal("qeans", 0, "policyNo", policyNo);
		return l.first() ? l : null;
	}
}
