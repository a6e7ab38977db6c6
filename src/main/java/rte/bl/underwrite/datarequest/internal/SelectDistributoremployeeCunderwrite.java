package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of distributorEmployee@cunderwrite, each in the order of the key it walks. */
public class SelectDistributoremployeeCunderwrite extends Select {

	public SelectDistributoremployeeCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectStartWithFirstName(String companyCode, String firstName) throws Exception {
		return startsWith("distributorEmployee", 1, "companyCode", companyCode, "firstName", firstName);
	}
}
