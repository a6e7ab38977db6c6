package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of preferzone@cimb, each in the order of the key it walks. */
public class SelectPreferzoneCimb extends Select {

	public SelectPreferzoneCimb() {
		super("cimb");
	}

	public XTempList selectAll() throws Exception {
		return equal("preferzone", 0);
	}

	public XTempList selectByZoneCode(String zoneCode) throws Exception {
		return equal("preferzone", 0, "zoneCode", zoneCode);
	}
}
