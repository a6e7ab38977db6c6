package rte.bl.underwrite.servicerequest.external;

import java.util.Vector;

import manit.rte.Result;
import utility.rteutility.PublicRte;

/** The underwriting's client of the branch server's new-case searches. */
public class BranchService {

	/** The branch history search: {status, value} of rte.search.branch.newcase.BraSearch. */
	public Object[] braSearch(Vector<?> search) {
		Result r = PublicRte.getResult("searchbranch", "rte.search.branch.newcase.BraSearch", search);
		return new Object[] {Integer.valueOf(r.status()), r.value()};
	}
}
