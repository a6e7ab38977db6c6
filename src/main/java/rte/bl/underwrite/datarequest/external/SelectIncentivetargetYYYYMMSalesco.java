package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of incentivetarget + yyyymm@salesco (the branch targets of a month). */
public class SelectIncentivetargetYYYYMMSalesco extends Select {

	public SelectIncentivetargetYYYYMMSalesco() {
		super("salesco");
	}

	/** Every target of the month, by bank and branch. */
	public XTempList selectByYYYYMM(String yyyymm) throws Exception {
		return all("incentivetarget" + yyyymm, 0);
	}
}
