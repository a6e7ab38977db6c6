package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of entry<type>@adc, each in the order of the key it walks. */
public class SelectEntryTypeAdc extends Select {

	public SelectEntryTypeAdc() {
		super("adc");
	}

	public XTempList selectByKey0(String type, String tlbranch, String tempPolicyNo) throws Exception {
		return equal("entry" + type, 0, "tlbranch", tlbranch, "tempPolicyNo", tempPolicyNo);
	}

	public XTempList selectByKey1(String type, String tlbranch, String empID) throws Exception {
		return equal(is("empID", empID), "entry" + type, 0, "tlbranch", tlbranch);
	}

	public XTempList selectByKey2(String type, String tlbranch, String refNo) throws Exception {
		return equal(is("refNo", refNo), "entry" + type, 0, "tlbranch", tlbranch);
	}

	public XTempList selectBetweenSaveDate(String type, String tlbranch, String from, String to) throws Exception {
		return between("entry" + type, 2, "saveDate", from, to, "tlbranch", tlbranch);
	}
}
