package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of distributor@cunderwrite, each in the order of the key it walks. */
public class SelectDistributorCunderwrite extends Select {

	public SelectDistributorCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByEmployeeID(String employeeID) throws Exception {
		return equal("distributor", 2, "employeeID", employeeID);
	}

	public XTempList selectByStrID(String strID) throws Exception {
		return equal("distributor", 3, "strID", strID);
	}

	/** The nodes whose strID starts with the value given. */
	public XTempList selectIndexOfStrID(String strID) throws Exception {
		return startsWith("distributor", 3, "strID", strID);
	}

	/** The children of a node. */
	public XTempList selectByParentStrID(String parentStrID) throws Exception {
		return equal("distributor", 4, "parentStrID", parentStrID);
	}

	public XTempList selectStartWithSalesID(String salesID) throws Exception {
		return startsWith("distributor", 0, "salesID", salesID);
	}
}
