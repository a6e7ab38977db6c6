package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of scsme@salesco (the SME teams and their sellers), each in the order of the key it walks. */
public class SelectScsmeSalesco extends Select {

	public SelectScsmeSalesco() {
		super("salesco");
	}

	/** The rows of an SME team. */
	public XTempList selectBySmeCode(String bankFlag, String smeCode) throws Exception {
		return equal("scsme", 0, "bankFlag", bankFlag, "smeCode", smeCode);
	}

	/** The teams of a seller, by SME code. */
	public XTempList selectBySalesID(String bankFlag, String salesID) throws Exception {
		return equal("scsme", 1, "bankFlag", bankFlag, "salesID", salesID);
	}
}
