package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of certrider@mortgage (the riders of the certificates), in the order of key 0. */
public class SelectCertriderMortgage extends Select {

	public SelectCertriderMortgage() {
		super("mortgage");
	}

	/** The riders of a certificate of the group policy. */
	public XTempList selectByCertNo(String policyNo, String certNo) throws Exception {
		return equal("certrider", 0, "policyNo", policyNo, "certNo", certNo);
	}
}
