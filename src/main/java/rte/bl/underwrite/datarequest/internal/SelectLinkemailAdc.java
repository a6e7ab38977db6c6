package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of linkemail@adc, each in the order of the key it walks. */
public class SelectLinkemailAdc extends Select {

	public SelectLinkemailAdc() {
		super("adc");
	}

	public XTempList selectAll() throws Exception {
		return all("linkemail", 0);
	}

	public XTempList selectById(String id) throws Exception {
		return equal("linkemail", 0, "id", id);
	}
}
