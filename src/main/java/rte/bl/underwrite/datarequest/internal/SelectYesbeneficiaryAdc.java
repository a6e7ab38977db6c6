package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of yesbeneficiary@adc, each in the order of the key it walks. */
public class SelectYesbeneficiaryAdc extends Select {

	public SelectYesbeneficiaryAdc() {
		super("adc");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("yesbeneficiary", 0, "tempPolicyNo", tempPolicyNo);
	}
}
