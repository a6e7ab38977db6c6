package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of yeshealthquestion@adc, each in the order of the key it walks. */
public class SelectYeshealthquestionAdc extends Select {

	public SelectYeshealthquestionAdc() {
		super("adc");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("yeshealthquestion", 0, "tempPolicyNo", tempPolicyNo);
	}
}
