package rte.search.underwrite.application;

import manit.Mrecord;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * In which month's application file (appln + yymm@cunderwrite) the application of a policy is:
 * parameter the policy number; answers {yymm, applicationNo} from the policy's new case
 * (nbapplication@cbranch, by policy number, or by the temporary policy number the number was
 * reserved for in reservedpolicy@adc), or null when no such application is on file.
 */
public class WhichYYMM extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof String;
	}

	public Object result(Object param) throws Exception {
		String policyNo = ((String) param).trim();
		Mrecord nb = CFile.opens("nbapplication@cbranch");
		try {
			nb.start(3);
			boolean found = policyNo.length() > 0 && nb.equal(policyNo) && nb.get("policyNo").trim().equals(policyNo);
			if (!found && CFile.isFileExist("reservedpolicy@adc")) {
				Mrecord rp = CFile.opens("reservedpolicy@adc");
				try {
					rp.start(1);
					if (rp.equal(policyNo) && rp.get("policyNo").trim().equals(policyNo)) {
						nb.start(0);
						found = nb.equal(rp.get("tempPolicyNo"));
					}
				} finally {
					rp.close();
				}
			}
			if (!found)
				return null;
			String yymm = nb.get("yymm"), appno = nb.get("applicationNo");
			if (!CFile.isFileExist("cunderwrite", "appln" + yymm))
				return null;
			Mrecord appln = CFile.opens("cunderwrite", "appln" + yymm);
			try {
				return appln.equal(appno) ? new String[] {yymm, appno} : null;
			} finally {
				appln.close();
			}
		} finally {
			nb.close();
		}
	}
}
