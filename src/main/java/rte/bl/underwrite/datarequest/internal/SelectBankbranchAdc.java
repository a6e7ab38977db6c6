package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of bankbranch@adc, each in the order of the key it walks. */
public class SelectBankbranchAdc extends Select {

	public SelectBankbranchAdc() {
		super("adc");
	}

	public XTempList selectByBankCode(String bankCode) throws Exception {
		return equal("bankbranch", 0, "bankCode", bankCode);
	}

	public XTempList selectByBranchName(String bankCode, String bankBranchName) throws Exception {
		return equal("bankbranch", 1, "bankCode", bankCode, "bankBranchName", bankBranchName);
	}
}
