package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of waitmatching@adc, each in the order of the key it walks. */
public class SelectWaitmatchingAdc extends Select {

	public SelectWaitmatchingAdc() {
		super("adc");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("waitmatching", 1, "tempPolicyNo", tempPolicyNo);
	}

	public XTempList selectByRetrieveDate(String retrieveDate) throws Exception {
		return equal(is("retrieveDate", retrieveDate), "waitmatching", 0);
	}
}
