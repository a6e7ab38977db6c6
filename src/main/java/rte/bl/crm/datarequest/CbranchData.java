package rte.bl.crm.datarequest;

import rte.bl.underwrite.datarequest.external.SelectDsubmitCbranch;
import rte.bl.underwrite.datarequest.external.SelectDsubmitYYCbranch;
import rte.bl.underwrite.datarequest.external.SelectHoliYYYYCbranch;
import utility.cfile.XTempList;

/**
 * The cbranch data of the call-centre reports: the holidays of a year (every zone; the reports
 * count zone "H") and the submissions of an application in the current dsubmit or a closed
 * year's dsubmit + yy.
 */
public class CbranchData {

	/** The holidays of month mm of the Buddhist year yyyy, by day. */
	public XTempList selectHoliYYYYByMM(String yyyy, String mm) throws Exception {
		return new SelectHoliYYYYCbranch().selectByMM(yyyy, mm);
	}

	/** The holidays of the months fromMM to toMM of the year, by month and day. */
	public XTempList selectHoliYYYYBetweenMM(String yyyy, String fromMM, String toMM) throws Exception {
		return new SelectHoliYYYYCbranch().selectBetweenMM(yyyy, fromMM, toMM);
	}

	public XTempList selectDsubmitByTempPolicyNo(String tempPolicyNo) throws Exception {
		return new SelectDsubmitCbranch().selectByTempPolicyNo(tempPolicyNo);
	}

	public XTempList selectDsubmitYYByTempPolicyNo(String yy, String tempPolicyNo) throws Exception {
		return new SelectDsubmitYYCbranch().selectByTempPolicyNo(yy, tempPolicyNo);
	}
}
