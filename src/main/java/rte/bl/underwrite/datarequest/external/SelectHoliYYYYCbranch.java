package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/**
 * Selects of holi + yyyy @cbranch (the holidays of a Buddhist year, every zone), in the order of
 * month and day.
 */
public class SelectHoliYYYYCbranch extends Select {

	public SelectHoliYYYYCbranch() {
		super("cbranch");
	}

	/** The rows of month mm. */
	public XTempList selectByMM(String yyyy, String mm) throws Exception {
		return equal("holi" + yyyy, 1, "monthOfYear", mm);
	}

	/** The rows of the months from fromMM to toMM, both included. */
	public XTempList selectBetweenMM(String yyyy, String fromMM, String toMM) throws Exception {
		return between("holi" + yyyy, 1, "monthOfYear", fromMM, toMM);
	}
}
