package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of endorseletter@adc, each in the order of the key it walks. */
public class SelectEndorseLetterAdc extends Select {

	public SelectEndorseLetterAdc() {
		super("adc");
	}

	public XTempList selectByPolicyNo(String policyNo) throws Exception {
		return equal("endorseletter", 0, "policyNo", policyNo);
	}

	public XTempList selectByPrintDate(String printDate) throws Exception {
		return equal("endorseletter", 1, "printDate", printDate);
	}
}
