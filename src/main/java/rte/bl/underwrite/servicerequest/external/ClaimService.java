package rte.bl.underwrite.servicerequest.external;

import manit.Mrecord;
import utility.cfile.CFile;

/**
 * The underwriting's view of a policy's claims (claim@cclaim, keyed claimType "A" accident or
 * "D" death + the master type + policyNo). Parameter {master type ("O" ordinary, "M" mortgage
 * certificate), policyNo, "Y" to look at accident claims, "Y" to look at death claims}.
 */
public class ClaimService {

	public boolean haveClaim(String[] p) throws Exception {
		return find(p) != null;
	}

	/** {"true" or "false", the approval date of the claim found ("00000000" while undecided)}. */
	public String[] haveClaimForBank(String[] p) throws Exception {
		String okDate = find(p);
		return new String[] {String.valueOf(okDate != null), okDate == null ? "" : okDate};
	}

	/** The okDate of the first claim found, or null. */
	private static String find(String[] p) throws Exception {
		if (!CFile.isFileExist("claim@cclaim"))
			return null;
		Mrecord claim = CFile.opens("claim@cclaim");
		try {
			String[] types = {"Y".equals(p[2]) ? "A" : null, p.length > 3 && "Y".equals(p[3]) ? "D" : null};
			for (String t : types)
				if (t != null && claim.equal(t + p[0] + p[1]))
					return claim.get("okDate").trim().length() == 0 ? "00000000" : claim.get("okDate");
			return null;
		} finally {
			claim.close();
		}
	}
}
