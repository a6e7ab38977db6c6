package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of billheader@adc, each in the order of the key it walks. */
public class SelectBillheaderAdc extends Select {

	public SelectBillheaderAdc() {
		super("adc");
	}

	public XTempList selectByLoadDate(String bankCode, String accountNo, String loadDate) throws Exception {
		return equal("billheader", 0, "bankCode", bankCode, "accountNo", accountNo, "loadDate", loadDate);
	}
}
