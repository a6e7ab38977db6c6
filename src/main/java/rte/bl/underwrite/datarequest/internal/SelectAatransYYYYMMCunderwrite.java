package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of aatrans + yyyymm@cunderwrite, each in the order of the key it walks. */
public class SelectAatransYYYYMMCunderwrite extends Select {

	public SelectAatransYYYYMMCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByPolicyNoCardCode(String yyyymm, String policyNo,
			String cardCode) throws Exception {
		return equal("aatrans" + yyyymm, 0, "policyNo", policyNo, "cardCode", cardCode);
	}
}
