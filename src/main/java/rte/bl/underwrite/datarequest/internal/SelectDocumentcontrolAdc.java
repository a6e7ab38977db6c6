package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of documentControl@adc, each in the order of the key it walks. */
public class SelectDocumentcontrolAdc extends Select {

	public SelectDocumentcontrolAdc() {
		super("adc");
	}

	public XTempList selectByPrintDate(String bankCode, String printDate) throws Exception {
		return equal(is("bankCode", bankCode), "documentControl", 2, "printDate", printDate);
	}

	public XTempList selectByDeliveryDate(String bankCode, String deliverDate) throws Exception {
		return equal(is("bankCode", bankCode), "documentControl", 3, "deliverDate", deliverDate);
	}
}
