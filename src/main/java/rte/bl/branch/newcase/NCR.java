package rte.bl.branch.newcase;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

/**
 * Numbers of new cases: the temporary policy numbers of a TL branch (temppolicyno@cbranch).
 */
public class NCR {

	/**
	 * The next temporary policy number of the branch and policy type ("O" ordinary, "I"
	 * industrial): the last one given, its two letters kept and its digits one more. It is
	 * written back before it is returned, so no two cases get the same number.
	 */
	public static synchronized String newTempPolicy(String branch, String policyType) throws Exception {
		Mrecord run = CFile.opens("temppolicyno@cbranch");
		try {
			if (!run.equal(fit(branch, 5) + fit(policyType, 1)))
				throw new Exception("no temporary policy number set up for branch " + branch.trim() + " type "
						+ policyType.trim());
			String last = run.get("tempPolicyNo").trim();
			String next = last.substring(0, 2) + M.inc(last.substring(2));
			if (next.length() != last.length())
				throw new Exception("temporary policy numbers of branch " + branch.trim() + " are used up");
			run.set("tempPolicyNo", next);
			if (!run.update())
				throw new Exception("cannot save temporary policy number " + next + " (error " + run.lastError() + ")");
			return next;
		} finally {
			run.close();
		}
	}

	/** The code left-justified in a field of the width (as the file keeps a text field). */
	private static String fit(String s, int width) {
		String t = s.trim();
		return t.length() >= width ? t.substring(0, width) : t + M.clears(' ', width - t.length());
	}
}
