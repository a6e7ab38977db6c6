package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of sellerposition@cimb, each in the order of the key it walks. */
public class SelectSellerpositionCimb extends Select {

	public SelectSellerpositionCimb() {
		super("cimb");
	}

	/** Every seller position, in code order. */
	public XTempList selectAll() throws Exception {
		return equal("sellerposition", 0);
	}

	public XTempList selectByPosition(String position) throws Exception {
		return equal("sellerposition", 1, "position", position);
	}
}
