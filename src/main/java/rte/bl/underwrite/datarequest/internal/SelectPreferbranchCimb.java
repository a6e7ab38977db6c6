package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of preferbranch@cimb, each in the order of the key it walks. */
public class SelectPreferbranchCimb extends Select {

	public SelectPreferbranchCimb() {
		super("cimb");
	}

	public XTempList selectAll() throws Exception {
		return equal("preferbranch", 0);
	}

	/** The branches of a zone. */
	public XTempList SelectByZoneCode(String zoneCode) throws Exception {
		return equal("preferbranch", 1, "zoneCode", zoneCode);
	}
}
