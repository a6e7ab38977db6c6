package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;
import static rte.bl.dataaccess.search.Where.within;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of policyissue@adc, each in the order of the key it walks. */
public class SelectPolicyissueAdc extends Select {

	public SelectPolicyissueAdc() {
		super("adc");
	}

	public XTempList selectBetweenReasonDate(String bankCode, String issueReason, String from, String to) throws Exception {
		return equal(is("bankCode", bankCode).and(is("issueReason", issueReason)).and(within("issueDate", from, to)), "policyissue", 0);
	}
}
