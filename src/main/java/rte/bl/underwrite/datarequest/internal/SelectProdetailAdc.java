package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of prodetail@adc, each in the order of the key it walks. */
public class SelectProdetailAdc extends Select {

	public SelectProdetailAdc() {
		super("adc");
	}

	public XTempList selectBySequence(String sequence) throws Exception {
		return equal("prodetail", 0, "sequence", sequence);
	}
}
