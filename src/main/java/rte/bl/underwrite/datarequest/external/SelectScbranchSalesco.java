package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/**
 * Selects of scbranch@salesco (the seller of each bank branch), each in the order of the key it
 * walks; scbranchT, of the same layout, is selected alike (SelectScbranchtSalesco).
 */
public class SelectScbranchSalesco extends Select {
	private final String file;

	public SelectScbranchSalesco() {
		this("scbranch");
	}

	/** Selects of another file of scbranch's layout ("scbranchT"). */
	protected SelectScbranchSalesco(String file) {
		super("salesco");
		this.file = file;
	}

	/** The branches of a bank, by branch code. */
	public XTempList selectByBankFlag(String bankFlag) throws Exception {
		return equal(file, 0, "bankFlag", bankFlag);
	}

	/** The branches of a seller, by area and branch code. */
	public XTempList selectBySalesID(String bankFlag, String salesID) throws Exception {
		return equal(file, 1, "bankFlag", bankFlag, "salesID", salesID);
	}
}
