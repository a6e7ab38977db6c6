package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of banktrans<yyyy>@adc, each in the order of the key it walks. */
public class SelectBanktransYYYYAdc extends Select {

	public SelectBanktransYYYYAdc() {
		super("adc");
	}

	public XTempList selectByPolicyRef(String yyyy, String policyRef) throws Exception {
		return equal("banktrans" + yyyy, 0, "policyRef", policyRef);
	}
}
