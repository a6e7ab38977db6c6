package rte.bl.tlcimbt;

import manit.Mrecord;

import utility.cfile.CFile;

/**
 * The region of a CIMB branch (branch@cimb).
 */
public class RteGetRegion {

	/** The branch's region code, or "" for a branch that is not in the file. */
	public String getRegionByBranchCode(String branchCode) throws Exception {
		Mrecord branch = CFile.opens("branch@cimb");
		try {
			return branch.equal(branchCode.trim()) ? branch.get("regionCode").trim() : "";
		} finally {
			branch.close();
		}
	}
}
