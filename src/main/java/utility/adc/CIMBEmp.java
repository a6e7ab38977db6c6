package utility.adc;

import manit.M;

/**
 * Sections of CIMB staff. A branch's section is "0" and the branch code ("0" + "1234"); any other
 * section (a department, a zone, a pool of staff who back up the branches) keeps the branch code
 * that the staff file gives.
 */
public class CIMBEmp {

	/** True for a section that is not a branch's own. */
	public static boolean branchBackup(String sectionCode) {
		String s = sectionCode == null ? "" : sectionCode.trim();
		return !(s.length() > 1 && s.charAt(0) == '0' && M.numeric(s));
	}

	/** The branch of a branch's section (the code after the "0"); another section as it is. */
	public static String sectionToBranch(String sectionCode) {
		String s = sectionCode == null ? "" : sectionCode.trim();
		return branchBackup(s) ? s : s.substring(1);
	}
}
