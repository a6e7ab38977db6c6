package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of toemail@adc, each in the order of the key it walks. */
public class SelectToemailAdc extends Select {

	public SelectToemailAdc() {
		super("adc");
	}

	public XTempList selectByGroup(String id, String group) throws Exception {
		return equal("toemail", 0, "id", id, "group", group);
	}
}
