package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of qeans@adc, each in the order of the key it walks. */
public class SelectQeansAdc extends Select {

	public SelectQeansAdc() {
		super("adc");
	}

	public XTempList selectByPolicyNo(String policyNo) throws Exception {
		return equal("qeans", 0, "policyNo", policyNo);
	}
}
