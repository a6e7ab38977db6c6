package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of forrenewal@adc, each in the order of the key it walks. */
public class SelectForrenewalAdc extends Select {

	public SelectForrenewalAdc() {
		super("adc");
	}

	public XTempList selectBetweenRecordDate(String from, String to) throws Exception {
		return between("forrenewal", 1, "recordDate", from, to);
	}
}
