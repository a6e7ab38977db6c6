package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.search.ByKey;
import rte.bl.dataaccess.search.Where;
import rte.bl.dataaccess.selector.Select;
import rte.bl.dataaccess.selector.SelectorOneTable;
import utility.cfile.XTempList;

/**
 * Selects of endorseletter@adc, each in the order of the key it walks, from the value given to the
 * end of the file: the delay lists read on from their lowest policy number or print date and stop
 * past their highest.
 */
public class SelectEndorseLetterAdc extends Select {

	public SelectEndorseLetterAdc() {
		super("adc");
	}

	public XTempList selectByPolicyNo(String policyNo) throws Exception {
		return from(0, "policyNo", policyNo);
	}

	public XTempList selectByPrintDate(String printDate) throws Exception {
		return from(1, "printDate", printDate);
	}

	private static XTempList from(int k, String field, String value) throws Exception {
		return new SelectorOneTable("endorseletter", "adc", new Where(new ByKey(k, field, value), new ByKey(k))).select();
	}
}
