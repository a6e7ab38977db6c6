package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of freelooklot@adc, each in the order of the key it walks. */
public class SelectFreelooklotAdc extends Select {

	public SelectFreelooklotAdc() {
		super("adc");
	}

	public XTempList selectByLotID(String lotID) throws Exception {
		return equal("freelooklot", 0, "lotID", lotID);
	}

	public XTempList selectByStatus(String tlbranch, String bankCode, String status) throws Exception {
		return equal(is("tlbranch", tlbranch).and(is("bankCode", bankCode)).and(is("approveStatus", status)), "freelooklotlog", 0);
	}
}
