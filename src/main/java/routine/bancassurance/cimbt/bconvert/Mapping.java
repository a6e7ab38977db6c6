package routine.bancassurance.cimbt.bconvert;

import manit.Mrecord;

import utility.cfile.CFile;

/**
 * The CIMB branch conversion: old branch codes and the new codes that replaced them, as kept in
 * branchmap@cimb (key 0 by oldBranch).
 */
public class Mapping {

	private Mapping() {
	}

	/** The new branch code of an old one, or null when the old code is not mapped. */
	public static String getNewBranch(String oldBranch) throws Exception {
		Mrecord map = CFile.opens("branchmap@cimb");
		try {
			String old = oldBranch.trim();
			if (map.equal(old) && map.get("oldBranch").trim().compareTo(old) == 0)
				return map.get("newBranch").trim();
			return null;
		} finally {
			map.close();
		}
	}
}
