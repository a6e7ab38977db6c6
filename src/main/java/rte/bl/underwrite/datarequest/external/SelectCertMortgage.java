package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of cert@mortgage (the certificates), each in the order of the key it walks. */
public class SelectCertMortgage extends Select {

	public SelectCertMortgage() {
		super("mortgage");
	}

	/** The certificates of a person (key 1). */
	public XTempList selectByNameID(String nameID) throws Exception {
		return equal("cert", 1, "nameID", nameID);
	}

	/** The certificates whose second status date lies from from to to, both included (key 2). */
	public XTempList selectByStatDate2(String from, String to) throws Exception {
		return between("cert", 2, "statDate2", from, to);
	}
}
