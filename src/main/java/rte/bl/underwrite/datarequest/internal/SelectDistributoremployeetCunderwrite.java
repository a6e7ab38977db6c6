package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of distributorEmployeeT@cunderwrite, each in the order of the key it walks. */
public class SelectDistributoremployeetCunderwrite extends Select {

	public SelectDistributoremployeetCunderwrite() {
		super("cunderwrite");
	}

	/** The employees of a company with this first name (key 1). */
	public XTempList selectBykey1(String companyCode, String firstName) throws Exception {
		return equal("distributorEmployeeT", 1, "companyCode", companyCode, "firstName", firstName);
	}

	public XTempList selectStartWithFirstName(String companyCode, String firstName) throws Exception {
		return startsWith("distributorEmployeeT", 1, "companyCode", companyCode, "firstName", firstName);
	}

	/** The team managers of a company. */
	public XTempList selectByBankCode(String companyCode) throws Exception {
		return equal("distributorEmployeeT", 0, "companyCode", companyCode);
	}
}
