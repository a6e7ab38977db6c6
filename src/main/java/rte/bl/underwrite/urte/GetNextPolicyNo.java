package rte.bl.underwrite.urte;

import manit.rte.UserInfo;
import rte.bl.dataaccess.cbranch.PolicynoDAO;

/**
 * The next policy number of a TL branch and policy type, from the branch's counter
 * (policyno@cbranch). Each call takes a number: no number is given twice.
 */
public class GetNextPolicyNo {

	public String getNextPolicyNo(String tlbranch, String policyType) throws Exception {
		String no = new PolicynoDAO(UserInfo.getInstance()).getRunning(tlbranch, policyType);
		if (no == null)
			throw new Exception("no running policy number for branch " + tlbranch + " type " + policyType
					+ " in policyno@cbranch");
		return no;
	}
}
