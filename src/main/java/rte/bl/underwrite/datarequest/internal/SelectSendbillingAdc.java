package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of sendbilling@adc, each in the order of the key it walks. */
public class SelectSendbillingAdc extends Select {

	public SelectSendbillingAdc() {
		super("adc");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("sendbilling", 0, "tempPolicyNo", tempPolicyNo);
	}

	public XTempList selectBySendDate(String sendDate) throws Exception {
		return equal(is("sendDate", sendDate), "sendbilling", 0);
	}
}
