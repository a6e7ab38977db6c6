package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of movesale@adc, each in the order of the key it walks. */
public class SelectMovesaleAdc extends Select {

	public SelectMovesaleAdc() {
		super("adc");
	}

	public XTempList selectByMoveDate(String moveDate) throws Exception {
		return equal("movesale", 1, "moveDate", moveDate);
	}

	public XTempList selectByPolicyRef(String policyRef) throws Exception {
		return equal("movesale", 0, "policyRef", policyRef);
	}
}
