package rte.bl.branch.newcase;

import manit.Mrecord;

import rte.MrteUsr;

import utility.cfile.CFile;

/**
 * Saves the fields of an application kept beside it (nbnewappfield@cbranch). Param: temporary
 * policy number, tax-deduction flag, reserve. An existing row of the case is replaced.
 */
public class RteSaveNbnewappfield extends MrteUsr {

	public boolean paramOK(Object param) {
		return param instanceof String[] && ((String[]) param).length >= 3 && ((String[]) param)[0].trim().length() > 0;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		Mrecord f = CFile.opens("nbnewappfield@cbranch");
		try {
			boolean found = f.equal(p[0].trim());
			f.set("tempPolicyNo", p[0].trim());
			f.set("taxFlag", p[1]);
			f.set("reserve", p[2]);
			if (!(found ? f.update() : f.insert()))
				exit("cannot save nbnewappfield of " + p[0].trim() + " (error " + f.lastError() + ")");
			return p[0].trim();
		} finally {
			f.close();
		}
	}
}
