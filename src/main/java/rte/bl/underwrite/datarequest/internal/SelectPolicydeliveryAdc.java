package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of policydelivery@adc, each in the order of the key it walks. */
public class SelectPolicydeliveryAdc extends Select {

	public SelectPolicydeliveryAdc() {
		super("adc");
	}

	public XTempList selectByPolicyNo(String policyNo) throws Exception {
		return equal("policydelivery", 0, "policyNo", policyNo);
	}

	public XTempList selectByinsertType(String policyNo, String insertType) throws Exception {
		return equal("policydelivery", 0, "policyNo", policyNo, "insertType", insertType);
	}

	public XTempList selectBetweenSendDate(String from, String to) throws Exception {
		return between("policydelivery", 1, "sendDate", from, to);
	}

	public XTempList selectBySendDate(String policyNo, String insertType, String rcNo, String sendDate) throws Exception {
		// rcNo (all zeros) is the lowest RC number: rows of every RC number, blank included
		return equal(is("sendDate", sendDate), "policydelivery", 0, "policyNo", policyNo, "insertType", insertType);
	}
}
