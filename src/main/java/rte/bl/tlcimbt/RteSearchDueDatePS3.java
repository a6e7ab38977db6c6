package rte.bl.tlcimbt;

import manit.Mrecord;

/**
 * The policies of a partner bank (TCRB, TISCO, ...) falling due in a period.
 */
public class RteSearchDueDatePS3 {

	/** param: bank code, start date, end date (yyyymmdd). */
	public Mrecord genReport(String[] param) throws Exception {
		return DueDateSearch.search(param[0], param[1], param[2], row -> true);
	}
}
