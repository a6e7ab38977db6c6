package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of banktemprp@cimb, each in the order of the key it walks. */
public class SelectBanktemprpCimb extends Select {

	public SelectBanktemprpCimb() {
		super("cimb");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("banktemprp", 1, "tempPolicyNo", tempPolicyNo);
	}
}
