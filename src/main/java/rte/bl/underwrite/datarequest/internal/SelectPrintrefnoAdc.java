package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of printrefno@adc, each in the order of the key it walks. */
public class SelectPrintrefnoAdc extends Select {

	public SelectPrintrefnoAdc() {
		super("adc");
	}

	public XTempList selectByKey1(String tlbranch, String printDate) throws Exception {
		return equal("printrefno", 1, "tlbranch", tlbranch, "printDate", printDate);
	}
}
