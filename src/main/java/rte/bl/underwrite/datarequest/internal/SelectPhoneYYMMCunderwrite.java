package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of phone + yymm@cunderwrite, each in the order of the key it walks. */
public class SelectPhoneYYMMCunderwrite extends Select {

	public SelectPhoneYYMMCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByAddressType(String yymm, String applicationNo,
			String addressType) throws Exception {
		return equal("phone" + yymm, 0, "applicationNo", applicationNo, "addressType", addressType);
	}
}
