package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.within;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of delivery@adc, each in the order of the key it walks. */
public class SelectDeliveryADC extends Select {

	public SelectDeliveryADC() {
		super("adc");
	}

	public XTempList selectAll() throws Exception {
		return all("delivery", 0);
	}

	public XTempList selectBetweenPrintDate(String bankCode, String from, String to) throws Exception {
		return equal(within("printDate", from, to), "delivery", 1, "branch", bankCode);
	}

	public XTempList selectBetweenSendDate(String bankCode, String from, String to) throws Exception {
		return between("delivery", 1, "sendDate", from, to, "branch", bankCode);
	}
}
