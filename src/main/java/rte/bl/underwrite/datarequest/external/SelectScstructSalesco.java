package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of scstruct@salesco (who reports to whom), each in the order of the key it walks. */
public class SelectScstructSalesco extends Select {
	private static final String FILE = "scstruct";

	public SelectScstructSalesco() {
		super("salesco");
	}

	/** The whole structure, by bank and salesID. */
	public XTempList selectAll() throws Exception {
		return all(FILE, 0);
	}

	/** The structure of a bank, by salesID. */
	public XTempList selectByBankFlag(String bankFlag) throws Exception {
		return equal(FILE, 0, "bankFlag", bankFlag);
	}

	/** The sellers who report to parentID. */
	public XTempList selectByParentID(String bankFlag, String parentID) throws Exception {
		return equal(FILE, 1, "bankFlag", bankFlag, "parentID", parentID);
	}

	/** The sellers of a position ("BE", "RBE", ...). */
	public XTempList selectBySalesPosition(String bankFlag, String salesPosition) throws Exception {
		return equal(FILE, 2, "bankFlag", bankFlag, "salesPosition", salesPosition);
	}
}
