package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of yesconfirm@adc, each in the order of the key it walks. */
public class SelectYesconfirmAdc extends Select {

	public SelectYesconfirmAdc() {
		super("adc");
	}

	public XTempList selectByLotID(String bankCode, String yy, String lotID) throws Exception {
		return equal("yesconfirm", 1, "bankCode", bankCode, "lotID", lotID);
	}

	public XTempList selectByAccountNo(String bankCode, String accountNo) throws Exception {
		return equal(is("accountNo", accountNo), "yesconfirm", 1, "bankCode", bankCode);
	}
}
