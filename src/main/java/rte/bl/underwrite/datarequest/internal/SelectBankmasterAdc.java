package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of bankmaster@adc, each in the order of the key it walks. */
public class SelectBankmasterAdc extends Select {

	public SelectBankmasterAdc() {
		super("adc");
	}

	public XTempList selectByPolicyNo(String policyNo) throws Exception {
		return equal("bankmaster", 2, "policyNo", policyNo);
	}
}
