package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of bankbranchT@adc, each in the order of the key it walks. */
public class SelectBankbranchtAdc extends Select {

	public SelectBankbranchtAdc() {
		super("adc");
	}

	public XTempList selectByBankCode(String bankCode) throws Exception {
		return equal("bankbranchT", 0, "bankCode", bankCode);
	}

	public XTempList selectByBranchName(String bankCode, String bankBranchName) throws Exception {
		return equal("bankbranchT", 1, "bankCode", bankCode, "bankBranchName", bankBranchName);
	}
}
