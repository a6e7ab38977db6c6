package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of telephone@mstperson. */
public class SelectTelephoneMstperson extends Select {

	public SelectTelephoneMstperson() {
		super("mstperson");
	}

	/** The numbers of an address, by phone type and sequence. */
	public XTempList selectByAddressID(String addressID) throws Exception {
		return equal("telephone", 0, "addressID", addressID);
	}
}
