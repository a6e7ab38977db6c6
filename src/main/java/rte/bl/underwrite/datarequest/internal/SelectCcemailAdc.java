package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of ccemail@adc, each in the order of the key it walks. */
public class SelectCcemailAdc extends Select {

	public SelectCcemailAdc() {
		super("adc");
	}

	public XTempList selectByGroup(String id, String group) throws Exception {
		return equal("ccemail", 0, "id", id, "group", group);
	}
}
