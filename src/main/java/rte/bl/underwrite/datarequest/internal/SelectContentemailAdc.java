package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of contentemail@adc, each in the order of the key it walks. */
public class SelectContentemailAdc extends Select {

	public SelectContentemailAdc() {
		super("adc");
	}

	public XTempList selectByGroup(String id, String group) throws Exception {
		return equal("contentemail", 0, "id", id, "group", group);
	}
}
