package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of applinker@adc, each in the order of the key it walks. */
public class SelectApplinkerAdc extends Select {

	public SelectApplinkerAdc() {
		super("adc");
	}

	public XTempList selectByTempPolicyNoHP(String tempPolicyNoHP) throws Exception {
		return equal("applinker", 0, "tempPolicyNoHP", tempPolicyNoHP);
	}
}
