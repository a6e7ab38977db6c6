package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of ordmast@mstpolicy, each in the order of the key it walks (then by policyNo). */
public class SelectOrdmastMstpolicy extends Select {

	public SelectOrdmastMstpolicy() {
		super("mstpolicy");
	}

	/** The policies of an insured's name. */
	public XTempList selectByNameID(String nameID) throws Exception {
		return equal("ordmast", 1, "nameID", nameID);
	}

	/** The policies of a TL branch ("804"). */
	public XTempList selectByBranch(String branch) throws Exception {
		return equal("ordmast", 2, "branch", branch);
	}

	/** The policies of a seller. */
	public XTempList selectBySaleID(String salesID) throws Exception {
		return equal("ordmast", 3, "salesID", salesID);
	}
}
